/*
 * Shows the financial management screen as two swipeable tabs, one fragment per tab, with a
 * toolbar add icon that opens OtherIncomeActivity. The titles and fragments are paired by index in
 * the pager adapter, so "iwiller" labels the shared fragment and "ICO" labels the ICO one.
 */
package lanvifen.com.aiweier.mvp.activity.home.financeadminister;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.mvp.delegate.FinancialManagementDelegate;
import lanvifen.com.aiweier.mvp.fragment.ICOFinancialManagementFragment;
import lanvifen.com.aiweier.mvp.fragment.IwillerFinancialManagementFragment;

import java.util.ArrayList;

public class ICOFinancialManagementActivity extends BaseActivity<FinancialManagementDelegate> {
    private ArrayList<Fragment> mFragments;
    /**
     * Must match mFragments in length and order, since the adapter pairs them by position.
     */
    private String[] mTitles = {"iwiller", "ICO"};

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
        mFragments.add(new ICOFinancialManagementFragment());

        viewDelegate.viewHolder.vp_financial.setAdapter(new SlidWithFragmentPagerAdapter<>(getSupportFragmentManager(), mTitles, mFragments));
        // Links the tab strip to the pager after the pager has its adapter.
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_financial);
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        // Reached through the add icon set on the toolbar above.
        startActivity(new Intent(this,OtherIncomeActivity.class));
    }
}
