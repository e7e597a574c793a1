/*
 * Shows a fixed three-column grid of the twelve months for one year and reports the tapped year
 * and month to the host activity through OnChange. The year is the current year shifted by type −
 * 1000. type is passed in through newInstance's arguments, read in bindEvenListener, and kept
 * across recreation by onSaveInstanceState. The host activity must implement OnChange, since
 * onAttach casts it.
 */
package lanvifen.com.aiweier.mvp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lanvifen.mybaselibrary.base.BaseFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.MonthGridAdapter;
import lanvifen.com.aiweier.mvp.delegate.ChooseYearAndMonthFragDelegate;
import lanvifen.com.aiweier.utils.DateUtils;
import lanvifen.com.aiweier.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseYearAndMonthFragment extends BaseFragment<ChooseYearAndMonthFragDelegate> {
    int nowYear;
    int type;

    OnChange onChange;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onChange = (OnChange) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the offset saved by onSaveInstanceState and rebuilds the grid from it.
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getInt("type");
            initList();
        }
    }

    public static ChooseYearAndMonthFragment newInstance(int type) {
        ChooseYearAndMonthFragment newFragment = new ChooseYearAndMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);

    }

    @Override
    protected Class<ChooseYearAndMonthFragDelegate> getDelegateClass() {
        return ChooseYearAndMonthFragDelegate.class;
    }

    MonthGridAdapter monthGridAdapter;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        type = getArguments().getInt("type");
        initList();

    }


    public void initList() {
        nowYear = DateUtils.getYear();
        // type 1000 gives the current year; 1001 gives the next year and 999 the previous one.
        nowYear = nowYear + type - 1000;
        viewDelegate.viewHolder.tv_year.setText(nowYear+" 年");

        List<String> monthData = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Month labels are the strings "1" to "12", which the click handler later parses back.
            monthData.add((i + 1) + "");
        }
        viewDelegate.viewHolder.rv_months.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                // Scrolling is off, so all twelve cells show as four fixed rows of three.
                return false;
            }
        });
        // Takes the screen height, subtracts the status bar and the trans_225px dimension, splits
        // the rest in four and subtracts trans_59px. That result is cut in six, and the text size
        // is two thirds of it with integer division done first: an itemh of 600 gives 100, then
        // 100 / 3 = 33, times 2 = 66.
        int itemh=(ScreenUtils.getScreenHeight()- BarUtils.getStatusBarHeight()-getResources().getDimensionPixelSize(R.dimen.trans_225px))/4-getResources().getDimensionPixelSize(R.dimen.trans_59px);
        int everyitemh=itemh/6;
        int dayItemTextSize=everyitemh/3*2;
        viewDelegate.viewHolder.rv_months.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.trans_20px), false));
        monthGridAdapter = new MonthGridAdapter(getActivity(), monthData);
        monthGridAdapter.setYear(nowYear);
        monthGridAdapter.setDayItemTextSize(dayItemTextSize);
        viewDelegate.viewHolder.rv_months.setAdapter(monthGridAdapter);
        monthGridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 parses to month 1, so months are reported 1-based together with the
                // shown year.
                onChange.OnChoose(nowYear, Integer.parseInt(monthGridAdapter.getDatas().get(position)));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    public interface OnChange {
        void OnChoose(int year, int month);
    }
}
