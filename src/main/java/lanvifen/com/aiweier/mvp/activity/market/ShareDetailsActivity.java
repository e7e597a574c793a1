/*
 * Shows the share records for one task id as a pull-to-refresh list. startAct puts the id into the
 * intent, and bindEvenListener reads it back. bindEvenListener then builds the list and adapter,
 * turns on the spinner and calls onRefresh for the first load. refreshData sends the one request
 * this screen makes. onServiceSuccess parses every successful answer as a ShareRecordEntity and
 * passes its list to getDataBack, together with recordList and adapter.
 */
package lanvifen.com.aiweier.mvp.activity.market;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.adapter.ShareDetailsAdapter;
import lanvifen.com.aiweier.entity.ShareRecordEntity;
import lanvifen.com.aiweier.mvp.databinder.BaseActivityPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：分享任务的分享记录
 */
public class ShareDetailsActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {

    ShareDetailsAdapter adapter;
    List<ShareRecordEntity.ListBean> recordList;
    private String id;

    /**
     * The id travels as the "id" extra, so a launch that skips this method leaves id null in
     * bindEvenListener.
     */
    public static void startAct(Context context, String id) {
        context.startActivity(new Intent(context, ShareDetailsActivity.class).putExtra("id", id));
    }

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
        id = getIntent().getStringExtra("id");
        initToolbar(new ToolbarBuilder().setTitle("分享记录"));
        recordList = new ArrayList<>();
        adapter = new ShareDetailsAdapter(this, recordList);
        // The records come in one answer, not page by page.
        viewDelegate.setIsLoadMore(false);
        initRecycleViewPull(adapter, new LinearLayoutManager(this));
        // The spinner is turned on by hand because this first load does not come from a pull
        // gesture, so it would otherwise stay hidden.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // requestCode is ignored: every successful answer is read as a ShareRecordEntity. That
        // holds while getShareRecord in refreshData is the only request this screen sends.
        getDataBack(recordList, GsonUtil.getInstance().toObj(data, ShareRecordEntity.class).getList(), adapter);
    }

    @Override
    protected void refreshData() {
        addRequest(binder.getShareRecord(this, id));
    }
}
