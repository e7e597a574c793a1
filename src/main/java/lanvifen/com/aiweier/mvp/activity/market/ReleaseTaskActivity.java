/*
 * Screen for creating or editing a material record (issueType 1) or a task (issueType 2), either
 * as an album of photos (releaseType 1) or as a link with a thumbnail (releaseType 2).
 * bindEvenListener reads the launch extras, sets up the photo grid and the toolbar, and requests
 * the existing record when an id is given. onServiceSuccess then fills the form from the reply, or
 * finishes with RESULT_OK after a submit. imgPaths and fileMap are shared by the photo grid, the
 * thumbnail picker, draft saving and both submit methods. valueListMap carries the people picked
 * in SelectHomeAndPeopleActivity into editTask.
 */
package lanvifen.com.aiweier.mvp.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.circledialog.CircleDialog;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.utils.ToastUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.AddPicAdapter;
import lanvifen.com.aiweier.entity.GpItem;
import lanvifen.com.aiweier.entity.MaterialDetailEntity;
import lanvifen.com.aiweier.entity.PathEntity;
import lanvifen.com.aiweier.entity.TaskDetailEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.tools.SelectHomeAndPeopleActivity;
import lanvifen.com.aiweier.mvp.databinder.ReleaseTaskBinder;
import lanvifen.com.aiweier.mvp.delegate.ReleaseTaskDelegate;
import lanvifen.com.aiweier.utils.GlideUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseTaskActivity extends BaseDataBindActivity<ReleaseTaskDelegate, ReleaseTaskBinder> {
    /**
     * 1 selects an album of photos and 2 a link; any other value leaves the form without album or
     * link setup.
     */
    int releaseType;
    /**
     * 1 selects material and 2 a task; this picks which detail request, form setup and submit path
     * run.
     */
    int issueType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores releaseType after recreation, under the same key that startAct uses for the
        // extra.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("intent_release_type")) {
                releaseType = savedInstanceState.getInt("intent_release_type");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("intent_release_type", releaseType);
    }

    @Override
    public ReleaseTaskBinder getDataBinder(ReleaseTaskDelegate viewDelegate) {
        return new ReleaseTaskBinder(viewDelegate);
    }

    /**
     * initAlbumRv replaces this list once and hands it to the adapter. Later code must clear and
     * add to that same list rather than reassign it, or the grid stops showing the paths that get
     * uploaded.
     */
    List<String> imgPaths = new ArrayList<>();
    AddPicAdapter addPicAdapter;
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // The reply is parsed as a material record. A link record shows its thumbnail from
            // path; otherwise its album paths fill the grid. The entity is kept because the submit
            // methods compare the grid against its task_album to build pathid.
            case 837:
                materialDetailEntity = GsonUtil.getInstance().toObj(data, MaterialDetailEntity.class);
                viewDelegate.initMaterialDetail(materialDetailEntity);
                if (materialDetailEntity.getType().equals(TYPE_LINK)) {
                    GlideUtils.loadImage(materialDetailEntity.getPath(), viewDelegate.viewHolder.iv_thumbnail);
                } else {
                    initPhotoData(materialDetailEntity.getTask_album());
                }
                break;
            // After a material submit succeeds, the local draft of the current kind is dropped
            // (releaseType 1 removes the "photo" draft, any other value the "link" one), so the
            // next new material form opens empty.
            case 291:
                SingSettingDBUtil.deleteMaterialDetail(releaseType == 1 ? TYPE_ALBUM : TYPE_LINK);
                ToastUtil.show(info);
                setResult(RESULT_OK);
                finish();
                break;
            // Works like the material reply, but for a task record; taskDetailEntity feeds the
            // pathid comparison in editTask.
            case 1110:
                taskDetailEntity = GsonUtil.getInstance().toObj(data, TaskDetailEntity.class);
                viewDelegate.initTaskDetail(taskDetailEntity);
                if (taskDetailEntity.getType().equals(TYPE_LINK)) {
                    GlideUtils.loadImage(taskDetailEntity.getPath(), viewDelegate.viewHolder.iv_thumbnail);
                } else {
                    initPhotoData(taskDetailEntity.getTask_album());
                }
                break;
            case 564:
                ToastUtil.show(info);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Takes the path value of each PathEntity and refills imgPaths in place. A missing path list
     * leaves the grid empty, and the notify call keeps the adapter in step.
     */
    private void initPhotoData(List<PathEntity> pathEntityList) {
        Map<String, List> valueListMap = UiHeplUtils.getValueListMap(pathEntityList, "path");
        List pathList = valueListMap.get("path");
        imgPaths.clear();
        if (pathList != null) {
            for (int i = 0; i < pathList.size(); i++) {
                imgPaths.add(pathList.get(i).toString());
            }
        }
        addPicAdapter.notifyDataSetChanged();
    }

    @Override
    protected Class<ReleaseTaskDelegate> getDelegateClass() {
        return ReleaseTaskDelegate.class;
    }

    /**
     * Read once when the activity object is constructed; its store id goes into every request.
     */
    UserLogin userLogin = SingSettingDBUtil.getUserLogin();

    private TaskDetailEntity taskDetailEntity;
    private MaterialDetailEntity materialDetailEntity;
    /**
     * Locally saved draft, loaded only when a new material form opens.
     */
    private MaterialDetailEntity localEntity;
    private String id;
    /**
     * True when a task under a material is being edited. It sends the right button to editTask and
     * decides which id and pathid parameters editTask fills.
     */
    private boolean issue;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The extras are read before initAlbumRv and the setup methods run, because those use
        // releaseType, id and issue. An empty id means a new record, so no detail is requested.
        releaseType = getIntent().getIntExtra("intent_release_type", 0);
        issueType = getIntent().getIntExtra("issueType", 0);
        id = getIntent().getStringExtra("id");
        issue = getIntent().getBooleanExtra("issue", false);

        initAlbumRv();

        if (issueType == 1) {//素材
            initStaff();
            if (!TextUtils.isEmpty(id)) {
                addRequest(binder.getMaterialDetail(this, userLogin.getStoreid(), id));
            }
        } else if (issueType == 2) {//策划
            initCeHua();
            if (!TextUtils.isEmpty(id)) {
                addRequest(binder.getTaskDetail(this, userLogin.getStoreid(), id));
            }
        }


        viewDelegate.setOnClickListener(this, R.id.cb_perpetual, R.id.iv_thumbnail, R.id.tv_select, R.id.tv_btn_left, R.id.tv_btn_right);
    }

    private void initAlbumRv() {
        imgPaths = new ArrayList<>();
        addPicAdapter = new AddPicAdapter(this, imgPaths);
        UiHeplUtils.initChoosePicRv(imgPaths, addPicAdapter, this, viewDelegate.viewHolder.rv_photos);
    }

    private void initCeHua() {
        if (releaseType == 1) {//相册
            initToolbar(new ToolbarBuilder().setTitle(TextUtils.isEmpty(id) ? "相册任务发布" : "相册任务编辑"));
            viewDelegate.initTaskAlbum();

        } else if (releaseType == 2) {//链接
            initToolbar(new ToolbarBuilder().setTitle(TextUtils.isEmpty(id) ? "链接任务发布" : "链接任务编辑"));
            viewDelegate.initTaskLink();
        }
    }


    private void initStaff() {
        if (releaseType == 1) {//相册
            initToolbar(new ToolbarBuilder().setTitle(TextUtils.isEmpty(id) ? "相册素材发布" : "相册素材编辑"));
            // The first flag tells the delegate whether an existing record (non-empty id) is being
            // edited.
            viewDelegate.initMaterialAlbum(TextUtils.isEmpty(id) ? false : true, issue);
            // Only a new material form restores the local draft. An album draft stores the picked
            // paths as a JSON string list, which is appended to the grid.
            if (TextUtils.isEmpty(id)) {
                localEntity = SingSettingDBUtil.getMaterialDetail(TYPE_ALBUM);
                viewDelegate.initLocalData(localEntity);
                if (localEntity != null && !TextUtils.isEmpty(localEntity.getLocalalbum())) {
                    List<String> pathList = GsonUtil.getInstance().toList(localEntity.getLocalalbum(), String.class);
                    if (pathList != null) {
                        imgPaths.addAll(pathList);
                        addPicAdapter.notifyDataSetChanged();
                    }
                }

            }


        } else if (releaseType == 2) {//链接
            initToolbar(new ToolbarBuilder().setTitle(TextUtils.isEmpty(id) ? "链接素材发布" : "链接素材编辑"));
            viewDelegate.initMaterialLink(TextUtils.isEmpty(id) ? false : true, issue);
            if (TextUtils.isEmpty(id)) {
                localEntity = SingSettingDBUtil.getMaterialDetail(TYPE_LINK);
                viewDelegate.initLocalData(localEntity);
                if (localEntity != null && !TextUtils.isEmpty(localEntity.getPath())) {
                    GlideUtils.loadImage(localEntity.getPath(), viewDelegate.viewHolder.iv_thumbnail);
                    // Putting the draft thumbnail into fileMap makes the draft save and the submit
                    // treat it as already picked.
                    fileMap.put("icon", new File(localEntity.getPath()));
                }
            }
        }
    }


    public static final String TYPE_ALBUM = "photo";
    public static final String TYPE_LINK = "link";

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cb_perpetual:
                viewDelegate.viewHolder.cb_perpetual.toggle();
                break;
            case R.id.iv_thumbnail:
                // Single pick, with the camera allowed. The chosen file replaces any earlier
                // "icon" entry, which both the draft save and the link check in editTask read.
                Album.image(this)
                        .singleChoice()
                        .camera(true)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                String path = result.get(0).getPath();
                                fileMap.put("icon", new File(path));
                                GlideUtils.loadImage(path, viewDelegate.viewHolder.iv_thumbnail);
                            }
                        }).start();
                break;
            // Saves a material draft locally instead of submitting; only material forms do
            // anything here, and only when title and content pass the checks.
            case R.id.tv_btn_left:
                if (issueType == 1) {
                    String title = viewDelegate.viewHolder.et_title.getText().toString();
                    String content = viewDelegate.viewHolder.et_content.getText().toString();
                    String url = viewDelegate.viewHolder.et_url.getText().toString();
                    if (!UiHeplUtils.judgeRequestContentIsNull(title, "请输入标题")
                            && !UiHeplUtils.judgeRequestContentIsNull(content, "请输入内容")) {

                        if (releaseType == 1) {
                            String localPath = "";
                            // An empty album is stored as "" rather than a JSON list, which
                            // matches the isEmpty check used when initStaff restores it.
                            if (imgPaths.size() > 0) {
                                localPath = GsonUtil.getInstance().toJson(imgPaths);
                            }
                            SingSettingDBUtil.setMaterialSession(new MaterialDetailEntity(null, TYPE_ALBUM, title, url, content, "", localPath));
                        } else if (releaseType == 2) {
                            if (UiHeplUtils.judgeRequestContentIsNull(url, "请输入链接")) {
                                // Leaves the switch, so the toast and finish are skipped when the
                                // link field fails its check.
                                break;
                            }
                            File file = (File) fileMap.get("icon");
                            String iconPath = file == null ? "" : file.getPath();
                            SingSettingDBUtil.setMaterialSession(new MaterialDetailEntity(null, TYPE_LINK, title, url, content, iconPath, ""));
                        }
                        ToastUtil.show("已保存到本地");
                        finish();
                    }
                }
                break;
            case R.id.tv_btn_right:
                // Material with issue false goes to editMaterial, while material with issue true
                // and every task form go to editTask; any other issueType does nothing.
                if (issueType == 1) {
                    if (!issue) {
                        editMaterial();
                    } else {
                        editTask();
                    }
                } else if (issueType == 2) {
                    editTask();
                }
                break;
            case R.id.tv_select:
                SelectHomeAndPeopleActivity.startAct(this, 273);
                break;
        }
    }


    //素材编辑或者素材下任务编辑
    private void editMaterial() {
        String title = viewDelegate.viewHolder.et_title.getText().toString();
        String content = viewDelegate.viewHolder.et_content.getText().toString();
        String url = viewDelegate.viewHolder.et_url.getText().toString();
        String tyep = null;


        // The method carries on only when both checks return false, and title is checked before
        // content.
        if (!UiHeplUtils.judgeRequestContentIsNull(title, "请输入标题")
                && !UiHeplUtils.judgeRequestContentIsNull(content, "请输入内容")) {
            String pathid = null;
            switch (releaseType) {
                case 1:
                    tyep = TYPE_ALBUM;
                    // Every grid path is added to fileMap for upload. When a fetched record
                    // exists, pathid comes from comparing the grid with its task_album:
                    // getNotDeleteId is used when issue is true, getDeletePathId otherwise.
                    Map<String, Object> pathMap = UiHeplUtils.listToFileMap(imgPaths, "path");
                    fileMap.putAll(pathMap);
                    if (materialDetailEntity != null && materialDetailEntity.getPath() != null) {//根据素材id获取素材编辑
                        pathid = issue ? UiHeplUtils.getNotDeleteId(imgPaths, materialDetailEntity.getTask_album()) : UiHeplUtils.getDeletePathId(imgPaths, materialDetailEntity.getTask_album());
                    }
                    break;
                case 2:
                    tyep = TYPE_LINK;
                    // A link needs only the url here; a picked thumbnail already sits in fileMap
                    // under "icon".
                    if (!UiHeplUtils.judgeRequestContentIsNull(url, "请输入链接")) {
                    } else {
                        return;
                    }
                    break;
            }

            addRequest(binder.editMaterial(this, userLogin.getStoreid(), tyep, title, url, content, id, pathid, fileMap));
        }
    }

    /**
     * Shared multipart payload: "icon" holds the thumbnail file, and listToFileMap adds the grid
     * paths. This class only ever adds to it, so entries stay in place across later submits.
     */
    private Map<String, Object> fileMap = new HashMap<>();

    //编辑素材下任务或者编辑任务
    private void editTask() {
        String title = viewDelegate.viewHolder.et_title.getText().toString();
        String content = viewDelegate.viewHolder.et_content.getText().toString();
        String url = viewDelegate.viewHolder.et_url.getText().toString();
        String type = null;
        String state = viewDelegate.viewHolder.tv_select_people.getText().toString();
        String taskType = "";
        // A checked perpetual box sends taskType "1", otherwise "0"; a "0" task also needs
        // executors, which is checked below.
        if (viewDelegate.viewHolder.cb_perpetual.isChecked()) {
            taskType = "1";
        } else {
            taskType = "0";
        }

        if (!UiHeplUtils.judgeRequestContentIsNull(title, "请输入标题")
                && !UiHeplUtils.judgeRequestContentIsNull(content, "请输入内容")) {
            String ruid = null;
            String pathid = null;
            switch (releaseType) {
                case 1:
                    type = TYPE_ALBUM;
                    Map<String, Object> pathMap = UiHeplUtils.listToFileMap(imgPaths, "path");
                    fileMap.putAll(pathMap);
                    // With issue true the fetched material record is compared; otherwise the
                    // fetched task record is.
                    if (issue) {
                        if (materialDetailEntity != null && materialDetailEntity.getPath() != null) {
                            pathid = issue ? UiHeplUtils.getNotDeleteId(imgPaths, materialDetailEntity.getTask_album()) : UiHeplUtils.getDeletePathId(imgPaths, materialDetailEntity.getTask_album());
                        }
                    } else {
                        if (taskDetailEntity != null && taskDetailEntity.getPath() != null) {
                            pathid = issue ? UiHeplUtils.getNotDeleteId(imgPaths, materialDetailEntity.getTask_album()) : UiHeplUtils.getDeletePathId(imgPaths, taskDetailEntity.getTask_album());
                        }
                    }
                    break;
                case 2:
                    type = TYPE_LINK;
                    // A new task link (issue false, no id) must have a thumbnail. When editing,
                    // the stored one is kept, so none has to be picked.
                    if (fileMap.get("icon") == null && !issue && TextUtils.isEmpty(id)) {
                        ToastUtil.show("请选择缩略图");
                        return;
                    }
                    if (!UiHeplUtils.judgeRequestContentIsNull(url, "请输入链接")) {
                    } else {
                        return;
                    }
                    break;
            }
            // Stops the submit when the people label is empty and the task is not perpetual, for
            // example taskType "0" with nobody picked in SelectHomeAndPeopleActivity.
            if (TextUtils.isEmpty(state) && taskType.equals("0")) {
                ToastUtil.show("请选择执行人");
                return;
            }
            // valueListMap starts empty and is replaced by the picker result, so ruid is built
            // from the ids the user picked.
            if (valueListMap != null) {
                ruid = UiHeplUtils.pinjieString(valueListMap.get("id"));
            }


            // issue decides which slots carry id and pathid. When false, they go into the first
            // pair and the second pair is null; when true, the first pair is null and they go into
            // the second, so only one pair is ever non-null.
            addRequest(binder.editTask(this, userLogin.getStoreid(), ruid, type, title, content, taskType, issue ? null : id, url, issue ? null : pathid, issue ? id : null, issue ? pathid : null, fileMap));


        }
    }

    private List<GpItem> gpItems = new ArrayList<>();
    /**
     * Lists keyed by storename and id, built from the picked GpItem list; the storename list
     * labels the picker field and the id list becomes ruid.
     */
    private Map<String, List> valueListMap = new HashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 273:
                    // Request code 273 matches the launch from tv_select.
                    gpItems = (List<GpItem>) data.getSerializableExtra("list");
                    valueListMap = UiHeplUtils.getValueListMap(gpItems, "storename", "id");
                    viewDelegate.setCollege(valueListMap.get("storename"));
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; only the positive button runs the inherited back
        // handling, and cancel just closes the dialog.
        new CircleDialog.Builder(this)
                .setText("您确定放弃你所填写的内容并返回？")
                .setNegative("取消", null)
                .setPositive("返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReleaseTaskActivity.super.onBackPressed();
                    }
                })
                .show();
    }

    /**
     * The extras use the same keys bindEvenListener reads. The caller gets RESULT_OK on
     * requestcode after a successful submit.
     */
    public static void startAct(Activity context, int releaseType, int issueType, String id, boolean issue, int requestcode) {
        Intent intent = new Intent(context, ReleaseTaskActivity.class);
        intent.putExtra("intent_release_type", releaseType);
        intent.putExtra("id", id);
        intent.putExtra("issueType", issueType);
        intent.putExtra("issue", issue);
        context.startActivityForResult(intent, requestcode);
    }

}
