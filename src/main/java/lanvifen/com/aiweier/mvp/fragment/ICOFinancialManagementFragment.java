/*
 * Shows one city's turnover for a month as a summary block above an income list. The summary comes
 * from getfinance_ico with the city id and month, and the list from getfinancedetali_ico with the
 * same pair. The month is null until the user picks one in the calendar dialog. A code 291 reply
 * fills the summary and then calls onRefresh. A code 292 reply fills the list and stops the
 * spinner. Swipe refresh and a calendar pick both send the summary request again, so the list is
 * reloaded only after the summary, always with the same month.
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
import lanvifen.com.aiweier.adapter.HomeIncomeAdapter;
import lanvifen.com.aiweier.entity.FinanceIwiller;
import lanvifen.com.aiweier.entity.IcoIncome;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.financeadminister.ICOBudgetActivity;
import lanvifen.com.aiweier.mvp.databinder.GPAndICOFinancialManagementBinder;
import lanvifen.com.aiweier.mvp.delegate.GPAndICOFinancialManagementDelegate;

import java.util.ArrayList;
import java.util.List;

public class ICOFinancialManagementFragment extends BasePullFragment<GPAndICOFinancialManagementDelegate, GPAndICOFinancialManagementBinder> {


    /**
     * Null at first; after a calendar pick it holds the second "-" separated part of the chosen
     * time string.
     */
    private String month;
    List<IcoIncome> stringList;
    HomeIncomeAdapter adapter;
    UserLogin userLogin;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        userLogin = SingSettingDBUtil.getUserLogin();
        // The month is still null here, so the first summary request is sent with no month chosen.
        addRequest(binder.getfinance_ico(userLogin.getCityid(), month, this));


        initList();

        initView();
        // The reused invite view becomes the annual budget button that opens ICOBudgetActivity.
        viewDelegate.viewHolder.tv_invite.setText("年度预算");
        viewDelegate.viewHolder.tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(ICOBudgetActivity.class).startAct();
            }
        });
        // The spinner is turned on now and cleared only when the code 292 list reply arrives.
        viewDelegate.viewHolder.sf_financial.setRefreshing(true);
        viewDelegate.viewHolder.sf_financial.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh asks for the summary, not the list; the list follows from the code
                // 291 handler.
                addRequest(binder.getfinance_ico(userLogin.getCityid(), month, ICOFinancialManagementFragment.this));
            }
        });

        viewDelegate.viewHolder.tv_list_title.setText("丰盛之家收入");


    }


    private void initView() {
        // The second detail row and the details link are hidden, leaving detail rows 1 and 3 for
        // the first and second half of the month.
        viewDelegate.viewHolder.lin_detail2.setVisibility(View.GONE);
        viewDelegate.viewHolder.tv_details.setVisibility(View.GONE);
        viewDelegate.setOnClickListener(this, R.id.calendar);
    }


    /**
     * The title joins the city name, the reply's month and a total-turnover label; the three
     * amounts are shown as the reply's strings with no formatting.
     */
    public void initTopView(FinanceIwiller financeIwiller) {
        viewDelegate.viewHolder.tv_title.setText(userLogin.getCityname() + financeIwiller.getMonth() + "月总营业额");
        viewDelegate.viewHolder.tv_detail1.setText(financeIwiller.getMonth() + "月上半月营业额");
        viewDelegate.viewHolder.tv_detail3.setText(financeIwiller.getMonth() + "月下半月营业额");
        viewDelegate.viewHolder.tv_money1.setText(financeIwiller.getMonth_money_up());
        viewDelegate.viewHolder.tv_money3.setText(financeIwiller.getMonth_money_low());
        viewDelegate.viewHolder.tv_money.setText(financeIwiller.getMonth_money());

    }


    private void initList() {
        stringList = new ArrayList<>();
        adapter = new HomeIncomeAdapter(getActivity(), stringList);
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
        // Both pull-down and load-more are off, so list refreshes come only through the
        // sf_financial swipe layout and the summary reply.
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
                // The summary is in place now, so the list for the same city and month is loaded
                // next.
                onRefresh();
                break;
            case 292:
                List<IcoIncome> list = GsonUtil.getInstance().toList(data, "list", IcoIncome.class);
                // The parsed income rows are handed to the base class along with the backing list
                // and adapter it displays.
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
        // Uses the same month field as the summary, so both parts show the same month.
        addRequest(binder.getfinancedetali_ico(userLogin.getCityid(), month, this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.calendar:
                BirthdayDialog birthdayDialog = new BirthdayDialog(getContext(), new BirthdayDialog.OnTimeChooseListener() {
                    @Override
                    public void setOnTimeChooseListener(String time) {
                        // For a time string shaped year-month-day, the part after the first "-"
                        // becomes the month; a string without "-" would throw
                        // ArrayIndexOutOfBoundsException here.
                        month = time.split("-")[1];
                        addRequest(binder.getfinance_ico(userLogin.getCityid(), month, ICOFinancialManagementFragment.this));
                    }
                });
                WheelView year = birthdayDialog.findViewById(R.id.year);
                // The year wheel runs from the current year to the current year, so it offers just
                // one value; with the day wheel hidden, only the month is really chosen.
                int yearInt = Integer.parseInt(DateUtils.getCurrYear());
                year.setAdapter(new NumberWheelAdapter(yearInt, yearInt, "%s年"));
                birthdayDialog.findViewById(R.id.day).setVisibility(View.GONE);
                birthdayDialog.show();
                break;
        }
    }

}
