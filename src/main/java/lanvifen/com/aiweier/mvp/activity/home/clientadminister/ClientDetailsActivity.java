/*
 * Shows one client's details, selected by the "id" extra. bindEvenListener requests them through
 * the binder, and the reply with request code 291 is parsed into ClientDetails and fills the views
 * and children list. For an "ico" login, two buttons open SelectHomeActivity to pick a new source
 * or service manager. onActivityResult then sends the picked iwillerId through updateiwiller, and
 * the update reply triggers a fresh detail request so the names refresh. The toolbar subtitle
 * opens the service history.
 */
package lanvifen.com.aiweier.mvp.activity.home.clientadminister;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.StudentsAdapter;
import lanvifen.com.aiweier.entity.ClientDetails;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.WebActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderadminister.SelectHomeActivity;
import lanvifen.com.aiweier.mvp.databinder.ClientDetailsBinder;
import lanvifen.com.aiweier.mvp.delegate.ClientDetailsDelegate;
import lanvifen.com.aiweier.utils.GlideUtils;

public class ClientDetailsActivity extends BaseDataBindActivity<ClientDetailsDelegate, ClientDetailsBinder> {

    private String id;
    StudentsAdapter studentsAdapter;

    @Override
    protected Class<ClientDetailsDelegate> getDelegateClass() {
        return ClientDetailsDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The id is read first because the detail request, the history link, the web pages and
        // manager updates all use it.
        id = getIntent().getStringExtra("id");
        initToolbar(new ToolbarBuilder().setTitle("详情")
                .setSubTitle("服务轨迹"));
        viewDelegate.getLayoutTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        viewDelegate.setOnClickListener(this, R.id.tv_change_source, R.id.tv_change_service
                , R.id.client_data, R.id.student_data);
        addRequest(binder.get_userdetail(id, this));
        // The manager-change buttons are shown only for "ico"; for other types they keep their
        // layout visibility.
        if ("ico".equals(SingSettingDBUtil.getUserLogin().getType())) {
            viewDelegate.getViewById(R.id.tv_change_service).setVisibility(View.VISIBLE);
            viewDelegate.getViewById(R.id.tv_change_source).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        startActivity(new Intent(this, ClientHistoryActivity.class).putExtra("id", id));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Requires a stored login; its id and token go into the web page query, e.g. uid 7 opens
        // baseUrl/files/files/index?uid=7&token=<token>&userid=<client id>.
        UserLogin userLogin = SingSettingDBUtil.getUserLogin();
        String uid = "" + userLogin.getId();
        String token = userLogin.getToken();
        switch (v.getId()) {
            case R.id.client_data:
                WebActivity.startAct(this, "index", "uid", uid, "token", token, "userid", id);
                break;
            case R.id.student_data:
                WebActivity.startAct(this, "son_list", "uid", uid, "token", token, "userid", id);
                break;
            case R.id.tv_change_service:
                // The number passed here returns as requestCode in onActivityResult, which
                // forwards it to updateiwiller: 2 for the service manager, 1 for the source
                // manager.
                SelectHomeActivity.startForClient(this, 2);
                break;
            case R.id.tv_change_source:
                SelectHomeActivity.startForClient(this, 1);
                break;
        }
    }

    private void initChilds(ClientDetails clientDetails) {
        viewDelegate.viewHolder.serviceManagerTextView.setText(clientDetails.f_iwiller_name);
        viewDelegate.viewHolder.sourceManagerTextView.setText(clientDetails.y_iwiller_name);
        viewDelegate.viewHolder.tv_name.setText(clientDetails.getNickname());
        viewDelegate.viewHolder.tv_phone.setText(clientDetails.getMobile());
        viewDelegate.viewHolder.tv_birthday.setText(clientDetails.getBirthday());
        viewDelegate.viewHolder.tv_phone_num.setText(clientDetails.getMobile());
        viewDelegate.viewHolder.tv_weixin.setText(clientDetails.getWechat());
        viewDelegate.viewHolder.tv_email.setText(clientDetails.getEmail());
        // Province, city and county names are joined with no separator.
        viewDelegate.viewHolder.tv_address.setText(clientDetails.getProvincename()
                + clientDetails.getCitycename() + clientDetails.getCountycename());
        viewDelegate.viewHolder.tv_add_detail.setText(clientDetails.getAddress());
        GlideUtils.loadImage(clientDetails.getPath(), viewDelegate.viewHolder.iv_user_head);
        studentsAdapter = new StudentsAdapter(this, clientDetails.getSon());
        studentsAdapter.setBtnTxt("学生档案");
        studentsAdapter.setOnChangeLinsenter(new StudentsAdapter.OnChangeLinsenter() {
            @Override
            public void onClickDetail(int position) {

            }
        });
        // The list cannot scroll on its own and nested scrolling is off, so its rows move with the
        // surrounding page.
        viewDelegate.viewHolder.rv_childs.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_childs.setAdapter(studentsAdapter);
        viewDelegate.viewHolder.rv_childs.setNestedScrollingEnabled(false);
    }

    @Override
    public ClientDetailsBinder getDataBinder(ClientDetailsDelegate viewDelegate) {
        return new ClientDetailsBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The detail reply is JSON mapped straight onto ClientDetails before the views are
                // filled.
                ClientDetails clientDetails = GsonUtil.getInstance().toObj(data, ClientDetails.class);
                initChilds(clientDetails);
                break;
            case ClientDetailsBinder.ClientDetailsBinder_UPDATE:
                // After a manager update succeeds, the details are requested again so the new name
                // shows.
                addRequest(binder.get_userdetail(id, this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data sends nothing; otherwise the request code tells
        // updateiwiller which manager to replace.
        if (resultCode == RESULT_OK && data != null) {
            addRequest(binder.updateiwiller(this, requestCode, id, data.getStringExtra("iwillerId")));
        }
    }
}
