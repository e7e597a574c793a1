/*
 * Extends the flyco tab strip so it paints a chosen drawable along its bottom edge, centred under
 * the selected tab. The indicator is drawn after the children in dispatchDraw, and both
 * setCurrentTab and setmIndicatorId invalidate so that a new selection or drawable shows on the
 * next frame.
 */
package lanvifen.com.aiweier.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The app's tab strip: flyco's tabs with the indicator drawable under the selected one. The tabs
 * are the children of getmTabsContainer(), so a single tab can be disabled there.
 */
public class CommonTabLayout extends com.flyco.tablayout.CommonTabLayout {
    private Drawable mIndicator;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag, since this layout paints the indicator itself on top of
        // its children.
        setWillNotDraw(false);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        invalidate();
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
        // Nothing is drawn until a drawable is set, or while the selected index has no tab child,
        // such as before tab data exists.
        if (mIndicator == null || mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // A drawable without a size of its own spans the tab and is 2dp high.
        int width = mIndicator.getIntrinsicWidth() > 0 ? mIndicator.getIntrinsicWidth() : tab.getWidth();
        int height = mIndicator.getIntrinsicHeight() > 0 ? mIndicator.getIntrinsicHeight()
                : (int) (2 * getResources().getDisplayMetrics().density);
        // Centres the drawable on the tab. For example, a tab at left 100 and 200 wide with a 40px
        // drawable gives left 180 and right 220.
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        // The vertical bounds use the whole strip's height, so the indicator sits on the strip's
        // bottom edge whatever the tab's own height.
        mIndicator.setBounds(left, getHeight() - height, left + width, getHeight());
        mIndicator.draw(canvas);
    }
}
