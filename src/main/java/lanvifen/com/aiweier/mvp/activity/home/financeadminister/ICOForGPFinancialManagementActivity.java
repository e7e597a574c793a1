/*
 * Shows the financial management screen with a single GP fragment in the pager. There is no
 * toolbar action. The tab strip is still bound to the pager but hidden, since one page needs no
 * tabs.
 */
package lanvifen.com.aiweier.mvp.activity.home.financeadminister;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.mvp.delegate.FinancialManagementDelegate;
import lanvifen.com.aiweier.mvp.fragment.GPFinancialManagementFragment;

import java.util.ArrayList;

public class ICOForGPFinancialManagementActivity extends BaseActivity<FinancialManagementDelegate> {
    private ArrayList<Fragment> mFragments;
    /**
     * A single title to match the single fragment added in bindEvenListener.
     */
    private String[] mTitles = {"GP"};

    @Override
    protected Class<FinancialManagementDelegate> getDelegateClass() {
        return FinancialManagementDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("财务管理"));
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.add(new GPFinancialManagementFragment());

        viewDelegate.viewHolder.vp_financial.setAdapter(new SlidWithFragmentPagerAdapter<>(getSupportFragmentManager(), mTitles, mFragments));
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_financial);
        // Hidden after binding: with only one page there is nothing to switch between.
        viewDelegate.viewHolder.tl_2.setVisibility(View.GONE);
    }
}
