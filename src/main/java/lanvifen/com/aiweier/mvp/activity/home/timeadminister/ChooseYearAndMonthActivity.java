/*
 * Shows a pager of years for the user to pick a year and month, then returns them to the caller
 * with result code 292 as choose_year and choose_month.
 */
package lanvifen.com.aiweier.mvp.activity.home.timeadminister;

import android.content.Intent;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.adapter.ChooseYearVPAdapter;
import lanvifen.com.aiweier.mvp.delegate.ChooseYearAndMonthDelegate;
import lanvifen.com.aiweier.mvp.fragment.ChooseYearAndMonthFragment;
import lanvifen.com.aiweier.utils.DateUtils;

//选择时间管理年月
public class ChooseYearAndMonthActivity extends BaseActivity<ChooseYearAndMonthDelegate> implements ChooseYearAndMonthFragment.OnChange {
    @Override
    protected Class<ChooseYearAndMonthDelegate> getDelegateClass() {
        return ChooseYearAndMonthDelegate.class;
    }

    int nowYear;
    int chooseYear;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("年份"));
        initVp();
    }

    public void initVp() {
        // Without the extra, chooseYear is 0 and the page offset becomes minus the current year.
        chooseYear = getIntent().getIntExtra("choose_year_now_year", 0);
        nowYear = DateUtils.getYear();
        viewDelegate.viewHolder.vp_years.setAdapter(new ChooseYearVPAdapter(getSupportFragmentManager()));
        // Page 1000 stands for the current year and the chosen year is placed relative to it; for
        // example, a year two before now opens page 998.
        int pageNum = 1000 + (chooseYear - nowYear);
        viewDelegate.viewHolder.vp_years.setCurrentItem(pageNum);
    }

    @Override
    public void OnChoose(int year, int month) {
        setResult(292, new Intent().putExtra("choose_year", year).putExtra("choose_month", month));
        finish();
    }
}
