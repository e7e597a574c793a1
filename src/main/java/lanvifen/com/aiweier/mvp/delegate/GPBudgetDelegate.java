/*
 * Binds a form made of a year label, a type label and twelve numbered EditText fields into a
 * ViewHolder built from the root view in initView. Callers read and fill the per-month entries
 * through the public viewHolder field once initView has run.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class GPBudgetDelegate extends BaseDelegate {
    /**
     * Null until initView has built it.
     */
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gpbudget;
    }


    /**
     * The month inputs are twelve separate fields, et_month1 to et_month12, not an array. Code
     * that walks them in order has to name all twelve, and index n maps to field et_monthn.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_year;
        public TextView tv_type;
        public EditText et_month1;
        public EditText et_month2;
        public EditText et_month3;
        public EditText et_month4;
        public EditText et_month5;
        public EditText et_month6;
        public EditText et_month7;
        public EditText et_month8;
        public EditText et_month9;
        public EditText et_month10;
        public EditText et_month11;
        public EditText et_month12;

        /**
         * Each findViewById call takes its type from the field it is assigned to. A missing id
         * gives null, and a mismatched view class throws ClassCastException.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_year = rootView.findViewById(R.id.tv_year);
            this.tv_type = rootView.findViewById(R.id.tv_type);
            this.et_month1 = rootView.findViewById(R.id.et_month1);
            this.et_month2 = rootView.findViewById(R.id.et_month2);
            this.et_month3 = rootView.findViewById(R.id.et_month3);
            this.et_month4 = rootView.findViewById(R.id.et_month4);
            this.et_month5 = rootView.findViewById(R.id.et_month5);
            this.et_month6 = rootView.findViewById(R.id.et_month6);
            this.et_month7 = rootView.findViewById(R.id.et_month7);
            this.et_month8 = rootView.findViewById(R.id.et_month8);
            this.et_month9 = rootView.findViewById(R.id.et_month9);
            this.et_month10 = rootView.findViewById(R.id.et_month10);
            this.et_month11 = rootView.findViewById(R.id.et_month11);
            this.et_month12 = rootView.findViewById(R.id.et_month12);
        }
    }
}
