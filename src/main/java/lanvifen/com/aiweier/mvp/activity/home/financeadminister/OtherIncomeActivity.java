/*
 * Collects one income entry from another platform. The name field is prefilled with the logged-in
 * user's nickname, the date comes from a date dialog and the category from a two-item list, while
 * duration, amount and remark are typed in. On commit the fields are checked in a fixed order; the
 * first missing one shows a toast and stops the submit. Only when all checks pass are the values
 * and the stored id sent through the binder's addincome request. chooseTime and category stay null
 * until their dialogs set them, and the commit checks rely on that.
 */
package lanvifen.com.aiweier.mvp.activity.home.financeadminister;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.ToastUtils;
import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.params.ButtonParams;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.view.dialog.BirthdayDialog;

import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.OtherIncomeBinder;
import lanvifen.com.aiweier.mvp.delegate.OtherIncomeDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

/**
 * Description:添加其他平台收入
 */
public class OtherIncomeActivity extends BaseDataBindActivity<OtherIncomeDelegate, OtherIncomeBinder> {

    /**
     * Set only by the date dialog callback and null until then, so commit refuses to submit until
     * a date has been picked.
     */
    String chooseTime;
    private String category;//项目类型
    /**
     * Fixed choices for the category dialog; the chosen string itself is sent, not an index.
     */
    private String[] items = new String[]{"精致清洁", "双基树教育"};


    @Override
    protected Class<OtherIncomeDelegate> getDelegateClass() {
        return OtherIncomeDelegate.class;
    }

    @Override
    public OtherIncomeBinder getDataBinder(OtherIncomeDelegate viewDelegate) {
        return new OtherIncomeBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("添加其他平台收入"));


        viewDelegate.viewHolder.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        viewDelegate.viewHolder.tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog();
            }
        });
        // The nickname is filled in once at setup; the user can still edit or clear it, which is
        // why commit checks it again.
        viewDelegate.viewHolder.et_name.setText(SingSettingDBUtil.getUserLogin().getNickname());
        viewDelegate.viewHolder.tv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CircleDialog.Builder(OtherIncomeActivity.this)
                        .setTitle("服务类型")
                        .setTitleColor(Color.BLUE)
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                category = items[position-1];
                                // The field and the label are updated together, so the shown
                                // category matches what commit sends.
                                viewDelegate.viewHolder.tv_category.setText(category);
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = Color.RED;
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 时间对话框
     */
    private void timeDialog() {
        new BirthdayDialog(this, new BirthdayDialog.OnTimeChooseListener() {
            @Override
            public void setOnTimeChooseListener(String time) {
                viewDelegate.viewHolder.tv_time.setText(time);
                // The label and chooseTime are set together, and the dialog's string is sent
                // unchanged.
                chooseTime = time;
            }
        }).show();
    }

    /**
     * 确认提交
     */
    private void commit() {


        // Checks run in this order, so with a name but no date and no category only the date toast
        // appears.
        if (TextUtils.isEmpty(viewDelegate.viewHolder.et_name.getText())) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(chooseTime)) {
            ToastUtils.showShort("请选择时间");
            return;
        }
        if (TextUtils.isEmpty(category)) {
            ToastUtils.showShort("请输入类型");
            return;
        }
        // et_time holds the typed service duration, unlike tv_time, which shows the picked date.
        if (TextUtils.isEmpty(viewDelegate.viewHolder.et_time.getText())){
            ToastUtils.showShort("请输入服务时长");
            return;
        }
        if (TextUtils.isEmpty(viewDelegate.viewHolder.et_money.getText())){
            ToastUtils.showShort("请输入服务收入");
            return;
        }

        // The remark is never checked and may be sent empty; the name is read through
        // getEditableText while the other fields use getText.
        addRequest(binder.addincome(viewDelegate.viewHolder.et_name.getEditableText().toString(), SingSettingDBUtil.getId(), chooseTime, category, viewDelegate.viewHolder.et_time.getText().toString(), viewDelegate.viewHolder.et_money.getText().toString(), viewDelegate.viewHolder.et_remark.getText().toString(), this));

    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Only request code 291 gets a reaction here; any other code is ignored.
        switch (requestCode){
            case 291:
                UiHeplUtils.initDefaultToastDialog(this, info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's button triggers back navigation, so one successful submit
                        // ends the screen.
                        onBackPressed();
                    }
                }).show();
                break;
        }
    }
}
