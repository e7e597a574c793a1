/*
 * Hosts the app's four main fragments behind a bottom tab bar and asks for the latest version
 * information on start. bindEvenListener adds the fragments in tab order, builds the tabs and
 * sends the version request. onServiceSuccess compares the reported version with the installed one
 * and shows a forced or optional update dialog. That dialog's confirm button opens the download
 * address through a browser chooser. A reply with request code 292 instead replaces the stored
 * user login.
 */
package lanvifen.com.aiweier.mvp.activity.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigText;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.TextParams;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.utils.GsonUtil;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.AppInfo;
import lanvifen.com.aiweier.entity.TabEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.MainBinder;
import lanvifen.com.aiweier.mvp.delegate.MainDelegate;
import lanvifen.com.aiweier.mvp.fragment.HomeFragment;
import lanvifen.com.aiweier.mvp.fragment.MarketingFragment;
import lanvifen.com.aiweier.mvp.fragment.OrderFragment;
import lanvifen.com.aiweier.mvp.fragment.UserFragment;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseDataBindActivity<MainDelegate, MainBinder> {

    /**
     * Filled once in initBottomBtn; filling it a second time would duplicate the tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * mTitles, mIconUnselectIds and mIconSelectIds are parallel arrays indexed by tab position, so
     * all three must have the same length.
     */
    private String[] mTitles = {"首页", "订单", "分享", "我"};
    private int[] mIconUnselectIds = {
            R.drawable.menuicon1, R.drawable.menuicon2,
            R.drawable.menuicon3, R.drawable.menuicon4};
    private int[] mIconSelectIds = {
            R.drawable.menuicon1_2, R.drawable.menuicon2_2,
            R.drawable.menuicon3_2, R.drawable.menuicon4_2};


    @Override
    public MainBinder getDataBinder(MainDelegate viewDelegate) {
        return new MainBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // Stored in a field because the dialog click listeners read its url later, after
                // this method has returned.
                appInfo = GsonUtil.getInstance().getValue(data, "info", AppInfo.class);
                // A dialog appears only when compareVersion returns 1; any other result leaves the
                // screen as it is.
                if (UiHeplUtils.compareVersion(appInfo.getNumber(), AppUtils.getAppVersionName()) == 1) {
                    // When forces equals "1", the dialog cannot be dismissed by back or by an
                    // outside touch, and it offers only the confirm button.
                    if ("1".equals(appInfo.getForces())) {
                        new CircleDialog.Builder(this)
                                .setText(info)
                                .setTitle(appInfo.getContent())
                                .setWidth(0.7f)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .configText(new ConfigText() {
                                    @Override
                                    public void onConfig(TextParams params) {
                                        params.gravity = Gravity.CENTER;
                                        params.padding = new int[]{50, 50, 50, 50};
                                    }
                                })
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startWeb(appInfo.getUrl());

                                    }
                                })
                                .configPositive(new ConfigButton() {
                                    @Override
                                    public void onConfig(ButtonParams params) {
                                        params.textColor = getResources().getColor(R.color.color_primary_dark);
                                    }
                                })
                                .show();
                    } else {
                        // For an optional update, outside touches still do not close the dialog,
                        // but it adds a cancel button with no action and leaves setCancelable at
                        // its default.
                        new CircleDialog.Builder(this)
                                .setCanceledOnTouchOutside(false)
                                .setWidth(0.7f)
                                .setText(info)
                                .setTitle(appInfo.getContent())
                                .configText(new ConfigText() {
                                    @Override
                                    public void onConfig(TextParams params) {
                                        params.padding = new int[]{50, 50, 50, 50};
                                        params.textColor = getResources().getColor(R.color.color_333333);
                                    }
                                })
                                .setNegative("取消", null)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startWeb(appInfo.getUrl());

                                    }
                                })
                                .configNegative(new ConfigButton() {
                                    @Override
                                    public void onConfig(ButtonParams params) {
                                        params.textColor = getResources().getColor(R.color.color_999999);
                                    }
                                })
                                .configPositive(new ConfigButton() {
                                    @Override
                                    public void onConfig(ButtonParams params) {
                                        params.textColor = getResources().getColor(R.color.color_primary_dark);
                                    }
                                })
                                .show();

                    }

                }
                break;
            case 292:
                // The whole reply body is parsed as UserLogin and stored through
                // SingSettingDBUtil, which initBottomBtn reads for the login type.
                UserLogin userLogin = GsonUtil.getInstance().toObj(data, UserLogin.class);
                SingSettingDBUtil.setNewUserLogin(userLogin);
                break;
        }
    }


    /**
     * Set on each version reply; the update dialogs' confirm buttons read it when tapped.
     */
    AppInfo appInfo;

    @Override
    protected Class<MainDelegate> getDelegateClass() {
        return MainDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Fragments are added before the tabs are built, because selecting a tab calls
        // showFragment by position.
        initFragment();
        initBottomBtn();
        loginCls = WelcomeActivity.class;
        addRequest(binder.getversion(this));

    }


    public void initFragment() {
        // The order of the adds must follow mTitles, because onTabSelect passes the tab position
        // straight to showFragment.
        viewDelegate.initAddFragment(R.id.fl_root, getSupportFragmentManager());
        viewDelegate.addFragment(new HomeFragment());
        viewDelegate.addFragment(new OrderFragment());
        viewDelegate.addFragment(new MarketingFragment());
        viewDelegate.addFragment(new UserFragment());
        viewDelegate.showFragment(0);
        doubleClickActList.add(this.getClass().getName());

    }

    public void initBottomBtn() {

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        viewDelegate.viewHolder.tl_2.setTabData(mTabEntities);
        viewDelegate.viewHolder.tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewDelegate.showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // For users of type "plan", the view of tab 1, the order tab, is disabled, so it does not
        // take taps.
        if ("plan".equals(SingSettingDBUtil.getUserLogin().getType())) {
            viewDelegate.viewHolder.tl_2.getmTabsContainer().getChildAt(1).setEnabled(false);
        }
    }


    private void startWeb(String url) {
        // Backslashes are removed before parsing, so an escaped slash such as "\/" becomes "/".
        String new_url = url.replace("\\", "");
        Uri uri = Uri.parse(new_url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The cleaned address is also added as a "url" extra alongside the data URI.
        intent.putExtra("url", new_url);

        // MATCH_ALL counts every activity that can view the URI, not only default ones. The
        // chooser opens only if at least one exists; otherwise a toast says no browser can open
        // the page.
        List<ResolveInfo> resolveList =
                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);

        Log.i("MainActivity", new_url + "resolveList size:" + resolveList.size());

        if (resolveList.size() > 0) {
            String title = "选择浏览器打开";
            Intent intentChooser = Intent.createChooser(intent, title);
            startActivity(intentChooser);
        } else {
            ToastUtils.showShort("没有浏览器可以打开此网页!");
        }

    }


}
