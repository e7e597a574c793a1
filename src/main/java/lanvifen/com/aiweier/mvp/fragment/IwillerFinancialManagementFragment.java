/*
 * Shows this year's turnover and a coin balance above a four-tab pager of income lists, and lets
 * the user fetch an invitation and share it. bindEvenListener sends two requests, reads the stored
 * login, starts the refresh spinner, builds the pager and creates the share dialog, in that order.
 * Replies arrive in onServiceSuccess, which switches on the request code to fill the header views
 * or to open the share dialog. Pull-to-refresh sends both header requests again and also refreshes
 * the child list on the current page. shareEntity is filled only by the 0x125 reply and is read
 * when a platform is picked in the dialog.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lanvifen.mybaselibrary.base.BaseDataBindFragment;
import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.entity.FinanceIwiller;
import lanvifen.com.aiweier.entity.IwillerAibi;
import lanvifen.com.aiweier.entity.ShareEntity;
import lanvifen.com.aiweier.entity.ShareItemEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.IwillerFinancialManagementBinder;
import lanvifen.com.aiweier.mvp.delegate.IwillerFinancialManagementDelegate;
import lanvifen.com.aiweier.mvp.dialog.ShareDialog;
import lanvifen.com.aiweier.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 营收概况
 */
public class IwillerFinancialManagementFragment
        extends BaseDataBindFragment<IwillerFinancialManagementDelegate, IwillerFinancialManagementBinder> {

    /**
     * Holds the most recent coin figures passed to setAibi.
     */
    IwillerAibi iwillerAibi;
    /**
     * Read in bindEvenListener before initFragment runs, because initFragment builds the ID label
     * from its mobile number.
     */
    UserLogin userLogin;

    @Override
    protected Class<IwillerFinancialManagementDelegate> getDelegateClass() {
        return IwillerFinancialManagementDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        addRequest(binder.getfinance_iwiller(this));

        addRequest(binder.getcoin_iwiller(this));

        // This must stay ahead of initFragment, which dereferences userLogin.
        userLogin = SingSettingDBUtil.getUserLogin();

        // The spinner stays on until a 0x123 or 0x124 reply calls setRefreshing(false), so
        // whichever of the two replies arrives first stops it.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);

        initFragment();

        // The dialog has to exist before a 0x125 reply arrives, because that reply calls
        // shareDialog.show().
        initShareDialog();
    }

    private void initFragment() {
        viewDelegate.viewHolder.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((BasePullFragment)mFragments.get(viewDelegate.viewHolder.vp_money.getCurrentItem())).onRefresh();
                addRequest(binder.getfinance_iwiller(IwillerFinancialManagementFragment.this));
                addRequest(binder.getcoin_iwiller(IwillerFinancialManagementFragment.this));
            }
        });

        viewDelegate.viewHolder.tv_title.setText(DateUtils.getYear() + "年营业额");
        viewDelegate.viewHolder.tv_invite.setText("邀请客户");
        viewDelegate.viewHolder.tv_id.setText("ID:" + userLogin.getMobile());

        // Clearing first means that building the pager again does not append duplicate pages.
        mFragments.clear();
        // Pages are matched to mTitles by position, not by argument. Index 0 营业收支 gets 0, index 1
        // 退单收支 gets 2, index 2 其他收入 gets 1, and index 3 爱币收支 is the coin list.
        mFragments.add(IncomeDetailsListFragment.getIntance(0));
        mFragments.add(IncomeDetailsListFragment.getIntance(2));
        mFragments.add(IncomeDetailsListFragment.getIntance(1));
        mFragments.add(new MyAibiListFragment());
        viewDelegate.viewHolder.vp_money.setAdapter(
                new SlidWithFragmentPagerAdapter(getChildFragmentManager(),mTitles, mFragments));
        // A limit of 4 (the title count) is more than the 3 neighbours a four-page pager can have,
        // so pages stay alive once created and are not rebuilt when swiping.
        viewDelegate.viewHolder.vp_money.setOffscreenPageLimit(mTitles.length);
        viewDelegate.viewHolder.tl_2.setmIndicatorId(R.drawable.botline);
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_money);
        viewDelegate.viewHolder.vp_money.
                addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages 0 to 2 show the money header and page 3 shows the coin header; INVISIBLE
                // keeps the hidden header's space so the layout does not jump. Any other index
                // leaves both headers unchanged.
                switch (i){
                    case 0:
                    case 1:
                    case 2:
                        viewDelegate.viewHolder.fl_aibi.setVisibility(View.INVISIBLE);
                        viewDelegate.viewHolder.fl_money.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        viewDelegate.viewHolder.fl_money.setVisibility(View.INVISIBLE);
                        viewDelegate.viewHolder.fl_aibi.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Only tv_invite is handled in this class's onClick; a click on fl_detail reaches only
        // super.onClick.
        viewDelegate.setOnClickListener(this,R.id.tv_invite
        ,R.id.fl_detail);
    }
    @Override
    protected void clickRightIv() { super.clickRightIv();
    }
    private ShareDialog shareDialog;

    private void initShareDialog() {
        // The chosen platform name is written into shareEntity before doShare, so the share uses
        // the data from the last 0x125 reply. The three share callbacks are empty, so the result
        // of a share is not reported.
        shareDialog = new ShareDialog(getActivity(), new ShareDialog.SharePlatformChooseListener() {
            @Override
            public void onPlatformChoose(Dialog dialog, ShareItemEntity shareObj) {
                shareEntity.setPlatform(shareObj.getPlatfornName());
                ShareDialog.doShare(getActivity(), shareEntity, new PlatformActionListener() {//分享
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }
        });
        // Fills the dialog once with the platform list from getNormalList.
        shareDialog.refreshData(ShareDialog.getNormalList());
    }

    private ShareEntity shareEntity;



    /**
     * Writes the coin balance, incoming coins and paid coins into their three labels; callers
     * outside this class can also use it to update the header.
     */
    public void setAibi(IwillerAibi iwillerAibi) {
        this.iwillerAibi = iwillerAibi;
        viewDelegate.viewHolder.
                tv_balance.setText(iwillerAibi.getIwiller_coin());
        viewDelegate.viewHolder.
                tv_due.setText(iwillerAibi.getIwiller_incoin());
        viewDelegate.viewHolder.
                tv_surplus.setText(iwillerAibi.getIwiller_paycoin());
    }

    /**
     * The month labels are built from getMonth; for example, month "5" gives "5月上半月营业额(元)",
     * "5月下半月营业额(元)" and "5月总营业额(元)".
     */
    private void showDetailView(FinanceIwiller financeIwiller) {
        viewDelegate.viewHolder.tv_money
                .setText(financeIwiller.getYear_money());
        viewDelegate.viewHolder.tv_money1
                .setText(financeIwiller.getMonth_money_up());
        viewDelegate.viewHolder.tv_money2
                .setText(financeIwiller.getMonth_money_low());
        viewDelegate.viewHolder.tv_money3
                .setText(financeIwiller.getMonth_money());
        viewDelegate.viewHolder.tv_detail1
                .setText(financeIwiller.getMonth() + "月上半月营业额(元)");
        viewDelegate.viewHolder.tv_detail2
                .setText(financeIwiller.getMonth() + "月下半月营业额(元)");
        viewDelegate.viewHolder.tv_detail3
                .setText(financeIwiller.getMonth() + "月总营业额(元)");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The invite request's reply comes back as 0x125, which stores the share data and opens
        // the dialog.
        switch (v.getId()) {
            case R.id.tv_invite:
                addRequest(binder.getInvite(this));
                break;
        }
    }

    @Override
    public IwillerFinancialManagementBinder getDataBinder(IwillerFinancialManagementDelegate viewDelegate) {
        return new IwillerFinancialManagementBinder(viewDelegate);
    }
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // 0x123 and 0x124 both end the refresh spinner after filling their header. 0x125 stores
        // the share data and shows the dialog. Any other code is ignored.
        switch (requestCode) {
            case 0x123:
                FinanceIwiller financeIwiller = GsonUtil.getInstance().toObj(data, FinanceIwiller.class);
                showDetailView(financeIwiller);
                viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(false);
                break;
            case 0x124:
                IwillerAibi iwillerAibi = GsonUtil.getInstance().toObj(data, IwillerAibi.class);
                setAibi(iwillerAibi);
                viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(false);
                break;
            case 0x125:
                shareEntity = GsonUtil.getInstance().toObj(data, ShareEntity.class);
                shareDialog.show();
                break;
        }
    }

    /**
     * The length of this array sets the tab count and the offscreen limit, so it must keep the
     * same length and order as mFragments.
     */
    String[] mTitles = { "营业收支","退单收支","其他收入","爱币收支"};
    /**
     * Raw list of the pager's child fragments, indexed by page position in the refresh listener.
     */
    ArrayList mFragments = new ArrayList<>();
}
