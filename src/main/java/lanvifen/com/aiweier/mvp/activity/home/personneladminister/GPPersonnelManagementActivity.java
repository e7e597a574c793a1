/*
 * Hosts the personnel management tabs. Five fragments are added to one container in a fixed order,
 * and a tab strip built from mTitlesGP switches between them by position. Because a tab's index is
 * used as the fragment index, adding or reordering a fragment needs a matching title change. The
 * first fragment is shown at start.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import android.support.v4.app.Fragment;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.TabEntity;
import lanvifen.com.aiweier.mvp.delegate.PersonnelManagementDelegate;
import lanvifen.com.aiweier.mvp.fragment.GPAskForLeaveFragment;
import lanvifen.com.aiweier.mvp.fragment.GPPersonnelAssessmentFragment;
import lanvifen.com.aiweier.mvp.fragment.InternalRecruitmentFragment;
import lanvifen.com.aiweier.mvp.fragment.IwillerFragment;
import lanvifen.com.aiweier.mvp.fragment.PersonnelAssessmentFragment;

import java.util.ArrayList;

public class GPPersonnelManagementActivity extends BaseActivity<PersonnelManagementDelegate> {


    /**
     * Created in bindEvenListener but never filled or read here; the delegate keeps the fragments
     * itself.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * This order must match the addFragment calls in initGPFrag, since a tab position picks the
     * fragment directly.
     */
    private String[] mTitlesGP = {"人事测评", "测评审核", "请假管理", "内部招聘", "iwiller"};
    /**
     * initGPFrag appends one entry per title each time it runs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected Class<PersonnelManagementDelegate> getDelegateClass() {
        return PersonnelManagementDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("人事管理"));


        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }

        initGPFrag();

    }


    public void initGPFrag() {
        viewDelegate.initAddFragment(R.id.fl_managment, getSupportFragmentManager());
        viewDelegate.addFragment(new PersonnelAssessmentFragment());
        viewDelegate.addFragment(new GPPersonnelAssessmentFragment());
        viewDelegate.addFragment(new GPAskForLeaveFragment());
        viewDelegate.addFragment(new InternalRecruitmentFragment());
        viewDelegate.addFragment(new IwillerFragment());
        // Shows the first fragment so the container is not empty before any tab is tapped.
        viewDelegate.showFragment(0);
        for (int i = 0; i < mTitlesGP.length; i++) {
            // One entity per title, in title order, which keeps tab positions aligned with the
            // fragment order.
            mTabEntities.add(new TabEntity(mTitlesGP[i], 0, 0));
        }

        viewDelegate.viewHolder.tl_2.setTabData(mTabEntities);
        viewDelegate.viewHolder.tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 2, for example, shows GPAskForLeaveFragment, the third fragment added.
                viewDelegate.showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }


}
