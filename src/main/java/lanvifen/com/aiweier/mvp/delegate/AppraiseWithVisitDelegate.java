/*
 * Inflates fragment_appraise_with_visit through BaseDelegate and, in initView, binds its text
 * input, the two radio buttons rb_visit and rb_call, and the commit button into the public
 * viewHolder. That field is null until initView has run, so callers may read the views only
 * afterwards.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class AppraiseWithVisitDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appraise_with_visit;
    }

    public static class ViewHolder {
        public View rootView;
        public EditText et_content;
        public RadioButton rb_visit;
        public RadioButton rb_call;
        public TextView tv_commit;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            et_content = rootView.findViewById(R.id.et_content);
            rb_visit = rootView.findViewById(R.id.rb_visit);
            rb_call = rootView.findViewById(R.id.rb_call);
            tv_commit = rootView.findViewById(R.id.tv_commit);
        }


    }
}
