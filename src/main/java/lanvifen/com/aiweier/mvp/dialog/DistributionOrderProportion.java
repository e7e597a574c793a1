/*
 * Shows a one-field dialog for editing the order-distribution proportion of one UserIwiller entry
 * and passes the entered text to an OnCommitClickListener. startInit looks up the views, sets the
 * title and hint, and hides the second text field. show then fills the field from the entry and
 * wires the commit button. The dialog closes only after a non-empty value has been handed to the
 * listener.
 */
package lanvifen.com.aiweier.mvp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.utils.ToastUtil;
import com.lanvifen.mybaselibrary.view.dialog.BaseDialog;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.entity.ChildOrderItem;

public class DistributionOrderProportion extends BaseDialog {


    private OnCommitClickListener onCommitClickListener;
    private TextView tv_title;
    private EditText et_money;
    private View commit;
    private ChildOrderItem.UserIwiller userIwiller;

    public DistributionOrderProportion(Context context, ChildOrderItem.UserIwiller userIwiller, OnCommitClickListener onCommitClickListener) {
        super(context);
        this.userIwiller = userIwiller;
        this.onCommitClickListener = onCommitClickListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_input;
    }

    @Override
    protected void startInit() {
        tv_title = getView(R.id.tv_title);
        et_money = getView(R.id.et_money);
        getView(R.id.et_content).setVisibility(View.GONE);
        commit = getView(R.id.commit);
        tv_title.setText("分配订单比例");
        et_money.setHint("请输入分配订单比例(百分比)");
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show, so each reopening resets the field to the stored proportion and
        // drops text typed during an earlier showing; the next line then puts the cursor after the
        // prefilled text.
        et_money.setText(userIwiller.proportion);
        et_money.setSelection(et_money.getText().length());
        commit.setTag(userIwiller);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String proportion  = et_money.getEditableText().toString().trim();
                // Only emptiness after trimming is checked. Blank input shows a toast and keeps
                // the dialog open, while any other text, such as "30", goes to the listener
                // without being parsed.
                if(TextUtils.isEmpty(proportion)){
                    ToastUtil.show("请输入分配订单比例");
                }else{
                    onCommitClickListener.onCommitClick(proportion);
                    dismiss();
                }
            }
        });
    }

    public interface OnCommitClickListener {

        void onCommitClick(String proportion);

    }
}
