/*
 * Lists income records in a pull-to-refresh list, filtered by an optional category and an optional
 * date range. Startup requests the category data, and the reply handler (case 0x123) builds a
 * two-level picker and starts the first load. In the picker, the left column has two fixed
 * business lines and the right column shows the items of the chosen line. Each load (reply case
 * 0x124) sends the selected category's type and id plus startTime and endTime, any of which may be
 * null. Picking a right-column item or confirming a date range updates that shared state and
 * reloads. The category and date panels are exclusive, because opening one hides the other.
 */
package lanvifen.com.aiweier.mvp.activity.home.financeadminister;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.view.dialog.BirthdayDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.ClassificationLeftAdapter;
import lanvifen.com.aiweier.adapter.ClassificationRightAdapter;
import lanvifen.com.aiweier.adapter.IncomeDetailsAdapter;
import lanvifen.com.aiweier.entity.FinancialDetailType;
import lanvifen.com.aiweier.entity.IwillerIncome;
import lanvifen.com.aiweier.mvp.databinder.FinancialDetailsBinder;
import lanvifen.com.aiweier.mvp.delegate.FinancialDetailsDelegate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：财务明细页面
 */
public class FinancialDetailsActivity extends BasePullActivity<FinancialDetailsDelegate, FinancialDetailsBinder> {
    IncomeDetailsAdapter adapter;
    /**
     * Backing list for adapter; handed to getDataBack together with each record reply.
     */
    List<IwillerIncome> stringList;
    /**
     * Left-column labels; position 0 maps to getTotur() and position 1 to getClean() in the click
     * handler.
     */
    List<String> classListLeft;
    List<FinancialDetailType.ToturOrCleanBean> classListright1;
    ClassificationLeftAdapter classificationLeftAdapter;
    ClassificationRightAdapter classificationRightAdapter;
    /**
     * Latest category reply; the left-column click handler reads it to swap the right-column list.
     */
    FinancialDetailType financialDetailType;
    /**
     * Selected category; null until a right-column item is picked. While null, refreshData sends
     * null type and id and the total banner stays hidden.
     */
    FinancialDetailType.ToturOrCleanBean toturOrCleanBean;
    /**
     * Chosen dates as "yyyy-MM-dd" strings from BirthdayDialog; null when not chosen. Both are
     * reset to null by searchTimeDimess.
     */
    String startTime = null;
    String endTime = null;

