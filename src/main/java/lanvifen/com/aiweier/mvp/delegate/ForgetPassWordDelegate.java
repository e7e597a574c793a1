/*
 * Binds activity_forget_pass_word and exposes the reset form's fields through viewHolder. This
 * class reads no input and sends nothing.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * Password reset form: phone, verification code and the new password. tv_login submits it.
 */
public class ForgetPassWordDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        // viewHolder is filled only here, after the layout is inflated.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass_word;
    }

    public static class ViewHolder {
        public View rootView;
        public EditText et_user_name;
        public EditText et_code;
        /**
         * No listener is set on tv_get_code here, so the caller wires up the code request.
         */
        public TextView tv_get_code;
        /**
         * The text comes back as typed, and any trimming or length check is left to the caller.
         */
        public EditText et_pass_word;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_user_name = rootView.findViewById(R.id.et_user_name);
            this.et_code = rootView.findViewById(R.id.et_code);
            this.tv_get_code = rootView.findViewById(R.id.tv_get_code);
            this.et_pass_word = rootView.findViewById(R.id.et_pass_word);
        }
    }
}
