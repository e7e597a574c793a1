/*
 * Covers a worker's order screens: the Orders tab's two pages, the detail screens of both order
 * kinds, the sub-order list, rescheduling, lesson preparation and student feedback. The helpers
 * share state and must run in order. orders() sets main and tab, page() needs tab and sets page,
 * and open() reads main. tutorDetail() sets tutor and tutorScreen, fromTutor() sets forResult, and
 * backToTutor() reads all three. Screens that Robolectric only records as started are built from
 * the recorded intent, and their results are fed back by hand with receiveResult. Each test checks
 * both the text on screen and the exact parameters the fake backend recorded.
 */
package lanvifen.com.aiweier.mvp.activity.order;

import static lanvifen.com.aiweier.TestBackend.inDialog;
import static lanvifen.com.aiweier.TestBackend.row;
import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridefen.WheelView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.adapter.TimeChooseHourAdapter;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.CleanOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.TutorOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.tools.EditWithImgActivity;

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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

/** A worker's orders (J37–J43), each screen opened from the one that starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersTest {

    @Rule
    public TestBackend server = new TestBackend();

    /**
     * These fields stay null until orders() has run.
     */
    private MainActivity main;
    private Fragment tab;
    private View page;

    /** Signs in as the iwiller 13800000001 and opens the Orders tab's page 0 (精致清洁). */
    private RecyclerView orders() throws Exception {
        // Index 1 opens the Orders tab, whose fragment is also index 1 in the manager.
        main = server.mainTab("13800000001", 1);
        tab = main.getSupportFragmentManager().getFragments().get(1);
        return page(0);
    }

    /** Taps the Orders tab's page (0 精致清洁, 1 青禾学堂) and gives its list once its rows are in. */
    private RecyclerView page(int page) throws Exception {
        // 0 selects 精致清洁 and any other value 青禾学堂.
        tap(tab.getView(), page == 0 ? "精致清洁" : "青禾学堂");
        // The child fragment index must match the page number, so both page fragments must already
        // exist.
        this.page = tab.getChildFragmentManager().getFragments().get(page).getView();
        RecyclerView rows = (RecyclerView) this.page.findViewById(R.id.pull_recycleview);
        // The wait is on laid-out rows, not the adapter count, so the rows can be tapped right
        // away.
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    /** Taps 确定 in the dialog on screen that shows text. */
    private static void confirm(String text) {
        // The text is the assertion message, so a missing dialog fails naming it.
        assertTrue(text, inDialog(text) != null);
        // The tap goes to the newest dialog, so the dialog showing text must be the latest one.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private Map<String, Object> record(String table, String field, String value) {
        // get() throws when no record matches, which fails the test.
        return server.backend.table(table).stream().filter(m -> value.equals(m.get(field))).findFirst().get();
    }

    @Test
    public void myOrdersFilterAndAcceptFromTheRow() throws Exception {
        RecyclerView clean = orders();
        // Three clean orders are waited for before the rows are read.
        waitFor(() -> clean.getAdapter().getItemCount() == 3);
        assertEquals("[订单号: , 2025060001, 待接单, 精致清洁-日常保洁, ¥240.00, 杭州市西湖区文三路100号, 共2次服务, "
                + "2025-07-01 09:00, 下单时间: , 2025-07-01, 接单, 拒绝]", texts(row(clean, 0)).toString());
        // Accepting posts status 1, and the row then shows 待服务 together with 补单.
        tap(row(clean, 0), "接单");
        confirm("确认接单?");
        waitFor(() -> texts(row(clean, 0)).contains("待服务"));
        assertEquals("{iwillerid=101, orderid=2025060001, status=1}", server.sent("/orderlist_send_iwiller"));
        assertTrue(texts(row(clean, 0)).contains("补单"));

        // The filter icon opens a popup window; 待支付 reloads the list with status 6 and leaves one
        // order.
        page.findViewById(R.id.iv_search_select).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "待支付");
        waitFor(() -> clean.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(clean, 0)).containsAll(Arrays.asList("2025060004", "待支付", "收款")));
        assertEquals("6", server.backend.last("/orderlist_clean_iwiller").params.get("status"));

        RecyclerView tutor = page(1);
        assertTrue(texts(row(tutor, 0)).containsAll(Arrays.asList("2025060003", "双基树教育-小学数学", "服务记录", "课前准备")));
    }

    /** Taps the row's item and opens the detail screen it starts, as cls. */
    private <A extends Activity> A open(View row, Class<A> cls) {
        // The detail is started through main, so the intent is read from main's shadow.
        row.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Fills the input dialog on screen and taps its 确定. */
    private static void input(String money, String content) {
        // Both fields are overwritten on every call, so earlier input never carries over.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_money)).setText(money);
        ((EditText) dialog.findViewById(R.id.et_content)).setText(content);
        dialog.findViewById(R.id.commit).performClick();
    }

    @Test
    public void rejectAndCollectDialogsCheckTheirFields() throws Exception {
        RecyclerView clean = orders();
        waitFor(() -> clean.getAdapter().getItemCount() == 3);
        tap(row(clean, 0), "拒绝");
        // With no reason, a toast shows and no request is made.
        input("", "");
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.backend.last("/orderlist_send_iwiller"));
        // A rejection needs only a reason; the row is removed and the count drops from 3 to 2.
        input("", "时间冲突");
        waitFor(() -> clean.getAdapter().getItemCount() == 2);
        assertEquals("{iwillerid=101, orderid=2025060001, reason=时间冲突, status=2}", server.sent("/orderlist_send_iwiller"));

        // After that removal, the 待支付 order moves up to row 1.
        tap(row(clean, 1), "收款");
        Dialog collect = ShadowDialog.getLatestDialog();
        // The collect dialog is prefilled with the order's price.
        assertEquals("120.00", ((EditText) collect.findViewById(R.id.et_money)).getText().toString());
        // An amount alone is not enough; a reason is also required.
        input("120.00", "");
        assertEquals("请输入收款原因", ShadowToast.getTextOfLatestToast());
        input("150", "加时一小时");
        waitFor(() -> texts(row(clean, 1)).contains("已完成"));
        assertEquals("{iwillerid=101, message=加时一小时, money=150, orderid=2025060004}", server.sent("/order_pay_iwiller"));
        // The changed amount is stored as the order's new total, 150 in place of 120.00.
        assertEquals("150", record("orders", "orderid", "2025060004").get("totalprice"));
    }

    @Test
    public void cleanOrderDetailSignsInAndOutAndAddsAMakeUpOrder() throws Exception {
        // Row 1 of the clean page is order 2025060002.
        CleanOrderDetailActivity detail = open(row(orders(), 1), CleanOrderDetailActivity.class);
        assertEquals("101 2025060002 11", detail.getIntent().getStringExtra("intent_order_iwillerid") + " "
                + detail.getIntent().getStringExtra("intent_order_orderid") + " " + detail.getIntent().getStringExtra("intent_order_storeid"));
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("钱刚"));
        assertTrue(texts(screen).containsAll(Arrays.asList("13900000202", "深度保洁", "120平", "504", "¥180.00", "客户下单", "服务记录", "补单")));
        detail.findViewById(R.id.iv_call).performClick();
        // The main looper is idled so the call confirmation dialog is shown before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(inDialog("确认拨打钱刚电话13900000202").getRootView(), "取消");

        RecyclerView subs = (RecyclerView) detail.findViewById(R.id.rv_child_oreder);
        tap(row(subs, 1), "签到");
        confirm("确定签到吗?");
        // Row 0 already showed 签出, so signing in sub-order 504 raises the count to 2.
        waitFor(() -> Collections.frequency(texts(screen), "签出") == 2);
        assertEquals("{iwillerid=101, orderid=2025060002, sorderid=504}", server.sent("/orderlist_sign_iwiller"));
        tap(row(subs, 0), "签出");
        confirm("确定签出吗?");
        // Signing out sub-order 503 drops the count back to 1 and sets its stored status to 2.
        waitFor(() -> Collections.frequency(texts(screen), "签出") == 1);
        assertEquals("2", record("sorders", "sorderid", "503").get("status"));

        tap(screen, "补单");
        input("", "加做阳台");
        // The supplement needs an amount; the reason alone shows a toast.
        assertEquals("请输入补单金额", ShadowToast.getTextOfLatestToast());
        input("50", "加做阳台");
        waitFor(() -> texts(screen).stream().anyMatch(t -> t.contains("补单50元 加做阳台")));
        assertEquals("{iwillerid=101, message=加做阳台, money=50, orderid=2025060002}", server.sent("/order_pay_supplement"));
        // The clean detail loads only through the clean endpoint, never the tutor one.
        assertEquals("2025060002", server.backend.last("/orderdetails_clean_iwiller").params.get("orderid"));
        assertEquals(null, server.backend.last("/orderdetails_tutor_iwiller"));
    }

    private TutorOrderDetailActivity tutor;
    private View tutorScreen;

    /** The tutor-order detail of 2025060003 opened from the Orders tab's second page, once shown. */
    private TutorOrderDetailActivity tutorDetail() throws Exception {
        // orders() must run first so that tab is set for page(1).
        orders();
        tutor = open(row(page(1), 0), TutorOrderDetailActivity.class);
        tutorScreen = tutor.getWindow().getDecorView();
        waitFor(() -> texts(tutorScreen).contains("孙小明"));
        return tutor;
    }

    /** The screen the tutor detail started for a result, built from that intent. */
    private <A extends Activity> A fromTutor(Class<A> cls) {
        // Every screen the tutor detail starts for a result uses request code 291.
        forResult = shadowOf(tutor).getNextStartedActivityForResult();
        assertEquals(cls.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(291, forResult.requestCode);
        return Robolectric.buildActivity(cls, forResult.intent).setup().get();
    }

    private ShadowActivity.IntentForResult forResult;

    /** Hands result to the tutor detail as the screen it started ends, and waits for what it then shows. */
    private void backToTutor(Activity screen, String shown) throws Exception {
        // The screen must already be finishing before its result is handed back.
        assertTrue(screen.isFinishing());
        // Only the result code is passed on, with null data; the detail then reloads, and the new
        // text is awaited.
        shadowOf(tutor).receiveResult(forResult.intent, shadowOf(screen).getResultCode(), null);
        waitFor(() -> texts(tutorScreen).contains(shown));
    }

    @Test
    public void tutorOrderDetailShowsPlansAndStudentsAndSignsIn() throws Exception {
        tutorDetail();
        assertTrue(texts(tutorScreen).containsAll(Arrays.asList("小学数学", "小学数学小学", "13900000201", "2人", "12小时",
                "日计划:复习分数加减", "周计划:完成第三单元", "月计划:掌握分数运算", "孙小红", "服务记录", "课前准备")));
        RecyclerView subs = (RecyclerView) tutor.findViewById(R.id.rv_child_oreder);
        // Row 1 of the tutor sub-orders is sub-order 506.
        tap(row(subs, 1), "签到");
        confirm("确定签到");
        waitFor(() -> texts(row(subs, 1)).contains("签出"));
        assertEquals("{iwillerid=101, orderid=2025060003, sorderid=506}", server.sent("/orderlist_sign_iwiller"));
    }

    @Test
    public void allSubOrdersSignInTheRowsSubOrder() throws Exception {
        tutorDetail();
        // 更多 opens the sub-order list for a result.
        tap(tutorScreen, "更多");
        ChildOrderActivity subs = fromTutor(ChildOrderActivity.class);
        RecyclerView list = (RecyclerView) subs.findViewById(R.id.pull_recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2025060003", server.backend.last("/sorderlist_tutor_iwiller").params.get("orderid"));
        tap(row(list, 1), "签到");
        confirm("确定签到");
        // A sign-in makes the list set result code 292 for its caller.
        waitFor(() -> shadowOf(subs).getResultCode() == 292);
        assertEquals("{iwillerid=101, orderid=2025060003, sorderid=506}", server.sent("/orderlist_sign_iwiller"));
        // a new time (J41) brings the list back through the tutor sub-orders, showing the sign-in
        tap(row(list, 1), "修改");
        confirm("确定修改");
        // The change screen is started for sub-order 506.
        ShadowActivity.IntentForResult time = shadowOf(subs).getNextStartedActivityForResult();
        assertEquals("506", time.intent.getStringExtra("intent_order_sid"));
        // Handing it result 292 makes the list reload.
        shadowOf(subs).receiveResult(time.intent, 292, null);
        waitFor(() -> texts(row(list, 1)).contains("签出"));
        // An explicit finish is needed so backToTutor's finishing check holds.
        subs.finish();
        backToTutor(subs, "签出");
    }

    @Test
    public void rescheduleASubOrderToAnHourOfTheNextDay() throws Exception {
        tutorDetail();
        tap(row((RecyclerView) tutor.findViewById(R.id.rv_child_oreder), 1), "修改");
        // Seconds at opening form the lower bound checked on dates later.
        long opened = System.currentTimeMillis() / 1000;
        TimeChooseActivity time = fromTutor(TimeChooseActivity.class);
        // Data 0 means the sub-order had no time of its own.
        assertEquals("506 0", forResult.intent.getStringExtra("intent_order_sid") + " " + forResult.intent.getStringExtra("intent_order_data"));
        RecyclerView days = (RecyclerView) time.findViewById(R.id.rv_day);
        RecyclerView hours = (RecyclerView) time.findViewById(R.id.rv_hour);
        // The day strip holds seven days once its adapter is set.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7);
        time.findViewById(R.id.tv_commit).performClick();
        // Committing before choosing an hour only shows a toast.
        assertEquals("请选择修改时间", ShadowToast.getTextOfLatestToast());
        // the date icon's picker starts the day strip at tomorrow, and shows tomorrow's hours
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        time.findViewById(R.id.base_right_img1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(80 + day.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR));
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        picker.findViewById(R.id.base_confirm).performClick();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The expected mark is 09:00 of that day in seconds since the epoch, as text, in the
        // default time zone.
        String nine = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " 09:00").getTime() / 1000 + "";
        // Hour item 1 must carry the 09:00 timestamp, which is the slot clicked below.
        waitFor(() -> texts(row(days, 0)).contains(new SimpleDateFormat("MM-dd").format(day.getTime()))
                && nine.equals(((TimeChooseHourAdapter) hours.getAdapter()).getDatas().get(1).getTimestamp()));
        // The hour row is only clicked once it is clickable.
        waitFor(() -> row(hours, 1).isClickable());
        row(hours, 1).performClick();
        time.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> inDialog("时间修改成功") != null);
        assertEquals(nine, server.backend.last("/update_time_iwiller").params.get("mark_time"));
        // the time being changed is the sub-order's own (now, as it had none), not the picked day
        long dates = Long.parseLong(server.backend.last("/update_time_iwiller").params.get("dates"));
        // dates must fall within a minute of opening.
        assertTrue(dates >= opened && dates < opened + 60);
        assertEquals(nine, record("sorders", "sorderid", "506").get("mark_time"));
        confirm("时间修改成功");
        // The tutor detail then shows the new slot, 09:00-11:00.
        backToTutor(time, date + " 09:00-11:00");
    }

    @Test
    public void ordersWithoutSubOrdersOrRemarkShowAndWaitForTheirDetail() throws Exception {
        // Without sub-orders or remarks, the details must still render, with 0 hours and an empty
        // remark.
        server.backend.table("sorders").clear();
        server.backend.table("orders").forEach(order -> order.remove("message"));
        tutorDetail();
        assertTrue(texts(tutorScreen).containsAll(Arrays.asList("0小时", "备注 : ")));
        // open() reads main's next start, so this clean detail comes from the Orders tab again.
        CleanOrderDetailActivity clean = open(row(page(0), 1), CleanOrderDetailActivity.class);
        waitFor(() -> texts(clean.getWindow().getDecorView()).containsAll(Arrays.asList("钱刚", "备注 : ")));
        // 评价 before the detail has come does nothing
        synchronized (server.backend) {
            Activity early = Robolectric.buildActivity(TutorOrderDetailActivity.class, tutor.getIntent()).setup().get();
            // This drains any results started so far, so the check below sees only what the 评价 tap
            // starts.
            while (shadowOf(early).getNextStartedActivityForResult() != null) {
                continue;
            }
            early.findViewById(R.id.iv_evaluate).performClick();
            assertNull(shadowOf(early).getNextStartedActivityForResult());
        }
    }

    @Test
    public void lessonPreparationNeedsEachPlanAndShowsInTheDetail() throws Exception {
        tutorDetail();
        // The bottom right button of this order reads 课前准备.
        TextView button = (TextView) tutor.findViewById(R.id.tv_bottom_right);
        assertEquals("课前准备", button.getText().toString());
        button.performClick();
        PrepareLessonsActivity prepare = fromTutor(PrepareLessonsActivity.class);
        prepare.findViewById(R.id.tv_bottom_commit).performClick();
        // The day plan is checked first.
        assertEquals("请输入日计划", ShadowToast.getTextOfLatestToast());
        ((EditText) prepare.findViewById(R.id.et_day)).setText("认识钟表");
        ((EditText) prepare.findViewById(R.id.et_week)).setText("整点与半点");
        ((EditText) prepare.findViewById(R.id.et_month)).setText("时间的计算");
        prepare.findViewById(R.id.tv_bottom_commit).performClick();
        waitFor(() -> inDialog("课前准备已提交") != null);
        // The day plan is sent as detailed, next to week and month.
        assertEquals("{detailed=认识钟表, iwillerid=101, month=时间的计算, orderid=2025060003, week=整点与半点}", server.sent("/order_ready_iwiller"));
        confirm("课前准备已提交");
        backToTutor(prepare, "日计划:认识钟表");
        assertTrue(texts(tutorScreen).contains("月计划:时间的计算"));
    }

    @Test
    public void studentFeedbackIsAddedAndListed() throws Exception {
        tutorDetail();
        tap(row((RecyclerView) tutor.findViewById(R.id.rv_childdetail), 0), "详情");
        Intent started = shadowOf(tutor).getNextStartedActivity();
        // The student's id travels as sonid 301.
        assertEquals("101 2025060003 301", started.getStringExtra("intent_order_iwillerid") + " "
                + started.getStringExtra("intent_order_orderid") + " " + started.getStringExtra("intent_order_sonid"));
        StudentDetailsActivity student = Robolectric.buildActivity(StudentDetailsActivity.class, started).setup().get();
        View screen = student.getWindow().getDecorView();
        waitFor(() -> texts(screen).containsAll(Arrays.asList("孙小明", "上课专注,作业完成好", "计算还需多练习")));
        tap(screen, "添加反馈");
        ShadowActivity.IntentForResult add = shadowOf(student).getNextStartedActivityForResult();
        EditWithImgActivity edit = Robolectric.buildActivity(EditWithImgActivity.class, add.intent).setup().get();
        edit.findViewById(R.id.tv_commit).performClick();
        // Empty content shows a toast instead of posting.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_content)).setText("今天认识了钟表");
        edit.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> inDialog("反馈已提交") != null);
        assertEquals("{content=今天认识了钟表, iwillerid=101, orderid=2025060003, sonid=301}", server.sent("/addson_comment"));
        confirm("反馈已提交");
        // Feeding the edit screen's result back reloads the student's feedback list.
        shadowOf(student).receiveResult(add.intent, shadowOf(edit).getResultCode(), null);
        waitFor(() -> texts(screen).contains("今天认识了钟表"));
    }

    @Test
    public void orderScreensNothingStartsOpenByTheirOwnIntents() throws Exception {
        server.signIn("13800000001");
        // Types 1 and 2 each build an order detail straight from an intent.
        for (int type = 1; type <= 2; type++) {
            Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                    new Intent().putExtra("intent_order_type", type)).setup().get();
            assertTrue(texts(detail.getWindow().getDecorView()).contains("详情"));
        }
        // Here the order id is an int extra, not the string used elsewhere.
        Activity subs = Robolectric.buildActivity(ChildsOrderListActivity.class, new Intent().putExtra("intent_order_id", 2025060003))
                .setup().get();
        assertTrue(texts(subs.getWindow().getDecorView()).contains("子订单"));
        Activity time = Robolectric.buildActivity(OrderTimeChooseActivity.class, new Intent()
                .putExtra("intent_order_orderid", "2025060003").putExtra("intent_order_sid", "506")).setup().get();
        assertTrue(texts(time.getWindow().getDecorView()).contains("服务时间"));
        // Type 2 with userid and sid posts the text to adduser_comment.
        Activity feedback = Robolectric.buildActivity(EditWithImgActivity.class, new Intent().putExtra("intent_editwithimg_type", 2)
                .putExtra("intent_order_userid", "201").putExtra("intent_order_sid", "1").putExtra("intent_order_orderid", "2025060003")).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("孩子进步明显");
        feedback.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> server.backend.last("/adduser_comment") != null);
        assertEquals("{content=孩子进步明显, iwillerid=101, orderid=2025060003, sid=1, userid=201}", server.sent("/adduser_comment"));
    }
}
