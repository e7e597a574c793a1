/*
 * Hands out the caller's own fragment instances. FragmentPagerAdapter calls getItem only for a
 * position whose fragment is not already in the manager, and it keeps visited fragments rather
 * than destroying them.
 */
package lanvifen.com.aiweier.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the given fragments, titled by titles[i]; SlidingTabLayout.setViewPager takes its
 * tabs from these titles.
 */
public class SlidWithFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private String[] titles;
    private List<T> fragments;

    public SlidWithFragmentPagerAdapter(FragmentManager fm, String[] titles, List<T> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment; a shorter array throws
        // ArrayIndexOutOfBoundsException when that page's title is asked for.
        return titles[position];
    }
}
