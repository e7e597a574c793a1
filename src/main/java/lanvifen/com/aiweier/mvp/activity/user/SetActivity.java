/*
 * Settings screen with two fixed menu rows and a logout button. Tapping a row opens the
 * phone-binding or password-change screen, chosen by its position. The button opens a confirmation
 * dialog, and confirming sends a logout request. When that request succeeds, the session is
 * cleared, the activity stack is closed, and the app restarts at the welcome screen.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.ActUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.adapter.SetListAdapter;
import lanvifen.com.aiweier.base.Application;
import lanvifen.com.aiweier.entity.SetMenuEntity;
import lanvifen.com.aiweier.mvp.activity.main.WelcomeActivity;
import lanvifen.com.aiweier.mvp.databinder.SetBinder;
import lanvifen.com.aiweier.mvp.delegate.SetDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.List;

public class SetActivity extends BaseDataBindActivity<SetDelegate, SetBinder> {


    SetListAdapter setListAdapter;
    List<SetMenuEntity> setMenuEntities;

    @Override
    protected Class<SetDelegate> getDelegateClass() {
        return SetDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("设置"));
        initList();
        viewDelegate.viewHolder.tv_set_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDialog();
            }
        });
    }

    private void initDialog() {
        // The request is sent only from the dialog's confirm listener, so closing the dialog sends
        // nothing.
        UiHeplUtils.initDefaultDialog(this, "是否退出登录?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRequest(binder.loginout(SetActivity.this));
            }
        }).show();
    }

    private void initList() {

        setMenuEntities = new ArrayList<>();
        setMenuEntities.add(new SetMenuEntity().setTitle("绑定手机"));
        setMenuEntities.add(new SetMenuEntity().setTitle("修改密码"));

        setListAdapter = new SetListAdapter(this, setMenuEntities);
        setListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions follow the order the rows are added in initList: 0 is "bind phone" and
                // 1 is "change password". Any other position does nothing.
                if (position == 1) {
                    startActivity(new Intent(SetActivity.this, ChangePasswordActivity.class));
                } else if (position == 0) {
                    startActivity(new Intent(SetActivity.this, ChangePhoneActivity.class));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unconsumed.
                return false;
            }
        });


        // Vertical scrolling is turned off, so the two rows stay fixed inside the layout.
        viewDelegate.viewHolder.rv_set.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_set.setAdapter(setListAdapter);
    }


    @Override
    public SetBinder getDataBinder(SetDelegate viewDelegate) {
        return new SetBinder(viewDelegate);
    }


    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // The session is cleared first, then open activities are closed and the welcome screen is
        // started. Finally this screen finishes itself.
        Application.Logout();
        ActUtil.getInstance().killAllActivity(this);
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }


}
