/*
 * Exercises the market management area opened from the share tab's bottom bar. It covers material
 * or task lists per review state, search and end-date filters, and the detail screen's reject and
 * publish actions. It also covers ReleaseTaskActivity for album tasks and for link material
 * drafts. The signed-in account decides the screen: one account sees material management, the
 * other sees share management as a publisher. Helpers open the screen, switch tabs, and poll until
 * a list shows exactly the expected titles. Each child activity is built from the intent its
 * parent started, and replaying RESULT_OK into the parent makes it reload. The tall "h2000dp"
 * qualifier keeps every row laid out, because titles reads only attached children.
 */
package lanvifen.com.aiweier.mvp.activity.market;

import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridefen.WheelView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;
import lanvifen.com.aiweier.mvp.activity.tools.SelectHomeAndPeopleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** J49–J51: material and share management, a detail with its review, publishing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MarketAdministerTest {

    /**
     * The rule serves and logs each request. server.sent turns a request's parameters into one
     * string, so every key and value must match.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /** The management screen as the 分享 tab's bottom bar opens it. */
    private MarketAdministerActivity openAdminister(String mobile) throws Exception {
        // Signing in first decides which account's tabs and lists the screen loads.
        server.signIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), "分享");
        // The bottom bar does not exist right after the tap, so the click waits until findViewById
        // returns it.
        waitFor(() -> main.findViewById(R.id.lin_bottom) != null);
        main.findViewById(R.id.lin_bottom).performClick();
        // Only the intent the bar started is replayed. MainActivity itself takes no further part.
        return Robolectric.buildActivity(MarketAdministerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the tab named title and gives its list. */
    private static RecyclerView tab(MarketAdministerActivity screen, String title) {
        // Tapping a tab title in the strip moves the pager, whose current item then gives the
        // page.
        tap(screen.findViewById(R.id.tl_2), title);
        ViewPager pager = screen.findViewById(R.id.vp_market);
        // The adapter's getItem for the current page supplies the fragment whose view holds the
        // pull_recycleview list.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.pull_recycleview);
    }

    /** The titles a list shows. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads the tv_title of each attached row in order. Rows that are not attached would
            // be missing from the result.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Waits until the tab named title lists titles. */
    private static RecyclerView shows(MarketAdministerActivity screen, String title, String... titles) throws Exception {
        RecyclerView list = tab(screen, title);
        // The comparison is exact, so extra, missing or reordered rows keep the wait polling.
        waitFor(() -> titles(list).equals(Arrays.asList(titles)));
        return list;
    }

    @Test
    public void aMaterialAuthorListsMaterialsByReviewState() throws Exception {
        MarketAdministerActivity screen = openAdminister("13800000001");
        assertTrue(texts(screen.getWindow().getDecorView()).contains("素材管理"));
        // The first tab lists every material. The next three tabs split the same three titles by
        // review state.
        shows(screen, "所有", "夏季保洁小贴士", "暑期辅导班开课", "门店活动照片");
        shows(screen, "审核中", "夏季保洁小贴士");
        shows(screen, "已通过", "暑期辅导班开课");
        RecyclerView rejected = shows(screen, "未通过", "门店活动照片");
        rejected.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MarketTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The three extras are joined with spaces, so one assertion covers id, detail type and
        // issueType together.
        assertEquals("1403 1 1", detail.getStringExtra("id") + " " + detail.getIntExtra("intent_taskdetail_type", 0) + " " + detail.getIntExtra("issueType", 0));
        ((TextView) screen.findViewById(R.id.et_search)).setText("暑期");
        shows(screen, "所有", "暑期辅导班开课");
        // Typing in the search field re-queries /matter, sending the typed text as "key".
        assertEquals("暑期", server.backend.last("/matter").params.get("key"));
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
        // texts reads a row's text views in layout order. The labels, the executed count, the
        // total and the joined executor names are therefore checked in sequence.
        assertEquals(Arrays.asList("暑期辅导班开课", "发起人: ", "李娜", "2025-06-19 10:00", "已执行 ", "2", "/", "7", "王芳、李娜、张伟、赵敏、黄敏、陈静、刘洋"),
                texts(running.getChildAt(0)));

        // The calendar icon opens the date filter, and tv_end_time opens its date picker.
        screen.findViewById(R.id.calendar).performClick();
        screen.findViewById(R.id.tv_end_time).performClick();
        // The latest dialog is the end-date picker. Its year wheel gets index 2025 minus the
        // current year plus 80, so a current year of 2026 gives 79. The month gets index 5 and the
        // day index 14, which the /gettasklist assertion reads back as "2025-06-15".
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(2025 - Calendar.getInstance().get(Calendar.YEAR) + 80);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(5);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(14);
        tap(dialog, "确定");
        // Confirming applies the filter. With that end date, only one running task is left.
        screen.findViewById(R.id.tv_confirm).performClick();
        shows(screen, "执行中", "精致清洁服务展示");
        assertEquals("2025-06-15", server.backend.last("/gettasklist").params.get("enddate"));
        running.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("1502 1 2", detail.getStringExtra("id") + " " + detail.getIntExtra("intent_taskdetail_type", 0) + " " + detail.getIntExtra("issueType", 0));
        // its executors: the staff of store 11
        server.backend.table("tasks").stream().filter(t -> "1502".equals(t.get("id"))).forEach(t -> t.put("ruid", "11"));
        // The table is edited before the detail is built, so the detail's first load reads the
        // changed row.
        View task = Robolectric.buildActivity(MarketTaskDetailActivity.class, detail).setup().get().getWindow().getDecorView();
        waitFor(() -> texts(task).contains("精致清洁服务展示"));
        assertTrue(texts(task).containsAll(Arrays.asList("李娜", "专业团队,放心之选", "长期任务", "0", "/")));
        // five people's cells and their gaps fit in the row the people are shown in
        RecyclerView people = task.findViewById(R.id.rv_select_people);
        // Idling lets layout and binding finish, so the cells and the list have real sizes to
        // compare.
        shadowOf(Looper.getMainLooper()).idle();
        int cell = people.getChildAt(0).findViewById(R.id.fl_head).getLayoutParams().width;
        // Five cell widths plus the trans_120px dimension must fit within the list width. For
        // example, 100 px cells need at least 500 px plus that dimension.
        assertTrue(5 * cell + task.getResources().getDimensionPixelSize(R.dimen.trans_120px) <= people.getWidth());
        assertEquals(1, ((RecyclerView) task.findViewById(R.id.rv_photos)).getAdapter().getItemCount());
    }

    @Test
    public void aPublisherRejectsAPendingMaterialWithAReason() throws Exception {
        MarketAdministerActivity screen = openAdminister("13800000002");
        shows(screen, "待审核", "夏季保洁小贴士").getChildAt(0).performClick();
        // The detail opens for a result, which the test later replays so the list reloads.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        MarketTaskDetailActivity detail = Robolectric.buildActivity(MarketTaskDetailActivity.class, opened.intent).setup().get();
        View view = detail.getWindow().getDecorView();
        waitFor(() -> texts(view).contains("夏季保洁小贴士"));
        assertTrue(texts(view).containsAll(Arrays.asList("王芳", "13800000001", "夏季家居清洁要点", "不通过", "通过")));
        tap(view, "不通过");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming with an empty reason is refused with a toast, and the dialog stays open for
        // the reason to be typed.
        tap(dialog, "确定");
        assertEquals("请输入驳回理由", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("图片太少");
        tap(dialog, "确定");
        waitFor(detail::isFinishing);
        assertEquals("已驳回", ShadowToast.getTextOfLatestToast());
        // The rejection sends the reason with the material's task id and store id to /editmatter.
        assertEquals("{isopen=2, reason=图片太少, storeid=11, taskid=1401}", server.sent("/editmatter"));
        // After RESULT_OK the list reloads, and the rejected material now heads the rejected tab.
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, null);
        shows(screen, "未通过", "夏季保洁小贴士", "门店活动照片");
    }

    @Test
    public void aPublisherSendsANewAlbumTaskToAChosenStore() throws Exception {
        MarketAdministerActivity screen = openAdminister("13800000002");
        // The title bar's right image opens a popup whose entries choose what kind of release to
        // start.
        screen.findViewById(com.lanvifen.mybaselibrary.R.id.base_right_img1).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "相册分享");
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        ReleaseTaskActivity release = Robolectric.buildActivity(ReleaseTaskActivity.class, opened.intent).setup().get();
        assertTrue(texts(release.getWindow().getDecorView()).contains("相册任务发布"));
        ((EditText) release.findViewById(R.id.et_title)).setText("七月保洁优惠");
        ((EditText) release.findViewById(R.id.et_content)).setText("新客首单八折");

        release.findViewById(R.id.tv_select).performClick();
        ShadowActivity.IntentForResult picking = shadowOf(release).getNextStartedActivityForResult();
        SelectHomeAndPeopleActivity stores = Robolectric.buildActivity(SelectHomeAndPeopleActivity.class, picking.intent).setup().get();
        ViewGroup cities = stores.findViewById(R.id.expand_city);
        // The expected texts interleave city names, stores and their phone numbers, with blank
        // strings for views that show no text.
        waitFor(() -> texts(cities).equals(Arrays.asList("杭州市", "", "西湖店", "057188880011", "", "滨江店", "057188880012", "宁波市", "", "海曙店", "057488880021")));
        // Child 2 of the expandable list is the row whose store name the screen shows once the
        // choice is returned.
        cities.getChildAt(2).findViewById(R.id.cb_select).performClick();
        tap(stores.getWindow().getDecorView(), "确定");
        // The picker's own result intent is handed to the release screen, as if the picker had
        // returned it.
        shadowOf(release).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        assertEquals("滨江店", ((TextView) release.findViewById(R.id.tv_select_people)).getText().toString());

        tap(release.getWindow().getDecorView(), "发布");
        waitFor(release::isFinishing);
        assertEquals("任务已发布", ShadowToast.getTextOfLatestToast());
        // The whole request is compared, including lasting=0 and an empty link for an album task.
        assertEquals("{descr=新客首单八折, lasting=0, link=, ruid=12, storeid=11, title=七月保洁优惠, type=photo}", server.sent("/addtask"));
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, null);
        RecyclerView running = shows(screen, "执行中", "七月保洁优惠", "暑期辅导班开课", "精致清洁服务展示");
        // The new task heads the running list, with "3" in its executor total.
        assertEquals("3", ((TextView) running.getChildAt(0).findViewById(R.id.tv_operator_allnum)).getText().toString());
    }

    @Test
    public void aLinkMaterialDraftIsKeptLocallyUntilItIsSubmitted() throws Exception {
        MarketAdministerActivity screen = openAdminister("13800000001");
        screen.findViewById(com.lanvifen.mybaselibrary.R.id.base_right_img1).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "链接素材");
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        ReleaseTaskActivity draft = Robolectric.buildActivity(ReleaseTaskActivity.class, opened.intent).setup().get();
        ((EditText) draft.findViewById(R.id.et_title)).setText("国庆出游清单");
        ((EditText) draft.findViewById(R.id.et_content)).setText("出门前的家居整理");
        ((EditText) draft.findViewById(R.id.et_url)).setText("http://example.com/trip");
        // Saving stores the draft locally and sends nothing; the screen finishes straight after.
        tap(draft.getWindow().getDecorView(), "保存");
        assertEquals("已保存到本地", ShadowToast.getTextOfLatestToast());
        assertTrue(draft.isFinishing());

        // A second screen built from the same intent reloads the saved draft into its fields.
        ReleaseTaskActivity again = Robolectric.buildActivity(ReleaseTaskActivity.class, opened.intent).setup().get();
        assertEquals("国庆出游清单", ((EditText) again.findViewById(R.id.et_title)).getText().toString());
        assertEquals("http://example.com/trip", ((EditText) again.findViewById(R.id.et_url)).getText().toString());
        tap(again.getWindow().getDecorView(), "提交");
        waitFor(again::isFinishing);
        assertEquals("素材已提交,等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("{descr=出门前的家居整理, link=http://example.com/trip, storeid=11, title=国庆出游清单, type=link}", server.sent("/addmatter"));
        // Submitting clears the local "link" draft, so a later release would start empty.
        assertNull(SingSettingDBUtil.getMaterialDetail("link"));
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, null);
        shows(screen, "审核中", "国庆出游清单", "夏季保洁小贴士");
    }

    @Test
    public void publishingWithNoTitleIsRefused() throws Exception {
        server.signIn("13800000002");
        // The release screen is built straight from these extras, without going through the popup.
        Intent intent = new Intent().putExtra("intent_release_type", 1).putExtra("issueType", 2);
        ReleaseTaskActivity release = Robolectric.buildActivity(ReleaseTaskActivity.class, intent).setup().get();
        ((EditText) release.findViewById(R.id.et_content)).setText("新客首单八折");
        tap(release.getWindow().getDecorView(), "发布");
        // The title is checked before any request, so no /addtask is logged.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertNull(server.backend.last("/addtask"));
    }

    @Test
    public void aPublisherIssuesAPassedMaterialAsATaskFromItsDetail() throws Exception {
        MarketAdministerActivity screen = openAdminister("13800000002");
        shows(screen, "已通过", "暑期辅导班开课").getChildAt(0).performClick();
        ShadowActivity.IntentForResult shown = shadowOf(screen).getNextStartedActivityForResult();
        MarketTaskDetailActivity detail = Robolectric.buildActivity(MarketTaskDetailActivity.class, shown.intent).setup().get();
        // The publish action appears only once the detail has loaded.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("发布"));
        tap(detail.getWindow().getDecorView(), "发布");
        ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
        ReleaseTaskActivity release = Robolectric.buildActivity(ReleaseTaskActivity.class, opened.intent).setup().get();
        // The release screen fills its title from the material after its own load, so the test
        // waits for it.
        waitFor(() -> ((EditText) release.findViewById(R.id.et_title)).getText().toString().equals("暑期辅导班开课"));
        release.findViewById(R.id.tv_select).performClick();
        ShadowActivity.IntentForResult picking = shadowOf(release).getNextStartedActivityForResult();
        SelectHomeAndPeopleActivity stores = Robolectric.buildActivity(SelectHomeAndPeopleActivity.class, picking.intent).setup().get();
        waitFor(() -> texts(stores.findViewById(R.id.expand_city)).contains("海曙店"));
        // Here the choice is made by tapping the city name instead of a store's checkbox.
        tap(stores.getWindow().getDecorView(), "宁波市");
        tap(stores.getWindow().getDecorView(), "确定");
        shadowOf(release).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        tap(release.getWindow().getDecorView(), "提交");
        waitFor(release::isFinishing);
        // The link is built from the backend's url, and matterid ties the new task to the material
        // it was issued from.
        assertEquals("{descr=暑期小学数学辅导班火热报名中, lasting=0, link=" + server.backend.url + "/files/files/help, matterid=1402, ruid=21, "
                + "storeid=11, title=暑期辅导班开课, type=link}", server.sent("/addtask"));
        shadowOf(detail).receiveResult(opened.intent, Activity.RESULT_OK, null);
        // The detail closes itself once the release screen reports success.
        assertTrue(detail.isFinishing());
        shadowOf(screen).receiveResult(shown.intent, Activity.RESULT_OK, null);
        // The issued material becomes a second running task with the same title, so that title
        // appears twice.
        shows(screen, "执行中", "暑期辅导班开课", "暑期辅导班开课", "精致清洁服务展示");
    }
}
