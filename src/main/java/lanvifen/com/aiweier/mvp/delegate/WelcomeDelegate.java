/*
 * Inflates activity_welcome and binds a welcome image, user name and password fields, login and
 * forgot-password texts, a login container, a guide ViewPager and a confirm button into viewHolder
 * in initView. These sit in one layout, so the screen's logic switches between image, login form
 * and guide pages by changing the visibility of these fields.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class WelcomeDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_welcome_pic;
        public EditText et_user_name;
        public EditText et_pass_word;
        public TextView tv_login;
        public TextView tv_forget;
        public LinearLayout lin_login;
        public ViewPager viewpager_guid;
        public Button btn_ok;

        /**
         * Resolves every view once by id; the EditText fields are read directly through the holder
         * when login input is needed.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_welcome_pic = rootView.findViewById(R.id.iv_welcome_pic);
            this.et_user_name = rootView.findViewById(R.id.et_user_name);
            this.et_pass_word = rootView.findViewById(R.id.et_pass_word);
            this.tv_login = rootView.findViewById(R.id.tv_login);
            this.tv_forget = rootView.findViewById(R.id.tv_forget);
            this.lin_login = rootView.findViewById(R.id.lin_login);
            this.viewpager_guid = rootView.findViewById(R.id.viewpager_guid);
            this.btn_ok = rootView.findViewById(R.id.btn_ok);
        }
    }

    /**
     * Null until initView assigns it.
     */
    public WelcomeDelegate.ViewHolder viewHolder;
}
