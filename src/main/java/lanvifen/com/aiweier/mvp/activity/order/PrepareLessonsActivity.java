/*
 * Collects a lesson preparation: day, week and month plans plus chosen photos. On commit the three
 * fields are checked in the order day, week, month, and the first one that fails stops the
 * request. The request carries the user id from SingSettingDBUtil, the order id, the plans in the
 * order month, week, day, and the photos as a file map under "path". Any success response sets
 * result 291 and shows the returned info in a dialog whose button leaves the screen.
 */
package lanvifen.com.aiweier.mvp.activity.order;

import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.adapter.AddPicAdapter;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.PrepareLessonsBinder;
import lanvifen.com.aiweier.mvp.delegate.PrepareLessonsDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.List;

public class PrepareLessonsActivity extends BaseDataBindActivity<PrepareLessonsDelegate, PrepareLessonsBinder> {
    AddPicAdapter addPicAdapter;
    /**
     * Shared with addPicAdapter and with the picker setup, so chosen paths end up in this list,
     * which is read at commit.
     */
    List<String> imgPaths;
    String orderid;

    @Override
    protected Class<PrepareLessonsDelegate> getDelegateClass() {
        return PrepareLessonsDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        orderid = getIntent().getStringExtra("intent_order_orderid");
        initToolbar(new ToolbarBuilder().setTitle("课前准备"));
        viewDelegate.viewHolder.tv_bottom_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result ends the click before any request is sent.
                if (UiHeplUtils.judgeRequestContentIsNull(viewDelegate.viewHolder.et_day.getText().toString(), "请输入日计划")) {
                    return;
                }
                if (UiHeplUtils.judgeRequestContentIsNull(viewDelegate.viewHolder.et_week.getText().toString(), "请输入周计划")) {
                    return;
                }
                if (UiHeplUtils.judgeRequestContentIsNull(viewDelegate.viewHolder.et_month.getText().toString(), "请输入月计划")) {
                    return;
                }
                // The argument order is month, week, day, the reverse of the check order.
                addRequest(binder.order_ready_iwiller(SingSettingDBUtil.getId(), orderid,
                        viewDelegate.viewHolder.et_month.getText().toString(),
                        viewDelegate.viewHolder.et_week.getText().toString(),
                        viewDelegate.viewHolder.et_day.getText().toString(),
                        UiHeplUtils.listToFileMap(imgPaths, "path"),
                        PrepareLessonsActivity.this));
            }
        });
        // Runs before any click can happen, so imgPaths exists by the time commit reads it.
        initPaths();
    }

    private void initPaths() {
        imgPaths = new ArrayList<>();
        addPicAdapter = new AddPicAdapter(this, imgPaths);
        // The same list and adapter pair is passed, together with the photo RecyclerView and the
        // value 9.
        UiHeplUtils.initChoosePicRv(imgPaths, addPicAdapter, this, viewDelegate.viewHolder.rv_photo, 9);
    }

    @Override
    public PrepareLessonsBinder getDataBinder(PrepareLessonsDelegate viewDelegate) {
        return new PrepareLessonsBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // The result is set before the dialog shows, so it holds however the screen closes.
        // requestCode is not checked, so every success takes this path.
        setResult(291);
        UiHeplUtils.initDefaultToastDialog(this, info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog leaves the screen through the normal back handling.
                onBackPressed();
            }
        }).show();
    }
}
