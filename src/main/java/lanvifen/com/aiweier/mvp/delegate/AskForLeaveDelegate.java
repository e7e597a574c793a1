/*
 * Inflates fragment_ask_for_leave and, in initView, binds its views into the public viewHolder. It
 * holds a selection RecyclerView, start and end time rows that each pair a TextView with its
 * LinearLayout, two more time TextViews, a text input and a commit button. viewHolder is null
 * before initView runs.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class AskForLeaveDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_for_leave;
    }

    public static class ViewHolder {
        public View rootView;
        public RecyclerView rv_select;
        public TextView tv_start_time;
        public LinearLayout lin_start_time;
        public TextView tv_end_time;
        public LinearLayout lin_end_time;
        public TextView tv_ask_time;
        public TextView tv_surplus_time;
        public EditText et_content;
        public TextView tv_commit;

        /**
         * findViewById returns null for an id that fragment_ask_for_leave lacks, and the holder
         * stores that null without checking, so a later call on that field fails.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            rv_select = rootView.findViewById(R.id.rv_select);
            tv_start_time = rootView.findViewById(R.id.tv_start_time);
            lin_start_time = rootView.findViewById(R.id.lin_start_time);
            tv_end_time = rootView.findViewById(R.id.tv_end_time);
            lin_end_time = rootView.findViewById(R.id.lin_end_time);
            tv_ask_time = rootView.findViewById(R.id.tv_ask_time);
            tv_surplus_time = rootView.findViewById(R.id.tv_surplus_time);
            et_content = rootView.findViewById(R.id.et_content);
            tv_commit = rootView.findViewById(R.id.tv_commit);
        }

    }
}
