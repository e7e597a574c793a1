/*
 * Change-password screen: the user enters a phone, a verification code and the new password twice,
 * then submits. "Get code" sends the phone with the "uppwd" purpose. Submit first checks that the
 * three other fields are non-empty and then sends all four values. Replies arrive in
 * onServiceSuccess by request code: 291 shows the result and leaves the screen once the user
 * dismisses it, and 292 passes a "second" value to the code button.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.mvp.databinder.ChangePasswordBinder;
import lanvifen.com.aiweier.mvp.delegate.ChangePasswordDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

public class ChangePasswordActivity extends BaseDataBindActivity<ChangePasswordDelegate,ChangePasswordBinder> {
    @Override
    protected Class<ChangePasswordDelegate> getDelegateClass() {
        return ChangePasswordDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("修改密码"));
        viewDelegate.setOnClickListener(this,R.id.tv_commit,R.id.tv_get_code);
        viewDelegate.initChangePassword();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_commit:
                editpasswd();
                break;
            case R.id.tv_get_code:
                // The phone is sent as typed, with no local check; "uppwd" is the purpose string
                // that separates this from ChangePhoneActivity's "upmobile".
                addRequest(binder.getcode(viewDelegate.viewHolder.et_phone.getText().toString(), "uppwd", this));
                break;
        }
    }

    private void editpasswd(){
        // Fields are checked in this order and only the first empty one is reported; the phone is
        // not checked here, and the two passwords are not compared locally.
        if(TextUtils.isEmpty(viewDelegate.viewHolder.et_password.getText())){
            ToastUtils.showShort("请输入新密码");
        }else if(TextUtils.isEmpty(viewDelegate.viewHolder.et_code.getText())){
            ToastUtils.showShort("请输入验证码");
        }else if(TextUtils.isEmpty(viewDelegate.viewHolder.et_password_again.getText())){
            ToastUtils.showShort("请重新输入新密码");
        }else {
            addRequest(binder.editpasswd(viewDelegate.viewHolder.et_phone.getText().toString(),
                    viewDelegate.viewHolder.et_code.getText().toString(),
                    viewDelegate.viewHolder.et_password.getText().toString(),
                    viewDelegate.viewHolder.et_password_again.getText().toString(),this));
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
                // The screen is left only after the user dismisses the dialog showing the server's
                // message.
                UiHeplUtils.initDefaultToastDialog(this, info, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }).show();
                break;
            case 292:
                // The "second" field must hold a whole number, or Long.parseLong throws here;
                // getCode's result is registered through addRequest like a network call.
                addRequest(UiHeplUtils.getCode(viewDelegate.viewHolder.tv_get_code, Long.parseLong(GsonUtil.getInstance().getValue(data, "second"))));
                break;
        }
    }
}