    @Override
    protected Class<FinancialDetailsDelegate> getDelegateClass() {
        return FinancialDetailsDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("财务明细"));
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        viewDelegate.setOnClickListener(this,
                R.id.lin_classification,
                R.id.lin_time,
                R.id.view_dimess,
                R.id.tv_confirm,
                R.id.tv_cancel,
                R.id.tv_start_time,
                R.id.tv_end_time);
        initList();
        // Only the category data is requested here; the record list is first loaded from the 0x123
        // reply handler.
        addRequest(binder.getservice_iwiller(this));
    }

    private void initList() {
        stringList = new ArrayList<>();
        adapter = new IncomeDetailsAdapter(this, stringList);
        // Row taps and long presses are consumed with no action.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        initRecycleViewPull(adapter, new LinearLayoutManager(this));

    }

    /**
     * Builds a new left column on every call and fills the right column with the first line's
     * items by default.
     */
    private void initSelectList(FinancialDetailType financialType) {

        classListLeft = new ArrayList<>();
        classListLeft.add("双基树教育");
        classListLeft.add("精致清洁");
        financialDetailType = financialType;
        classificationLeftAdapter = new ClassificationLeftAdapter(this, classListLeft);
        viewDelegate.viewHolder.rv_classification_left.setLayoutManager(new LinearLayoutManager(this));
        viewDelegate.viewHolder.rv_classification_left.setAdapter(classificationLeftAdapter);
        classificationLeftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Marks the tapped row before swapping the right list; the left list has two
                // entries, so only positions 0 and 1 occur.
                classificationLeftAdapter.setSelectItem(position);
                if (position == 0) {
                    initRightList(financialDetailType.getTotur());
                }
                if (position == 1) {
                    initRightList(financialDetailType.getClean());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        initRightList(financialDetailType.getTotur());
    }

    private void initRightList(List<FinancialDetailType.ToturOrCleanBean> datas) {
        // A new adapter and listener are built on each swap, so the listener always reads the list
        // that is currently shown.
        classificationRightAdapter = new ClassificationRightAdapter(this, datas);
        viewDelegate.viewHolder.rv_classification_right.setLayoutManager(new LinearLayoutManager(this));
        viewDelegate.viewHolder.rv_classification_right.setAdapter(classificationRightAdapter);
        classificationRightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Closes the panel, labels the filter "line/name" (type "totur" gives the first
                // line, any other type the second) and reloads with the new category.
                toturOrCleanBean = classificationRightAdapter.getDatas().get(position);
                viewDelegate.viewHolder.lin_classification_select.setVisibility(View.GONE);
                viewDelegate.viewHolder.tv_classification.setText(("totur".equals(toturOrCleanBean.getType()) ? "双基树教育/" : "精致清洁/") + toturOrCleanBean.getName());
                onRefresh();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_classification:
                viewDelegate.viewHolder.lin_time_select.setVisibility(View.GONE);
                // Toggles only between GONE and VISIBLE; an INVISIBLE panel counts as shown and
                // becomes GONE.
                viewDelegate.viewHolder.lin_classification_select.setVisibility(viewDelegate.viewHolder.lin_classification_select.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.lin_time:
                viewDelegate.viewHolder.lin_classification_select.setVisibility(View.GONE);
                viewDelegate.viewHolder.lin_time_select.setVisibility(viewDelegate.viewHolder.lin_time_select.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                // Only the labels revert to prompts; startTime and endTime keep their values, so a
                // later confirm still uses dates picked earlier unless they are cleared first.
                viewDelegate.viewHolder.tv_start_time.setText("请选择起始时间");
                viewDelegate.viewHolder.tv_end_time.setText("请选择结束时间");
                break;
            // Tapping the dim backdrop behaves like cancel: both dates are cleared and the panel
            // closes, while tv_time and the current list are left unchanged.
            case R.id.view_dimess:
                searchTimeDimess();
                break;
            case R.id.tv_cancel:
                searchTimeDimess();
                break;
            case R.id.tv_start_time:
                setTime(v.getId());
                break;
            case R.id.tv_end_time:
                setTime(v.getId());
                break;
            case R.id.tv_confirm:
                // With only an end date the label reads "<end>之前", with only a start date
                // "<start>之后", and with both "<start>~<end>". With neither, a toast is shown and
                // the break skips the reload, leaving the panel open.
                if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {

                    viewDelegate.viewHolder.tv_time.setText(endTime + "之前");
                } else if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {

                    viewDelegate.viewHolder.tv_time.setText(startTime + "之后");
                } else if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {

                    ToastUtils.showShort("请先选择时间后再查询");
                    break;
                } else {

                    viewDelegate.viewHolder.tv_time.setText(startTime + "~" + endTime);
                }
                onRefresh();
                viewDelegate.viewHolder.lin_time_select.setVisibility(View.GONE);
                break;
        }
    }

    private void searchTimeDimess() {
        startTime = null;
        endTime = null;
        viewDelegate.viewHolder.lin_time_select.setVisibility(View.GONE);
    }

    private void setTime(final int type) {
        new BirthdayDialog(this, new BirthdayDialog.OnTimeChooseListener() {
            @Override
            public void setOnTimeChooseListener(String time) {
                switch (type) {
                    case R.id.tv_start_time:
                        // Both dates are parsed as yyyy-MM-dd millis; a start strictly later than
                        // the chosen end is rejected, its label resets and startTime stays
                        // unchanged, so equal dates are accepted.
                        if (endTime != null && TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy-MM-dd")) > TimeUtils.string2Millis(endTime, new SimpleDateFormat("yyyy-MM-dd"))) {
                            ToastUtils.showShort("起始时间不能晚于结束时间");
                            viewDelegate.viewHolder.tv_start_time.setText("请选择起始时间");
                        } else {
                            startTime = time;
                            viewDelegate.viewHolder.tv_start_time.setText("" + startTime);
                        }
                        break;
                    case R.id.tv_end_time:
                        // Mirror of the start check: an end strictly earlier than the chosen start
                        // is refused and endTime keeps its previous value.
                        if (startTime != null && TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy-MM-dd")) < TimeUtils.string2Millis(startTime, new SimpleDateFormat("yyyy-MM-dd"))) {
                            ToastUtils.showShort("结束时间不能早于起始时间");
                            viewDelegate.viewHolder.tv_end_time.setText("请选择结束时间");
                        } else {
                            endTime = time;
                            viewDelegate.viewHolder.tv_end_time.setText("" + endTime);
                        }
                        break;

                }

            }
        }).setDefaultDate(TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd"))).show();
    }

    @Override
    public FinancialDetailsBinder getDataBinder(FinancialDetailsDelegate viewDelegate) {
        return new FinancialDetailsBinder(viewDelegate);
    }


    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 0x123:
                // This local shadows the field; initSelectList stores it into the field before the
                // click handlers need it.
                FinancialDetailType financialDetailType= GsonUtil.getInstance().toObj(data, FinancialDetailType.class);
                initSelectList(financialDetailType);
                // The category picker is built before the first record load, so the right column
                // is ready when records arrive.
                onRefresh();
                break;
            case 0x124:
                List<IwillerIncome> list=GsonUtil.getInstance().toList(data,"list",IwillerIncome.class);
                getDataBack(stringList,list,adapter);
                if (toturOrCleanBean!=null){
                    // The banner shows the reply's "money_total" value only while a category is
                    // selected.
                    viewDelegate.viewHolder.lin_toast.setVisibility(View.VISIBLE);
                    // Built as HTML so that the total appears in red between the category name and
                    // "元".
                    viewDelegate.viewHolder.tv_toast.setText(Html.fromHtml(toturOrCleanBean.getName()+"收入<font color='#FF0000'>"+GsonUtil.getInstance().getValue(data,"money_total")+"</font>元"));
                }else {
                    viewDelegate.viewHolder.lin_toast.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void refreshData() {
        // The type is sent as "1" for "totur", "2" for any other type and null without a category;
        // the id is likewise null without a category. For example, a selected clean item is sent
        // as "2" with its own id.
        addRequest(binder.getfinancedetali_iwiller(
                toturOrCleanBean == null ? null : "totur".equals(toturOrCleanBean.getType()) ? "1" : "2",
                toturOrCleanBean != null ? toturOrCleanBean.getId() : null,
                startTime,
                endTime,
                this));
    }

}
