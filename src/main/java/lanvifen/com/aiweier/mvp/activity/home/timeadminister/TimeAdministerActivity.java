/*
 * Shows a month-by-month pager of time management pages for the person in iwillerid, with the
 * shown year as the toolbar subtitle and today's day of month in a badge. The months data (request
 * code 291) loads first and builds the pager at StaticFinal.TIME_ADMINISTER_VP_INDEX, which stands
 * for the current month. Each page's offset from that index is its distance in months from now.
 * The year and month chosen in ChooseYearAndMonthActivity, swipes and fragment callbacks all move
 * the pager, and timeData is recomputed from the page offset to keep the subtitle current.
 */
package lanvifen.com.aiweier.mvp.activity.home.timeadminister;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.view.dialog.NetConnectDialog;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.InfiniteVPAdapter;
import lanvifen.com.aiweier.entity.TimeMoreMonths;
import lanvifen.com.aiweier.mvp.databinder.TimeAdministerActBinder;
import lanvifen.com.aiweier.mvp.delegate.TimeAdministerDelegate;
import lanvifen.com.aiweier.mvp.fragment.TimeAdministerFragment;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.DateUtils;
import lanvifen.com.aiweier.widget.ScaleInTransformer;

public class TimeAdministerActivity extends BaseDataBindActivity<TimeAdministerDelegate, TimeAdministerActBinder> implements TimeAdministerFragment.OnTimeFragChange {
    InfiniteVPAdapter infiniteVPAdapter;
    /**
     * Months data from the first response; it is handed to every new pager adapter.
     */
    TimeMoreMonths timeMoreMonths;
    private String iwillerid;
    /**
     * Date strings for a month offset from now. Element 0 is the year, which is parsed as an int
     * when the year picker is opened.
     */
    private String[] timeData;
    NetConnectDialog netConnectDialog;

    @Override
    protected Class<TimeAdministerDelegate> getDelegateClass() {
        return TimeAdministerDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        iwillerid = getIntent().getStringExtra("iwillerid");
        timeData = DateUtils.initDayData(0);
        netConnectDialog = viewDelegate.getNetConnectDialog();
        initToolbar(new ToolbarBuilder().setTitle("时间管理").setSubTitle(timeData[0]));
        addRequest(binder.get_months(iwillerid, this));
        setBottomToast(DateUtils.getCurrentDayOfMonth() + "");
        viewDelegate.setOnClickListener(this, R.id.busy);
    }

    private void setBottomToast(String day) {
        viewDelegate.viewHolder.tv_radiu_num.setText(day);
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // Request code 291 and result code 292 match ChooseYearAndMonthActivity's reply, which
        // onActivityResult checks.
        startActivityForResult(new Intent(this, ChooseYearAndMonthActivity.class).putExtra("choose_year_now_year", Integer.parseInt(timeData[0])), 291);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291 && resultCode == 292) {
            int chooseYear = data.getIntExtra("choose_year", 0);
            int chooseMonth = data.getIntExtra("choose_month", 0);
            // Months from now to the chosen month. Example: a chosen year one after this year with
            // month 3, and getMonth giving 10, yields 12 + 3 - 10 = 5, so the pager opens five
            // pages past the index.
            int nowChooseMonthsum = (chooseYear - DateUtils.getYear()) * 12 + chooseMonth;
            int nowMonthsum = DateUtils.getMonth();
            int distanceMonth = nowChooseMonthsum - nowMonthsum;
            timeData = DateUtils.initDayData(distanceMonth);
            initToolbar(new ToolbarBuilder().setTitle("时间管理").setSubTitle(timeData[0]));
            initViewpager(distanceMonth + StaticFinal.TIME_ADMINISTER_VP_INDEX);
        }
    }

    /**
     * Each call builds a new adapter and adds a new page listener. The starting item is set before
     * the listener is added, so callers set timeData and the subtitle themselves.
     */
    public void initViewpager(int index) {
        viewDelegate.viewHolder.vp_time.setOffscreenPageLimit(2);
        viewDelegate.viewHolder.vp_time.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.trans_20px));
        viewDelegate.viewHolder.vp_time.setPageTransformer(false, new ScaleInTransformer());
        infiniteVPAdapter = new InfiniteVPAdapter(getSupportFragmentManager());
        infiniteVPAdapter.setTimeMoreMonths(timeMoreMonths);
        viewDelegate.viewHolder.vp_time.setAdapter(infiniteVPAdapter);
        viewDelegate.viewHolder.vp_time.setCurrentItem(index, false);
        viewDelegate.viewHolder.vp_time.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The offset from the index is the number of months from now; for example, index +
                // 1 is next month.
                timeData = DateUtils.initDayData(position - StaticFinal.TIME_ADMINISTER_VP_INDEX);
                initToolbar(new ToolbarBuilder().setTitle("时间管理").setSubTitle(timeData[0]));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void changeVP(int direction) {
        // View.FOCUS_LEFT turns back a month, View.FOCUS_RIGHT on a month.
        viewDelegate.viewHolder.vp_time.setCurrentItem(viewDelegate.viewHolder.vp_time.getCurrentItem() + (direction == View.FOCUS_LEFT ? -1 : 1));
    }

    @Override
    public String getIwillerid() {
        return iwillerid;
    }

    @Override
    public TimeAdministerActBinder getDataBinder(TimeAdministerDelegate viewDelegate) {
        return new TimeAdministerActBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                timeMoreMonths = GsonUtil.getInstance().toObj(data, TimeMoreMonths.class);
                initViewpager(StaticFinal.TIME_ADMINISTER_VP_INDEX);
                break;
        }
    }


}
