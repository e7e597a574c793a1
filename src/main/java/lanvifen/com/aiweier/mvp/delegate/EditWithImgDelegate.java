/*
 * Inflates activity_edit_with_img and, in initView, binds a text input, a RecyclerView rv_imgs and
 * a commit button into the public viewHolder, which stays null until initView runs.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class EditWithImgDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_with_img;
    }

    public static class ViewHolder {
        public View rootView;
        public EditText et_content;
        public RecyclerView rv_imgs;
        public TextView tv_commit;

        /**
         * Each lookup is stored unchecked, so an id missing from the layout leaves that field
         * null.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            et_content = rootView.findViewById(R.id.et_content);
            rv_imgs = rootView.findViewById(R.id.rv_imgs);
            tv_commit = rootView.findViewById(R.id.tv_commit);
        }


    }
}
