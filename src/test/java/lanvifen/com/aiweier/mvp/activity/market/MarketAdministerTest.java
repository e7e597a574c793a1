package lanvifen.com.aiweier.mvp.activity.market;

import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridefen.WheelView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** J49–J51: material and share management, a detail with its review, publishing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MarketAdministerTest {

    @Rule
    public TestBackend server = new TestBackend();

    /** The management screen as the 分享 tab's bottom bar opens it. */
    private MarketAdministerActivity openAdminister(String mobile) throws Exception {
        server.signIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), "分享");
        waitFor(() -> main.findViewById(R.id.lin_bottom) != null);
        main.findViewById(R.id.lin_bottom).performClick();
        return Robolectric.buildActivity(MarketAdministerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the tab named title and gives its list. */
    private static RecyclerView tab(MarketAdministerActivity screen, String title) {
        tap(screen.findViewById(R.id.tl_2), title);
        ViewPager pager = screen.findViewById(R.id.vp_market);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.pull_recycleview);
    }

    /** The titles a list shows. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Waits until the tab named title lists titles. */
    private static RecyclerView shows(MarketAdministerActivity screen, String title, String... titles) throws Exception {
        RecyclerView list = tab(screen, title);
        waitFor(() -> titles(list).equals(Arrays.asList(titles)));
        return list;
    }

    /** The fields of the last request at endpoint, without uid and token. */
    private String sent(String endpoint) {
        Map<String, String> params = new TreeMap<>(server.backend.last(endpoint).params);
        params.remove("uid");
        params.remove("token");
        return params.toString();
    }

    @Test
    public void aMaterialAuthorListsMaterialsByReviewState() throws Exception {
        MarketAdministerActivity screen = openAdminister("13800000001");
        assertTrue(texts(screen.getWindow().getDecorView()).contains("素材管理"));
        shows(screen, "所有", "夏季保洁小贴士", "暑期辅导班开课", "门店活动照片");
        shows(screen, "审核中", "夏季保洁小贴士");
        shows(screen, "已通过", "暑期辅导班开课");
        RecyclerView rejected = shows(screen, "未通过", "门店活动照片");
        assertEquals("{isopen=4, iwillertype=1, key=, page=1, pagesize=10, storeid=11}", sent("/matter"));
        rejected.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MarketTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1403 1 1", detail.getStringExtra("id") + " " + detail.getIntExtra("intent_taskdetail_type", 0) + " " + detail.getIntExtra("issueType", 0));
        ((TextView) screen.findViewById(R.id.et_search)).setText("暑期");
        shows(screen, "所有", "暑期辅导班开课");
    }

    @Test
    public void aPublisherListsReviewsAndTasksByStateAndDate() throws Exception {
        MarketAdministerActivity screen = openAdminister("13800000002");
        assertTrue(texts(screen.getWindow().getDecorView()).contains("分享管理"));
        shows(screen, "待审核", "夏季保洁小贴士");
        shows(screen, "未通过", "门店活动照片");
        shows(screen, "已通过", "暑期辅导班开课");
        shows(screen, "已完成", "端午活动回顾");
        RecyclerView running = shows(screen, "执行中", "暑期辅导班开课", "精致清洁服务展示");
        assertEquals(Arrays.asList("暑期辅导班开课", "发起人: ", "李娜", "2025-06-19 10:00", "已执行 ", "2", "/", "7", "王芳、李娜、张伟、赵敏、黄敏、陈静、刘洋"),
                texts(running.getChildAt(0)));

        screen.findViewById(R.id.calendar).performClick();
        screen.findViewById(R.id.tv_end_time).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(2025 - Calendar.getInstance().get(Calendar.YEAR) + 80);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(5);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(14);
        tap(dialog, "确定");
        screen.findViewById(R.id.tv_confirm).performClick();
        shows(screen, "执行中", "精致清洁服务展示");
        assertEquals("2025-06-15", server.backend.last("/gettasklist").params.get("enddate"));
        running.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("1502 1 2", detail.getStringExtra("id") + " " + detail.getIntExtra("intent_taskdetail_type", 0) + " " + detail.getIntExtra("issueType", 0));
    }
}
