/*
 * Hosts the personnel management screen: a tab bar over a fragment container, where the
 * assessment, leave and internal recruitment tabs switch the shown page. The logged-in user's type
 * decides which assessment and leave pages are used. The tab position goes straight to
 * showFragment, so the tab order must match the order in which fragments are added.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.TabEntity;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.delegate.PersonnelManagementDelegate;
import lanvifen.com.aiweier.mvp.fragment.AskForLeaveFragment;
import lanvifen.com.aiweier.mvp.fragment.GPAskForLeaveFragment;
import lanvifen.com.aiweier.mvp.fragment.GPPersonnelAssessmentFragment;
import lanvifen.com.aiweier.mvp.fragment.InternalRecruitmentFragment;
import lanvifen.com.aiweier.mvp.fragment.IwillerFragment;
import lanvifen.com.aiweier.mvp.fragment.PersonnelAssessmentFragment;

import java.util.ArrayList;

/**
 * 人事管理
 */
public class PersonnelManagementActivity extends BaseActivity<PersonnelManagementDelegate> {
    /**
     * The number of titles sets how many tabs are created, and each index selects the fragment
     * added at the same index.
     */
    private String[] mTitles = {"人事测评","请假管理","内部招聘"};
    private ArrayList<Fragment> mFragments;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @Override
    protected Class<PersonnelManagementDelegate> getDelegateClass() {
        return PersonnelManagementDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("人事管理"));
        if(mFragments==null){
            mFragments = new ArrayList<>();
        }
        initIwillerFrag();
    }

    public void initIwillerFrag() {
        // The container must be set up before any addFragment call.
        viewDelegate.initAddFragment(R.id.fl_managment, getSupportFragmentManager());
        // A type of exactly "iwiller" picks the plain fragment. Any other value, including null
        // because TextUtils.equals handles null, picks the GP variant. The next line follows the
        // same rule.
        viewDelegate.addFragment(TextUtils.equals("iwiller", SingSettingDBUtil.getUserLogin().getType())?new PersonnelAssessmentFragment():new GPPersonnelAssessmentFragment());
        viewDelegate.addFragment(TextUtils.equals("iwiller", SingSettingDBUtil.getUserLogin().getType())?new AskForLeaveFragment():new GPAskForLeaveFragment());
        viewDelegate.addFragment(new InternalRecruitmentFragment());
        viewDelegate.addFragment(new IwillerFragment());
        viewDelegate.showFragment(0);
        // Appends to mTabEntities without clearing it first, so this method relies on being called
        // once per activity.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        viewDelegate.viewHolder.tl_2.setTabData(mTabEntities);
        //切换标签时显示对应页面
        viewDelegate.viewHolder.tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0 to 2 map to the first three fragments added above.
                viewDelegate.showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

}
