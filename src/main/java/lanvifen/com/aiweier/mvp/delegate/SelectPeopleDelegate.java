/*
 * Supplies the views of a people-picking screen: a list, a select-all checkbox and a message text
 * bound into viewHolder by initView, plus a no_data view shown or hidden on demand. It extends
 * PersonnelAssessmentAnswerDelegate but overrides both initView and getLayoutId, so it inflates
 * activity_select_people and fills its own ViewHolder type.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import lanvifen.com.aiweier.R;

public class SelectPeopleDelegate extends PersonnelAssessmentAnswerDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_people;
    }

    public static class ViewHolder {
        public View rootView;
        public RecyclerView rv_select_people;
        public CheckedTextView cb_select_all;
        public TextView tv_msg;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.rv_select_people = rootView.findViewById(R.id.rv_select_people);
            this.cb_select_all = rootView.findViewById(R.id.cb_select_all);
            this.tv_msg = rootView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Null until initView runs; the screen's logic reads the list and checkbox through it.
     */
    public SelectPeopleDelegate.ViewHolder viewHolder;

    /**
     * Looks up no_data by id on each call rather than holding it in the ViewHolder.
     */
    public void hideNoData() {
        getViewById(R.id.no_data).setVisibility(View.GONE);
    }

    public void showNoData() {
        getViewById(R.id.no_data).setVisibility(View.VISIBLE);
    }
}
