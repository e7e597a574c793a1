/*
 * Drives the finance screens end to end under Robolectric against a fresh TestBackend rule. Each
 * test signs in one role by mobile number, opens the screen that home tile fl_con02 starts (or
 * builds an activity directly), waits for the backend's answers to render, then compares the
 * visible texts and the parameters last sent to each endpoint. The helpers chain together: finance
 * clicks the tile, next builds whatever activity the caller last started using its own intent, and
 * date sets the wheels of the newest date dialog. The h2000dp qualifier gives a tall screen, so
 * more list rows are laid out at once.
 */
package lanvifen.com.aiweier.mvp.activity.home.financeadminister;

import static lanvifen.com.aiweier.TestBackend.dialog;
import static lanvifen.com.aiweier.TestBackend.find;
import static lanvifen.com.aiweier.TestBackend.inDialog;
import static lanvifen.com.aiweier.TestBackend.page;
import static lanvifen.com.aiweier.TestBackend.pick;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bridefen.WheelView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;
import lanvifen.com.aiweier.mvp.fragment.GPFinancialManagementFragment;
import lanvifen.com.aiweier.mvp.fragment.ICOFinancialManagementFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.stream.Collectors;

/** Finance administration (J16–J22): home tile 02 per role, the screens it leads to, and their checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FinanceAdministerTest {

    /**
     * The mobile number passed to signIn decides which user is signed in, and so which finance
     * activity the tile opens, as the class assertions below show.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /** Signs in, taps home tile 02 and opens the finance screen it starts. */
    private AppCompatActivity finance(String mobile) throws Exception {
        server.signIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the first fragment of MainActivity is searched for fl_con02, so the tile must be on
        // the page shown first. Under Robolectric the click only records the start intent; next is
        // what actually builds the screen.
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fl_con02).performClick();
        return next(main);
    }

    /** Opens the screen caller started last, with the intent it put. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A next(Activity caller) throws Exception {
        // getNextStartedActivity takes the intent off the recorded queue, so a second call on the
        // same caller gives the next one. If nothing was started, intent is null and the following
        // line throws.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The cast is unchecked, so a wrong target type fails with ClassCastException only where
        // the caller assigns the result.
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        // Passing the recorded intent keeps its extras, and setup() runs the activity through
        // create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Sets the latest date dialog's wheels (month 1-based; 0 leaves a wheel) and confirms. */
    private static void date(int year, int month, int day) {
        // dialog() gives the latest dialog's view, so date must be called right after the click
        // that opens the picker.
        View d = dialog();
        // The year wheel starts 80 years before the current year. With current year Y, year Y is
        // index 80 and Y-1 is index 79.
        if (year != 0) {
            ((WheelView) d.findViewById(R.id.year)).setCurrentItem(year - (Calendar.getInstance().get(Calendar.YEAR) - 80));
        }
        // Month is 1-based here, so month 5 selects wheel index 4.
        if (month != 0) {
            ((WheelView) d.findViewById(R.id.month)).setCurrentItem(month - 1);
        }
        if (day != 0) {
            ((WheelView) d.findViewById(R.id.day)).setCurrentItem(day - 1);
        }
        // Confirming takes whatever the wheels show, so a wheel skipped with 0 keeps the value the
        // dialog opened with.
        d.findViewById(R.id.base_confirm).performClick();
    }

    @Test
    public void iwillerSeesRevenueAndCoinsAndInvitesAClient() throws Exception {
        // Mobile ...01 is the user for whom the tile opens IwillerFinancialManagementActivity.
        AppCompatActivity finance = finance("13800000001");
        assertEquals(IwillerFinancialManagementActivity.class, finance.getClass());
        View screen = finance.getWindow().getDecorView();
        // The monthly total label appears only once the loaded data is bound, so the subList check
        // below reads real values.
        waitFor(() -> texts(screen).contains("6月总营业额(元)"));
        // The year label is built from the current year, so the expectation does not depend on the
        // run date.
        String year = Calendar.getInstance().get(Calendar.YEAR) + "年营业额";
        // Only the first 11 texts are compared. The halves add up to the month total: 500.00 +
        // (-40.00) = 460.00, which also matches the year figure.
        assertEquals(Arrays.asList("财务管理", year, "460.00", "ID:13800000001", "邀请客户", "500.00", "6月上半月营业额(元)",
                "-40.00", "6月下半月营业额(元)", "460.00", "6月总营业额(元)"), texts(screen).subList(0, 11));
        // the coin tab shows the coin header in place of the money one
        ((ViewPager) finance.findViewById(R.id.vp_money)).setCurrentItem(3);
        // The regex keeps only numeric texts, so labels in the coin header are ignored and only
        // the three amounts are compared in order.
        View coins = finance.findViewById(R.id.fl_aibi);
        waitFor(() -> texts(coins).contains("30.00"));
        assertEquals(Arrays.asList("30.00", "50.00", "20.00"), texts(coins).stream().filter(t -> t.matches("[\\d.]+")).collect(Collectors.toList()));

        TestBackend.tap(screen, "邀请客户");
        waitFor(() -> inDialog("微信") != null);
        // "{}" means /get_userreg was requested with no parameters before the share dialog opened.
        assertEquals("{}", server.sent("/get_userreg"));
        TestBackend.tap(dialog(), "微信");
        // Choosing 微信 closes the share dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gpSeesStoreIncomeForTheMonthPicked() throws Exception {
        AppCompatActivity finance = finance("13800000003");
        assertEquals(GPFinancialManagementActivity.class, finance.getClass());
        // page() returns the view of the GPFinancialManagementFragment inside the activity's
        // pager.
        View gp = page(finance, GPFinancialManagementFragment.class);
        waitFor(() -> texts(gp).contains("+460.00"));
        assertEquals("[杭州市西湖店\n6月总收入, 460.00, ID:13800000003, 年度预算, 500.00, 6月上半月收入, -40.00, 6月下半月收入, 收入明细, "
                + "王芳, 13800000001, +460.00, 李娜, 13800000002, +0.00, 张伟, 13800000003, +0.00, 赵敏, 13800000006, +0.00]", texts(gp).toString());
        gp.findViewById(R.id.calendar).performClick();
        // Only the month wheel is turned, to 5; the year and day keep the picker's values.
        date(0, 5, 0);
        waitFor(() -> texts(gp).contains("+800.00"));
        // The month is sent zero-padded as 05, together with the GP's city and store and the first
        // page of 10.
        assertEquals("{cityid=330100, month=05, page=1, pagesize=10, storeid=11}", server.sent("/getfinancedetali_gp"));
        assertEquals("[杭州市西湖店\n5月总收入, 800.00, ID:13800000003, 年度预算, 800.00, 5月上半月收入, 0.00, 5月下半月收入, 收入明细, "
                + "王芳, 13800000001, +0.00, 李娜, 13800000002, +800.00, 张伟, 13800000003, +0.00, 赵敏, 13800000006, +0.00]", texts(gp).toString());
    }

    @Test
    public void icoSeesCityIncomeByStore() throws Exception {
        // Mobile ...04 opens the ICO variant, which lists income per store of the city.
        AppCompatActivity finance = finance("13800000004");
        assertEquals(ICOFinancialManagementActivity.class, finance.getClass());
        View ico = page(finance, ICOFinancialManagementFragment.class);
        waitFor(() -> texts(ico).contains("+460.00"));
        // The third text is empty where the GP header shows an ID.
        assertEquals("[杭州市6月总营业额, 460.00, , 年度预算, 500.00, 6月上半月营业额, -40.00, 6月下半月营业额, 丰盛之家收入, "
                + "西湖店, 057188880011, +460.00, 滨江店, 057188880012, +0.00]", texts(ico).toString());
        // The first load sends no month, only the city and the first page.
        assertEquals("{cityid=330100, page=1, pagesize=10}", server.sent("/getfinancedetali_ico"));
        TestBackend.tap(ico, "年度预算");
        // The tap only records the start, so the intent's target is checked rather than building
        // the budget screen.
        assertEquals(ICOBudgetActivity.class.getName(), shadowOf(finance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void icoForGpOpenedByItsOwnIntentShowsTheStoreAlone() throws Exception {
        server.signIn("13800000003");
        // Built from an empty Intent, so everything shown comes from the signed-in GP, with no
        // extras.
        ICOForGPFinancialManagementActivity finance = Robolectric.buildActivity(ICOForGPFinancialManagementActivity.class, new Intent()).setup().get();
        View screen = finance.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("+460.00"));
        // one page: no tab strip, and no "+" in the toolbar
        assertEquals("[财务管理, 杭州市西湖店\n6月总收入, 460.00, ID:13800000003, 年度预算, 500.00, 6月上半月收入, -40.00, 6月下半月收入, 收入明细, "
                + "王芳, 13800000001, +460.00, 李娜, 13800000002, +0.00, 张伟, 13800000003, +0.00, 赵敏, 13800000006, +0.00]", texts(screen).toString());
        assertEquals(View.GONE, finance.findViewById(R.id.base_right_img1).getVisibility());
    }

    /** From the GP's finance, 年度预算 opens the budget form; months are filled 100..1200. */
    private GPBudgetActivity budgetForm() throws Exception {
        AppCompatActivity finance = finance("13800000003");
        TestBackend.tap(page(finance, GPFinancialManagementFragment.class), "年度预算");
        GPBudgetActivity form = next(finance);
        // Waits until /getyear has been answered and the loading dialog has closed, so the form
        // has finished loading before its fields are filled.
        waitFor(() -> server.backend.last("/getyear") != null && !ShadowDialog.getLatestDialog().isShowing());
        for (int m = 1; m <= 12; m++) {
            ((EditText) form.findViewById(form.getResources().getIdentifier("et_month" + m, "id", form.getPackageName()))).setText(m * 100 + "");
        }
        return form;
    }

    @Test
    public void gpSubmitsTheAnnualBudgetAndTheIcoSeesIt() throws Exception {
        GPBudgetActivity form = budgetForm();
        form.findViewById(R.id.tv_year).performClick();
        // pick chooses the named entry in the list dialog that tv_year opened.
        pick("2025");
        form.findViewById(R.id.tv_type).performClick();
        pick("精致清洁");
        // base_sub_title in the title bar acts as the submit button.
        form.findViewById(R.id.base_sub_title).performClick();
        waitFor(() -> inDialog("预算已提交") != null);
        // Keys appear in string order, so money_10 comes before money_2. Choosing 精致清洁 is sent as
        // type=2.
        assertEquals("{money_1=100, money_10=1000, money_11=1100, money_12=1200, money_2=200, money_3=300, money_4=400, money_5=500, "
                + "money_6=600, money_7=700, money_8=800, money_9=900, storeid=11, type=2, year=2025}", server.sent("/addbudget"));
        TestBackend.tap(dialog(), "确定");
        // Confirming the success dialog finishes the form.
        assertTrue(form.isFinishing());

        // The same backend keeps the submitted budget, so the ICO signed in next can review it.
        server.signIn("13800000004");
        ICOBudgetActivity review = Robolectric.buildActivity(ICOBudgetActivity.class).setup().get();
        // 7800.00 is the sum 100+200+...+1200 = 100*78 of the budget just sent.
        waitFor(() -> texts(review.getWindow().getDecorView()).containsAll(Arrays.asList("西湖店", "7800.00", "120000.00")));
    }

    @Test
    public void icoApprovesOneBudgetAndRejectsTheRestWithAReason() throws Exception {
        AppCompatActivity finance = finance("13800000004");
        TestBackend.tap(page(finance, ICOFinancialManagementFragment.class), "年度预算");
        ICOBudgetActivity review = next(finance);
        View screen = review.getWindow().getDecorView();
        RecyclerView list = review.findViewById(R.id.pull_recycleview);
        // Two budgets wait for review, one per store of the city.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("[年度预算, 全选, , , 西湖店, 120000.00, , 滨江店, 60000.00, 驳回, 通过]", texts(screen).toString());
        // lin_more expands the first row to show its per-month lines.
        list.getChildAt(0).findViewById(R.id.lin_more).performClick();
        waitFor(() -> texts(list.getChildAt(0)).containsAll(Arrays.asList("2026  双基树教育 : ", "1月 : ", "12月 : ", "10000")));
        list.getChildAt(0).findViewById(R.id.lin_select).performClick();
        // tv_bottom_right approves the selected row; it then leaves the list, which is why the
        // wait is for one child.
        review.findViewById(R.id.tv_bottom_right).performClick();
        waitFor(() -> list.getChildCount() == 1);
        // Approval sends status=1 for budget 1101 with the ICO's city.
        assertEquals("{budgetid=1101, cityid=330100, status=1}", server.sent("/updatebudget"));
        review.findViewById(R.id.lin_select_all).performClick();
        // tv_bottom_left rejects the selection and first opens a dialog asking for a reason.
        review.findViewById(R.id.tv_bottom_left).performClick();
        ((EditText) dialog().findViewById(R.id.et_content)).setText("预算偏高");
        dialog().findViewById(R.id.commit).performClick();
        waitFor(() -> list.getChildCount() == 0);
        // Rejection sends status=2 with the typed reason for the remaining budget 1102.
        assertEquals("{budgetid=1102, cityid=330100, reason=预算偏高, status=2}", server.sent("/updatebudget"));
        // The stored rows confirm both decisions: the first is 1 (approved) and the second is 2
        // (rejected).
        assertEquals("1 2", server.backend.table("budgets").get(0).get("status") + " " + server.backend.table("budgets").get(1).get("status"));
    }

    @Test
    public void otherIncomeIsAddedFromThePlusAndListedUnderOtherIncome() throws Exception {
        AppCompatActivity finance = finance("13800000001");
        // The toolbar add button opens the other-income form.
        finance.findViewById(R.id.base_right_img1).performClick();
        OtherIncomeActivity form = next(finance);
        // The name field is prefilled with the signed-in user's name.
        assertEquals("王芳", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        form.findViewById(R.id.tv_time).performClick();
        date(2025, 6, 28);
        form.findViewById(R.id.tv_category).performClick();
        pick("双基树教育");
        ((EditText) form.findViewById(R.id.et_time)).setText("3");
        ((EditText) form.findViewById(R.id.et_money)).setText("150");
        ((EditText) form.findViewById(R.id.et_remark)).setText("周末课");
        form.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> inDialog("收入已提交") != null);
        // The picked date is sent as yyyy-MM-dd, and times and money are sent exactly as typed.
        assertEquals("{date=2025-06-28, iwiller_name=王芳, iwillerid=101, message=周末课, money=150, times=3, type=双基树教育}", server.sent("/addincome"));
        TestBackend.tap(dialog(), "确定");
        assertTrue(form.isFinishing());

        // A freshly built screen loads again, so it shows the new income with its 待审核 state.
        View again = Robolectric.buildActivity(IwillerFinancialManagementActivity.class).setup().get().getWindow().getDecorView();
        // the new income counts in June's half and shows under 其他收入
        waitFor(() -> texts(again).containsAll(Arrays.asList("双基树教育 3小时 周末课", "2025-06-28", "+150", "待审核", "110.00")));
    }

    @Test
    public void ledgerOpenedByItsOwnIntentFiltersByServiceAndDate() throws Exception {
        server.signIn("13800000001");
        // Built from an empty Intent, so the list starts with all categories and all dates.
        FinancialDetailsActivity ledger = Robolectric.buildActivity(FinancialDetailsActivity.class, new Intent()).setup().get();
        View screen = ledger.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("双基树教育 2小时 线下辅导"));
        assertEquals("[财务明细, 全部分类, 全部时间, 小学数学 订单2025060003, 2025-06-05 20:00, +300.00, 已结算, 退单 订单2025060005, "
                + "2025-06-21 10:00, -40.00, 已退款, 双基树教育 2小时 线下辅导, 2025-06-12, +200.00, 已审核]", texts(screen).toString());
        ledger.findViewById(R.id.lin_classification).performClick();
        // Idling the main looper runs the work the click posted, so the category panel is laid out
        // before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the parent 精致清洁 reveals its child services, which the next assertion checks.
        TestBackend.tap(screen, "精致清洁");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(screen).containsAll(Arrays.asList("日常保洁", "深度保洁")));
        TestBackend.tap(screen, "双基树教育");
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.tap(screen, "小学数学");
        waitFor(() -> texts(screen).contains("小学数学收入300.00元"));
        // The chosen child service is sent as serviceid=1 with type=1 and the first page.
        assertEquals("{page=1, pagesize=10, serviceid=1, type=1}", server.sent("/getfinancedetali_iwiller"));
        assertEquals("[财务明细, 双基树教育/小学数学, 全部时间, 小学数学收入300.00元, 小学数学 订单2025060003, 2025-06-05 20:00, +300.00, 已结算]",
                texts(screen).toString());
        ledger.findViewById(R.id.lin_time).performClick();
        ledger.findViewById(R.id.tv_end_time).performClick();
        // Only the end date is set, so the filter becomes 2025-06-01之前 with no start.
        date(2025, 6, 1);
        ledger.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> texts(screen).contains("小学数学收入0.00元"));
        assertEquals("{page=1, pagesize=10, s_enddate=2025-06-01, serviceid=1, type=1}", server.sent("/getfinancedetali_iwiller"));
        // No entries fall before that day, so the total is 0.00 and the empty-state text 暂无数据
        // shows.
        assertEquals("[财务明细, 双基树教育/小学数学, 2025-06-01之前, 小学数学收入0.00元, 暂无数据]", texts(screen).toString());
    }

    @Test
    public void theYearFieldBeforeTheYearsHaveComeOffersNone() throws Exception {
        AppCompatActivity finance = finance("13800000003");
        // The checks run while this thread holds server.backend's monitor, so any backend work
        // that synchronizes on it cannot finish until the block ends; the year list is therefore
        // opened before any years have arrived.
        synchronized (server.backend) {
            TestBackend.tap(page(finance, GPFinancialManagementFragment.class), "年度预算");
            GPBudgetActivity form = next(finance);
            form.findViewById(R.id.tv_year).performClick();
            // With no years loaded, the year dialog's list has no entries.
            assertEquals(0, find(dialog(), ListView.class).getCount());
        }
    }

    @Test
    public void aBudgetWithoutAYearIsNotSent() throws Exception {
        GPBudgetActivity form = budgetForm();
        form.findViewById(R.id.tv_type).performClick();
        pick("双基树教育");
        // Submitting without a year shows a toast and sends nothing, so last("/addbudget") stays
        // null.
        form.findViewById(R.id.base_sub_title).performClick();
        assertEquals("请选择年份!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.backend.last("/addbudget"));
    }
}
