/*
 * Shows the store's monthly income: a header with the month's total and its first-half and
 * second-half amounts, and a list of income rows below it. Loading takes two steps. getfinance_gp
 * returns the header under request code 291, whose handler then calls onRefresh; refreshData asks
 * getfinancedetali_gp for the rows, which come back under 292. The month field is shared by both
 * requests and stays null until a month is picked in the calendar dialog. Picking a month or
 * pulling the SwipeRefreshLayout restarts the chain from the header request. The annual budget
 * screen opens from tv_invite.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BasePullFragment;
import com.lanvifen.mybaselibrary.utils.DateUtils;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.view.dialog.BirthdayDialog;
import com.bridefen.NumberWheelAdapter;
import com.bridefen.WheelView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.IwillerIncomeAdapter;
import lanvifen.com.aiweier.entity.FinanceIwiller;
import lanvifen.com.aiweier.entity.GPIncome;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.financeadminister.GPBudgetActivity;
import lanvifen.com.aiweier.mvp.databinder.GPAndICOFinancialManagementBinder;
import lanvifen.com.aiweier.mvp.delegate.GPAndICOFinancialManagementDelegate;

import java.util.ArrayList;
import java.util.List;

public class GPFinancialManagementFragment extends BasePullFragment<GPAndICOFinancialManagementDelegate, GPAndICOFinancialManagementBinder> {


    /**
     * Null until the calendar dialog sets it, so the first loads send no month. Once set, it holds
     * only the month part of the picked value.
     */
    private String month;
    UserLogin userLogin;

    IwillerIncomeAdapter adapter;
    /**
     * Backing list handed to the adapter and passed to getDataBack with each 292 response.
     */
    List<GPIncome> stringList;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        userLogin = SingSettingDBUtil.getUserLogin();
        // Header request only; the detail list follows from its response and is not requested
        // here.
        addRequest(binder.getfinance_gp(userLogin.getCityid(), userLogin.getStoreid(), month, this));
        // initList and initView build the adapter and backing list and fill the labels that the
        // response handlers and clicks rely on.
        initList();
        initView();

        viewDelegate.viewHolder.tv_invite.setText("年度预算");
        viewDelegate.viewHolder.tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(GPBudgetActivity.class).startAct();
            }
        });
        // The spinner is shown before the first response and is turned off only when a 292 list
        // result arrives.
        viewDelegate.viewHolder.sf_financial.setRefreshing(true);
        viewDelegate.viewHolder.sf_financial.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from the header request, which leads again to the list request.
                addRequest(binder.getfinance_gp(userLogin.getCityid(), userLogin.getStoreid(), month, GPFinancialManagementFragment.this));
            }
        });

    }

    private void initView() {
        viewDelegate.viewHolder.lin_detail2.setVisibility(View.GONE);
        // The ID label shows the user's mobile number.
        viewDelegate.viewHolder.tv_id.setText("ID:" + userLogin.getMobile());
        viewDelegate.viewHolder.tv_details.setVisibility(View.GONE);
        viewDelegate.setOnClickListener(this, R.id.calendar);
    }

    public void initTopView(FinanceIwiller financeIwiller) {
        // The title joins the city and store names, then puts the month on a new line.
        viewDelegate.viewHolder.tv_title.setText(userLogin.getCityname() + userLogin.getStorename() + "\n" + financeIwiller.getMonth() + "月总收入");
        viewDelegate.viewHolder.tv_detail1.setText(financeIwiller.getMonth() + "月上半月收入");
        viewDelegate.viewHolder.tv_detail3.setText(financeIwiller.getMonth() + "月下半月收入");
        viewDelegate.viewHolder.tv_money1.setText(financeIwiller.getMonth_money_up());
        viewDelegate.viewHolder.tv_money3.setText(financeIwiller.getMonth_money_low());
        viewDelegate.viewHolder.tv_money.setText(financeIwiller.getMonth_money());
    }


    private void initList() {
        stringList = new ArrayList<>();
        adapter = new IwillerIncomeAdapter(getActivity(), stringList);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
        // The base class's pull-down and load-more are turned off; refreshing goes through
        // sf_financial instead.
        viewDelegate.setIsPullDown(false);
        viewDelegate.setIsLoadMore(false);

    }


    @Override
    public GPAndICOFinancialManagementBinder getDataBinder(GPAndICOFinancialManagementDelegate viewDelegate) {
        return new GPAndICOFinancialManagementBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                FinanceIwiller financeIwiller = GsonUtil.getInstance().toObj(data, FinanceIwiller.class);
                initTopView(financeIwiller);
                // The header is filled first, then onRefresh starts the list load that is handled
                // under 292.
                onRefresh();
                break;
            case 292:
                List<GPIncome> list = GsonUtil.getInstance().toList(data, "list", GPIncome.class);
                // Hands the parsed rows, the backing list and the adapter to the base class to
                // display.
                getDataBack(stringList, list, adapter);
                viewDelegate.viewHolder.sf_financial.setRefreshing(false);
                break;
        }
    }

    @Override
    protected Class<GPAndICOFinancialManagementDelegate> getDelegateClass() {
        return GPAndICOFinancialManagementDelegate.class;
    }

    @Override
    protected void refreshData() {
        addRequest(binder.getfinancedetali_gp(userLogin.getCityid(),
                userLogin.getStoreid(), month, GPFinancialManagementFragment.this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.calendar:
                BirthdayDialog birthdayDialog = new BirthdayDialog(getContext(), new BirthdayDialog.OnTimeChooseListener() {
                    @Override
                    public void setOnTimeChooseListener(String time) {
                        // Keeps only the part after the first dash of the picked value, then
                        // reloads the header for that month with the same city and store.
                        month = time.split("-")[1];
                        addRequest(binder.getfinance_gp(userLogin.getCityid(), userLogin.getStoreid(), month, GPFinancialManagementFragment.this));
                    }
                });
                WheelView year = birthdayDialog.findViewById(R.id.year);
                int currentYear = Integer.parseInt(DateUtils.getCurrYear());
                // Start and end are both the current year, so only that year can be chosen. The
                // day wheel is hidden, which leaves year and month.
                year.setAdapter(new NumberWheelAdapter(currentYear, currentYear, "%s年"));
                birthdayDialog.findViewById(R.id.day).setVisibility(View.GONE);
                birthdayDialog.show();
                break;
        }
    }
}
