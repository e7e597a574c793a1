/*
 * Builds one tab per pager page and links the two both ways. A tapped tab moves the pager, and the
 * pager's page-selected callback moves the indicator through setCurrentTab.
 */
package lanvifen.com.aiweier.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import lanvifen.com.aiweier.entity.TabEntity;

import java.util.ArrayList;

/**
 * The app's tab strip over a ViewPager: one tab per page titled by the adapter's getPageTitle.
 * Tapping a tab turns to its page and turning the page selects its tab.
 */
public class SlidingTabLayout extends CommonTabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pager must already have its adapter.
     */
    public void setViewPager(final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns a null page title into the text "null".
            tabEntitys.add(new TabEntity(String.valueOf(adapter.getPageTitle(i)), 0, 0));
        }
        setTabData(tabEntitys);
        // Starts on the pager's current page, so the indicator matches before any swipe.
        setCurrentTab(viewPager.getCurrentItem());
        setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Each call adds another listener to the pager, and earlier ones stay registered.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }
}
