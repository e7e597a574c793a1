/*
 * Exercises leave requests, internal recruitment and an ICO's store search against the TestBackend
 * rule. The tab helper signs a user in, builds the personnel activity for that role and switches
 * to a named tab. It keeps the activity in personnel, so later steps can read what it started or
 * whether it has finished. Dates go through pickDay, which turns the picker's wheels to an offset
 * from today, and day, which formats the same offset the way the form shows and sends it, so the
 * expectations hold on any run date. Each flow checks both the parameters sent and the backend
 * tables afterwards.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import static lanvifen.com.aiweier.TestBackend.dialog;
import static lanvifen.com.aiweier.TestBackend.inDialog;
import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bridefen.WheelView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Leave (J28, J29), internal recruitment (J30–J32) and an ICO's store search (J33). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LeaveAndRecruitmentTest {

    @Rule
    public TestBackend server = new TestBackend();

    /**
     * Set by each call to tab, so it always refers to the screen opened last. posting and the
     * leave tests read from it.
     */
    private Activity personnel;

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Signs in and opens the personnel screen the home tile opens for the user, on the tab titled tab. */
    private View tab(String mobile, Class<? extends Activity> cls, String tab) throws Exception {
        server.signIn(mobile);
        personnel = Robolectric.buildActivity(cls).setup().get();
        tap(screen(personnel), tab);
        // Runs the work the tab switch posted, so the new tab's views exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen(personnel);
    }

    /** The day the given number of days from today, as the date picker gives it. */
    private static String day(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // yyyy-MM-dd matches both the texts on the form and the createtime and expiretime
        // parameters.
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Opens the date row label, turns its picker's wheels to the day days from today and confirms. */
    private static void pickDay(View screen, String label, int days) {
        tap(screen, label);
        Calendar day = Calendar.getInstance();
        // The wheel's base year is taken before adding days, so an offset that crosses into a new
        // year is still counted from the picker's first year.
        int minYear = day.get(Calendar.YEAR) - 80;
        day.add(Calendar.DAY_OF_MONTH, days);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(day.get(Calendar.YEAR) - minYear);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        tap(dialog(), "确定");
    }

    private View leaveForm() throws Exception {
        View screen = tab("13800000001", PersonnelManagementActivity.class, "请假管理");
        // Waiting for 病假 means the leave types have loaded before the tests tap them.
        waitFor(() -> texts(screen).contains("病假"));
        return screen;
    }

    @Test
    public void anIwillerAppliesForLeave() throws Exception {
        View screen = leaveForm();
        assertTrue(texts(screen).containsAll(Arrays.asList("年假", "事假", "剩余年假: 5天")));
        tap(screen, "事假");
        pickDay(screen, "开始时间", 1);
        pickDay(screen, "结束时间", 3);
        // The day count is end minus start, 3 - 1 = 2, and 剩余年假 drops from 5 to 5 - 2 = 3.
        assertTrue(texts(screen).containsAll(Arrays.asList(day(1), day(3), "请假天数: 2天", "剩余年假: 3天")));
        ((EditText) screen.findViewById(R.id.et_content)).setText("回家探亲");
        tap(screen, "提交");
        waitFor(() -> inDialog("请假申请已提交") != null);
        // 事假 is sent as type=2, and the two dates are sent as day(1) and day(3).
        assertEquals("{cityid=330100, createtime=" + day(1) + ", expiretime=" + day(3) + ", iwillerid=101, reason=回家探亲, storeid=11, type=2}",
                server.sent("/addleave"));
        tap(dialog(), "确定");
        assertTrue(personnel.isFinishing());
        Map<String, Object> leave = server.backend.table("leaves").get(0);
        // The stored row keeps the label under SKF457 and starts at status 0.
        assertEquals("王芳 事假 0", leave.get("nickname") + " " + leave.get("SKF457") + " " + leave.get("status"));
    }

    @Test
    public void leaveNeedsDatesFromTomorrowAndAReason() throws Exception {
        View screen = leaveForm();
        tap(screen, "提交");
        // Submitting before any start date is refused with a toast.
        assertEquals("请选择起始时间", ShadowToast.getTextOfLatestToast());
        tap(screen, "结束时间");
        // The end date cannot be opened until a start date exists.
        assertEquals("请先选择起始时间", ShadowToast.getTextOfLatestToast());
        pickDay(screen, "开始时间", 0);
        // Today is rejected; the earliest start accepted is tomorrow.
        assertEquals("开始时间不能早于明日", ShadowToast.getTextOfLatestToast());
        pickDay(screen, "开始时间", 3);
        pickDay(screen, "结束时间", 2);
        // An end before the start is refused.
        assertEquals("结束时间不能早于起始时间", ShadowToast.getTextOfLatestToast());
        // a later start drops the end it has passed
        pickDay(screen, "结束时间", 4);
        pickDay(screen, "开始时间", 5);
        tap(screen, "提交");
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        pickDay(screen, "开始时间", 1);
        // A one-day leave with equal start and end passes the date checks, so validation reaches
        // the missing reason.
        pickDay(screen, "结束时间", 1);
        tap(screen, "提交");
        assertEquals("请选择填写请假理由", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts reached the backend.
        assertNull(server.backend.last("/addleave"));
    }

    @Test
    public void leaveButtonsWaitForTheirLists() throws Exception {
        server.signIn("13800000001");
        // While this thread holds the backend's monitor, backend work that synchronizes on it
        // cannot complete. The form's submit and the review buttons are therefore pressed before
        // their lists arrive, and the asserts below show that no request was recorded.
        synchronized (server.backend) {
            View form = screen(Robolectric.buildActivity(PersonnelManagementActivity.class).setup().get());
            tap(form, "请假管理");
            shadowOf(Looper.getMainLooper()).idle();
            pickDay(form, "开始时间", 1);
            pickDay(form, "结束时间", 2);
            ((EditText) form.findViewById(R.id.et_content)).setText("回家探亲");
            tap(form, "提交");
        }
        server.signIn("13800000003");
        synchronized (server.backend) {
            View review = screen(Robolectric.buildActivity(GPPersonnelManagementActivity.class).setup().get());
            tap(review, "请假管理");
            shadowOf(Looper.getMainLooper()).idle();
            tap(review, "全选");
            tap(review, "通过");
            tap(review, "驳回");
        }
        assertNull(server.backend.last("/addleave"));
        assertNull(server.backend.last("/leavestatus"));
    }

    @Test
    public void aGpRejectsALeaveWithAReason() throws Exception {
        View screen = tab("13800000003", GPPersonnelManagementActivity.class, "请假管理");
        RecyclerView rows = screen.findViewById(R.id.rv_ask);
        waitFor(() -> rows.getChildCount() == 2);
        // The GP's leave list is requested by city and store.
        assertEquals("{cityid=330100, storeid=11}", server.sent("/getleave"));
        List<String> shown = texts(rows);
        assertTrue(shown.containsAll(Arrays.asList("赵敏", "请假类型:事假", "请假时间2025-07-15~2025-07-16", "请假理由:家中有事", "李娜")));
        // Only leaves of the GP's own store that are still pending are listed, so 王芳's earlier
        // request does not appear.
        assertFalse(shown.contains("王芳"));
        tap(screen, "驳回");
        // Rejecting with nothing selected is refused with a toast.
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        tap(rows, "李娜");
        tap(screen, "驳回");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("门店人手不足");
        tap(dialog(), "确定");
        waitFor(() -> rows.getChildCount() == 1);
        // Leave 1152 belongs to 李娜, who was selected, and status=2 marks it rejected with the
        // reason.
        assertEquals("{leaveid=1152, reason=门店人手不足, status=2, storeid=11}", server.sent("/leavestatus"));
        assertTrue(texts(rows).contains("赵敏"));
        assertFalse(texts(rows).contains("李娜"));
        // The second stored leave is 李娜's, now at status 2.
        assertEquals("2", server.backend.table("leaves").get(1).get("status"));
    }

    /** Opens the 内部招聘 tab of the user's personnel screen and taps the posting titled title; gives what it starts. */
    private Intent posting(String mobile, Class<? extends Activity> cls, String title) throws Exception {
        View screen = tab(mobile, cls, "内部招聘");
        waitFor(() -> texts(screen).contains(title));
        tap(screen, title);
        // Because tab has just replaced personnel, the intent comes from the screen that was
        // tapped.
        return shadowOf(personnel).getNextStartedActivity();
    }

    @Test
    public void theStorePostingsOpenTheApplicationForAnIwillerAndTheApplicantsForAGp() throws Exception {
        Intent apply = posting("13800000001", PersonnelManagementActivity.class, "招聘双基树教育讲师");
        List<String> shown = texts(screen(personnel));
        // The list shows only postings for store 11, so 招聘保洁主管 is left out.
        assertTrue(shown.containsAll(Arrays.asList("招聘店长助理", "2025-06-01", "2025-06-10")));
        assertFalse(shown.contains("招聘保洁主管"));
        assertEquals("{page=1, pagesize=10, storeid=11}", server.sent("/recruit"));
        assertEquals(InternalRecruitmentActivity.class.getName(), apply.getComponent().getClassName());
        // The posting id travels as a string extra.
        assertEquals("1202", apply.getStringExtra("id"));

        // The second call signs in the GP on the same backend and opens the review screen for the
        // posting.
        Intent review = posting("13800000003", GPPersonnelManagementActivity.class, "招聘店长助理");
        assertEquals(GPInternalRecruitmentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("1201", review.getStringExtra("id"));
    }

    @Test
    public void anIwillerAppliesToAPosting() throws Exception {
        Intent intent = posting("13800000001", PersonnelManagementActivity.class, "招聘双基树教育讲师");
        InternalRecruitmentActivity apply = Robolectric.buildActivity(InternalRecruitmentActivity.class, intent).setup().get();
        View screen = screen(apply);
        waitFor(() -> texts(screen).contains("招聘双基树教育讲师"));
        assertTrue(texts(screen).contains("2025-06-10"));
        // The posting body is loaded into the WebView with loadDataWithBaseURL, so it is checked
        // through the shadow's last call.
        assertTrue(shadowOf((WebView) apply.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("负责小学数学辅导"));
        assertEquals("{recruitid=1202}", server.sent("/recruitdetl"));
        tap(screen, "提交");
        // Submitting with all five answers empty is refused.
        assertEquals("请完善资料!", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.et_content1, R.id.et_content2, R.id.et_content3, R.id.et_content4, R.id.et_content5};
        String[] answers = {"数学基础好", "喜欢教学", "讲师要耐心", "先带一个班", "周末可排课"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) apply.findViewById(fields[i])).setText(answers[i]);
        }
        tap(screen, "提交");
        waitFor(() -> inDialog("申请已提交") != null);
        // The fields map as et_content1 to advantages, 2 to cause, 3 to understand, 4 to work and
        // 5 to reason, with the user's city, store and id added.
        assertEquals("{advantages=数学基础好, cause=喜欢教学, cityid=330100, iwillerid=101, reason=周末可排课, recruitid=1202, storeid=11, "
                + "understand=讲师要耐心, work=先带一个班}", server.sent("/addrecruit"));
        tap(dialog(), "确定");
        assertTrue(apply.isFinishing());
        Map<String, Object> applied = server.backend.table("applies").get(0);
        // The stored application has status 0 until it is reviewed.
        assertEquals("1202 王芳 0", applied.get("recruitid") + " " + applied.get("nickname") + " " + applied.get("status"));
    }

    @Test
    public void aGpApprovesAllApplicantsOfAPosting() throws Exception {
        Intent intent = posting("13800000003", GPPersonnelManagementActivity.class, "招聘店长助理");
        GPInternalRecruitmentActivity review = Robolectric.buildActivity(GPInternalRecruitmentActivity.class, intent).setup().get();
        View screen = screen(review);
        RecyclerView rows = review.findViewById(R.id.rv_ask);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("{cityid=330100, recruitid=1201, storeid=11}", server.sent("/getaddrecruit"));
        assertTrue(texts(rows).containsAll(Arrays.asList("王芳", "13800000001", "赵敏", "13800000006")));
        tap(screen, "通过");
        // Approving with nothing selected is refused with a toast.
        assertEquals("请选择人员后再执行操作", ShadowToast.getTextOfLatestToast());
        tap(screen, "全选");
        tap(screen, "通过");
        // Waits for both the request and the adapter to empty, since the rows leave only after the
        // approval has been answered.
        waitFor(() -> server.backend.last("/recruitstatus") != null && rows.getAdapter().getItemCount() == 0);
        // All selected applicant ids are sent at once, joined with a comma.
        assertEquals("{addrecruitid=1251,1252, status=1, storeid=11}", server.sent("/recruitstatus"));
        assertEquals("1 1", server.backend.table("applies").get(0).get("status") + " " + server.backend.table("applies").get(1).get("status"));
    }

    @Test
    public void anIcoSearchesTheCitysStores() throws Exception {
        server.signIn("13800000004");
        ICOPersonnelManagementActivity stores = Robolectric.buildActivity(ICOPersonnelManagementActivity.class).setup().get();
        RecyclerView rows = stores.findViewById(R.id.rv_home);
        waitFor(() -> rows.getChildCount() == 2);
        EditText search = stores.findViewById(R.id.et_search);
        assertEquals("请输入名称/电话", search.getHint().toString());
        // Setting the text alone starts the search; nothing is tapped.
        search.setText("057188880012");
        // The wait ends only when the key was sent for the city and the list has narrowed to one
        // row.
        waitFor(() -> "{cityid=330100, key=057188880012}".equals(server.sent("/getgp")) && rows.getChildCount() == 1);
        assertTrue(texts(rows).contains("滨江店"));
        assertFalse(texts(rows).contains("海曙店"));
    }
}
