/*
 * Decides at startup whether to show the start banner, log in with a saved token, or show the
 * login form, and then handles that form's login. bindEvenListener reads the "isfirst" preference.
 * On a first launch it requests banner data, whose reply fills paths and posts message 2 to open
 * StartBannerActivity. Otherwise it prefills the stored mobile number and then either shows the
 * form after 1.5 s or asks the server for a token login. Server replies reach onServiceSuccess by
 * order number, and screen changes go through the what codes 0, 1 and 2 of mHandler.
 */
package lanvifen.com.aiweier.mvp.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.lanvifen.mybaselibrary.utils.SaveUtil;
import com.lanvifen.mybaselibrary.utils.logger.KLog;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.PathEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.WelcomeBinder;
import lanvifen.com.aiweier.mvp.delegate.WelcomeDelegate;
import lanvifen.com.aiweier.network.HttpUrl;
import lanvifen.com.aiweier.utils.SpUtils;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseDataBindActivity<WelcomeDelegate, WelcomeBinder> {
    /**
     * Set from the "isfirst" preference in bindEvenListener, and set to false when the banner
     * screen returns with any result other than 292.
     */
    boolean isFirst=true;
    /**
     * Banner image paths built from the order 292 reply; it stays null until that reply arrives,
     * and message 2 hands it to StartBannerActivity.
     */
    List<String> paths;




    /**
     * A Handler made with the no-argument constructor is bound to the looper of the thread that
     * creates the activity. Messages let the case with no token wait 1500 ms before the form
     * appears.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://显示登录
                    viewDelegate.viewHolder.lin_login.setVisibility(View.VISIBLE);
                    break;
                case 1://跳转主界面
                    startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                    finish();
                    break;
                case 2://启动页界面
                    // Request code 291 is matched in onActivityResult; it is separate from
                    // response order 291, which onServiceSuccess handles.
                    gotoActivity(StartBannerActivity.class).setIntent(new Intent().putStringArrayListExtra(
                            StartBannerActivity.class.getSimpleName(), (ArrayList<String>) paths)).startActResult(291);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Written on every destroy, so the next start skips the banner request and takes the token
        // path or the form path.
        SpUtils.putBoolean(this, "isfirst",false);//不是第一次进入应用
        super.onDestroy();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // A refused token (status -1) reopens this screen without it, which shows the login form.
        loginCls = WelcomeActivity.class;
        // Defaults to true when the preference was never written, which sends a fresh install to
        // the banner request.
        isFirst=SpUtils.getBoolean(this,"isfirst",true);
        if(isFirst){
            //判断是否第一次进入app
            addRequest(binder.getstart(this));
        }else{
            //判断是否存在账号
            UserLogin userLogin = SingSettingDBUtil.getUserLogin();
            // Prefills the mobile number of the stored account, or sets the field to empty text
            // when no account is stored.
            viewDelegate.viewHolder.et_user_name.setText(userLogin==null?"":userLogin.getMobile());
            //判断是否存在token

            if(TextUtils.isEmpty(SaveUtil.getInstance().getString("token"))){
                // With no saved token, the form is shown after 1500 ms and the server is not
                // called.
                mHandler.sendEmptyMessageDelayed(0, 1500);
            }else{

                //发送请求
                addRequest(binder.getToken(this));
            }
        }
        // Registered after either branch, so the form's buttons respond whichever route ran.
        viewDelegate.setOnClickListener(this,R.id.tv_login,R.id.tv_forget,R.id.et_user_name,R.id.et_pass_word);
    }

    //登陆
    private void login() {
        // The user name is checked before the password, so one tap shows at most one toast, and no
        // request goes out while either field is empty.
        if(TextUtils.isEmpty(viewDelegate.viewHolder.et_user_name.getText())) {
            ToastUtils.showShort("请输入用户名");
        }else{
            if(TextUtils.isEmpty(viewDelegate.viewHolder.et_pass_word.getText())){
                ToastUtils.showShort("请输入密码");
            }else{
                addRequest(binder.login(viewDelegate.viewHolder.et_user_name.getText().toString(),viewDelegate.viewHolder.et_pass_word.getText().toString(),this));
            }
        }
    }
    @Override
    protected void onServiceSuccess(String entity, String msg, int status, int order) {
        // Order tells which binder request replied. Orders 291 and 293 both store the parsed user
        // through saveUidAndToken and the settings database; 291 then opens MainActivity directly,
        // while 293 does it through mHandler.
        switch (order){
            case  291:
                //登陆
                UserLogin userLogin=GsonUtil.getInstance().toObj(entity,UserLogin.class);
                HttpUrl.getIntance().saveUidAndToken(userLogin);
                SingSettingDBUtil.setNewUserLogin(userLogin);
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
            case  292:
                //第一次进入
                List<PathEntity> pathEntities = GsonUtil.getInstance().toList(entity, "list", PathEntity.class);
                paths = UiHeplUtils.pathEntityToPathList(pathEntities);
                mHandler.sendEmptyMessage(2);
                break;
            case  293:
                //跳转到token登陆
                UserLogin user=GsonUtil.getInstance().toObj(entity,UserLogin.class);
                HttpUrl.getIntance().saveUidAndToken(user);
                SingSettingDBUtil.setNewUserLogin(user);
                mHandler.sendEmptyMessage(1);
                break;
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_forget:// 跳转到忘记密码
                startActivity(new Intent(this,ForgetPassWordActivity.class));
                break;
            case R.id.tv_login:
                login();
                // These screen metrics are only logged; they do not affect the login call just
                // above.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float density = dm.density;      // 屏幕密度
                int densityDpi = dm.densityDpi;  // 屏幕密度DPI
                int height = dm.heightPixels;  // 屏幕高（像素）
                int width = dm.widthPixels; // 屏幕宽（像素）
                KLog.i("screeninfo"+density+"\n"+densityDpi+"\n"+height+"\n"+width+"\n"+getResources().getDimension(R.dimen.trans_1px));
                break;
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 292 from the banner screen closes this activity; any other result, including a
        // back press, shows the login form.
        if(requestCode==291){
            if(resultCode==292){
                finish();
            }else{
                viewDelegate.viewHolder.lin_login.setVisibility(View.VISIBLE);
                isFirst=false;
            }
        }

    }

    @Override
    protected Class<WelcomeDelegate> getDelegateClass() {
        return WelcomeDelegate.class;
    }

    @Override
    public WelcomeBinder getDataBinder(WelcomeDelegate viewDelegate) {
        return new WelcomeBinder(viewDelegate);
    }


}
