/*
 * Shows the store's current staff assessment and its ranking, and lets the user start a new
 * assessment. On start, gettest_gp fetches the assessment details under request code 291. If the
 * details carry an id, the period label is taken from them and gettestrank loads the ranked list
 * under 292; otherwise the label shows the current year and month and no list is loaded.
 * Confirming the bottom button sends starttest, and its 294 reply hides the button and shows the
 * server message; dismissing that message reloads the details. gpPerAssDetail holds the last
 * details response and supplies the key for the rank requests.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindFragment;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.IwillerScoreAdapter;
import lanvifen.com.aiweier.entity.GPPerAssDetail;
import lanvifen.com.aiweier.entity.GPPerAssItem;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.home.personneladminister.IwillerScoreActivity;
import lanvifen.com.aiweier.mvp.databinder.GPPersonnelAssessmentBinder;
import lanvifen.com.aiweier.mvp.delegate.GPPersonnelAssessmentDelegate;
import lanvifen.com.aiweier.utils.DateUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.List;

public class GPPersonnelAssessmentFragment extends BaseDataBindFragment<GPPersonnelAssessmentDelegate, GPPersonnelAssessmentBinder> {

    UserLogin userLogin;
    IwillerScoreAdapter adapter;
    /**
     * Set by each 291 response. The 293 handler reads it, so it must be filled before that code
     * arrives.
     */
    GPPerAssDetail gpPerAssDetail;


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        userLogin = SingSettingDBUtil.getUserLogin();
        viewDelegate.setOnClickListener(this, R.id.tv_bottom_commit);
        addRequest(binder.gettest_gp(userLogin.getStoreid(), this));
    }

    private void initList(List<GPPerAssItem> stringList) {
        // A new adapter is built for every list result and replaces the one on the RecyclerView.
        adapter = new IwillerScoreAdapter(getActivity(), stringList);
        adapter.setAdapterType(IwillerScoreAdapter.TYPE_SCORE_WITH_DETAILS_AND_SELECT);
        adapter.setOnSelectChange(new IwillerScoreAdapter.OnSelectChange() {
            @Override
            public void onSelectChange(int num) {

            }
            @Override
            public void onClick(int position) {
                // Opens the score screen for the tapped row, passing its iwiller id, testingsnum
                // and nickname as extras.
                startActivity(new Intent(getActivity(), IwillerScoreActivity.class)
                        .putExtra("intent_iwillerid", adapter.getDatas().get(position).getIwillerid())
                        .putExtra("intent_testingsnum", adapter.getDatas().get(position).getTestingsnum())
                        .putExtra("intent_nikename", adapter.getDatas().get(position).getNickname())
                );
            }
        });
        viewDelegate.viewHolder.rv_people.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewDelegate.viewHolder.rv_people.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_bottom_commit:
                initDialog();
                break;
        }
    }

    private void initDialog() {
        UiHeplUtils
                .initDefaultDialog(getActivity(), "确定发起测评吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addRequest(binder.starttest(userLogin.getStoreid(), GPPersonnelAssessmentFragment.this));
                    }
                }).show();
    }

    @Override
    public GPPersonnelAssessmentBinder getDataBinder(GPPersonnelAssessmentDelegate viewDelegate) {
        return new GPPersonnelAssessmentBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                gpPerAssDetail = GsonUtil.getInstance().toObj(data, GPPerAssDetail.class);
                // With an empty id, the label falls back to the current year and month from
                // DateUtils.initDayData(0), and no rank request is made.
                if (TextUtils.isEmpty(gpPerAssDetail.getId())) {
                    String[] strings = DateUtils.initDayData(0);
                    viewDelegate.viewHolder.tv_select_month.setText(strings[0] + "年" + strings[1] + "月");
                } else {
                    viewDelegate.viewHolder.tv_select_month.setText(gpPerAssDetail.getSKF349());
                    // SKF350 from the details is the key sent with the rank request.
                    addRequest(binder.gettestrank(userLogin.getStoreid(), gpPerAssDetail.getSKF350(), this));
                }
                break;
            case 292:
                List<GPPerAssItem> list = GsonUtil.getInstance().toList(data, "list", GPPerAssItem.class);
                initList(list);
                break;
            case 293:
                // Loads the ranking again, using the key from the last details response.
                addRequest(binder.gettestrank(userLogin.getStoreid(), gpPerAssDetail.getSKF350(), this));
                break;
            case 294:
                // The start button is hidden as soon as this reply arrives, before the message
                // dialog is shown.
                viewDelegate.viewHolder.tv_bottom_commit.setVisibility(View.GONE);
                UiHeplUtils.initDefaultToastDialog(getActivity(), info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing the message reloads the details, which in turn reloads the
                        // ranking when an id is present.
                        addRequest(binder.gettest_gp(userLogin.getStoreid(), GPPersonnelAssessmentFragment.this));
                    }
                }).show();
                break;
        }
    }

    @Override
    protected Class<GPPersonnelAssessmentDelegate> getDelegateClass() {
        return GPPersonnelAssessmentDelegate.class;
    }
}
