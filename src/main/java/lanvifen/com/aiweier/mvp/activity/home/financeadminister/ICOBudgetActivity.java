/*
 * Lists budget entries for the logged-in user's city so several can be selected and then approved
 * or rejected together. Setup triggers a refresh, wires the bottom buttons and the select-all row,
 * then builds the adapter over defaultDatas. The code-291 reply loads the list into the adapter
 * and clears the selection. Approval sends the selected ids with flag "1" and no reason. Rejection
 * first collects a reason in an input dialog and sends flag "2" with it. A code-292 reply
 * refreshes the list so the change shows.
 */
package lanvifen.com.aiweier.mvp.activity.home.financeadminister;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.base.BasePullActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.adapter.SelectBudgetAdapter;
import lanvifen.com.aiweier.entity.BudgetDetail;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.ICOBudgetBinder;
import lanvifen.com.aiweier.mvp.delegate.ICOBudgetDelegate;
import lanvifen.com.aiweier.mvp.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class ICOBudgetActivity extends BasePullActivity<ICOBudgetDelegate, ICOBudgetBinder> {
    /**
     * Created in initList at the end of bindEvenListener; the button listeners and the 291 handler
     * all rely on it being set.
     */
    SelectBudgetAdapter adapter;
    List<BudgetDetail> defaultDatas;

    @Override
    protected Class<ICOBudgetDelegate> getDelegateClass() {
        return ICOBudgetDelegate.class;
    }

    @Override
    public ICOBudgetBinder getDataBinder(ICOBudgetDelegate viewDelegate) {
        return new ICOBudgetBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("年度预算"));
        onRefresh();
        viewDelegate.viewHolder.tv_bottom_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection blocks both actions and shows a prompt to select people
                // first.
                if (adapter.getSelectPosition().size() != 0) {
                    showDialog();
                } else {
                    ToastUtils.showShort("请选择人员后再执行操作");
                }
            }
        });
        viewDelegate.viewHolder.tv_bottom_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getSelectPosition().size() != 0) {
                    addRequest(binder.updatebudget(SingSettingDBUtil.getUserLogin().getCityid(), adapter.getIds(), "1", null, ICOBudgetActivity.this));
                } else {
                    ToastUtils.showShort("请选择人员后再执行操作");
                }
            }
        });
        viewDelegate.viewHolder.lin_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the opposite of the checkbox's current state, so a tap selects all rows
                // when unchecked and clears them when checked.
                adapter.selectAll(!viewDelegate.viewHolder.cb_select_all.isChecked());
            }
        });
        initList();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        defaultDatas = new ArrayList<>();
        adapter = new SelectBudgetAdapter(this, defaultDatas);
        adapter.setOnSelectChange(new SelectBudgetAdapter.OnSelectChange() {
            @Override
            public void onSelectChange(int num) {
                // The header box is checked only when the selected count equals the row count, for
                // example 5 of 5. With no rows, 0 equals 0, so it is checked as well.
                viewDelegate.viewHolder.cb_select_all.setChecked(num == adapter.getItemCount());
            }
        });
        initRecycleViewPull(adapter, new LinearLayoutManager(this));
        // Paging is off, so each refresh reloads the full list.
        viewDelegate.setIsLoadMore(false);
    }

    /**
     * 展示驳回理由填写弹框
     */
    private void showDialog() {
        new InputDialog(this, 4, new InputDialog.OnViewClickLinsener() {
            @Override
            public void showInstruction() {
            }

            @Override
            public void onCommit(String money, String content) {
                // The money argument is ignored; only a non-empty reason sends the rejection.
                if (!TextUtils.isEmpty(content)) {
                    addRequest(binder.updatebudget(SingSettingDBUtil.getUserLogin().getCityid(), adapter.getIds(), "2", content, ICOBudgetActivity.this));
                } else {
                    ToastUtils.showShort("请输入驳回理由");
                }
            }
        }).show();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<BudgetDetail> budgetDetails = GsonUtil.getInstance().toList(data, "list", BudgetDetail.class);
                getDataBack(defaultDatas, budgetDetails, adapter);
                // Clears any selection carried over from the previous list.
                adapter.selectAll(false);
                break;
            case 292:
                onRefresh();
                break;
        }
    }

    @Override
    protected void refreshData() {
        // Shows the refresh spinner before the city's budget list is requested.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        addRequest(binder.getdatebudget(SingSettingDBUtil.getUserLogin().getCityid(), this));
    }
}
