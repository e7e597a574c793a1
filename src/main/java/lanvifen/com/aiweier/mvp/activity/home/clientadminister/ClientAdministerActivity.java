/*
 * Client-management screen with two tabs in a ViewPager bound to a tab strip. The first tab is
 * always the "my clients" fragment, and the second is chosen by the type of the stored login. The
 * pager adapter pairs titles with fragments by position, so mTitles and mFragments are read
 * together.
 */
package lanvifen.com.aiweier.mvp.activity.home.clientadminister;

import android.support.v4.app.Fragment;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.delegate.ClientAdministerDelegate;
import lanvifen.com.aiweier.mvp.fragment.ClientEvaluationFragment;
import lanvifen.com.aiweier.mvp.fragment.MyClientFragment;
import lanvifen.com.aiweier.mvp.fragment.SelectHomeFragment;
import lanvifen.com.aiweier.mvp.fragment.SelectPeopleFragment;

import java.util.ArrayList;

/**
 * 客户管理
 */

public class ClientAdministerActivity extends BaseActivity<ClientAdministerDelegate> {

    /**
     * Position i is shown under mTitles[i].
     */
    private ArrayList<Fragment> mFragments;
    private String[] mTitles = {"我的客户", "客户评价"};

    @Override
    protected Class<ClientAdministerDelegate> getDelegateClass() {
        return ClientAdministerDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("客户管理"));
        // Requires a stored login matching the saved uid, since its type and id are read below.
        UserLogin userLogin = SingSettingDBUtil.getUserLogin();
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.add(new MyClientFragment());
        // "iwiller" gets evaluations scoped to its own id, "gp" a people selector and "ico" a home
        // selector; any other value adds no second fragment.
        switch (userLogin.getType()) {
            case "iwiller":
                mFragments.add(ClientEvaluationFragment.getInstance(userLogin.getIwillerid()));
                break;
            case "gp":
                mFragments.add(new SelectPeopleFragment());
                break;
            case "ico":
                mFragments.add(new SelectHomeFragment());
                break;
        }
        viewDelegate.viewHolder.vp_market.setAdapter(new SlidWithFragmentPagerAdapter<>(getSupportFragmentManager(), mTitles, mFragments));
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_market);
    }
}
