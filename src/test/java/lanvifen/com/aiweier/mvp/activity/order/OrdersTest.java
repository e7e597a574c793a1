package lanvifen.com.aiweier.mvp.activity.order;

import static lanvifen.com.aiweier.TestBackend.inDialog;
import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.Backend;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;
import lanvifen.com.aiweier.mvp.activity.order.orderdetail.CleanOrderDetailActivity;
import lanvifen.com.aiweier.widget.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/** A worker's orders (J37–J43), each screen opened from the one that starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersTest {

    @Rule
    public TestBackend server = new TestBackend();

    private MainActivity main;
    private Fragment tab;
    private View page;

    /** Signs in as the iwiller 13800000001 and opens the Orders tab's page 0 (精致清洁). */
    private RecyclerView orders() throws Exception {
        server.signIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup shell = (ViewGroup) main.findViewById(R.id.fl_root).getParent();
        ((CommonTabLayout) shell.getChildAt(2)).getmTabsContainer().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab = main.getSupportFragmentManager().getFragments().get(1);
        return page(0);
    }

    /** Taps the Orders tab's page (0 精致清洁, 1 青禾学堂) and gives its list once its rows are in. */
    private RecyclerView page(int page) throws Exception {
        tap(tab.getView(), page == 0 ? "精致清洁" : "青禾学堂");
        this.page = tab.getChildFragmentManager().getFragments().get(page).getView();
        RecyclerView rows = (RecyclerView) this.page.findViewById(R.id.pull_recycleview);
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps 确定 in the dialog on screen that shows text. */
    private static void confirm(String text) {
        assertTrue(text, inDialog(text) != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** The fields of the last request at endpoint, without uid and token. */
    private String sent(String endpoint) {
        Backend.Req r = server.backend.last(endpoint);
        Map<String, String> params = new TreeMap<>(r.params);
        params.remove("uid");
        params.remove("token");
        return params.toString();
    }

    private Map<String, Object> record(String table, String field, String value) {
        return server.backend.table(table).stream().filter(m -> value.equals(m.get(field))).findFirst().get();
    }

    @Test
    public void myOrdersFilterAndAcceptFromTheRow() throws Exception {
        RecyclerView clean = orders();
        waitFor(() -> clean.getAdapter().getItemCount() == 3);
        assertEquals("[订单号: , 2025060001, 待接单, 精致清洁-日常保洁, ¥240.00, 杭州市西湖区文三路100号, 共2次服务, "
                + "2025-07-01 09:00, 下单时间: , 2025-07-01, 接单, 拒绝]", texts(row(clean, 0)).toString());
        tap(row(clean, 0), "接单");
        confirm("确认接单?");
        waitFor(() -> texts(row(clean, 0)).contains("待服务"));
        assertEquals("{iwillerid=101, orderid=2025060001, status=1}", sent("/orderlist_send_iwiller"));
        assertTrue(texts(row(clean, 0)).contains("补单"));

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
        row.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Fills the input dialog on screen and taps its 确定. */
    private static void input(String money, String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_money)).setText(money);
        ((EditText) dialog.findViewById(R.id.et_content)).setText(content);
        dialog.findViewById(R.id.commit).performClick();
    }

    @Test
    public void cleanOrderDetailSignsInAndAddsAMakeUpOrder() throws Exception {
        CleanOrderDetailActivity detail = open(row(orders(), 1), CleanOrderDetailActivity.class);
        assertEquals("101 2025060002 11", detail.getIntent().getStringExtra("intent_order_iwillerid") + " "
                + detail.getIntent().getStringExtra("intent_order_orderid") + " " + detail.getIntent().getStringExtra("intent_order_storeid"));
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("钱刚"));
        assertTrue(texts(screen).containsAll(Arrays.asList("13900000202", "深度保洁", "120平", "504", "¥180.00", "客户下单", "服务记录", "补单")));
        detail.findViewById(R.id.iv_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(inDialog("确认拨打钱刚电话13900000202").getRootView(), "取消");

        RecyclerView subs = (RecyclerView) detail.findViewById(R.id.rv_child_oreder);
        tap(row(subs, 1), "签到");
        confirm("确定签到吗?");
        waitFor(() -> Collections.frequency(texts(screen), "签出") == 2);
        assertEquals("{iwillerid=101, orderid=2025060002, sorderid=504}", sent("/orderlist_sign_iwiller"));

        tap(screen, "补单");
        input("50", "加做阳台");
        waitFor(() -> texts(screen).stream().anyMatch(t -> t.contains("补单50元 加做阳台")));
        assertEquals("{iwillerid=101, message=加做阳台, money=50, orderid=2025060002}", sent("/order_pay_supplement"));
        assertEquals("2025060002", server.backend.last("/orderdetails_clean_iwiller").params.get("orderid"));
        assertEquals(null, server.backend.last("/orderdetails_tutor_iwiller"));
    }
}
