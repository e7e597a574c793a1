/*
 * Builds a leave request form: it loads the stored login, asks the server for leave types, and
 * shows the remaining annual leave from the login. The reply with code 291 fills askForLeaveTitles
 * and a horizontal list of their titles; the list's selected position later picks the type id. Two
 * date pickers set startTime and endTime under date rules and update the day count and remaining
 * leave. commit() checks the fields before sending addleave, and the reply with code 292 shows the
 * server message and leaves the screen when it is tapped.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.view.dialog.BirthdayDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.AskLeaveAdapter;
import lanvifen.com.aiweier.entity.AskForLeaveTitle;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.AskForLeaveBinder;
import lanvifen.com.aiweier.mvp.delegate.AskForLeaveDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AskForLeaveFragment extends BaseDataBindFragment<AskForLeaveDelegate, AskForLeaveBinder> {
    /**
     * Leave types from reply 291. Their indexes match the adapter's titles.
     */
    List<AskForLeaveTitle> askForLeaveTitles;
    AskLeaveAdapter askLeaveAdapter;
    /**
     * Dates are yyyy-MM-dd strings from the picker, and stay null or empty until chosen.
     */
    String startTime, endTime;
    UserLogin userLogin;

    @Override
    protected Class<AskForLeaveDelegate> getDelegateClass() {
        return AskForLeaveDelegate.class;
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        userLogin = SingSettingDBUtil.getUserLogin();
        addRequest(binder.getleavetype(this));
        // Shows the full balance until an end date is picked; the end date replaces it with the
        // balance minus the requested days.
        viewDelegate.viewHolder.tv_surplus_time.setText("剩余年假: " + userLogin.getLeaves() + "天");


        // Routes taps on both date rows and on the commit button to onClick.
        viewDelegate.setOnClickListener(this, R.id.lin_start_time, R.id.lin_end_time, R.id.tv_commit);

        viewDelegate.viewHolder.tv_start_time.setText("");
        viewDelegate.viewHolder.tv_end_time.setText("");

    }

    private void initAskList(List<String> strDatas) {
        askLeaveAdapter = new AskLeaveAdapter(getActivity(), strDatas);
        askLeaveAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only records the choice. commit() reads it back as an index into
                // askForLeaveTitles.
                askLeaveAdapter.setSelectPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Horizontal, so the leave types sit in one scrolling row.
        viewDelegate.viewHolder.rv_select.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        viewDelegate.viewHolder.rv_select.setAdapter(askLeaveAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_commit:
                commit();
                break;
            case R.id.lin_start_time:
                setTime(v.getId());
                break;
            case R.id.lin_end_time:
                // The end-date case in setTime parses startTime, so the end picker opens only once
                // a start exists.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showShort("请先选择起始时间");
                } else {
                    setTime(v.getId());
                }

                break;
        }
    }

    private void commit() {
        // Checks run in order and stop at the first missing field, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showShort("请选择起始时间");
        } else if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShort("请选择结束时间");
        } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_content.getText())) {
            ToastUtils.showShort("请选择填写请假理由");
        } else if (askLeaveAdapter != null) {
            // Sent only once request 291 has filled askForLeaveTitles and created askLeaveAdapter.
            // The selected position indexes askForLeaveTitles directly.
            addRequest(binder.addleave(userLogin.getCityid(), userLogin.getStoreid(), userLogin.getIwillerid()
                    , askForLeaveTitles.get(askLeaveAdapter.getSelectPosition()).getSKF456(), viewDelegate.viewHolder.et_content.getText().toString(), startTime,
                    endTime, AskForLeaveFragment.this));
        }


    }

    private void
    setTime(final int type) {
        BirthdayDialog leftTimeDialog = new BirthdayDialog(getActivity(), new BirthdayDialog.OnTimeChooseListener() {
            @Override
            public void setOnTimeChooseListener(String time) {
                switch (type) {
                    case R.id.lin_start_time:
                        // Adding 24 hours to now, formatting to yyyy-MM-dd and parsing back gives
                        // midnight at the start of tomorrow, which drops the time of day. At any
                        // hour today, tomorrow's date passes and today's is rejected.
                        if (TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy-MM-dd")) >= TimeUtils.string2Millis(TimeUtils.millis2String(System.currentTimeMillis() + 1000 * 60 * 60 * 24, new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy-MM-dd"))) {
                            startTime = time;
                            viewDelegate.viewHolder.tv_start_time.setText(startTime);
                            // an end date before the new start is asked for again
                            if (!TextUtils.isEmpty(endTime) && TimeUtils.string2Millis(endTime, new SimpleDateFormat("yyyy-MM-dd")) < TimeUtils.string2Millis(startTime, new SimpleDateFormat("yyyy-MM-dd"))) {
                                endTime = null;
                                viewDelegate.viewHolder.tv_end_time.setText(null);
                                viewDelegate.viewHolder.tv_ask_time.setText(null);
                                viewDelegate.viewHolder.tv_surplus_time.setText(null);
                            }
                        } else {
                            ToastUtils.showShort("开始时间不能早于明日");
                        }
                        break;
                    case R.id.lin_end_time:
                        // Whole days between the two dates, truncated by long division. Dates two
                        // days apart give (2 × 86,400,000 ms) / 86,400,000 = 2, and the same day
                        // gives 0.
                        long allDayNum = (TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy-MM-dd"))
                                - TimeUtils.string2Millis(startTime, new SimpleDateFormat("yyyy-MM-dd")))
                                / 1000 / 24 / 60 / 60;
                        if (TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy-MM-dd")) >= TimeUtils.string2Millis(startTime, new SimpleDateFormat("yyyy-MM-dd"))) {
                            endTime = time;
                            viewDelegate.viewHolder.tv_end_time.setText(endTime);
                            viewDelegate.viewHolder.tv_ask_time.setText("请假天数: " + allDayNum + "天");
                            // getLeaves() must be a whole-number string, or Long.parseLong throws.
                            // With 5 days left and 2 requested, the label reads 3.
                            viewDelegate.viewHolder.tv_surplus_time.setText("剩余年假: " + (Long.parseLong(userLogin.getLeaves()) - allDayNum) + "天");
                        } else {
                            if (allDayNum > Long.parseLong(userLogin.getLeaves())) {
                                ToastUtils.showShort("剩余年假时间不足!");
                            } else {
                                ToastUtils.showShort("结束时间不能早于起始时间");
                            }
                        }


                        break;
                }
            }
        }).setDefaultDate(TextUtils.isEmpty(startTime) ? TimeUtils.millis2String(System.currentTimeMillis() + 1000 * 60 * 60 * 24, new SimpleDateFormat("yyyy-MM-dd"))
                : startTime);
        leftTimeDialog.show();

    }

    @Override
    public AskForLeaveBinder getDataBinder(AskForLeaveDelegate viewDelegate) {
        return new AskForLeaveBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291: {
                askForLeaveTitles = GsonUtil.getInstance().toList(data, "list", AskForLeaveTitle.class);
                List<String> titles = new ArrayList<>();
                // Titles are added in list order, so an adapter position maps to the same index in
                // askForLeaveTitles.
                for (int i = 0; i < askForLeaveTitles.size(); i++) {
                    titles.add(askForLeaveTitles.get(i).getSKF457());
                }

                initAskList(titles);
                break;
            }
            case 292: {
                UiHeplUtils.initDefaultToastDialog(getActivity(), info, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Leaves the form only after the user dismisses the success message.
                        getActivity().onBackPressed();
                    }
                }).show();
                break;
            }

        }
    }
}
