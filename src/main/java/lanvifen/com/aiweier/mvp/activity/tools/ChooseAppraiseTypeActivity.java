/*
 * Hosts two tabbed fragments, an image-and-text editor and a visit-based appraisal, and serves
 * them the order identifiers from the launching intent through the getters of their listener
 * interfaces. startAct packs userid, sid and orderid into extras and starts the screen for a
 * result. bindEvenListener reads those extras before it builds the pager, so the getters have
 * values once the fragments exist. When a fragment reports a sent comment through setResult(), the
 * screen sets result code 291 and goes back.
 */
package lanvifen.com.aiweier.mvp.activity.tools;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanvifen.mybaselibrary.base.BaseActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;

import lanvifen.com.aiweier.adapter.SlidWithFragmentPagerAdapter;
import lanvifen.com.aiweier.mvp.delegate.ChooseAppraiseTypeDelegate;
import lanvifen.com.aiweier.mvp.fragment.AppraiseWithVisitFrgment;
import lanvifen.com.aiweier.mvp.fragment.EditWithImgFragment;

import java.util.ArrayList;

//选择评价方式
public class ChooseAppraiseTypeActivity extends BaseActivity<ChooseAppraiseTypeDelegate> implements AppraiseWithVisitFrgment.mListener, EditWithImgFragment.mListener {


    /**
     * 选择评价方式
     *
     * @param activity
     */

    public static void startAct(Activity activity, String userid, String sid, String orderid, int requestCode) {
        Intent intent = new Intent(activity, ChooseAppraiseTypeActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("sid", sid);
        intent.putExtra("orderid", orderid);
        activity.startActivityForResult(intent, requestCode);
    }

    private ArrayList<Fragment> mFragments;
    /**
     * Titles pair with mFragments by index: the first title labels EditWithImgFragment and the
     * second labels AppraiseWithVisitFrgment, so the two lists must stay in the same order and
     * have the same length.
     */
    private String[] mTitles = {"服务轨迹", "客户回访"};

    @Override
    protected Class<ChooseAppraiseTypeDelegate> getDelegateClass() {
        return ChooseAppraiseTypeDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("客户服务轨迹"));
        // The extras are read before the fragments are created, so getUserid, getSid and
        // getOrderid do not return null once the fragments are in place.
        getIntentData();
        mFragments = new ArrayList<>();
        mFragments.add(new EditWithImgFragment());
        mFragments.add(new AppraiseWithVisitFrgment());
        viewDelegate.viewHolder.vp_market.setAdapter(new SlidWithFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_market);
        viewDelegate.viewHolder.vp_market.setEnabled(false);
    }

    String userid;
    String sid;
    String orderid;

    private void getIntentData() {
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        sid = intent.getStringExtra("sid");
        orderid = intent.getStringExtra("orderid");
    }

    @Override
    public String getUserid() {
        return userid;
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public String getOrderid() {
        return orderid;
    }

    //发出去评论了返回
    @Override
    public void setResult() {
        // 291 is the same result code EditWithImgActivity sets after a successful send, so a
        // caller can tell that a comment went out.
        setResult(291);
        onBackPressed();
    }
}
