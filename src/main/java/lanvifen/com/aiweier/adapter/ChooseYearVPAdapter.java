/*
 * Makes each page's fragment only when the pager asks for it and passes the raw position on. A
 * state adapter keeps only the saved state of off-screen pages, so the large count stays cheap.
 */
package lanvifen.com.aiweier.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import lanvifen.com.aiweier.mvp.fragment.ChooseYearAndMonthFragment;

/**
 * One page per year: page 1000 is the current year, and the pages run far enough both ways to
 * swipe through any year.
 */
public class ChooseYearVPAdapter extends FragmentStatePagerAdapter {

    public ChooseYearVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ChooseYearAndMonthFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Positions run from 0 to 1999, so with the current year at 1000 there are 1000 pages
        // before it and 999 after.
        return 2000;
    }
}
