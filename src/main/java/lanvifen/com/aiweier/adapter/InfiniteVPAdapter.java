/*
 * Backs a ViewPager with an effectively endless run of TimeAdministerFragment pages, each created
 * fresh in getItem. Once setTimeMoreMonths has supplied data, pages close to the centre index also
 * get a day list taken from that data.
 */
package lanvifen.com.aiweier.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import lanvifen.com.aiweier.entity.TimeMoreMonths;
import lanvifen.com.aiweier.mvp.fragment.TimeAdministerFragment;
import lanvifen.com.aiweier.staticfinal.StaticFinal;

import java.util.List;

public class InfiniteVPAdapter extends FragmentStatePagerAdapter {
    List<TimeAdministerFragment> fragments;
    TimeMoreMonths timeMoreMonths;

    public void setTimeMoreMonths(TimeMoreMonths timeMoreMonths) {
        this.timeMoreMonths = timeMoreMonths;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged drop and recreate the current
        // pages, so newly set month data reaches pages that are already shown.
        return POSITION_NONE;
    }

    public InfiniteVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }


    @Override
    public Fragment getItem(int position) {
        TimeAdministerFragment timeAdministerFragment = TimeAdministerFragment.newInstance(position);
        if (timeMoreMonths != null) {
            // page 1000 maps to the middle (index 5) of the 11 loaded months
            int index = position - StaticFinal.TIME_ADMINISTER_VP_INDEX + 5;
            // For example, position TIME_ADMINISTER_VP_INDEX + 3 gives index 8. Positions more
            // than five pages from the centre fall outside 0..10 and get no day list.
            if (index < 11 && index > -1) {
                timeAdministerFragment.setDayList(timeMoreMonths.getList().get(index));
            }
        }
        return timeAdministerFragment;
    }
}
