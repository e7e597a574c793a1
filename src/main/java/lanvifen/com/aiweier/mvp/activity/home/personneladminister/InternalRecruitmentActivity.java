/*
 * Shows one internal recruitment posting and lets the user apply to it. bindEvenListener reads the
 * posting id from the intent, loads the stored login and asks the binder for the detail.
 * onServiceSuccess routes each reply by its tag. For tag 291 it fills the title, the time and the
 * WebView. For tag 292, which follows the form that commit() sends, it shows a dialog whose click
 * leaves the screen. The id and userLogin fields are set once in bindEvenListener and reused by
 * commit(), and onDestroy tears down the WebView before the base class cleanup.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.AndroidUtil;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.entity.Recruitdetail;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.InternalRecruitmentBinder;
import lanvifen.com.aiweier.mvp.delegate.InternalRecruitmentDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

/**
 * 内部招聘详情
 */

public class InternalRecruitmentActivity extends BaseDataBindActivity<InternalRecruitmentDelegate, InternalRecruitmentBinder> {
    /**
     * Posting id from the "id" extra; it is sent both with the detail request and with the
     * application.
     */
    String id;
    UserLogin userLogin;

    @Override
    protected Class<InternalRecruitmentDelegate> getDelegateClass() {
        return InternalRecruitmentDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        id = getIntent().getStringExtra("id");
        initToolbar(new ToolbarBuilder().setTitle("内部招聘"));
        userLogin = SingSettingDBUtil.getUserLogin();
        AndroidUtil.webviewRegister(viewDelegate.viewHolder.wv_content, this);
        addRequest(binder.recruitdetl(id, this));
        viewDelegate.viewHolder.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // Fields 1 to 4 are required: the first empty one shows the same toast and stops, so
        // nothing is sent. et_content5 is not checked and can go out as an empty string.
        if (TextUtils.isEmpty(viewDelegate.viewHolder.et_content1.getText())) {
            ToastUtils.showShort("请完善资料!");
        } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_content2.getText())) {
            ToastUtils.showShort("请完善资料!");
        } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_content3.getText())) {
            ToastUtils.showShort("请完善资料!");
        } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_content4.getText())) {
            ToastUtils.showShort("请完善资料!");
        } else {
            // Argument order follows addrecruit: city, store and the stored id come first, then
            // the posting id, then et_content5 ahead of fields 1 to 4.
            addRequest(binder.addrecruit(userLogin.getCityid(),
                    userLogin.getStoreid(),
                    SingSettingDBUtil.getId(),
                    id,
                    viewDelegate.viewHolder.et_content5.getText().toString(),
                    viewDelegate.viewHolder.et_content1.getText().toString(),
                    viewDelegate.viewHolder.et_content2.getText().toString(),
                    viewDelegate.viewHolder.et_content3.getText().toString(),
                    viewDelegate.viewHolder.et_content4.getText().toString(),
                    this));
        }
    }

    private void initView(Recruitdetail recruitdetail) {
        viewDelegate.viewHolder.tv_title.setText(recruitdetail.getSKF689());
        viewDelegate.viewHolder.tv_time.setText(recruitdetail.getSKF693());
        // getSKF703 is rendered as HTML markup in UTF-8 with no base URL, rather than fetched as a
        // page.
        viewDelegate.viewHolder.wv_content.loadDataWithBaseURL(null, recruitdetail.getSKF703(), "text/html", "utf-8", null);
    }

    @Override
    public InternalRecruitmentBinder getDataBinder(InternalRecruitmentDelegate viewDelegate) {
        return new InternalRecruitmentBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String result, String resultMsg, int resultCode, int tag) {
        switch (tag) {
            case 291:
                // The tag 291 reply carries the posting as JSON and is parsed into Recruitdetail
                // before the views are filled.
                Recruitdetail recruitdetail = GsonUtil.getInstance().toObj(result, Recruitdetail.class);
                initView(recruitdetail);
                break;
            case 292:
                // The server message is shown, and leaving the screen waits for the dialog click
                // instead of happening at once.
                UiHeplUtils.initDefaultToastDialog(this, resultMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The content is blanked, the history cleared and the WebView removed from its parent
        // before destroy(), so no view is still attached to it. super.onDestroy runs last so the
        // delegate's views are still reachable here.
        if (viewDelegate.viewHolder.wv_content != null) {
            viewDelegate.viewHolder.wv_content.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            viewDelegate.viewHolder.wv_content.clearHistory();
            ((ViewGroup) viewDelegate.viewHolder.wv_content.getParent()).removeView(viewDelegate.viewHolder.wv_content);
            viewDelegate.viewHolder.wv_content.destroy();
        }
        super.onDestroy();
    }
}
