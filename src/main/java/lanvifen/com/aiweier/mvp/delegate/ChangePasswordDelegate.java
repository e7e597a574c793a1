/*
 * One screen, activity_change_password, serves two modes, which a caller picks after initView by
 * calling initChangePhone or initChangePassword. initView binds the phone, code, password and
 * repeat-password rows and the commit button into viewHolder. Both mode methods then change those
 * views, so calling either one before initView throws a NullPointerException on the null
 * viewHolder.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;

public class ChangePasswordDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    /**
     * Hides both password rows and relabels the commit button; the phone and code rows are left as
     * they are.
     */
    public void initChangePhone() {
        viewHolder.lin_password.setVisibility(View.GONE);
        viewHolder.lin_password_again.setVisibility(View.GONE);
        viewHolder.tv_commit.setText("确认绑定");
    }

    /**
     * Fills the phone field from the stored login through SingSettingDBUtil and disables it, so
     * the number can't be edited. If getUserLogin returns null, the getMobile call throws here.
     */
    public void initChangePassword() {
        viewHolder.et_phone.setText(SingSettingDBUtil.getUserLogin().getMobile());
        viewHolder.et_phone.setEnabled(false);
    }

    public static class ViewHolder {
        public View rootView;
        public EditText et_phone;
        public LinearLayout lin_phone;
        public EditText et_code;
        public TextView tv_get_code;
        public LinearLayout lin_code;
        public EditText et_password;
        public LinearLayout lin_password;
        public EditText et_password_again;
        public LinearLayout lin_password_again;
        public TextView tv_commit;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            et_phone = rootView.findViewById(R.id.et_phone);
            lin_phone = rootView.findViewById(R.id.lin_phone);
            et_code = rootView.findViewById(R.id.et_code);
            tv_get_code = rootView.findViewById(R.id.tv_get_code);
            lin_code = rootView.findViewById(R.id.lin_code);
            et_password = rootView.findViewById(R.id.et_password);
            lin_password = rootView.findViewById(R.id.lin_password);
            et_password_again = rootView.findViewById(R.id.et_password_again);
            lin_password_again = rootView.findViewById(R.id.lin_password_again);
            tv_commit = rootView.findViewById(R.id.tv_commit);
        }

    }
}
