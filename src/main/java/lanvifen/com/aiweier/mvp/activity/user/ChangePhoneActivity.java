/*
 * Rebind-phone screen that reuses the password screen's delegate and binder, switched to its phone
 * layout by initChangePhone. The user asks for a code for the new number with the "upmobile"
 * purpose, then submits number and code once both are non-empty. The 291 reply shows the server's
 * message, and dismissing it logs out, closes the open activities and starts WelcomeActivity. The
 * 292 reply passes a "second" count to the code button.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.ActUtil;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.base.Application;
import lanvifen.com.aiweier.mvp.activity.main.WelcomeActivity;
import lanvifen.com.aiweier.mvp.databinder.ChangePasswordBinder;
import lanvifen.com.aiweier.mvp.delegate.ChangePasswordDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

public class ChangePhoneActivity extends BaseDataBindActivity<ChangePasswordDelegate,ChangePasswordBinder> {
    @Override
    protected Class<ChangePasswordDelegate> getDelegateClass() {
        return ChangePasswordDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("绑定手机"));
        // The phone layout is chosen before the click listeners are attached to its views.
        viewDelegate.initChangePhone();
        viewDelegate.setOnClickListener(this,R.id.tv_commit,R.id.tv_get_code);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_commit:
                editmobile();
                break;
            case R.id.tv_get_code:
                addRequest(binder.getcode(viewDelegate.viewHolder.et_phone.getText().toString(), "upmobile", this));
                break;
        }
    }

    private void editmobile()
    {
        // Only emptiness is checked here; the server judges the format of the number and the code.
        if(TextUtils.isEmpty(viewDelegate.viewHolder.et_phone.getText())){
            ToastUtils.showShort("请输入新手机号");
        }else if(TextUtils.isEmpty(viewDelegate.viewHolder.et_code.getText())){
            ToastUtils.showShort("请输入验证码");
        }else{
            addRequest(binder.editmobile(viewDelegate.viewHolder.et_phone.getText().toString(),viewDelegate.viewHolder.et_code.getText().toString(),this));
        }
    }

    @Override
    public ChangePasswordBinder getDataBinder(ChangePasswordDelegate viewDelegate) {
        return new ChangePasswordBinder(viewDelegate);
    }


    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode){
            case 291:
                UiHeplUtils.initDefaultToastDialog(this, info, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // the phone number changed, so the user has to log in again
                        Application.Logout();
                        // finish() is still called on this screen after WelcomeActivity starts,
                        // whatever killAllActivity closes.
                        ActUtil.getInstance().killAllActivity(ChangePhoneActivity.this);
                        startActivity(new Intent(ChangePhoneActivity.this,WelcomeActivity.class));
                        finish();
                    }
                }).show();
                break;
            case 292:
                // As on the password screen, a "second" value that is not a whole number makes
                // Long.parseLong throw.
                addRequest(UiHeplUtils.getCode(viewDelegate.viewHolder.tv_get_code, Long.parseLong(GsonUtil.getInstance().getValue(data, "second"))));
                break;
        }
    }
}
