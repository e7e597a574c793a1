/*
 * Hosts the share screen: a toolbar, a label that depends on the user's role, a search box, a
 * three-tab strip, and a container with one MarketListFragment per tab. Tab i gets list type i +
 * 1, so the tabs request types 1, 2 and 3. The children read the search text through getSeachKey.
 * Any text change, clear or search action calls doSearch, which refreshes every child list, not
 * only the visible one.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.base.BaseFragment;
import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.view.SearchEdittext;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.TabEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.market.MarketAdministerActivity;
import lanvifen.com.aiweier.mvp.delegate.MarketingDelegate;

import java.util.ArrayList;
import java.util.List;

public class MarketingFragment extends BaseFragment<MarketingDelegate> {
    /**
     * The order of these titles fixes each tab's position and the type of the list fragment
     * created for it.
     */
    private String[] mTitles = {"所有", "未执行", "已完成"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected Class<MarketingDelegate> getDelegateClass() {
        return MarketingDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("分享").setShowBack(false));
        UserLogin userLogin = SingSettingDBUtil.getUserLogin();
        // Role "1" and role "2" each get their own label text; any other value keeps the text from
        // the layout.
        if (userLogin.getIwillertype().equals("1")) {
            viewDelegate.viewHolder.tv_market.setText("素材管理");
        } else if (userLogin.getIwillertype().equals("2")) {
            viewDelegate.viewHolder.tv_market.setText("发布分享任务,管理分享结果");
        }
        viewDelegate.viewHolder.tl_2.setmIndicatorId(R.drawable.botline);
        viewDelegate.viewHolder.lin_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MarketAdministerActivity.class));
            }
        });
        // The child fragments are added before the tab strip is wired, and the first one is shown
        // at once.
        initFragment();
        initBottomBtn();
        initSearchEdittext();
    }

    private void initSearchEdittext() {
        viewDelegate.viewHolder.et_search.initListener(getActivity(), new SearchEdittext.TextChangeListener() {
            @Override
            public void getInput(String text) {
                doSearch();
            }

            @Override
            public void doClear() {
                doSearch();
            }

            @Override
            public void actionSearch() {
                doSearch();
            }
        });
    }

    /**
     * Public because MarketListFragment calls it after a share is recorded. Each child is cast to
     * BasePullFragment, so every fragment added to the delegate must be one.
     */
    public void doSearch() {
        List<Fragment> fragmentList = viewDelegate.getFragmentList();
        for (Fragment fragment : fragmentList) {
            ((BasePullFragment) fragment).onRefresh();
        }
    }

    public void initBottomBtn() {
        // Appends to mTabEntities, so each call adds another three tab entries.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        viewDelegate.viewHolder.tl_2.setTabData(mTabEntities);
        viewDelegate.viewHolder.tl_2.setmIndicatorId(R.drawable.botline);
        viewDelegate.viewHolder.tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab position maps directly to the fragment index added in initFragment, for
                // example position 2 shows the type 3 list.
                viewDelegate.showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Returns the current search text, possibly empty; each child list reads it in refreshData.
     */
    public String getSeachKey() {
        return viewDelegate.viewHolder.et_search.getText().toString();
    }

    public void initFragment() {
        // The lists live in fl_market under the child fragment manager, so they are nested in this
        // fragment.
        viewDelegate.initAddFragment(R.id.fl_market, getChildFragmentManager());
        for (int i = 0; i < mTitles.length; i++) {
            viewDelegate.addFragment(MarketListFragment.newInstance(i + 1));
        }
        viewDelegate.showFragment(0);
        BaseActivity.doubleClickActList.add(getClass().getName());
    }
}
