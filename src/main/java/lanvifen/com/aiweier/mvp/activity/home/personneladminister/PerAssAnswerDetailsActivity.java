/*
 * Shows the answers of one personnel assessment sheet as six pages, one per scoring title, with
 * previous and next buttons. bindEvenListener reads the sheet id from the intent and requests the
 * details using the stored login. When the reply with tag 291 arrives, onServiceSuccess parses it
 * into perAssDetail and initVp builds the pager from it. Page changes drive btnControl, which
 * enables or disables the two buttons, and onClick moves the pager one page per button press.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.entity.PerAssDetail;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.databinder.PersonnelAssessmentAnswerBinder;
import lanvifen.com.aiweier.mvp.delegate.PersonnelAssessmentAnswerDelegate;
import lanvifen.com.aiweier.mvp.fragment.AnswerDetailsFragment;

import java.util.ArrayList;

/**
 * 人事测评答卷详情
 */

public class PerAssAnswerDetailsActivity extends BaseDataBindActivity<PersonnelAssessmentAnswerDelegate, PersonnelAssessmentAnswerBinder> {

    /**
     * The number of titles (6) sets how many answer fragments initVp builds and which position
     * btnControl treats as the last one.
     */
    String[] mTitles = {
            "品格评分",
            "专业技能评分",
            "成长评分",
            "个人习惯评分",
            "创业能力评分",
            "领袖特质评分"
    };
    String id;
    UserLogin userLogin;
    /**
     * Null until the tag 291 reply arrives; initVp reads it, so it must be set first.
     */
    PerAssDetail perAssDetail;
    ArrayList<Fragment> answerFragments;

    @Override
    protected Class<PersonnelAssessmentAnswerDelegate> getDelegateClass() {
        return PersonnelAssessmentAnswerDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        id = getIntent().getStringExtra("id");
        userLogin = SingSettingDBUtil.getUserLogin();
        // The detail request carries the city, store and iwiller id from the stored login, plus
        // the sheet id from the intent.
        addRequest(binder.testdetails_iwiller(userLogin.getCityid(), userLogin.getStoreid(), userLogin.getIwillerid(), id, this));
        initToolbar(new ToolbarBuilder().setTitle("人事测评"));
        // Both buttons route their clicks to this activity's onClick.
        viewDelegate.setOnClickListener(this, R.id.tv_previous, R.id.tv_next);
    }

    @Override
    public PersonnelAssessmentAnswerBinder getDataBinder(PersonnelAssessmentAnswerDelegate viewDelegate) {
        return new PersonnelAssessmentAnswerBinder(viewDelegate);
    }

    private void initVp() {
        answerFragments = new ArrayList<>();
        // Position i gets the list from the matching getter in order: 0 takes getSKF563, 1 takes
        // getSKF564, and so on up to 5, which takes getSKF568.
        for (int i = 0; i < mTitles.length; i++) {
            // newInstance is given the zero-based index i.
            AnswerDetailsFragment answerFragment = AnswerDetailsFragment.newInstance(i);
            if (i == 0) {
                answerFragment.setStrDatas(perAssDetail.getSKF563());
            }
            if (i == 1) {
                answerFragment.setStrDatas(perAssDetail.getSKF564());
            }
            if (i == 2) {
                answerFragment.setStrDatas(perAssDetail.getSKF565());
            }
            if (i == 3) {
                answerFragment.setStrDatas(perAssDetail.getSKF566());
            }
            if (i == 4) {
                answerFragment.setStrDatas(perAssDetail.getSKF567());
            }
            if (i == 5) {
                answerFragment.setStrDatas(perAssDetail.getSKF568());
            }
            answerFragments.add(answerFragment);
        }
        viewDelegate.viewHolder.vp_answer.setAdapter(new SlidWithFragmentPagerAdapter(getSupportFragmentManager(), mTitles, answerFragments));
        // An offscreen limit equal to the page count (6) keeps every fragment alive, so swiping
        // back does not rebuild a page.
        viewDelegate.viewHolder.vp_answer.setOffscreenPageLimit(answerFragments.size());
        viewDelegate.viewHolder.vp_answer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // btnControl runs only when a page is selected, so the buttons look the way the
                // layout sets them until the first page change.
                btnControl(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position 0 disables previous, and position 5 (mTitles.length - 1) disables next. Any middle
     * position enables both. Disabled buttons are greyed with color_999999, and enabled ones use
     * color_333333.
     */
    private void btnControl(int position) {
        if (position == 0) {
            viewDelegate.viewHolder.tv_previous.setEnabled(false);
            viewDelegate.viewHolder.tv_next.setEnabled(true);
            viewDelegate.viewHolder.tv_previous.setTextColor(getResources().getColor(R.color.color_999999));
            viewDelegate.viewHolder.tv_next.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (position == mTitles.length - 1) {
            viewDelegate.viewHolder.tv_previous.setEnabled(true);
            viewDelegate.viewHolder.tv_next.setEnabled(false);
            viewDelegate.viewHolder.tv_previous.setTextColor(getResources().getColor(R.color.color_333333));
            viewDelegate.viewHolder.tv_next.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            viewDelegate.viewHolder.tv_previous.setEnabled(true);
            viewDelegate.viewHolder.tv_next.setEnabled(true);
            viewDelegate.viewHolder.tv_previous.setTextColor(getResources().getColor(R.color.color_333333));
            viewDelegate.viewHolder.tv_next.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_previous:
                // arrowScroll moves one page in the given direction, which fires onPageSelected
                // and so updates the buttons.
                viewDelegate.viewHolder.vp_answer.arrowScroll(ViewPager.FOCUS_LEFT);
                break;
            case R.id.tv_next:
                viewDelegate.viewHolder.vp_answer.arrowScroll(ViewPager.FOCUS_RIGHT);
                break;
        }
    }

    @Override
    protected void onServiceSuccess(String result, String resultMsg, int resultCode, int tag) {
        switch (tag) {
            // The reply JSON becomes PerAssDetail before initVp, which reads it; other tags are
            // ignored.
            case 291:
                perAssDetail = GsonUtil.getInstance().toObj(result, PerAssDetail.class);
                initVp();
                break;
        }
    }
}
