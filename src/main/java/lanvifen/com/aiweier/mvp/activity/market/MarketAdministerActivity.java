/*
 * Lists the user's market items in one paged tab per status, with filters for search text and date
 * range and a menu for creating new items. The tab titles and the create-menu entries depend on
 * the stored user's iwillertype, and one MarketAdministerListFragment is made per title. Search
 * edits, date confirmation and a successful return from ReleaseTaskActivity all end by refreshing
 * every fragment. refreshData first copies the chosen startTime and endTime into each fragment,
 * while doSearch refreshes without touching them.
 */
package lanvifen.com.aiweier.mvp.activity.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.view.SearchEdittext;
import com.lanvifen.mybaselibrary.view.dialog.BirthdayDialog;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.delegate.MarketAdministerDelegate;
import lanvifen.com.aiweier.mvp.fragment.MarketAdministerListFragment;
import lanvifen.com.aiweier.popu.InputPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MarketAdministerActivity extends BaseActivity<MarketAdministerDelegate> {
    /**
     * Tab titles chosen by iwillertype; their count sets how many fragments and pages exist.
     */
    private String[] mTitles;
    /**
     * Entries of the create menu; the tapped position picks the first argument passed to
     * ReleaseTaskActivity.
     */
    private String[] popupTextArray;
    /**
     * Holds the fragments in tab order; every refresh walks the whole list.
     */
    private ArrayList<MarketAdministerListFragment>mFragments = new ArrayList<>();
    /**
     * Range bounds as yyyy-MM-dd strings from the date dialog; each stays null until it is picked.
     */
    private String startTime;
    private String endTime;
    SlidWithFragmentPagerAdapter slidWithFragmentPagerAdapter;
    @Override
    protected Class<MarketAdministerDelegate> getDelegateClass() {
        return MarketAdministerDelegate.class;
    }

    UserLogin userLogin;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Must run before the loop below, because it sets mTitles.
        initWithPermission();
        viewDelegate.viewHolder.tl_2.setmIndicatorId(R.drawable.botline);
        for (int i = 0; i < mTitles.length; i++) {
            // The tab index is passed one-based, so the first tab gets 1.
            mFragments.add(MarketAdministerListFragment.newInstance(i + 1));
        }
        slidWithFragmentPagerAdapter = new SlidWithFragmentPagerAdapter<MarketAdministerListFragment>(getSupportFragmentManager(), mTitles, mFragments);
        viewDelegate.viewHolder.vp_market.setAdapter(slidWithFragmentPagerAdapter);
        // A limit of size minus one keeps every page alive. With the four titles for type "1" the
        // limit is 3, so no page is destroyed when the user swipes away from it.
        viewDelegate.viewHolder.vp_market.setOffscreenPageLimit(mFragments.size() - 1);
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_market);
        viewDelegate.setOnClickListener(this, R.id.calendar,R.id.tv_cancel,R.id.tv_start_time,R.id.tv_end_time,R.id.tv_confirm);
        initSearch();
    }

    private void initSearch() {
        // Each text change, clear and search action refreshes all tabs, not only the visible one.
        viewDelegate.viewHolder.et_search.initListener(this, new SearchEdittext.TextChangeListener() {
            @Override
            public void getInput(String input) {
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

    private void doSearch() {
        // Refreshes without resetting the date range, so each fragment keeps the bounds that
        // refreshData last copied in.
        for (MarketAdministerListFragment marketAdministerListFragment : mFragments) {
            marketAdministerListFragment.onRefresh();
        }
    }

    private void initWithPermission() {

        userLogin = SingSettingDBUtil.getUserLogin();
        // Type "1" gets the four material tabs and type "2" the five share tabs; the titles differ
        // in both count and meaning.
        if (userLogin.getIwillertype().equals("1")) {//判断权限
            initToolbar(new ToolbarBuilder().setTitle("素材管理").setmRightImg1(R.drawable.jia));
            mTitles = new String[]{"所有", "审核中", "已通过", "未通过"};
            popupTextArray = new String[]{"相册素材", "链接素材"};
        } else if (userLogin.getIwillertype().equals("2")) {
            initToolbar(new ToolbarBuilder().setTitle("分享管理").setmRightImg1(R.drawable.jia));
            mTitles = new String[]{"待审核", "未通过", "已通过","执行中","已完成"};
            popupTextArray = new String[]{"相册分享", "链接分享"};
        }

    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        setPopu();
    }

    private void setPopu() {
        new InputPopup(this, new InputPopup.GetDataBack<InputPopup.InputPopupPOJO>() {
            @Override
            public void onBack(InputPopup.InputPopupPOJO data) {
                data.inputPopup.dismiss();
                switch (data.position) {
                    case 0:
                        // Position 0 passes 1 and position 1 passes 2 as the first argument. The
                        // second argument is 1 for type "1" users and 2 for any other type. Both
                        // calls use request code 0x1111, which onActivityResult checks.
                        ReleaseTaskActivity.startAct(MarketAdministerActivity.this, 1, userLogin.getIwillertype().equals("1") ? 1 : 2, null, false, 0x1111);
                        break;
                    case 1:
                        ReleaseTaskActivity.startAct(MarketAdministerActivity.this, 2, userLogin.getIwillertype().equals("1") ? 1 : 2, null, false, 0x1111);
                        break;
                }
            }
        }).setSelectItem(popupTextArray).showAsDropDown(viewDelegate.getmToolbarRightImg1());
    }


    /**
     * Copies the current range into every fragment before refreshing, so all tabs filter with the
     * same bounds.
     */
    public void refreshData() {
        for (MarketAdministerListFragment marketAdministerListFragment : mFragments) {
            marketAdministerListFragment.startTime = startTime;
            marketAdministerListFragment.endTime = endTime;
            marketAdministerListFragment.onRefresh();
        }
    }

    public String getKey() {
        // Reads the search box on each call, so the value always matches what is typed rather than
        // a stored copy.
        return viewDelegate.viewHolder.et_search.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the create screen triggers a refresh; a cancel leaves the lists as
        // they are.
        if (resultCode == RESULT_OK && requestCode == 0x1111) {
            refreshData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        LinearLayout selectTimeLayout = viewDelegate.viewHolder.selectTimeLayout;
        switch (v.getId()) {
            case R.id.calendar://显示时间框
                selectTimeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel://隐藏选择框
                selectTimeLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_start_time://开始时间
                setTime(v.getId());
                break;
            case R.id.tv_end_time://结束时间
                setTime(v.getId());
                break;
            case R.id.tv_confirm://开始查询

                    // One bound alone is enough. With only a start picked, endTime stays null and
                    // is copied to the fragments as null.
                    if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                        ToastUtils.showShort("请先选择时间后再查询");
                    } else {
                        //发起请求
                        refreshData();
                        selectTimeLayout.setVisibility(View.GONE);
                    }

                break;

        }
    }

    private void setTime(int type) {
        new BirthdayDialog(this, new BirthdayDialog.OnTimeChooseListener() {
            @Override
            public void setOnTimeChooseListener(String time) {
                switch (type) {
                    case R.id.tv_start_time:
                        // Equal dates pass because the test is strictly greater. A start later
                        // than the chosen end is refused, the label is reset, and startTime keeps
                        // its earlier value.
                        if (endTime != null && TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy-MM-dd")) > TimeUtils.string2Millis(endTime, new SimpleDateFormat("yyyy-MM-dd"))) {
                            ToastUtils.showShort("起始时间不能晚于结束时间");
                            viewDelegate.viewHolder.tv_start_time.setText("请选择起始时间");
                            break;
                        }
                        startTime = time;
                        viewDelegate.viewHolder.tv_start_time.setText(startTime + "");
                        break;
                    case R.id.tv_end_time:
                        // Mirrors the start check: an end earlier than startTime is refused and
                        // endTime keeps its earlier value, while the same day is allowed.
                        if (startTime != null && TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy-MM-dd")) < TimeUtils.string2Millis(startTime, new SimpleDateFormat("yyyy-MM-dd"))) {
                            ToastUtils.showShort("结束时间不能早于起始时间");
                            viewDelegate.viewHolder.tv_end_time.setText("请选择结束时间");
                            break;
                        }
                        endTime = time;
                        viewDelegate.viewHolder.tv_end_time.setText(endTime + "");
                        break;

                }

            }
        }).setDefaultDate(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd"))).show();
    }

}
