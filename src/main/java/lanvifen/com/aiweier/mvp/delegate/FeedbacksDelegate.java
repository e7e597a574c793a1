/*
 * Inflates activity_feedbacks and, in initView, binds a RecyclerView rv_feedback, a text input and
 * a commit button into the public viewHolder. Callers must read it only after initView, since it
 * is null before.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class FeedbacksDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbacks;
    }

    public static class ViewHolder {
        public View rootView;
        public RecyclerView rv_feedback;
        public EditText et_content;
        public TextView tv_commit;

        /**
         * An id absent from activity_feedbacks leaves its field null instead of failing here.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            rv_feedback = rootView.findViewById(R.id.rv_feedback);
            et_content = rootView.findViewById(R.id.et_content);
            tv_commit = rootView.findViewById(R.id.tv_commit);
        }


    }
}
