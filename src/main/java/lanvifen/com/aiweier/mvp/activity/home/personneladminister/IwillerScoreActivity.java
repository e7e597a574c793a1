/*
 * Builds a two-tab score screen for one person, whose id, testings number and nickname arrive as
 * intent extras; the nickname also becomes the toolbar title. Each tab is an IwillerScoreFragment
 * given the same three values, and the pager adapter pairs the fragments with mTitles by position.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import android.support.v4.app.Fragment;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.mvp.delegate.IwillerScoreDelegate;
import lanvifen.com.aiweier.mvp.fragment.IwillerScoreFragment;

import java.util.ArrayList;

/**
 * Iwiller评分
 */

public class IwillerScoreActivity extends BaseActivity<IwillerScoreDelegate> {

    String[] mTitles = {
            "我的评分",
            "他人评分"
    };
    ArrayList<Fragment> mFragments;
    String iwillerid;
    String testingsnum;
    String nikename;

    @Override
    protected Class<IwillerScoreDelegate> getDelegateClass() {
        return IwillerScoreDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        iwillerid=getIntent().getStringExtra("intent_iwillerid");
        testingsnum=getIntent().getStringExtra("intent_testingsnum");
        nikename=getIntent().getStringExtra("intent_nikename");
        initToolbar(new ToolbarBuilder().setTitle(nikename));
        for (int i = 0; i < mTitles.length; i++) {
            if (mFragments == null) {
                mFragments = new ArrayList<>();
            }
            // Fragments get 1-based indices, so the first title maps to 1 and the second to 2.
            IwillerScoreFragment iwillerScoreFragment = IwillerScoreFragment.newInstance(i+1);
            iwillerScoreFragment.setIwillerid(iwillerid);
            iwillerScoreFragment.setNikename(nikename);
            iwillerScoreFragment.setTestingsnum(testingsnum);
            mFragments.add(iwillerScoreFragment);
        }
        // The adapter must be set before the pager is handed to tl_2 on the next line.
        viewDelegate.viewHolder.vp_score
                .setAdapter(new SlidWithFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_score);
    }
}
