/*
 * Binds a month label, a RecyclerView of entries and a bottom commit text into a ViewHolder built
 * in initView.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class GPPersonnelAssessmentDelegate extends BaseDelegate {
    /**
     * Set by initView and null before it.
     */
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personnel_assessment_gp;
    }


    public static class ViewHolder {
        public View rootView;
        public TextView tv_select_month;
        public RecyclerView rv_people;
        public TextView tv_bottom_commit;

        /**
         * Three lookups. An absent id leaves its field null, and a wrong view class throws
         * ClassCastException.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_select_month = rootView.findViewById(R.id.tv_select_month);
            this.rv_people = rootView.findViewById(R.id.rv_people);
            this.tv_bottom_commit = rootView.findViewById(R.id.tv_bottom_commit);
        }
    }
}
