/*
 * Shows the detail screen for one market item, which is either a material (issueType 1) or a task
 * (issueType 2), in an album layout or a link layout chosen by taskDetailType. bindEvenListener
 * reads the launch extras, prepares the matching views and grids, then queues a detail request
 * through the binder. onServiceSuccess dispatches each reply by request code to fill the views and
 * decide whether to reveal the publish subtitle or the review buttons. A successful review, or
 * RESULT_OK coming back from the release screen, sets RESULT_OK on this screen and closes it.
 */
package lanvifen.com.aiweier.mvp.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.base.BigImageviewActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.AndroidUtil;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.utils.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.AddPicAdapter;
import lanvifen.com.aiweier.adapter.SelectPeopleGridAdapter;
import lanvifen.com.aiweier.entity.MaterialDetailEntity;
import lanvifen.com.aiweier.entity.PathEntity;
import lanvifen.com.aiweier.entity.TaskDetailEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.MarketTaskDetailBinder;
import lanvifen.com.aiweier.mvp.delegate.MarketTaskDetailDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 任务详情
 */

public class MarketTaskDetailActivity extends BaseDataBindActivity<MarketTaskDetailDelegate,MarketTaskDetailBinder> {

    /**
     * 1 selects the album layout with the photo grid and 2 the link layout; any other value sets
     * up neither. It is written to the saved state and read back on recreation under the same key
     * as the intent extra.
     */
    int taskDetailType;
    SelectPeopleGridAdapter selectPeopleGridAdapter;
    String id;
    /**
     * Read once when the activity object is built; its store id goes into every request, and
     * iwillertype "2" gates the review bar and the material publish condition.
     */
    UserLogin userLogin= SingSettingDBUtil.getUserLogin();
    /**
     * Thumbnail paths shown by addPicAdapter; bigList holds the full-size paths for the image
     * viewer, and both are rebuilt together in initPhotoData.
     */
    private List<String> list=new ArrayList<>();
    private List<String> bigList=new ArrayList<>();
    AddPicAdapter addPicAdapter;
    /**
     * Created only in initPeopleRv, which runs for tasks only, so it stays null on the material
     * path.
     */
    private List<TaskDetailEntity.RusernameBean> peopleList;
    int issueType;   //issueType:发布的类型（1素材，2任务）
    /**
     * Null until reply 291 arrives; clickRightTv dereferences it for materials, and the subtitle
     * that triggers it stays hidden until that reply.
     */
    private MaterialDetailEntity materialDetailEntity;//素材详情


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the layout type after the activity is recreated.
        if (savedInstanceState!=null) {
            if (savedInstanceState.containsKey("intent_taskdetail_type")) {
                taskDetailType=savedInstanceState.getInt("intent_taskdetail_type");

            }
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("intent_taskdetail_type",taskDetailType);
    }

    @Override
    protected Class<MarketTaskDetailDelegate> getDelegateClass() {
        return MarketTaskDetailDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Missing extras default to taskDetailType 0, which builds no layout branch, and issueType
        // 1, which treats the item as a material.
        taskDetailType = getIntent().getIntExtra("intent_taskdetail_type", 0);
        id=getIntent().getStringExtra("id");
        issueType = getIntent().getIntExtra("issueType",1);
        initToolbar(new ToolbarBuilder().setTitle("任务详情").setSubTitle("发布"));
        // The publish subtitle stays hidden until a detail reply allows editing.
        viewDelegate.getmToolbarSubTitle().setVisibility(View.GONE);
        //判断是素材or任务
        if (issueType == 1) {
            initMaterial();
        } else if (issueType == 2) {
            initTask();
        }
        viewDelegate.setOnClickListener(this,R.id.tv_blue_btn,R.id.tv_red_btn,R.id.iv_thumbnail);

    }


    /**
     * 任务详情
     */
    private void initTask() {
        // For tasks, the people grid and the detail request are set up whatever the layout type
        // is.
        switch (taskDetailType) {
            case 1:
                viewDelegate.initTaskAlbum();
                initPhoto();
                break;
            case 2:
                viewDelegate.initTaskLink();
                break;
        }
        initPeopleRv();
        addRequest(binder.getTaskDetail(this, userLogin.getStoreid(), id));
    }

