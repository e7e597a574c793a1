/*
 * Shows one client's service-history comments in a pull-to-refresh list and lets the user add or
 * delete entries. The client id arrives as the intent extra "id" and is sent, with the logged-in
 * user's id, on each load and delete request. Replies come back through onServiceSuccess keyed by
 * request code. A delete reply shows the server message and reloads, and any other reply is parsed
 * from its "list" field into the list backing the adapter. Returning from the add screen also
 * reloads.
 */
package lanvifen.com.aiweier.mvp.activity.home.clientadminister;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;

import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.utils.ToastUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.EvaluateAdapter;
import lanvifen.com.aiweier.entity.ClientEvaluate;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.tools.ChooseAppraiseTypeActivity;
import lanvifen.com.aiweier.mvp.databinder.BaseActivityPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：客户服务轨迹页面
 */
public class ClientHistoryActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> implements EvaluateAdapter.OnCommentDeleteClickListener {

    EvaluateAdapter adapter;
    /**
     * Handed to the adapter in initList, and the same instance is passed to getDataBack, so
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<ClientEvaluate> stringList;
    /**
     * Client id from the launching intent; null when the extra is absent.
     */
    private String id;
    /**
     * Read once in bindEvenListener; refreshData and onCommentDeleteClick use its type and id, so
     * they rely on that step having run.
     */
    UserLogin userLogin;

    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        id = getIntent().getStringExtra("id");
        userLogin = SingSettingDBUtil.getUserLogin();
        initToolbar(new ToolbarBuilder().setTitle("客户服务轨迹").setSubTitle("记录"));
        // Must run before onRefresh so that the adapter and stringList exist when the first reply
        // arrives.
        initList();
        onRefresh();
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_edit);
        // setCompoundDrawables only draws a drawable that has bounds, so they are set to the
        // intrinsic size; the icon then sits above the subtitle text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        viewDelegate.getmToolbarSubTitle().setCompoundDrawables(null, drawable, null, null);

    }

    private void initList() {
        stringList = new ArrayList<>();
        adapter=new EvaluateAdapter(this, stringList);
        adapter.setHaveStar(false);
        // Each row's delete action calls back into onCommentDeleteClick below.
        adapter.setOnCommentDeleteClickListener(this);
        initRecycleViewPull(adapter, new LinearLayoutManager(this));

    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Only the delete code is matched; every other request code, including the list load,
        // falls to default and is parsed as a comment list.
        switch (requestCode) {
            case BaseActivityPullBinder.DELETE_CUSTOMER_COMMENT:
                ToastUtil.show(info);
                onRefresh();
                break;
            default:
                List<ClientEvaluate> list = GsonUtil.getInstance().toList(data, "list", ClientEvaluate.class);
                getDataBack(stringList, list, adapter);
                break;
        }
    }

    @Override
    protected void refreshData() {
        // A load is sent only for user types "iwiller", "gp" and "ico"; for any other type nothing
        // is requested.
        if ("iwiller".equals(userLogin.getType())) {
            addRequest(binder.get_tousercomment(userLogin.getIwillerid(), id, this));
        } else if ("gp".equals(userLogin.getType())) {
            addRequest(binder.get_tousercomment(userLogin.getIwillerid(), id, this));
        }else if ("ico".equals(userLogin.getType())) {
            addRequest(binder.get_tousercomment(userLogin.getIwillerid(), id, this));
        }
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // Opens the appraisal type chooser for this client with request code 0x123.
        ChooseAppraiseTypeActivity.startAct(this, id, null, null, 0x123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning activity, whatever its request or result code.
        onRefresh();
    }

    @Override
    public void onCommentDeleteClick(ClientEvaluate clientEvaluate) {
        // Deletes by the comment's own id; the list is refreshed only after the server replies, in
        // onServiceSuccess.
        addRequest(binder.deleteCustomerComment(userLogin.getIwillerid(), clientEvaluate.getId(), this));
    }
}
