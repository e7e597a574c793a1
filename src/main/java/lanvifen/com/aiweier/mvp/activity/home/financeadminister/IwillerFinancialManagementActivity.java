/*
 * Shows the financial management screen with only the iwiller fragment in the pager. The tab strip
 * is bound but hidden, and the toolbar add icon opens OtherIncomeActivity.
 */
package lanvifen.com.aiweier.mvp.activity.home.financeadminister;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.mvp.delegate.FinancialManagementDelegate;
import lanvifen.com.aiweier.mvp.fragment.IwillerFinancialManagementFragment;

import java.util.ArrayList;

public class IwillerFinancialManagementActivity extends BaseActivity<FinancialManagementDelegate> {
    private ArrayList<Fragment> mFragments;
    /**
     * One title, paired with the one fragment added below.
     */
    private String[] mTitles = {"iwiller"};

    @Override
    protected Class<FinancialManagementDelegate> getDelegateClass() {
        return FinancialManagementDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("财务管理").setmRightImg1(R.drawable.tj_jia));
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.add(new IwillerFinancialManagementFragment());

        viewDelegate.viewHolder.vp_financial.setAdapter(new SlidWithFragmentPagerAdapter<>(getSupportFragmentManager(), mTitles, mFragments));
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_financial);
        // Hidden because a single page leaves no tabs to choose from.
        viewDelegate.viewHolder.tl_2.setVisibility(View.GONE);

    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        // Reached through the add icon configured in bindEvenListener.
        startActivity(new Intent(this,OtherIncomeActivity.class));
    }
}