    /**
     * 初始化参与人员
     *
     */
    private void initPeopleRv() {
        peopleList=new ArrayList<>();
        selectPeopleGridAdapter=new SelectPeopleGridAdapter(this,peopleList);
        viewDelegate.viewHolder.rv_select_people.addItemDecoration(new GridSpacingItemDecoration(5,getResources().getDimensionPixelSize(R.dimen.trans_20px),true));
        viewDelegate.viewHolder.rv_select_people.setLayoutManager(new GridLayoutManager(this, 5));
        viewDelegate.viewHolder.rv_select_people.setAdapter(selectPeopleGridAdapter);
        // The RecyclerView width is 0 before layout, so posting defers passing the width to the
        // adapter until it has been measured, then redraws.
        viewDelegate.viewHolder.rv_select_people.post(new Runnable() {
            @Override
            public void run() {
                selectPeopleGridAdapter.setTotalwith(viewDelegate.viewHolder.rv_select_people.getWidth());
                selectPeopleGridAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化照片
     */
    private void initPhoto() {
        addPicAdapter = new AddPicAdapter(this, list);
        addPicAdapter.setShowAdd(false);
        // The grid is 5/7 of the screen width; for example, a 1080 px screen gives 5400 / 7 = 771
        // px with integer division. The same value goes to the adapter so its item sizing matches.
        viewDelegate.viewHolder.rv_photos.getLayoutParams().width= AndroidUtil.getScreenW(this,false)*5/7;
        viewDelegate.viewHolder.rv_photos.requestLayout();
        addPicAdapter.setTotalWith(AndroidUtil.getScreenW(this, false) * 5 / 7);
        UiHeplUtils.initChoosePicRv(list, addPicAdapter, this, viewDelegate.viewHolder.rv_photos, 3,R.dimen.trans_80px,0,false,9);
        addPicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped position from the thumbnail list is used as an index into bigList, so
                // both lists must stay parallel.
                BigImageviewActivity.toBigImage(MarketTaskDetailActivity.this)
                        .checkedList(bigList)
                        .currentPosition(position)
                        .checkable(false)
                        .start();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    /**
     * 素材详情
     */
    private void initMaterial() {
        // For materials, no people grid is built; only the layout and the detail request are set
        // up.
        switch (taskDetailType) {
            case 1:
                viewDelegate.initMaterialAlbum();
                initPhoto();
                break;
            case 2:
                viewDelegate.initMaterialLink();
                break;
        }
        addRequest(binder.getMaterialDetail(this, userLogin.getStoreid(), id));

    }

    /**
     * 素材审核未通过理由弹框
     */
    private void showDialog() {
        // Opens the rejection-reason dialog in mode 4; the money argument of onCommit is ignored
        // here.
        new InputDialog(this, 4, new InputDialog.OnViewClickLinsener() {
            @Override
            public void onCommit(String money, String content) {
                if (!TextUtils.isEmpty(content)) {
                    // Sends a rejection with status "2" and the reason only when a reason was
                    // entered; an empty reason only shows a toast.
                    addRequest(binder.checkPass(MarketTaskDetailActivity.this, userLogin.getStoreid(), id, "2", content));
                } else {
                    ToastUtils.showShort("请输入不通过理由");
                }
            }

            @Override
            public void showInstruction() {

            }
        }).show();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_blue_btn:
                showDialog();
                break;
            case R.id.tv_red_btn:
                // Sends an approval with status "1" and no reason; the reply comes back as request
                // 837.
                addRequest(binder.checkPass(this, userLogin.getStoreid(), id, "1",null));
                break;
            case R.id.iv_thumbnail:
                // iconUrl is set only by a link-type reply, so it is empty for albums or before
                // the reply arrives, and the toast is shown instead.
                if (!TextUtils.isEmpty(iconUrl)) {
                    BigImageviewActivity.toBigImage(this)
                            .checkable(false)
                            .checkedList(Arrays.asList(iconUrl))
                            .start();
                } else {
                    ToastUtil.show("暂无缩略图");
                }
                break;
        }
    }


    @Override
    public MarketTaskDetailBinder getDataBinder(MarketTaskDetailDelegate viewDelegate) {
        return new MarketTaskDetailBinder(viewDelegate);
    }

    private String iconUrl;
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Request codes 564, 291 and 837 match the task detail, material detail and review calls
        // made through the binder.
        switch (requestCode) {
            //任务详情
            case 564:
                TaskDetailEntity taskDetailEntity = GsonUtil.getInstance().toObj(data, TaskDetailEntity.class);
                viewDelegate.initTastDetail(taskDetailEntity);

                // An ismodify value of 1 reveals the publish subtitle.
                if (taskDetailEntity.getIsmodify()==1) {//可修改
                    viewDelegate.getmToolbarSubTitle().setVisibility(View.VISIBLE);
                }
                // Only a type of exactly "link" loads the thumbnail; any other type is treated as
                // an album and goes to initPhotoData.
                if (taskDetailEntity.getType().equals("link")) {
                    GlideUtils.loadImage(taskDetailEntity.getPath(), viewDelegate.viewHolder.iv_thumbnail);
                    iconUrl = taskDetailEntity.getPath();
                } else {
                    initPhotoData(taskDetailEntity.getTask_album());
                }
                // Appends to the existing list rather than replacing it.
                peopleList.addAll(taskDetailEntity.getRusername());
                selectPeopleGridAdapter.setChooseList(taskDetailEntity.getHusername());
                selectPeopleGridAdapter.notifyDataSetChanged();

                break;
            //素材详情
            case 291:

                materialDetailEntity = GsonUtil.getInstance().toObj(data, MaterialDetailEntity.class);
                viewDelegate.initMaterialDetail(materialDetailEntity);
                //判断是否显示右上角发布按钮
                if ((materialDetailEntity.getIsmodify()==1)||(userLogin.getIwillertype().equals("2"))&&(materialDetailEntity.getIssue()==1)) {
                    viewDelegate.getmToolbarSubTitle().setVisibility(View.VISIBLE);
                }
                if (materialDetailEntity.getType().equals("link")) {
                    GlideUtils.loadImage(materialDetailEntity.getPath(), viewDelegate.viewHolder.iv_thumbnail);
                    iconUrl = materialDetailEntity.getPath();
                } else {
                    initPhotoData(materialDetailEntity.getTask_album());
                }
                //显示审核按钮
                if (userLogin.getIwillertype().equals("2")&&(materialDetailEntity.getIsopen().equals("0"))) {
                    viewDelegate.viewHolder.lin_bottom_btn.setVisibility(View.VISIBLE);
                }
                break;
            //审核
            case 837:
                ToastUtil.show(info);
                // Tells the caller that the item changed, then closes this screen.
                setResult(RESULT_OK);
                onBackPressed();
                break;

        }
    }

    /**
     * 设置照片地址
     * @param task_album
     */
    private void initPhotoData(List<PathEntity> task_album) {
        // Splits the album entries into lists keyed by field name: small_path for thumbnails and
        // path for full-size images.
        Map<String, List> valueListMap = UiHeplUtils.getValueListMap(task_album, "path", "small_path");
        List pathList = valueListMap.get("small_path");
        List bigpathList = valueListMap.get("path");
        // Clearing first makes a repeated reply replace the photos instead of appending to them.
        list.clear();
        bigList.clear();
        if (pathList!=null) {
            for (int i = 0; i < pathList.size(); i++) {
                list.add(pathList.get(i).toString());
            }
        }
        if (bigpathList!=null) {
            for (int i = 0; i < bigpathList.size(); i++) {
                bigList.add(bigpathList.get(i).toString());
            }
        }
        // The adapter holds this same list instance, so a notify call is enough to redraw it.
        addPicAdapter.notifyDataSetChanged();
    }

    /**
     *
     * @param taskDetailType  素材类型
     * @param issueType   任务/素材
     * @param id   素材id or 任务id
     */
    public static void startAct(Activity activity, int taskDetailType,int issueType, String id,int requestcode) {
        // Packs the extras that bindEvenListener reads back; the outcome returns to the caller's
        // onActivityResult under requestcode.
        Intent intent = new Intent(activity,MarketTaskDetailActivity.class);
        intent.putExtra("intent_taskdetail_type",taskDetailType);
        intent.putExtra("id", id);
        intent.putExtra("issueType", issueType);
        activity.startActivityForResult(intent,requestcode);
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        if (issueType == 1) {//素材发布
            // The material's issue flag is passed on as a boolean; 4369 is the request code
            // checked in onActivityResult.
            ReleaseTaskActivity.startAct(this, taskDetailType, issueType, id, materialDetailEntity.getIssue()==1?true:false,4369);
        } else if (issueType == 2) {//任务发布
            ReleaseTaskActivity.startAct(this, taskDetailType, issueType, id,false,4369);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 4369 passes the result up and closes this screen; any other
        // result is ignored.
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                case 4369:
                    setResult(RESULT_OK);
                    onBackPressed();
                    break;
            }
        }
    }
}
