/*
 * Shows the people in one internal recruitment, chosen by the "id" extra, and lets the user
 * approve or reject a selection of them. Setup sends the list request with the login's city and
 * store, and the 291 reply builds a fresh adapter. The select-all box and the adapter's selection
 * count are kept in step in both directions. The right bottom button sends status "1" at once,
 * while the left one first asks for a reason and sends status "2" with it. A 292 reply sends the
 * list request again, so the screen shows the current data.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.GPInternalRecruitmentAdapter;
import lanvifen.com.aiweier.entity.InternalRecruitmentPeople;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.GPInternalRecruitmentBinder;
import lanvifen.com.aiweier.mvp.delegate.GPInternalRecruitmentDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;

import java.util.List;

public class GPInternalRecruitmentActivity extends BaseDataBindActivity<GPInternalRecruitmentDelegate, GPInternalRecruitmentBinder> {


    GPInternalRecruitmentAdapter gpInternalRecruitmentAdapter;
    /**
     * Recruitment id from the launching intent, null if the extra is absent; it is passed
     * unchanged to every list request.
     */
    String id;
    /**
     * Read once at setup and reused for city and store in every request.
     */
    UserLogin userLogin;

    @Override
    protected Class<GPInternalRecruitmentDelegate> getDelegateClass() {
        return GPInternalRecruitmentDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        id = getIntent().getStringExtra("id");
        initToolbar(new ToolbarBuilder().setTitle("员工列表"));

        viewDelegate.setOnClickListener(this, R.id.cb_select_all, R.id.tv_bottom_left, R.id.tv_bottom_right);

        userLogin = SingSettingDBUtil.getUserLogin();
        addRequest(binder.getaddrecruit(userLogin.getCityid(), userLogin.getStoreid(), id, this));

    }

    /**
     * Runs for every list reply and replaces the previous adapter along with its selection.
     */
    public void initList(List<InternalRecruitmentPeople> strDatas) {
        gpInternalRecruitmentAdapter = new GPInternalRecruitmentAdapter(this, strDatas);
        gpInternalRecruitmentAdapter.setOnSelectChange(new GPInternalRecruitmentAdapter.OnSelectChange() {
            @Override
            public void onSelectChange(int num) {
                // The box is checked only when every row is selected: 3 of 4 unchecks it, 4 of 4
                // checks it.
                viewDelegate.viewHolder.cb_select_all.setChecked(num == gpInternalRecruitmentAdapter.getDatas().size());
            }
        });
        viewDelegate.viewHolder.rv_ask.setLayoutManager(new LinearLayoutManager(this));
        viewDelegate.viewHolder.rv_ask.setAdapter(gpInternalRecruitmentAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cb_select_all:
                // The box is toggled by hand before its state is read, and that state is then
                // applied to all rows.
                viewDelegate.viewHolder.cb_select_all.toggle();
                // Depends on initList having run, because the adapter field is null until the
                // first list reply.
                gpInternalRecruitmentAdapter.selectAll(viewDelegate.viewHolder.cb_select_all.isChecked());
                break;
            case R.id.tv_bottom_left:
                recruitstatus(v.getId());
                break;
            case R.id.tv_bottom_right:
                recruitstatus(v.getId());
                break;
        }
    }

    /**
     * type is the clicked view id, not a status code.
     */
    private void recruitstatus(int type) {
        // With no rows selected nothing is sent, and a toast asks for a selection instead.
        if (gpInternalRecruitmentAdapter.getSelectDatas().size() != 0) {
            if (R.id.tv_bottom_left == type) {
                showDialog();
            }
            if (R.id.tv_bottom_right == type) {
                // Approval path: status "1" is sent with no reason text.
                addRequest(binder.recruitstatus(userLogin.getStoreid(), gpInternalRecruitmentAdapter.getIds(), "1",null, this));
            }

        } else {
            ToastUtils.showShort("请选择人员后再执行操作");
        }
    }

    private void showDialog() {
        new InputDialog(this, 4, new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(String money, String content) {
                // Rejection needs a non-empty reason. With an empty one only a toast is shown, and
                // the money argument is never used.
                if (!TextUtils.isEmpty(content)) {
                    addRequest(binder.recruitstatus(userLogin.getStoreid(), gpInternalRecruitmentAdapter.getIds(), "2", content, GPInternalRecruitmentActivity.this));
                } else {
                    ToastUtils.showShort("请输入驳回理由");
                }
            }

            @Override
            public void showInstruction() {

            }
        }).show();
    }

    @Override
    public GPInternalRecruitmentBinder getDataBinder(GPInternalRecruitmentDelegate viewDelegate) {
        return new GPInternalRecruitmentBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The reply's "list" field is parsed into InternalRecruitmentPeople rows, which
                // rebuild the list.
                List<InternalRecruitmentPeople> list = GsonUtil.getInstance().toList(data, "list", InternalRecruitmentPeople.class);
                initList(list);

                break;
            case 292:
                // Sends the setup list request again with the same city, store and id.
                addRequest(binder.getaddrecruit(userLogin.getCityid(), userLogin.getStoreid(), id, this));
                break;

        }
    }
}
