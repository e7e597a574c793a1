/*
 * Sets up the order-management screen as a swipeable pager of three order-list fragments linked to
 * a tab strip. The toolbar subtitle is chosen from the type of the logged-in user, which is read
 * from the local settings store. Each tab title becomes one list fragment, built from a number
 * derived from its position.
 */
package lanvifen.com.aiweier.mvp.activity.order.orderadminister;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.delegate.OrderDelegate;
import lanvifen.com.aiweier.mvp.fragment.GPAndICOManagerOrderListFragment;

import java.util.ArrayList;

public class GPAndICOOrderManagerActivity extends BaseActivity<OrderDelegate> {
    private ArrayList<Fragment> mFragments;
    /**
     * The length of this array sets how many pages are built, and the array itself is passed to
     * the adapter as the tab titles.
     */
    private String[] mTitles = {"精致清洁", "双基树教育", "全部"};
    private String[] popupTextArray = {"待分配", "待接单", "待服务", "服务中", "待评价", "已完成", "全部"};




    @Override
    protected Class<OrderDelegate> getDelegateClass() {
        return OrderDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

         userLogin = SingSettingDBUtil.getUserLogin();
        // Only the types "gp" and "ico" get a toolbar here; any other type, or a null type, leaves
        // initToolbar uncalled in this method.
        if ("gp".equals(userLogin.getType())){
            initToolbar(new ToolbarBuilder().setTitle("订单管理").setSubTitle("GP"));

        }else   if ("ico".equals(userLogin.getType())){
            initToolbar(new ToolbarBuilder().setTitle("订单管理").setSubTitle("ICO"));

        }
        for (int i = 0; i < mTitles.length; i++) {
            // The list is created lazily on the first pass, so it exists before the adapter below
            // receives it.
            if(mFragments == null){
                mFragments = new ArrayList<>();
            }
            // Fragments get numbers from 1, not 0: the first title gets 1 and the third gets 3.
            mFragments.add(GPAndICOManagerOrderListFragment.newInstance(i+1));

        }
        viewDelegate.viewHolder.vp_market.setAdapter(new SlidWithFragmentPagerAdapter<>(getSupportFragmentManager(), mTitles, mFragments));

        // With three pages, a limit of 2 keeps every page alive, because no page is more than two
        // away from the current one.
        viewDelegate.viewHolder.vp_market.setOffscreenPageLimit(2);
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_market);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    UserLogin userLogin;
}
