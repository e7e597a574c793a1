package lanvifen.com.aiweier.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import lanvifen.com.aiweier.R;

import java.util.ArrayList;

/**
 * The app's tab strip: equal-width tabs of an icon (none for icon 0) over a title, the selected
 * one in the primary colour with its selected icon and the indicator drawable under it. Tapping
 * another tab selects it and reports onTabSelect; tapping the selected one reports onTabReselect.
 * The tabs are the children of getmTabsContainer(), so a single tab can be disabled there.
 */
public class CommonTabLayout extends FrameLayout {
    private LinearLayout mTabsContainer;
    private ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private Drawable mIndicator;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            if (mTabEntitys.get(i).getTabUnselectedIcon() != 0) {
                tab.addView(new ImageView(getContext()));
            }
            TextView title = new TextView(getContext());
            title.setText(mTabEntitys.get(i).getTabTitle());
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(mCurrentTab < mTabEntitys.size() ? mCurrentTab : 0);
    }

    /**
     * Selects the tab without reporting it to the listener.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            if (entity.getTabUnselectedIcon() != 0) {
                ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            }
            ((TextView) tab.getChildAt(tab.getChildCount() - 1)).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.color_primary : R.color.color_666666));
        }
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * The drawable drawn at the bottom of the selected tab.
     */
    public void setmIndicatorId(int indicatorId) {
        mIndicator = ContextCompat.getDrawable(getContext(), indicatorId);
        invalidate();
    }

    public LinearLayout getmTabsContainer() {
        return mTabsContainer;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mIndicator == null || mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // A drawable without a size of its own spans the tab and is 2dp high.
        int width = mIndicator.getIntrinsicWidth() > 0 ? mIndicator.getIntrinsicWidth() : tab.getWidth();
        int height = mIndicator.getIntrinsicHeight() > 0 ? mIndicator.getIntrinsicHeight()
                : (int) (2 * getResources().getDisplayMetrics().density);
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        mIndicator.setBounds(left, getHeight() - height, left + width, getHeight());
        mIndicator.draw(canvas);
    }
}
