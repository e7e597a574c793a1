/*
 * Binds a list screen with a select-all CheckedTextView, a RecyclerView and a pair of bottom
 * buttons into a ViewHolder when initView runs. Nothing else is set up here.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class GPAskForLeaveDelegate extends BaseDelegate {
    /**
     * Assigned only in initView and null before that call.
     */
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_for_leave_gp;
    }


    public static class ViewHolder {
        public View rootView;
        public CheckedTextView cb_select_all;
        public RecyclerView rv_ask;
        public TextView tv_bottom_left;
        public TextView tv_bottom_right;
        public LinearLayout lin_bottom_btn;

        /**
         * An id missing under rootView leaves its field null. A view of another class under an id
         * fails with ClassCastException here.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.cb_select_all = rootView.findViewById(R.id.cb_select_all);
            this.rv_ask = rootView.findViewById(R.id.rv_ask);
            this.tv_bottom_left = rootView.findViewById(R.id.tv_bottom_left);
            this.tv_bottom_right = rootView.findViewById(R.id.tv_bottom_right);
            this.lin_bottom_btn = rootView.findViewById(R.id.lin_bottom_btn);
        }
    }
}
