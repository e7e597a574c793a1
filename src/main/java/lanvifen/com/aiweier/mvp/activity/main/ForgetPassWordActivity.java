/*
 * Resets a password by phone number. One button asks for a verification code; the other confirms
 * in a dialog, then submits phone, code and new password. Replies are told apart by request code:
 * 291 shows a success dialog that leaves the screen, and 292 starts a countdown on the get-code
 * button from the reply's "second" field.
 */
package lanvifen.com.aiweier.mvp.activity.main;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigText;
import com.circledialog.params.TextParams;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.mvp.databinder.ForgetPassWordBinder;
import lanvifen.com.aiweier.mvp.delegate.ForgetPassWordDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

public class ForgetPassWordActivity extends BaseDataBindActivity<ForgetPassWordDelegate, ForgetPassWordBinder> {

    @Override
    protected Class<ForgetPassWordDelegate> getDelegateClass() {
        return ForgetPassWordDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("忘记密码"));
        // Both buttons are routed to onClick below.
        viewDelegate.setOnClickListener(this, R.id.tv_login, R.id.tv_get_code);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_login:
                // Nothing is submitted until the dialog's confirm button is tapped, which calls
                // forgetpwd.
                showDialog();
                break;
            case R.id.tv_get_code:
                // Only the phone field is needed to ask for a code; if it is empty, a toast is
                // shown and nothing is sent.
                if (TextUtils.isEmpty(viewDelegate.viewHolder.et_user_name.getText())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                addRequest(binder.getcode(viewDelegate.viewHolder.et_user_name.getText().toString(), ForgetPassWordActivity.this));
                break;
        }
    }


    public void forgetpwd() {
        // Fields are checked in the order phone, new password, code, and only the first empty one
        // is reported. Nothing is sent until all three hold text.
        if (TextUtils.isEmpty(viewDelegate.viewHolder.et_user_name.getText())) {
            ToastUtils.showShort("请输入手机号");
        } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_pass_word.getText())) {
            ToastUtils.showShort("请输入新密码");
        } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_code.getText())) {
            ToastUtils.showShort("请输入验证码");
        } else {
            // The binder takes phone, code, then password, which differs from the order of the
            // checks above.
            addRequest(binder.forgetpwd(viewDelegate.viewHolder.et_user_name.getText().toString(), viewDelegate.viewHolder.et_code.getText().toString(), viewDelegate.viewHolder.et_pass_word.getText().toString(), ForgetPassWordActivity.this));
        }
    }

    public void showDialog() {
        CircleDialog.Builder dialog = UiHeplUtils.initDefaultDialog(this, "确定修改密码?", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetpwd();

            }
        });
        dialog.show();
    }

    public void showSuccessDialog() {
        new CircleDialog.Builder(this)
                .setText("密码重置成功")
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.gravity = Gravity.CENTER;
                        params.padding = new int[]{50, 50, 50, 50};
                    }
                })
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming the success dialog leaves this screen the same way the back
                        // key would.
                        onBackPressed();
                    }
                })
                .show();
    }

    @Override
    public ForgetPassWordBinder getDataBinder(ForgetPassWordDelegate viewDelegate) {
        return new ForgetPassWordBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                showSuccessDialog();
                break;
            case 292:
                // The "second" value goes through Long.parseLong, so a non-numeric value throws
                // NumberFormatException. The countdown's return is handed to addRequest, like the
                // network calls.
                addRequest(UiHeplUtils.getCode(viewDelegate.viewHolder.tv_get_code, Long.parseLong(GsonUtil.getInstance().getValue(data, "second"))));
                break;
        }
    }
}
