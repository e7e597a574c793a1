/*
 * Binds a form into a ViewHolder during initView. The form has a title, a time label, an
 * InnerWebView for content, five EditText inputs and a commit text.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;
import com.lanvifen.mybaselibrary.view.InnerWebView;

import lanvifen.com.aiweier.R;

public class InternalRecruitmentDelegate extends BaseDelegate {
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_internal_recruitment;
    }
    public static class ViewHolder {
        public View rootView;
        public TextView tv_title;
        public TextView tv_time;
        /**
         * The InnerWebView type comes from the base library. The layout has to declare that class
         * under wv_content, or the lookup throws ClassCastException.
         */
        public InnerWebView wv_content;
        /**
         * Five inputs numbered one to five as separate fields. Code that gathers their text must
         * read each one by name.
         */
        public EditText et_content1;
        public EditText et_content2;
        public EditText et_content3;
        public EditText et_content4;
        public EditText et_content5;
        public TextView tv_commit;

        /**
         * Nothing beyond lookups happens here. The web view gets no settings or content, and the
         * inputs get no listeners.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_title = rootView.findViewById(R.id.tv_title);
            this.tv_time = rootView.findViewById(R.id.tv_time);
            this.wv_content = rootView.findViewById(R.id.wv_content);
            this.et_content1 = rootView.findViewById(R.id.et_content1);
            this.et_content2 = rootView.findViewById(R.id.et_content2);
            this.et_content3 = rootView.findViewById(R.id.et_content3);
            this.et_content4 = rootView.findViewById(R.id.et_content4);
            this.et_content5 = rootView.findViewById(R.id.et_content5);
            this.tv_commit = rootView.findViewById(R.id.tv_commit);
        }
    }
}
