/*
 * Builds the order screen: a toolbar, two swipeable pages of OrderListFragment with types 1 and 2,
 * and a tab strip bound to the pager. Users whose type is "gp" or "ico" get a toolbar subtitle,
 * and tapping the right-side toolbar text opens the GP/ICO order manager.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanvifen.mybaselibrary.base.BaseFragment;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.order.orderadminister.GPAndICOOrderManagerActivity;
import lanvifen.com.aiweier.mvp.delegate.OrderDelegate;
import lanvifen.com.aiweier.popu.InputPopup;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment<OrderDelegate> {
    private ArrayList<Fragment> mFragments;

    private String[] mTitles = {"精致清洁", "青禾学堂"};
    private String[] popupTextArray = {"全部", "待接单", "待服务", "服务中", "待评价", "已完成"};
    String[] orderManagerTitle = new String[]{"GP", "ICO"};
    UserLogin userLogin;

    @Override
    protected Class<OrderDelegate> getDelegateClass() {
        return OrderDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        userLogin = SingSettingDBUtil.getUserLogin();
        // Comparing from the literal means a null user type falls through to the plain toolbar
        // instead of throwing.
        if ("gp".equals(userLogin.getType()) || "ico".equals(userLogin.getType())) {
            initToolbar(new ToolbarBuilder().setTitle("订单").setShowBack(false).setSubTitle("订单管理"));
        } else {
            initToolbar(new ToolbarBuilder().setTitle("订单").setShowBack(false));
        }
        for (int i = 0; i < mTitles.length; i++) {
            // The list is created on the first pass, so with no titles mFragments would stay null.
            if (mFragments == null) {
                mFragments = new ArrayList<>();
            }
            // Page i gets type i + 1, so the first page loads type 1 and the second type 2.
            mFragments.add(OrderListFragment.newInstance(i + 1));
        }
        viewDelegate.viewHolder.vp_market.setAdapter(new SlidWithFragmentPagerAdapter<>(getChildFragmentManager(), mTitles, mFragments));
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_market);
        viewDelegate.viewHolder.vp_market.setEnabled(false);
    }


    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // Tapping the right-side toolbar text opens the GP/ICO order manager.
        gotoActivity(GPAndICOOrderManagerActivity.class).startAct();
    }

    /**
     * Shows a drop-down with the "GP" and "ICO" items, anchored below the view with the given id.
     * Picking position 0 opens the order manager; any other pick only dismisses the popup.
     */
    private void initPopu(int id) {
        new InputPopup(getActivity(), new InputPopup.GetDataBack<InputPopup.InputPopupPOJO>() {
            @Override
            public void onBack(InputPopup.InputPopupPOJO data) {
                data.inputPopup.dismiss();
                switch (data.position) {
                    case 0:
                        startActivity(new Intent(getActivity(), GPAndICOOrderManagerActivity.class));
                        break;
                }
            }
        }).setSelectItem(orderManagerTitle).showAsDropDown(getView().findViewById(id));
    }
}
