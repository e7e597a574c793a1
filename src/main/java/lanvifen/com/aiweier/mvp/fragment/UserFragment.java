/*
 * Shows the profile page with a title that depends on the logged-in user's type, the avatar and
 * five menu rows. Each row opens its own screen, and the fifth row is shown only for the "gp"
 * type. The toolbar's right icon opens SetActivity, and onResume reloads the avatar from the
 * stored user data.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.content.Intent;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseFragment;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.WebActivity;
import lanvifen.com.aiweier.mvp.activity.user.FeedbacksActivity;
import lanvifen.com.aiweier.mvp.activity.user.MsgListActivity;
import lanvifen.com.aiweier.mvp.activity.user.ServiceSetActivity;
import lanvifen.com.aiweier.mvp.activity.user.SetActivity;
import lanvifen.com.aiweier.mvp.activity.user.UserInfoActivity;
import lanvifen.com.aiweier.mvp.delegate.UserDelegate;
import lanvifen.com.aiweier.utils.GlideUtils;

public class UserFragment extends BaseFragment<UserDelegate> implements View.OnClickListener {

    UserLogin userLogin;

    @Override
    protected Class<UserDelegate> getDelegateClass() {
        return UserDelegate.class;
    }



    /**
     * 绑定监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        String title = "个人中心";
        // The login is read once here; the title, the avatar and the fifth row's visibility all
        // depend on it.
        userLogin = SingSettingDBUtil.getUserLogin();
        // "plan" and "iwiller" use "我", "gp" uses the store name and "ico" uses the city name; any
        // other type keeps "个人中心".
        if ("plan".equals(userLogin.getType()) || "iwiller".equals(userLogin.getType())) {
            title = "我";
        } else if ("gp".equals(userLogin.getType())) {
            title = userLogin.getStorename();
        } else if ("ico".equals(userLogin.getType())) {
            title = userLogin.getCityname();
        }
        initToolbar(new ToolbarBuilder().setTitle(title).setShowBack(false).setmRightImg1(R.drawable.shezhiicon));
        GlideUtils.loadImage(userLogin.getPath(), viewDelegate.viewHolder.iv_user_head);
        // Makes the title bar background transparent.
        viewDelegate.getLayoutTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        // Routes all five rows to this fragment's onClick.
        viewDelegate.setOnClickListener(this, R.id.lin_set01, R.id.lin_set02, R.id.lin_set03, R.id.lin_set04, R.id.lin_set05);
        viewDelegate.viewHolder.lin_set05.setVisibility("gp".equals(userLogin.getType()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        startActivity(new Intent(getActivity(), SetActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the avatar path from the user data each time the page resumes and skips the reload
        // when that data is null.
        if (SingSettingDBUtil.getUserData() != null)
            GlideUtils.loadImage(SingSettingDBUtil.getUserData().getPath(), viewDelegate.viewHolder.iv_user_head);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_set01:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.lin_set02:
                // Reads the login again instead of using the field, then passes its id and token
                // as key-value pairs to the "help" web page.
                UserLogin userLogin = SingSettingDBUtil.getUserLogin();
                String uid = userLogin.getId() + "";
                String token = userLogin.getToken();
                WebActivity.startAct(getContext(), "help", "uid", uid, "token", token);
                break;
            case R.id.lin_set03:
                startActivity(new Intent(getActivity(), FeedbacksActivity.class));
                break;
            case R.id.lin_set04:
                startActivity(new Intent(getActivity(), MsgListActivity.class));
                break;
            case R.id.lin_set05:
                startActivity(new Intent(getActivity(), ServiceSetActivity.class));
                break;
        }
    }
}
