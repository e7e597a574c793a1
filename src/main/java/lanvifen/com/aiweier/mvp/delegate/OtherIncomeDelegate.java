/*
 * Gives the other-income entry screen its layout and caches its inputs. initView wraps the root
 * view in a holder for the name, time, amount and remark fields, the time and category labels, and
 * the commit button, which callers use to read input and attach click handling.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class OtherIncomeDelegate extends BaseDelegate {
    /**
     * Set by initView; null before it runs.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_income;
    }


    /**
     * Holds both tv_time and et_time, so the time has a label view and an editable field.
     */
    public static class ViewHolder {
        public View rootView;
        public EditText et_name;
        public TextView tv_time;
        public EditText et_time;
        public EditText et_money;
        public EditText et_remark;
        public TextView tv_commit;
        public TextView tv_category;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_name = rootView.findViewById(R.id.et_name);
            this.tv_time = rootView.findViewById(R.id.tv_time);
            this.et_time = rootView.findViewById(R.id.et_time);
            this.et_money = rootView.findViewById(R.id.et_money);
            this.et_remark = rootView.findViewById(R.id.et_remark);
            this.tv_commit = rootView.findViewById(R.id.tv_commit);
            this.tv_category = rootView.findViewById(R.id.tv_category);
        }
    }
}
