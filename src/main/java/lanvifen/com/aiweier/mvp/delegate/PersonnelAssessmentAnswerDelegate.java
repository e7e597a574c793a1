/*
 * Gives the assessment-answer screen its layout and caches a ViewPager for the answers plus
 * previous and next buttons. Callers use these references to page through answers.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class PersonnelAssessmentAnswerDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        // Every lookup happens here once; viewHolder stays null until this runs.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personnel_assessment_answer;
    }

    public static class ViewHolder {
        public View rootView;
        public ViewPager vp_answer;
        public TextView tv_previous;
        public TextView tv_next;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.vp_answer = rootView.findViewById(R.id.vp_answer);
            this.tv_previous = rootView.findViewById(R.id.tv_previous);
            this.tv_next = rootView.findViewById(R.id.tv_next);
        }
    }
}
