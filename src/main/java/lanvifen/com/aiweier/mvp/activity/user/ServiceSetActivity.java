/*
 * Lets the user switch two services on or off, using flags held on the cached login record. On
 * start it loads that record, queues a token request, builds two checkbox rows from the record's
 * isclean and istutor flags, and turns off pull-down and load-more. Tapping a checkbox flips the
 * matching flag in memory and sends both flags with the store id. Service callbacks rebuild the
 * rows from userLogin through getDataBack, so the record is the single source of the shown check
 * state.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import android.support.v7.widget.LinearLayoutManager;

import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.adapter.SetListAdapter;
import lanvifen.com.aiweier.entity.SetMenuEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.BaseActivityPullBinder;
import lanvifen.com.aiweier.mvp.delegate.BaseActivityPullDelegate;

import java.util.ArrayList;
import java.util.List;

public class ServiceSetActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {


    /**
     * The order of these titles sets the row positions: index 0 is tied to isclean and index 1 to
     * istutor.
     */
    String[] title = {"精致清洁服务", "双基树教育服务"};
    UserLogin userLogin;
    List<SetMenuEntity> setMenuEntities;
    SetListAdapter adapter;

    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("我的资料"));
        // This must run before initData, which reads flags from userLogin, so a missing cached
        // record would make that call fail.
        userLogin = SingSettingDBUtil.getUserLogin();
        addRequest(binder.getToken(this));
        setMenuEntities = initData();
        initList(setMenuEntities);
        viewDelegate.setIsLoadMore(false);
        viewDelegate.setIsPullDown(false);
    }

    private void initList(List<SetMenuEntity> entities) {
        adapter = new SetListAdapter(this, entities);
        adapter.setCheckClick(new SetListAdapter.CheckClick() {
            @Override
            public void checkBoxClick(int position) {
                // Position 0 toggles the clean flag and any other position toggles the tutor flag.
                // The flip turns "1" into "0", and any other value, including null, into "1".
                if (position == 0) {
                    userLogin.setIsclean("1".equals(userLogin.getIsclean()) ? "0" : "1");
                    addRequest(binder.editservice_gp(userLogin.getStoreid(), userLogin.getIsclean(), userLogin.getIstutor(), ServiceSetActivity.this));
                } else {
                    userLogin.setIstutor("1".equals(userLogin.getIstutor()) ? "0" : "1");
                    addRequest(binder.editservice_gp(userLogin.getStoreid(), userLogin.getIsclean(), userLogin.getIstutor(), ServiceSetActivity.this));
                }
            }


        });
        initRecycleViewPull(adapter, new LinearLayoutManager(this));
    }

    private List<SetMenuEntity> initData() {
        List<SetMenuEntity> setMenuEntities = new ArrayList<>();
        // A row is checked only when its flag is exactly "1", so "0", null or any other value
        // shows as unchecked.
        setMenuEntities.add(new SetMenuEntity().setTitle(title[0]).setHavaContent(false).setHavaCheck(true).setCheck("1".equals(userLogin.getIsclean())).setHaveRightImg(false));
        setMenuEntities.add(new SetMenuEntity().setTitle(title[1]).setHavaContent(false).setHavaCheck(true).setCheck("1".equals(userLogin.getIstutor())).setHaveRightImg(false));
        return setMenuEntities;
    }


    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // On success for request code 292, the returned record replaces the one in memory and
            // is saved. The rows are then rebuilt from it.
            case 292:
                userLogin = GsonUtil.getInstance().toObj(data, UserLogin.class);
                SingSettingDBUtil.setNewUserLogin(userLogin);
                getDataBack(setMenuEntities, initData(), adapter);
                break;
        }
    }


    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // On an error for code 291, the rows are rebuilt from userLogin as it stands, which
            // still holds the flag flipped before the request.
            case 291:
                getDataBack(setMenuEntities, initData(), adapter);
                break;
        }
    }


    /**
     * Left empty because pull-down and load-more are both switched off when the screen starts.
     */
    @Override
    protected void refreshData() {

    }


}
