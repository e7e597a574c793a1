/*
 * Runs the client administration screens end to end under Robolectric against a TestBackend. Each
 * test signs a user in by mobile and builds ClientAdministerActivity, or another entry screen,
 * with the extras its caller would put. It waits for requests to come back and checks the texts
 * rows show and the sorted fields each endpoint received. It follows taps into the next screen
 * with next. Results between screens are handed back by hand with receiveResult. The h2000dp
 * qualifier makes the screen tall enough that a list's child count can stand for its row count.
 */
package lanvifen.com.aiweier.mvp.activity.home.clientadminister;

import static lanvifen.com.aiweier.TestBackend.inDialog;
import static lanvifen.com.aiweier.TestBackend.next;
import static lanvifen.com.aiweier.TestBackend.page;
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.order.orderadminister.SelectHomeActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.CleanOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.tools.ChooseAppraiseTypeActivity;
import lanvifen.com.aiweier.mvp.activity.tools.SelectPeopleActivity;
import lanvifen.com.aiweier.mvp.fragment.AppraiseWithVisitFrgment;
import lanvifen.com.aiweier.mvp.fragment.EditWithImgFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.IntStream;

/** Client administration (J8–J15): the home tile's ClientAdministerActivity and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClientAdministerTest {

    /**
     * A fresh backend for each test, so writes such as deletes or reassignments never leak between
     * tests.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /** Signs in and opens the home tile's screen (its caller puts no extras); gives its tab index's view. */
    private View tab(String mobile, int index) throws Exception {
        // Sign-in comes first so that the activity's first requests already go out as this user.
        server.signIn(mobile);
        administer = Robolectric.buildActivity(ClientAdministerActivity.class).setup().get();
        // Page 0 lists clients. What page 1 holds depends on the user: evaluations, a colleague
        // list, or a store list.
        return administer.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Set by tab and read by the helpers and tests that take the next started activity from it.
     */
    private ClientAdministerActivity administer;

    /** The client detail as a J8 row opens it. */
    private ClientDetailsActivity detail(String mobile, String client) throws Exception {
        RecyclerView rows = tab(mobile, 0).findViewById(R.id.pull_recycleview);
        // Waits until a row showing the client's name is laid out, then taps it as a user would.
        waitFor(() -> texts(rows).contains(client));
        tap(rows, client);
        return next(administer, ClientDetailsActivity.class);
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void j8MyClientsListsSearchesAndOpensTheDetail() throws Exception {
        RecyclerView rows = tab("13800000001", 0).findViewById(R.id.pull_recycleview);
        // The list's first request is page 1 of 10 with an empty search key, and the backend
        // returns two clients.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("[孙丽, 13900000201, 钱刚, 13900000202]", texts(rows).toString());
        assertEquals("{iwillerid=101, key=, page=1, pagesize=10}", server.sent("/get_user"));
        ((EditText) administer.findViewById(R.id.et_search)).setText("0202");
        // Typing in the search box sends a new request; the list shrinks to the one client whose
        // number contains 0202.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("[钱刚, 13900000202]", texts(rows).toString());
        rows.getChildAt(0).performClick();
        Intent started = shadowOf(administer).getNextStartedActivity();
        assertEquals(ClientDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The detail is opened by the client's id, passed as a string extra.
        assertEquals("202", started.getStringExtra("id"));
    }

    @Test
    public void j9AnIwillerSeesTheScoreLabelsAndEvaluationsOfTheirClients() throws Exception {
        View page = tab("13800000001", 1);
        RecyclerView rows = page.findViewById(R.id.pull_recycleview);
        waitFor(() -> texts(rows).contains("打扫得很干净"));
        // Rows show the average with one decimal, label names with their counts joined on, and
        // each evaluation's text with its score.
        assertTrue(texts(rows).containsAll(Arrays.asList("4.5 分", "耐心1", "准时2", "孙丽", "王老师讲得很耐心,孩子进步很大", "5分")));
        // each row, bound again, fills as many stars as its score
        rows.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            RatingBar stars = TestBackend.find(rows.getChildAt(i), RatingBar.class);
            if (stars == null) {
                continue;
            }
            // Counts the stars drawn from android's star_on; a row showing 5分 must have exactly 5
            // such stars.
            long filled = IntStream.range(0, stars.getChildCount()).filter(s -> shadowOf(((ImageView) stars.getChildAt(s)).getDrawable())
                    .getCreatedFromResId() == android.R.drawable.star_on).count();
            assertTrue(texts(rows.getChildAt(i)).contains(filled + "分"));
        }
        assertEquals("{iwillerid=101}", server.sent("/get_comment_labels"));
        assertEquals("{iwillerid=101, page=1, pagesize=10}", server.sent("/get_comment"));
    }

    @Test
    public void j10AGpTapsAColleagueAndSeesTheirClientEvaluations() throws Exception {
        // For this user, page 1 lists colleagues from store 11 instead of evaluations.
        RecyclerView colleagues = tab("13800000003", 1).findViewById(R.id.rv_select_people);
        waitFor(() -> colleagues.getChildCount() > 0);
        assertEquals("{storeid=11}", server.sent("/getiwiller"));
        assertEquals("王芳", texts(colleagues.getChildAt(0)).get(0));
        colleagues.getChildAt(0).performClick();
        // Tapping a colleague opens ClientEvaActivity, which asks /get_comment for that
        // colleague's id, 101.
        View screen = next(administer, ClientEvaActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("打扫得很干净"));
        assertTrue(texts(screen).contains("王老师讲得很耐心,孩子进步很大"));
        assertEquals("{iwillerid=101, page=1, pagesize=10}", server.sent("/get_comment"));
    }

    @Test
    public void j11AnIcoSearchesAStorePicksAPersonAndSeesTheirEvaluations() throws Exception {
        // For this user, page 1 lists the stores of city 330100, narrowed by a search key.
        View page = tab("13800000004", 1);
        RecyclerView stores = page.findViewById(R.id.pull_recycleview);
        waitFor(() -> stores.getChildCount() == 2);
        assertEquals("{cityid=330100}", server.sent("/getgp"));
        ((EditText) page.findViewById(R.id.et_search)).setText("滨江");
        // The narrowed request keeps the city id and adds the typed key.
        waitFor(() -> stores.getChildCount() == 1);
        assertEquals("{cityid=330100, key=滨江}", server.sent("/getgp"));
        stores.getChildAt(0).performClick();
        // A store tap fetches its staff before it starts the picker, so the test waits for the
        // start and then checks the request.
        waitFor(() -> shadowOf(administer).peekNextStartedActivity() != null);
        assertEquals("{storeid=12}", server.sent("/getiwiller"));
        SelectPeopleActivity people = next(administer, SelectPeopleActivity.class);
        RecyclerView rows = people.findViewById(R.id.rv_select_people);
        // The picker shows the staff it was handed, so idling lays them out without a request. The
        // next test has no rows handed over, and there the picker asks /getcolle itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(rows).containsAll(Arrays.asList("黄敏", "陈静", "刘洋")));
        tap(rows, "陈静");
        View screen = next(people, ClientEvaActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("陈阿姨做事细致"));
        assertTrue(texts(screen).contains("5.0 分"));
        assertEquals("{iwillerid=107, page=1, pagesize=10}", server.sent("/get_comment"));
    }

    @Test
    public void aColleaguePickerOpenedWithoutRowsShowsTheStoresStaff() throws Exception {
        // The picker is opened without rows, so it asks /getcolle for the signed-in user's store,
        // 11.
        server.signIn("13800000003");
        SelectPeopleActivity people = Robolectric.buildActivity(SelectPeopleActivity.class).setup().get();
        RecyclerView rows = people.findViewById(R.id.rv_select_people);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("11", server.backend.last("/getcolle").params.get("storeid"));
        assertTrue(texts(rows).containsAll(Arrays.asList("王芳", "李娜")));
    }

    /** An iwiller's clean order with client 钱刚, opened with the extras the order list (J37) puts. */
    private CleanOrderDetailActivity order() throws Exception {
        // The same extra keys the order list puts; the detail loads this order and is ready once
        // the client name shows.
        Intent order = new Intent().putExtra("intent_order_iwillerid", "101").putExtra("intent_order_orderid", "2025060002")
                .putExtra("intent_order_storeid", "11").putExtra("intent_order_cityid", "330100");
        CleanOrderDetailActivity detail = Robolectric.buildActivity(CleanOrderDetailActivity.class, order).setup().get();
        waitFor(() -> "钱刚".equals(shown(detail, R.id.tv_uxer_name)));
        return detail;
    }

    @Test
    public void j12TheDetailShowsTheClientFromTheListAndFromAnOrder() throws Exception {
        ClientDetailsActivity detail = detail("13800000001", "孙丽");
        // The service manager appears only after /get_userdetail answers, so the test waits for
        // it.
        waitFor(() -> "王芳".equals(shown(detail, R.id.service_manager)));
        assertEquals("{userid=201}", server.sent("/get_userdetail"));
        assertEquals("李娜", shown(detail, R.id.source_manager));
        assertEquals("浙江省杭州市西湖区", shown(detail, R.id.tv_address));
        assertTrue(texts(detail.findViewById(R.id.rv_childs)).contains("孙小明"));
        // The change-service link is hidden for this user, while the user in the reassignment test
        // can tap it.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_change_service).getVisibility());
        detail.findViewById(R.id.client_data).performClick();
        String page = shadowOf(detail).getNextStartedActivity().getParcelableExtra("URI").toString();
        // The client-data page is a web address carrying the user's uid and token, with the
        // client's userid appended last.
        assertTrue(page, page.contains("/files/files/index?uid=1&token=") && page.endsWith("&userid=201"));

        CleanOrderDetailActivity order = order();
        order.findViewById(R.id.customer_layout).performClick();
        // Opened from an order, the detail shows that order's client, 202, instead of a list row.
        ClientDetailsActivity fromOrder = next(order, ClientDetailsActivity.class);
        waitFor(() -> "钱刚".equals(shown(fromOrder, R.id.tv_name)));
        assertEquals("{userid=202}", server.sent("/get_userdetail"));
    }

    @Test
    public void j13AnIcoReassignsTheServiceManagerThroughAStoreSearch() throws Exception {
        ClientDetailsActivity detail = detail("13800000004", "孙丽");
        waitFor(() -> "王芳".equals(shown(detail, R.id.service_manager)));
        detail.findViewById(R.id.tv_change_service).performClick();
        // Peeked, not taken, so the intent stays queued for next and can still be paired with
        // receiveResult later.
        Intent toStores = shadowOf(detail).peekNextStartedActivity();
        SelectHomeActivity stores = next(detail, SelectHomeActivity.class);
        // When opened for choosing a service manager, the store picker hides its commit button.
        assertEquals(View.GONE, stores.findViewById(R.id.tv_commit).getVisibility());
        RecyclerView storeRows = stores.findViewById(R.id.pull_recycleview);
        waitFor(() -> storeRows.getChildCount() == 2);
        ((EditText) stores.findViewById(R.id.et_search)).setText("滨江");
        waitFor(() -> storeRows.getChildCount() == 1);
        storeRows.getChildAt(0).performClick();
        waitFor(() -> shadowOf(stores).peekNextStartedActivity() != null);
        assertEquals("{storeid=12}", server.sent("/getiwiller"));
        Intent toPeople = shadowOf(stores).peekNextStartedActivity();
        SelectPeopleActivity people = next(stores, SelectPeopleActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tap(people.findViewById(R.id.rv_select_people), "陈静");
        // Picking a person finishes the picker with a result. receiveResult hands it to the store
        // picker, which finishes in turn, and its result then reaches the detail.
        assertTrue(people.isFinishing());
        shadowOf(stores).receiveResult(toPeople, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        assertTrue(stores.isFinishing());
        shadowOf(detail).receiveResult(toStores, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        waitFor(() -> "陈静".equals(shown(detail, R.id.service_manager)));
        // The detail posts the new manager with type 2 for client 201. The backend's clients table
        // then holds iwillerid 107, and the source manager stays unchanged.
        assertEquals("{iwillerid=107, type=2, userid=201}", server.sent("/updateiwiller"));
        assertEquals("李娜", shown(detail, R.id.source_manager));
        assertEquals("107", server.backend.table("clients").get(0).get("iwillerid"));
    }

    /** J14's history of 孙丽, from her detail's subtitle 服务轨迹. */
    private ClientHistoryActivity history(String mobile) throws Exception {
        ClientDetailsActivity detail = detail(mobile, "孙丽");
        tap(detail.getWindow().getDecorView(), "服务轨迹");
        return next(detail, ClientHistoryActivity.class);
    }

    @Test
    public void j14TheServiceHistoryShowsTrailsAndVisitsAndDeletesOnesOwn() throws Exception {
        RecyclerView rows = history("13800000001").findViewById(R.id.pull_recycleview);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("{iwillerid=101, page=1, pagesize=10, userid=201}", server.sent("/get_tousercomment"));
        // The user's own trail row ends with a delete action. The visit row from another person
        // has no delete action and shows its kind instead.
        assertEquals("[王芳, 2025-06-15 10:00, 完成第一次课,讲解分数加减, 服务轨迹, 删除]", texts(rows.getChildAt(0)).toString());
        assertEquals("[李娜, 2025-06-12 16:00, 电话回访,客户满意, 电话回访]", texts(rows.getChildAt(1)).toString());
        tap(rows.getChildAt(0), "删除");
        waitFor(() -> rows.getChildCount() == 1);
        // Deleting sends the comment id with the user's iwillerid; the row leaves the list once
        // the answer arrives, and a toast confirms.
        assertEquals("{commentid=703, iwillerid=101}", server.sent("/del_tousercomment"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(rows).contains("电话回访,客户满意"));
    }

    /** J15 as J14's subtitle 记录 opens it. */
    private ChooseAppraiseTypeActivity recorder(ClientHistoryActivity history) {
        tap(history.getWindow().getDecorView(), "记录");
        return next(history, ChooseAppraiseTypeActivity.class);
    }

    /** Taps the success dialog's 确定: the recorder closes with 291. */
    private static void done(ChooseAppraiseTypeActivity recorder) {
        tap(inDialog("确定").getRootView(), "确定");
        assertTrue(recorder.isFinishing());
        // The recorder finishes with result code 291; the trail test hands the same code back to
        // the history screen.
        assertEquals(291, shadowOf(recorder).getResultCode());
    }

    @Test
    public void j15ATrailWithAPhotoIsSentAndShowsOnTheHistory() throws Exception {
        ClientHistoryActivity history = history("13800000001");
        ChooseAppraiseTypeActivity recorder = recorder(history);
        View trail = page(recorder, EditWithImgFragment.class);
        ((RecyclerView) trail.findViewById(R.id.rv_imgs)).getChildAt(0).performClick();
        // The first image cell opens the album; the pick is then simulated by calling
        // AlbumActivity.sResult with one file.
        assertEquals(AlbumActivity.class.getName(), shadowOf(recorder).getNextStartedActivity().getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        File photo = File.createTempFile("trail", ".png");
        // A three-byte temp file gives the picked AlbumFile a readable path; the test checks only
        // the upload's part name.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        picked.setPath(photo.getPath());
        AlbumActivity.sResult.onAction(0, new ArrayList<>(Arrays.asList(picked)));
        ((EditText) trail.findViewById(R.id.et_content)).setText("第二次课,复习分数");
        trail.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> inDialog("提交成功") != null);
        assertEquals("{content=第二次课,复习分数, iwillerid=101, userid=201}", server.sent("/adduser_comment"));
        // The picked photo goes up as a file part named path0, next to the text fields.
        assertEquals("[path0]", server.backend.last("/adduser_comment").files.keySet().toString());
        done(recorder);
        // Returns 291 through the intent the history screen started for a result, after which the
        // history reloads and shows the new trail.
        shadowOf(history).receiveResult(shadowOf(history).getNextStartedActivityForResult().intent, 291, null);
        waitFor(() -> texts(history.findViewById(R.id.pull_recycleview)).contains("第二次课,复习分数"));
    }

    @Test
    public void j15AVisitByPhoneFromAnOrderIsSentAndShowsOnTheClientsHistory() throws Exception {
        server.signIn("13800000001");
        CleanOrderDetailActivity order = order();
        order.findViewById(R.id.iv_evaluate).performClick();
        ChooseAppraiseTypeActivity recorder = next(order, ChooseAppraiseTypeActivity.class);
        View visit = page(recorder, AppraiseWithVisitFrgment.class);
        // rb_call chooses a phone visit, which is sent as mode=1 together with the order and
        // client ids.
        visit.findViewById(R.id.rb_call).performClick();
        ((EditText) visit.findViewById(R.id.et_content)).setText("电话确认下次保洁时间");
        visit.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> inDialog("提交成功") != null);
        assertEquals("{content=电话确认下次保洁时间, iwillerid=101, mode=1, orderid=2025060002, sid=1, userid=202}", server.sent("/adduser_visit"));
        done(recorder);
        // A fresh history screen for client 202 shows the new visit together with its kind.
        View history = Robolectric.buildActivity(ClientHistoryActivity.class, new Intent().putExtra("id", "202")).setup().get()
                .findViewById(R.id.pull_recycleview);
        waitFor(() -> texts(history).contains("电话确认下次保洁时间"));
        assertTrue(texts(history).contains("电话回访"));
    }

    @Test
    public void aTrailWithoutTextIsNotSent() throws Exception {
        View trail = page(recorder(history("13800000001")), EditWithImgFragment.class);
        // With the content field empty, commit stops at a toast, and no request reaches
        // /adduser_comment.
        trail.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.backend.last("/adduser_comment"));
    }
}
