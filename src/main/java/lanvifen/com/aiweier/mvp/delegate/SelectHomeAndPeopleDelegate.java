/*
 * Holds the views of a selection screen: a select-all checkbox above an expandable list, bound
 * into viewHolder by initView, plus a no_data view that hideNoData and showNoData toggle.
 * viewHolder stays null until initView has run.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

public class SelectHomeAndPeopleDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_home_and_people;
    }

    /**
     * Looks up each widget once by id; the fields are public so the screen's logic can attach
     * adapters and listeners directly.
     */
    public static class ViewHolder {
        public View rootView;
        public CheckedTextView cb_select_all;
        public ExpandableListView expand_city;
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.cb_select_all = rootView.findViewById(R.id.cb_select_all);
            this.expand_city = rootView.findViewById(R.id.expand_city);
        }
    }

    public SelectHomeAndPeopleDelegate.ViewHolder viewHolder;

    /**
     * Fetches no_data through getViewById on every call instead of keeping it in the ViewHolder,
     * so its id must be present in activity_select_home_and_people.
     */
    public void hideNoData() {
        getViewById(R.id.no_data).setVisibility(View.GONE);
    }

    public void showNoData() {
        getViewById(R.id.no_data).setVisibility(View.VISIBLE);
    }
}
