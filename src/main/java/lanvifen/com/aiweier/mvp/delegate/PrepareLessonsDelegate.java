/*
 * Gives the lesson-preparation screen its layout and caches three text inputs (day, week, month),
 * a photo RecyclerView and a bottom commit button. Callers reach these widgets through viewHolder
 * after initView.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class PrepareLessonsDelegate extends BaseDelegate {
    /**
     * Null until initView builds it from the root view.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prepare_lessons;
    }

    /**
     * A field is null if the layout has no view with that id.
     */
    public static class ViewHolder {
        public View rootView;
        public EditText et_day;
        public EditText et_week;
        public EditText et_month;
        public RecyclerView rv_photo;
        public TextView tv_bottom_commit;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_day = rootView.findViewById(R.id.et_day);
            this.et_week = rootView.findViewById(R.id.et_week);
            this.et_month = rootView.findViewById(R.id.et_month);
            this.rv_photo = rootView.findViewById(R.id.rv_photo);
            this.tv_bottom_commit = rootView.findViewById(R.id.tv_bottom_commit);
        }
    }
}
