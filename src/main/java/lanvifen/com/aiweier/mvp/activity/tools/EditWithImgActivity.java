/*
 * A form for a text note with attached images, sent either as feedback on an order or as a student
 * evaluation, depending on a type int in the intent. bindEvenListener reads the type and the order
 * ids from extras, sets the matching toolbar title, wires the commit button and creates the image
 * list. On click, the handler reads the text and the shared imgPaths list, the same list given to
 * AddPicAdapter and UiHeplUtils.initChoosePicRv. On server success it sets result 291 and shows a
 * dialog whose button goes back.
 */
package lanvifen.com.aiweier.mvp.activity.tools;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.adapter.AddPicAdapter;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.EditWithImgBinder;
import lanvifen.com.aiweier.mvp.delegate.EditWithImgDelegate;
import lanvifen.com.aiweier.staticfinal.StaticFinal;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 服务轨迹反馈图片
 */

public class EditWithImgActivity extends BaseDataBindActivity<EditWithImgDelegate, EditWithImgBinder> {
    AddPicAdapter addPicAdapter;
    /**
     * 2 代表  添加反馈
     * 3 代表  学生评价
     */
    int editWithImgType;
    List<String> imgPaths;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("intent_editwithimg_type")) {
                editWithImgType = savedInstanceState.getInt("intent_editwithimg_type");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("intent_editwithimg_type", editWithImgType);
    }

    @Override
    protected Class<EditWithImgDelegate> getDelegateClass() {
        return EditWithImgDelegate.class;
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // A missing extra gives 0, which matches neither type, so no title is set and the commit
        // button sends nothing.
        editWithImgType = getIntent().getIntExtra("intent_editwithimg_type", 0);

        userid = getIntent().getStringExtra("intent_order_userid");
        sid = getIntent().getStringExtra("intent_order_sid");
        orderid = getIntent().getStringExtra("intent_order_orderid");
        sonid = getIntent().getStringExtra("intent_order_sonid");
        if (editWithImgType == StaticFinal.EDITWITHIMG_TYPE02) {
            initToolbar(new ToolbarBuilder().setTitle("添加反馈"));
        } else if (editWithImgType == StaticFinal.EDITWITHIMG_TYPE03) {
            initToolbar(new ToolbarBuilder().setTitle("学生评价"));

        }
        // initCommit runs before initPaths, but the click handler reads imgPaths only when tapped,
        // and by then initPaths has created the list.
        initCommit();
        initPaths();
    }

    private void initPaths() {
        // This list object is shared by the adapter, the picker setup and the commit handler, so
        // it must be changed in place and not reassigned.
        imgPaths = new ArrayList<>();
        addPicAdapter = new AddPicAdapter(this, imgPaths);
        UiHeplUtils.initChoosePicRv(imgPaths, addPicAdapter, this, viewDelegate.viewHolder.rv_imgs, 4);
    }

    String userid;
    String sid;
    String orderid;
    String sonid;

    private void initCommit() {
        viewDelegate.viewHolder.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent unless the text passes UiHeplUtils' empty-content check,
                // which is given the prompt asking for input.
                if (!UiHeplUtils.judgeRequestContentIsNull(viewDelegate.viewHolder.et_content.getText().toString(), "请输入内容")) {
                    // Type 2 sends a feedback on the order by userid and sid, type 3 a student
                    // evaluation by sonid; both with the images.
                    if (editWithImgType == StaticFinal.EDITWITHIMG_TYPE02) {
                        initToolbar(new ToolbarBuilder().setTitle("添加反馈"));
                        // The image paths go to UiHeplUtils.listToFileMap with "path" as the key
                        // argument, alongside the stored id from SingSettingDBUtil and the order
                        // ids from the intent.
                        addRequest(binder.adduser_comment(SingSettingDBUtil.getId(), userid, sid, orderid, viewDelegate.viewHolder.et_content.getText().toString()
                                , UiHeplUtils.listToFileMap(imgPaths, "path"), EditWithImgActivity.this));
                    } else if (editWithImgType == StaticFinal.EDITWITHIMG_TYPE03) {
                        initToolbar(new ToolbarBuilder().setTitle("学生评价"));
                        addRequest(binder.addson_comment(SingSettingDBUtil.getId(), sonid, orderid, viewDelegate.viewHolder.et_content.getText().toString()
                                , UiHeplUtils.listToFileMap(imgPaths, "path"), EditWithImgActivity.this));
                    }
                }
            }
        });
    }

    @Override
    public EditWithImgBinder getDataBinder(EditWithImgDelegate viewDelegate) {
        return new EditWithImgBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // The result is set before the dialog appears, so leaving by any route, not only the
        // dialog button, still returns 291 to the caller.
        setResult(291);
        UiHeplUtils.initDefaultToastDialog(this, info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed finishes the screen with the 291 result already set.
                EditWithImgActivity.this.onBackPressed();
            }
        }).show();
    }
}
