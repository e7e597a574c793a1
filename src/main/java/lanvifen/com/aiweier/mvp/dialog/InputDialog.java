/*
 * Reusable input dialog whose integer type, from 1 to 8, picks the title, which of the amount and
 * reason fields show, their hints and the checks run on commit. The constructor applies the type
 * through showViewByType, and setMoney can prefill the amount. A commit click validates the fields
 * for that type, then passes both texts to the OnViewClickLinsener and closes the dialog. Clicks
 * on the instruction link, which only type 2 makes visible, go to the same listener.
 */
package lanvifen.com.aiweier.mvp.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvifen.mybaselibrary.view.dialog.BaseDialog;

import lanvifen.com.aiweier.R;

public class InputDialog extends BaseDialog {

    private TextView tv_title;
    private EditText et_money;
    private EditText et_content;
    private TextView commit;
    private TextView tv_instruction;

    /**
     * Selects the variant. Values outside 1 to 8 leave the layout's own texts in place and skip
     * every commit check.
     */
    int type;
    OnViewClickLinsener onViewClickLinsener;


    /**
     * @param type 输入类型，决定标题、提示与校验
     */

    public InputDialog(Activity context, int type, OnViewClickLinsener onViewClickLinsener) {
        super(context);
        this.onViewClickLinsener = onViewClickLinsener;
        this.type = type;

        // showViewByType reads tv_title, et_money, et_content and tv_instruction, so startInit
        // must already have assigned those fields when the constructor reaches this call, or it
        // fails with a NullPointerException.
        showViewByType();
    }

    /**
     * Prefills the amount and returns this for chaining, e.g. new InputDialog(activity, 7,
     * listener).setMoney("100"). For types that hide the amount field, this value is still sent as
     * money on commit.
     */
    public InputDialog setMoney(String money) {
        et_money.setText(money);
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_input;
    }


    /**
     * Types 1, 4, 5 and 6 hide the amount field and ask only for a reason (for type 5, a feedback
     * title). Types 2, 3, 7 and 8 ask for an amount in yuan plus a reason. Only type 2 switches
     * the instruction link to visible.
     */
    public void showViewByType() {
        if (type == 1) {
            tv_title.setText("拒绝订单");
            et_money.setVisibility(View.GONE);
            et_content.setHint("请输入拒绝理由");
        } else if (type == 2) {
            tv_title.setText("申请退款");
            et_money.setHint("请输入退款金额(元)");
            et_content.setHint("请输入退款理由");
            tv_instruction.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            tv_title.setText("补单");
            et_money.setHint("请输入补单金额(元)");
            et_content.setHint("请输入补单理由");
        } else if (type == 4) {
            tv_title.setText("驳回");
            et_money.setVisibility(View.GONE);
            et_content.setHint("请输入驳回理由");
        } else if (type == 5) {
            tv_title.setText("标题");
            et_money.setVisibility(View.GONE);
            et_content.setHint("请输入反馈标题");
        } else if (type == 6) {
            tv_title.setText("素材拒绝");
            et_money.setVisibility(View.GONE);
            et_content.setHint("请输入拒绝理由");
        } else if (type == 7) {
            tv_title.setText("修改金额");
            et_money.setHint("请输入修改金额(元)");
            et_content.setHint("请输入修改原因");
        }else if (type == 8) {
            tv_title.setText("收款");
            et_money.setHint("请输入收款金额(元)");
            et_content.setHint("请输入收款原因");
        }

    }


    @Override
    protected void startInit() {
        tv_title = getView(R.id.tv_title);
        et_money = getView(R.id.et_money);
        et_content = getView(R.id.et_content);
        commit = getView(R.id.commit);
        tv_instruction = getView(R.id.tv_instruction);
        // Both buttons use this dialog as their listener, so their clicks arrive in onClick below.
        commit.setOnClickListener(this);
        tv_instruction.setOnClickListener(this);
        getWindow().setGravity(Gravity.CENTER);
        setWindowNoPadding();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit:
                // The checks mirror the fields that showViewByType shows. Reason-only types test
                // just et_content; amount types test et_money first, then et_content. Each failure
                // shows a toast and returns, leaving the dialog open. Text is not trimmed, so a
                // lone space counts as filled.
                if (type == 1) {
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtils.showShort("请输入拒绝理由");
                        return;
                    }
                } else if (type == 2) {
                    if (TextUtils.isEmpty(et_money.getText().toString())) {
                        ToastUtils.showShort("请输入退款金额");
                        return;
                    }
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtils.showShort("请输入退款理由");
                        return;
                    }
                } else if (type == 3) {
                    if (TextUtils.isEmpty(et_money.getText().toString())) {
                        ToastUtils.showShort("请输入补单金额");
                        return;
                    }
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtils.showShort("请输入补单理由");
                        return;
                    }
                } else if (type == 4) {
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtils.showShort("请输入驳回理由");
                        return;
                    }
                } else if (type == 5) {
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtils.showShort("请输入反馈标题");
                        return;
                    }
                } else if (type == 6) {
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtils.showShort("请输入拒绝理由");
                        return;
                    }
                } else if (type == 7) {
                    if (TextUtils.isEmpty(et_money.getText().toString())) {
                        ToastUtils.showShort("请输入修改金额");
                        return;
                    }
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtils.showShort("请输入修改原因");
                        return;
                    }
                }else if (type == 8) {
                    if (TextUtils.isEmpty(et_money.getText().toString())) {
                        ToastUtils.showShort("请输入收款金额");
                        return;
                    }
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtils.showShort("请输入收款原因");
                        return;
                    }
                }
                // Both texts are sent untrimmed. For reason-only types, money is whatever the
                // hidden amount field holds. With no listener set, the dialog stays open even
                // after a valid commit.
                if (onViewClickLinsener != null) {
                    onViewClickLinsener.onCommit(et_money.getText().toString(),et_content.getText().toString());
                    dismiss();
                }
                break;
            case R.id.tv_instruction:
                if (onViewClickLinsener != null) {
                    // The instruction link only notifies the listener and leaves the dialog open.
                    onViewClickLinsener.showInstruction();
                }
                break;
        }
    }

    /**
     * Callback for the dialog's two actions. onCommit receives the amount text first and the
     * reason text second.
     */
    public interface OnViewClickLinsener {

        void onCommit(String money, String content);

        void showInstruction();
    }
}
