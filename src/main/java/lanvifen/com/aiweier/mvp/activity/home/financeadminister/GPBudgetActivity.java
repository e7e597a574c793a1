/*
 * Collects a store's twelve monthly budget figures, a chosen year and a budget type, and submits
 * them together. Setup wires the toolbar and gathers the month inputs in order. It attaches picker
 * dialogs to the year and type labels and requests the selectable years for the logged-in store's
 * id. The year picker lists whatever that request left in budgetYears, and each picker writes the
 * chosen value into year or type. The toolbar's right text checks all three before sending them
 * through the binder. onServiceSuccess either parses the year list or shows a result dialog that
 * leaves the screen.
 */
package lanvifen.com.aiweier.mvp.activity.home.financeadminister;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigItems;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.ItemsParams;
import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.BudgetYear;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.GPBudgetBinder;
import lanvifen.com.aiweier.mvp.delegate.GPBudgetDelegate;
import lanvifen.com.aiweier.utils.UiHeplUtils;

import java.util.ArrayList;
import java.util.List;

public class GPBudgetActivity extends BaseDataBindActivity<GPBudgetDelegate, GPBudgetBinder> {
    /**
     * Years offered by the year picker. The list stays empty until the success callback with
     * request code 292 replaces it, so the dialog shows no items before then.
     */
    List<BudgetYear> budgetYears = new ArrayList<>();
    /**
     * Month inputs in calendar order: index 0 holds month 1 and index 11 holds month 12. initEdit
     * builds the list, and it is passed whole to the submit request.
     */
    List<EditText> editTexts;
    /**
     * Chosen year text. It stays null until picked, and clickRightTv refuses to submit while it is
     * empty.
     */
    String year;
    /**
     * Budget type code set by typeDialog. It is null until picked and is checked before submit.
     */
    String type;

    @Override
    protected Class<GPBudgetDelegate> getDelegateClass() {
        return GPBudgetDelegate.class;
    }

    @Override
    public GPBudgetBinder getDataBinder(GPBudgetDelegate viewDelegate) {
        return new GPBudgetBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The subtitle is the right-side text whose click reaches clickRightTv, so this toolbar
        // setup is what makes submitting possible.
        initToolbar(new ToolbarBuilder().setTitle("年度预算").setSubTitle("提交"));
        // Must run before any submit, otherwise editTexts is still null when clickRightTv loops
        // over it.
        initEdit();
        viewDelegate.viewHolder.tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearDialog();
            }
        });
        viewDelegate.viewHolder.tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDialog();
            }
        });
        // Asks for the year choices of the logged-in store; the reply with code 292 fills
        // budgetYears.
        addRequest(binder.getyear(SingSettingDBUtil.getUserLogin().getStoreid(), this));
    }

    /**
     * 初始化输入框集合
     */
    private void initEdit() {
        editTexts = new ArrayList<>();
        editTexts.add(viewDelegate.viewHolder.et_month1);
        editTexts.add(viewDelegate.viewHolder.et_month2);
        editTexts.add(viewDelegate.viewHolder.et_month3);
        editTexts.add(viewDelegate.viewHolder.et_month4);
        editTexts.add(viewDelegate.viewHolder.et_month5);
        editTexts.add(viewDelegate.viewHolder.et_month6);
        editTexts.add(viewDelegate.viewHolder.et_month7);
        editTexts.add(viewDelegate.viewHolder.et_month8);
        editTexts.add(viewDelegate.viewHolder.et_month9);
        editTexts.add(viewDelegate.viewHolder.et_month10);
        editTexts.add(viewDelegate.viewHolder.et_month11);
        editTexts.add(viewDelegate.viewHolder.et_month12);
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        //点击提交按钮
        for (int i = 0; i < editTexts.size(); i++) {
            if (TextUtils.isEmpty(editTexts.get(i).getText())) {
                ToastUtils.showShort("请填写全部月预算!");
                return;
            }
        }
        if (TextUtils.isEmpty(year)) {
            ToastUtils.showShort("请选择年份!");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShort("请选择类型!");
            return;
        }
        // The binder receives the EditText list itself, in month order, rather than values read
        // out here.
        addRequest(binder.addbudget(SingSettingDBUtil.getUserLogin().getStoreid(), type, year, editTexts, this));
    }

    /**
     * 年份选择弹框
     */
    private void yearDialog() {
        List<String> years = new ArrayList<>();
        for (int i = 0; i < budgetYears.size(); i++) {
            years.add(budgetYears.get(i).getYear());
        }
        // The listener reads from this same array, so a tapped position maps straight to the year
        // string shown at that row.
        String[] itmes = years.toArray(new String[years.size()]);
        new CircleDialog.Builder(this)
                .setWidth(0.9f)
                .setItems(itmes, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        year = itmes[position];
                        viewDelegate.viewHolder.tv_year.setText(year);
                    }
                }).configItems(new ConfigItems() {
            @Override
            public void onConfig(ItemsParams params) {
                params.textColor = getResources().getColor(R.color.color_f48186);
                params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                params.backgroundColor = getResources().getColor(R.color.white);
            }
        })
                .setNegative("取消", null).configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textColor = getResources().getColor(R.color.color_primary);
                params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                params.backgroundColor = getResources().getColor(R.color.white);
            }
        }).show();
    }

    /**
     * 预算类型选择弹框
     */
    private void typeDialog() {
        String[] items = new String[]{"双基树教育", "精致清洁"};
        new CircleDialog.Builder(this)
                .setWidth(0.9f)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Stores a one-based code from the list position, so the first option
                        // gives "1" and the second gives "2". The label shows the option text, not
                        // the code.
                        type = position + 1 + "";
                        viewDelegate.viewHolder.tv_type.setText(items[position]);
                    }
                }).configItems(new ConfigItems() {
            @Override
            public void onConfig(ItemsParams params) {
                params.textColor = getResources().getColor(R.color.color_f48186);
                params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                params.backgroundColor = getResources().getColor(R.color.white);
            }
        })
                .setNegative("取消", null).configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textColor = getResources().getColor(R.color.color_primary);
                params.textSize = getResources().getDimensionPixelSize(R.dimen.text_trans_32px);
                params.backgroundColor = getResources().getColor(R.color.white);
            }
        }).show();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // Shows the server's info message; tapping its button closes this screen through
                // onBackPressed.
                UiHeplUtils.initDefaultToastDialog(this, info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).show();
                break;
            case 292:
                // Replaces the year list rather than merging into it, using the array under key
                // "list" in the response.
                budgetYears = GsonUtil.getInstance().toList(data, "list", BudgetYear.class);
                break;
        }
    }
}
