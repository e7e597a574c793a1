/*
 * Lists the user's messages and lets them be cleared. bindEvenListener builds msgList and its
 * adapter, sends item clicks to MsgDetailsActivity and starts the first load with onRefresh, and
 * refreshData asks binder.news for the list. Tapping the toolbar's right text sends clearMessage.
 * onServiceSuccess tells the two answers apart by requestCode: a clear shows the server's info and
 * reloads, and anything else is parsed as the message list.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.utils.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.adapter.MsgItemsAdapter;
import lanvifen.com.aiweier.entity.MsgItem;
import lanvifen.com.aiweier.mvp.databinder.BaseActivityPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;
import lanvifen.com.aiweier.staticfinal.StaticFinal;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：消息中心
 */
public class MsgListActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {

    MsgItemsAdapter adapter;
    List<MsgItem> msgList;

    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The subtitle is the right-hand text, and a tap on it lands in clickRightTv.
        initToolbar(new ToolbarBuilder().setTitle("消息中心").setSubTitle("清空"));
        msgList = new ArrayList<>();
        adapter = new MsgItemsAdapter(this, msgList);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                startActivity(new Intent(MsgListActivity.this, MsgDetailsActivity.class)
                        .putExtra(StaticFinal.INTENT_MSG_AND_HELP_ID, adapter.getDatas().get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed, because no long-press action
                // exists.
                return false;
            }
        });
        initRecycleViewPull(adapter, new LinearLayoutManager(this));
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // No confirmation is asked: the tap sends the clear request at once, and its answer
        // arrives in onServiceSuccess under CLEAR_MESSAGE.
        addRequest(binder.clearMessage(this));
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case BaseActivityPullBinder.CLEAR_MESSAGE:
                ToastUtil.show(info);
                // Reloads so the list shows what the server holds after the clear.
                onRefresh();
                break;
            default:
                // The message array sits under the "list" key of data. This branch also takes any
                // requestCode other than CLEAR_MESSAGE.
                List<MsgItem> list = GsonUtil.getInstance().toList(data, "list", MsgItem.class);
                getDataBack(msgList, list, adapter);
                break;
        }
    }

    @Override
    protected void refreshData() {
        addRequest(binder.news(this));
    }
}
