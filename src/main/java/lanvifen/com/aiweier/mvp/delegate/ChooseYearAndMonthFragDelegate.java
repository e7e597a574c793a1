/*
 * Binds fragment_choose_year_and_month and exposes its year label and month list through
 * viewHolder.
 */
package lanvifen.com.aiweier.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BaseDelegate;

import lanvifen.com.aiweier.R;

/**
 * A year's title over its twelve months.
 */
public class ChooseYearAndMonthFragDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_year_and_month;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * This class writes no text, so tv_year shows whatever year the caller sets.
         */
        public TextView tv_year;
        /**
         * rv_months gets neither an adapter nor a layout manager here, so the months appear only
         * after the caller supplies both.
         */
        public RecyclerView rv_months;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_year = rootView.findViewById(R.id.tv_year);
            this.rv_months = rootView.findViewById(R.id.rv_months);
        }
    }
}
