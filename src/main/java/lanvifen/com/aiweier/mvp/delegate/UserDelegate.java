/*
 * Inflates fragment_user and binds a circular avatar from the CircleImageView library and five
 * setting rows into viewHolder in initView. Click handling and avatar loading happen elsewhere
 * through these public fields, once initView has run.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.LinearLayout;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

import lanvifen.com.aiweier.R;

public class UserDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    public static class ViewHolder {
        public View rootView;
        public CircleImageView iv_user_head;
        /**
         * The five rows are numbered lin_set01 to lin_set05, one field per id; a new row needs its
         * own field, id and lookup in the constructor.
         */
        public LinearLayout lin_set01;
        public LinearLayout lin_set02;
        public LinearLayout lin_set03;
        public LinearLayout lin_set04;
        public LinearLayout lin_set05;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_user_head = rootView.findViewById(R.id.iv_user_head);
            this.lin_set01 = rootView.findViewById(R.id.lin_set01);
            this.lin_set02 = rootView.findViewById(R.id.lin_set02);
            this.lin_set03 = rootView.findViewById(R.id.lin_set03);
            this.lin_set04 = rootView.findViewById(R.id.lin_set04);
            this.lin_set05 = rootView.findViewById(R.id.lin_set05);
        }
    }

    /**
     * Null until initView assigns it.
     */
    public UserDelegate.ViewHolder viewHolder;
}
