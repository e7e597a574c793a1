/*
 * Drives the GP and ICO order-management screens end to end under Robolectric, against a
 * TestBackend rule that answers the app's requests and records the parameters each one carried.
 * Each test signs in with a mobile number and opens the manager screen through manager(), then
 * switches tabs with page() and follows the screens the app starts. started() picks out a screen
 * launched for a result, and back() delivers that screen's result to its caller. Both pass intents
 * through a Parcel, as the system would between screens. manager() must run before page(), and
 * started() must run before back() for the same screen, because back() looks up the intent that
 * started() stored.
 */
package lanvifen.com.aiweier.mvp.activity.order.orderadminister;

import static lanvifen.com.aiweier.TestBackend.inDialog;
import static lanvifen.com.aiweier.TestBackend.row;
import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.GPAndICOCleanOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.GPAndICOTutorOrderDetailActivity;
import lanvifen.com.aiweier.mvp.activity.tools.SelectPeopleActivity;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** A GP's or ICO's order management (J44–J47), each screen opened from the one that starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderManagementTest {

    /**
     * A fresh backend for each test: its tables hold the data the screens load, and they are read
     * back after each action to check what changed.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /**
     * Set by manager(). Every helper that taps tabs or reads started screens assumes it has
     * already run.
     */
    private GPAndICOOrderManagerActivity manager;
    /**
     * The view of the tab page() last opened. Tests use it to reach that tab's own filter button
     * (iv_search_select).
     */
    private View page;

    /** Signs in, taps 订单管理 on the Orders tab and opens the screen it starts. */
    private void manager(String mobile) throws Exception {
        MainActivity main = server.mainTab(mobile, 1);
        // Fragment 1 is the Orders tab. The tap only records a start on the shadow, so the manager
        // screen is built on the next line from that recorded intent, with the extras the app put
        // in.
        tap(main.getSupportFragmentManager().getFragments().get(1).getView(), "订单管理");
        manager = Robolectric.buildActivity(GPAndICOOrderManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the tab (0 精致清洁, 1 双基树教育, 2 全部) and gives its list once its rows are in. */
    private RecyclerView page(int index) throws Exception {
        // The array turns the index into the tab's label. Index 2 taps 全部, and any index above 2
        // throws.
        tap(manager.getWindow().getDecorView(), new String[]{"精致清洁", "双基树教育", "全部"}[index]);
        // Assumes the fragment order matches the tab order, so the same index picks both the label
        // and the fragment.
        page = manager.getSupportFragmentManager().getFragments().get(index).getView();
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.pull_recycleview);
        // The rows arrive asynchronously. Waiting on laid-out children, rather than the adapter
        // count, ensures row() has views to read.
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    /** Taps 确定 in the dialog on screen that shows text. */
    private static void confirm(String text) throws Exception {
        waitFor(() -> inDialog(text) != null);
        // Taps in the latest dialog, so the dialog that shows text must still be the newest one
        // when the wait ends.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /**
     * Filled by started() and read by back(): receiveResult needs the very intent of the request
     * to deliver the result to it.
     */
    private final Map<Activity, Intent> startedBy = new HashMap<>();

    /** The screen cls once caller has started it for a result, built from that intent (screens started before are passed over). */
    private <A extends Activity> A started(Activity caller, Class<A> cls) throws Exception {
        // Polls the caller's queue of starts-for-result and drops a front entry of any other
        // class. For example, with a detail screen queued ahead of the picker, one poll drops the
        // detail entry and the next finds the picker at the front.
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(caller).peekNextStartedActivityForResult();
            if (next != null && !cls.getName().equals(next.intent.getComponent().getClassName())) {
                shadowOf(caller).getNextStartedActivityForResult();
            }
            return next != null && cls.getName().equals(next.intent.getComponent().getClassName());
        });
        // Takes off the entry the wait left at the front, which is known to be for cls.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Built from a parcelled copy, so extras that cannot cross a Parcel fail here just as they
        // would between real screens.
        A screen = Robolectric.buildActivity(cls, handedOver(intent)).setup().get();
        startedBy.put(screen, intent);
        return screen;
    }

    /** Hands the result screen set to caller, which started it. */
    private void back(Activity caller, Activity screen) {
        // The screen must have finished itself before its result is handed back; otherwise the
        // test stops here.
        assertTrue(screen.isFinishing());
        // The result code and intent are whatever the screen passed to setResult. The intent is
        // parcelled like the starting one.
        shadowOf(caller).receiveResult(startedBy.get(screen), shadowOf(screen).getResultCode(), handedOver(shadowOf(screen).getResultIntent()));
    }

    /** A copy of intent as the system hands it to another screen, its extras through a Parcel (lists of people included). */
    private static Intent handedOver(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start, so createFromParcel reads what writeToParcel just wrote. The
        // parcel is recycled only after the copy exists.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Ticks the people at the given rows in the picker, then taps its 确定(n). */
    private static void pick(SelectPeopleActivity people, int... rows) {
        RecyclerView list = (RecyclerView) people.findViewById(R.id.rv_select_people);
        for (int position : rows) {
            // Each click ticks a row. The picker may refuse a tick once the order has the people
            // it needs, which is why the button label stays 确定(1) in the ICO search test.
            row(list, position).performClick();
        }
        tap(people.getWindow().getDecorView(), "确定(1)");
    }

    private Map<String, Object> order(String orderid) {
        // Takes the first orders row with that orderid. get() throws NoSuchElementException when
        // none matches.
        return server.backend.table("orders").stream().filter(m -> orderid.equals(m.get("orderid"))).findFirst().get();
    }

    @Test
    public void gpManagesTheStoresOrdersAllotsAndTakesPayment() throws Exception {
        manager("13800000003");
        assertTrue(texts(manager.getWindow().getDecorView()).containsAll(Arrays.asList("订单管理", "GP")));
        RecyclerView clean = page(0);
        // This GP's 精致清洁 list holds three orders.
        waitFor(() -> clean.getAdapter().getItemCount() == 3);
        // With no filter picked, the first list request carries status -1.
        assertEquals("-1", server.backend.last("/orderlist_clean_gp").params.get("status"));
        assertTrue(texts(row(clean, 0)).containsAll(Arrays.asList("2025060001", "需要2人，已分配1人", "分配", "取消")));
        tap(row(clean, 0), "分配");
        SelectPeopleActivity people = started(manager, SelectPeopleActivity.class);
        // Opening the picker asks /getcolle for colleagues using the order id and the signed-in
        // GP's store id.
        assertEquals("{iwillerid=103, orderid=2025060001, storeid=11}", server.sent("/getcolle"));
        assertTrue(texts(people.getWindow().getDecorView()).containsAll(Arrays.asList("李娜", "张伟", "赵敏")));
        pick(people, 0);
        back(manager, people);
        confirm("分配成功");
        // Ticking row 0 and confirming allots that person's iwillerid. The first row's count then
        // goes from 1 allotted to 2.
        assertEquals("{iwillerid=102, orderid=2025060001}", server.sent("/addorder_send_gp"));
        waitFor(() -> texts(row(clean, 0)).contains("需要2人，已分配2人"));

        // The filter button opens a popup window. Picking 待支付 reloads the list, leaving one order
        // that shows 付款.
        page.findViewById(R.id.iv_search_select).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "待支付");
        waitFor(() -> clean.getAdapter().getItemCount() == 1);
        tap(row(clean, 0), "付款");
        confirm("确认已付款?");
        confirm("付款成功");
        // Once paid, the order drops out of the 待支付 list, and its backend row's status is set to
        // 7.
        waitFor(() -> clean.getAdapter().getItemCount() == 0);
        assertEquals("7", order("2025060004").get("status"));

        RecyclerView all = page(2);
        waitFor(() -> all.getAdapter().getItemCount() == 4);
        // The 全部 tab's first request carries status 100 rather than -1.
        assertEquals("100", server.backend.last("/orderlist_all_gp").params.get("status"));
        // with a status picked there too, an order of 全部 opens by its own service
        page.findViewById(R.id.iv_search_select).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "待支付");
        // Drains the starts recorded so far, so the next read returns only the start the row click
        // makes.
        while (shadowOf(manager).getNextStartedActivity() != null) {
            continue;
        }
        row(all, 0).performClick();
        // The first 全部 row is a cleaning order, so it opens the cleaning detail screen, not the
        // tutoring one.
        assertEquals(GPAndICOCleanOrderDetailActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void icoChangesASharesProportionAndAllotsACleanOrderToAnotherStore() throws Exception {
        manager("13800000004");
        RecyclerView clean = page(0);
        waitFor(() -> clean.getAdapter().getItemCount() == 3);
        row(clean, 0).performClick();
        // The manager passes the signed-in role through intent_order_usertype, which here is ico.
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals("ico", intent.getStringExtra("intent_order_usertype"));
        GPAndICOCleanOrderDetailActivity detail = Robolectric.buildActivity(GPAndICOCleanOrderDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("孙丽"));
        RecyclerView subs = (RecyclerView) detail.findViewById(R.id.rv_child_oreder);
        assertTrue(texts(row(subs, 0)).contains("王芳(订单比例:100%)"));

        // Each sub-order row nests its own list of people; modify_proportion on the first person
        // opens the share dialog.
        RecyclerView persons = (RecyclerView) row(subs, 0).findViewById(R.id.recycler_view);
        row(persons, 0).findViewById(R.id.modify_proportion).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        EditText value = (EditText) share.findViewById(R.id.et_money);
        assertEquals("100", value.getText().toString());
        // An empty share is refused with a toast, and the dialog stays open for the next value.
        value.setText("");
        share.findViewById(R.id.commit).performClick();
        assertEquals("请输入分配订单比例", ShadowToast.getTextOfLatestToast());
        value.setText("60");
        share.findViewById(R.id.commit).performClick();
        // After 60 is committed, the row shows the new share, and /uporderproportion carries the
        // sub-order item id.
        waitFor(() -> texts(row(subs, 0)).contains("王芳(订单比例:60%)"));
        assertEquals("{item_id=501, iwillerid=101, orderid=2025060001, proportion=60}", server.sent("/uporderproportion"));

        tap(screen, "分配");
        // For an ICO, 分配 first opens the store picker, not the people picker.
        SelectHomeActivity stores = started(detail, SelectHomeActivity.class);
        RecyclerView homes = (RecyclerView) stores.findViewById(R.id.pull_recycleview);
        waitFor(() -> homes.getChildCount() == 2);
        row(homes, 1).performClick();
        // The people picker is started by the store screen, so its result goes back to the stores,
        // not to the detail screen.
        SelectPeopleActivity people = started(stores, SelectPeopleActivity.class);
        assertEquals("{iwillerid=104, orderid=2025060001, storeid=12}", server.sent("/getcolle"));
        pick(people, 1);
        back(stores, people);
        // The chosen store's row now shows how many people were picked in it, here (1).
        waitFor(() -> texts(row(homes, 1)).contains("(1)滨江店"));
        stores.findViewById(R.id.tv_commit).performClick();
        // tv_commit finishes the store screen, and its result reaches the detail screen, which
        // then confirms the allotment.
        back(detail, stores);
        confirm("分配成功");
        assertEquals("{iwillerid=107, orderid=2025060001, storeid=12}", server.sent("/addorder_send_ico"));
        // After the allotment, the detail screen sets result code 294 on itself.
        assertEquals(294, shadowOf(detail).getResultCode());
        // The backend appends a log line to the order naming the store and the person allotted.
        assertTrue(order("2025060001").get("order_log").toString().contains("订单分配给滨江店陈静"));
    }

    @Test
    public void gpDetailsOfOrdersWithoutSubOrdersOrRemarkShow() throws Exception {
        // Clears every sub-order and removes each order's remark, so both detail screens render
        // with nothing to fill.
        server.backend.table("sorders").clear();
        server.backend.table("orders").forEach(order -> order.remove("message"));
        manager("13800000003");
        row(page(1), 0).performClick();
        View tutor = Robolectric.buildActivity(GPAndICOTutorOrderDetailActivity.class, shadowOf(manager).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        // With no sub-orders the hour total shows 0小时, and the remark label shows with nothing
        // after it.
        waitFor(() -> texts(tutor).containsAll(Arrays.asList("孙小明", "0小时", "备注 : ")));
        // page(0) retaps the cleaning tab and replaces the page field set by page(1).
        row(page(0), 0).performClick();
        View clean = Robolectric.buildActivity(GPAndICOCleanOrderDetailActivity.class, shadowOf(manager).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        waitFor(() -> texts(clean).containsAll(Arrays.asList("孙丽", "备注 : ")));
    }

    @Test
    public void gpTutorOrderDetailSignsInAndAllots() throws Exception {
        manager("13800000003");
        row(page(1), 0).performClick();
        GPAndICOTutorOrderDetailActivity detail = Robolectric.buildActivity(GPAndICOTutorOrderDetailActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("孙小明"));
        assertTrue(texts(screen).containsAll(Arrays.asList("小学数学", "12小时", "日计划:复习分数加减", "重新分配", "服务记录")));
        RecyclerView subs = (RecyclerView) detail.findViewById(R.id.rv_child_oreder);
        // Works on the second sub-order row. After the sign-in is confirmed, its button turns into
        // 签出.
        tap(row(subs, 1), "签到");
        confirm("确定签到");
        waitFor(() -> texts(row(subs, 1)).contains("签出"));
        // /orderlist_sign_iwiller carries the sub-order id (sorderid) together with the order and
        // the signed-in user.
        assertEquals("{iwillerid=103, orderid=2025060003, sorderid=506}", server.sent("/orderlist_sign_iwiller"));

        // A GP reallots straight from its own store: 重新分配 opens the people picker with no store
        // step, and /getcolle carries the GP's store id.
        tap(screen, "重新分配");
        SelectPeopleActivity people = started(detail, SelectPeopleActivity.class);
        assertEquals("{iwillerid=103, orderid=2025060003, storeid=11}", server.sent("/getcolle"));
        pick(people, 0);
        back(detail, people);
        confirm("分配成功");
        assertEquals("{iwillerid=102, orderid=2025060003}", server.sent("/addorder_send_gp"));
        // The tutoring detail screen sets the same result code as the cleaning one after an
        // allotment.
        assertEquals(294, shadowOf(detail).getResultCode());
    }

    @Test
    public void icoSearchesTheStoresAndPicksStaffUpToTheNumberNeeded() throws Exception {
        manager("13800000004");
        // The header shows this user's role, ICO.
        assertTrue(texts(manager.getWindow().getDecorView()).contains("ICO"));
        RecyclerView clean = page(0);
        waitFor(() -> clean.getAdapter().getItemCount() == 3);
        tap(row(clean, 0), "分配");
        SelectHomeActivity stores = started(manager, SelectHomeActivity.class);
        RecyclerView homes = (RecyclerView) stores.findViewById(R.id.pull_recycleview);
        waitFor(() -> homes.getChildCount() == 2);
        // Committing with no store picked shows a toast, and the store screen stays open.
        stores.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择丰盛之家", ShadowToast.getTextOfLatestToast());
        ((EditText) stores.findViewById(R.id.et_search)).setText("滨江");
        waitFor(() -> homes.getAdapter().getItemCount() == 1);
        row(homes, 0).performClick();
        SelectPeopleActivity people = started(stores, SelectPeopleActivity.class);
        assertEquals("{iwillerid=104, orderid=2025060001, storeid=12}", server.sent("/getcolle"));
        assertTrue(texts(people.getWindow().getDecorView()).containsAll(Arrays.asList("黄敏", "陈静", "刘洋")));
        // The order needs 2 people and has 1, so only one more may be ticked. Row 1 is accepted,
        // row 2 is refused with a toast, and 确定(1) still matches.
        pick(people, 1, 2);
        assertEquals("最多需要1人", ShadowToast.getTextOfLatestToast());
        back(stores, people);
        waitFor(() -> texts(row(homes, 0)).contains("(1)滨江店"));
        stores.findViewById(R.id.tv_commit).performClick();
        back(manager, stores);
        confirm("分配成功");
        assertEquals("{iwillerid=107, orderid=2025060001, storeid=12}", server.sent("/addorder_send_ico"));
        // The manager's list reloads after the allotment, and its first row now shows 2 of 2
        // people allotted.
        waitFor(() -> texts(row(clean, 0)).contains("需要2人，已分配2人"));
    }
}
