/*
 * Robolectric tests drive the assessment screens against the TestBackend rule, each one signing in
 * first and then building the activities a person would reach. A tap on one screen records an
 * Intent, and the test opens the next activity itself from that intent, so its extras are exactly
 * what the caller sent. Asynchronous loads are awaited with waitFor, and the main looper is idled
 * after every action. Requests are then checked through server.sent and server.backend.last. The
 * iwiller tests start from periods(), and the GP tests start from ranking(), which signs in a
 * different account.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

import static lanvifen.com.aiweier.TestBackend.inDialog;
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
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.adapter.PerAssessAdapter;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Assessments (J23–J27): an iwiller's periods, filling and viewing one, a GP's ranking and review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PersonnelAssessmentTest {

    /**
     * A fresh backend per test, so sign-ins, recorded requests and table changes never leak
     * between tests.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /**
     * The order matches the pager pages, so titles[page] is the title expected on page page, from
     * 0 to 5.
     */
    private static final String[] titles = {"品格评分", "专业技能评分", "成长评分", "个人习惯评分", "创业能力评分", "领袖特质评分"};

    /** A person using the screens touches them, which puts the device in touch mode. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted layouts, adapter updates and click
        // callbacks have finished before views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity activity) {
        // Robolectric pops the recorded intent, so each tap that starts an activity must be
        // followed by exactly one call here, or the next call returns a stale intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setup() carries the activity through create, start, resume and visible, so its views
        // exist and its first requests are already sent when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View fragment(FragmentActivity activity, int index) {
        // Indexes follow the fragment manager's order; the pager tests first wait for six
        // fragments and then treat index as page number.
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** The names a list shows, in adapter order. */
    private static List<String> names(RecyclerView list) {
        // Idles first so a just-changed adapter is laid out; a position whose row is not laid out
        // has no view holder, and the read below would throw.
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void tapDialog(String text) {
        // The matched text view may itself not take clicks, so the loop climbs to the first
        // clickable ancestor, normally the dialog's button.
        View button = inDialog(text);
        while (!button.isClickable()) {
            button = (View) button.getParent();
        }
        button.performClick();
        idle();
    }

    /** Taps a person in the horizontal list of those not yet ranked, swiping it along until they show. */
    private static void pick(RecyclerView people, String name) {
        // At most four half-width swipes: for a 1000 px wide list that is 500 px each, 2000 px in
        // all. If the name still is not shown, tap is tried anyway and fails there.
        for (int i = 0; i < 4 && !texts(people).contains(name); i++) {
            people.scrollBy(people.getWidth() / 2, 0);
            idle();
        }
        tap(people, name);
        idle();
    }

    private static void touch(RecyclerView list, long down, int action, float x, float y) {
        // Every event of one gesture carries the same down time, so the list treats them as a
        // single gesture; only the event time moves on.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once dispatched.
        event.recycle();
        idle();
    }

    /**
     * Long-presses the item at from and drags it sideways until it shows at to, then lifts. The
     * finger first slides down a little: the list takes over a gesture that starts sideways only
     * after that (a sideways start is left to the rows, for their swipe menus).
     */
    private static void drag(RecyclerView list, int from, int to) {
        View start = list.findViewHolderForAdapterPosition(from).itemView;
        String name = names(list).get(from);
        // The finger lands at the centre of the item being dragged.
        float x = start.getLeft() + start.getWidth() / 2f;
        float y = start.getTop() + start.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // Advances the looper clock by a second while the finger stays down, long enough for the
        // long-press that starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        y += 20;
        touch(list, down, MotionEvent.ACTION_MOVE, x, y);
        // Steps 4 px at a time toward the target, rereading the order after each step. The drag
        // ends when the item is at to, or when the finger leaves the list's width, so a drag that
        // never reorders cannot loop forever.
        while (x > 0 && x < list.getWidth() && !name.equals(names(list).get(to))) {
            x += to > from ? 4 : -4;
            touch(list, down, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, down, MotionEvent.ACTION_UP, x, y);
    }

    /** An iwiller's personnel screen on its first tab, once the assessment periods are in. */
    private static ActivityController<PersonnelManagementActivity> periods() throws Exception {
        // Returns the controller rather than the activity so a test can later pause and resume the
        // list.
        ActivityController<PersonnelManagementActivity> controller = Robolectric.buildActivity(PersonnelManagementActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();
        // The later period's row appearing is taken as the period request having been answered and
        // bound.
        waitFor(() -> texts(screen).contains("2025-06-01 ~ 2025-06-07"));
        return controller;
    }

    @Test
    public void anIwillersPeriodsOpenTheFormOrTheAnswersAsFilled() throws Exception {
        // The sent parameters below identify this account as iwiller 101 of store 11.
        server.signIn("13800000001");
        PersonnelManagementActivity personnel = periods().get();
        View screen = personnel.getWindow().getDecorView();
        assertTrue(texts(screen).contains("2025-05-01 ~ 2025-05-07"));
        assertEquals("{iwillerid=101, page=1, pagesize=10, storeid=11}", server.sent("/gettest"));
        // The period still to be filled opens the answer form; the filled one opens the read-only
        // details. Either way the period number travels as the id extra.
        tap(screen, "2025-06-01 ~ 2025-06-07");
        Intent form = started(personnel);
        assertEquals(PersonnelAssessmentAnswerActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("1301", form.getStringExtra("id"));
        tap(screen, "2025-05-01 ~ 2025-05-07");
        Intent answers = started(personnel);
        assertEquals(PerAssAnswerDetailsActivity.class.getName(), answers.getComponent().getClassName());
        assertEquals("1302", answers.getStringExtra("id"));
    }

    @Test
    public void anIwillerRanksColleaguesPerQuestionAndSendsTheRanks() throws Exception {
        server.signIn("13800000001");
        ActivityController<PersonnelManagementActivity> personnel = periods();
        View list = personnel.get().getWindow().getDecorView();
        tap(list, "2025-06-01 ~ 2025-06-07");
        // Opened from the intent the list started, so the form receives id 1301 and asks /getcolle
        // for that period.
        PersonnelAssessmentAnswerActivity form = open(PersonnelAssessmentAnswerActivity.class, started(personnel.get()));
        View screen = form.getWindow().getDecorView();
        ViewPager pager = form.findViewById(R.id.vp_answer);
        // The last page's view existing, besides six fragments, means every question page has been
        // built and can be read directly.
        waitFor(() -> form.getSupportFragmentManager().getFragments().size() == 6 && fragment(form, 5) != null);
        assertEquals("{storeid=11, testingsnum=1301}", server.sent("/getcolle"));
        assertEquals("诚实守信\n乐于助人", ((TextView) fragment(form, 0).findViewById(R.id.tv_content)).getText().toString());
        // the colleagues to rank stand side by side in one row
        RecyclerView colleagues = fragment(form, 0).findViewById(R.id.rv_people);
        // Four children, the last ending within the list's width, show all colleagues fit one row
        // without scrolling.
        assertEquals(4, colleagues.getChildCount());
        assertTrue(colleagues.getChildAt(3).getRight() <= colleagues.getWidth());
        for (int page = 0; page < 6; page++) {
            View question = fragment(form, page);
            assertEquals(titles[page], ((TextView) question.findViewById(R.id.tv_title)).getText().toString());
            if (page == 5) {
                // finishing before the last question is ranked only warns
                tap(screen, "完成");
                assertTrue(inDialog("还没有填写完毕") != null);
                tapDialog("确定");
                assertNull(server.backend.last("/addtest"));
            }
            for (String name : new String[]{"李娜", "赵敏", "张伟", "王芳"}) {
                // Picking in this order puts the names into the ranking in the same order, as the
                // assertion below checks.
                pick(question.findViewById(R.id.rv_people), name);
            }
            RecyclerView ranking = question.findViewById(R.id.rv_ranking);
            assertEquals(Arrays.asList("李娜", "赵敏", "张伟", "王芳"), names(ranking));
            if (page == 0) {
                // Moves the first item to index 2, so A B C D becomes B C A D. Leaving the page
                // and coming back must keep that order.
                drag(ranking, 0, 2);
                assertEquals(Arrays.asList("赵敏", "张伟", "李娜", "王芳"), names(ranking));
                tap(screen, "下一题");
                tap(screen, "上一题");
                assertEquals(0, pager.getCurrentItem());
            }
            // The first five pages move on, and the last one submits through the confirm dialog.
            tap(screen, page < 5 ? "下一题" : "完成");
        }
        assertTrue(inDialog("注意：测评结果一旦提交不能更改") != null);
        tapDialog("确定");
        waitFor(() -> inDialog("测评已提交") != null);
        Map<String, String> params = server.backend.last("/addtest").params;
        assertEquals("330100 11 101 1301", params.get("cityid") + " " + params.get("storeid") + " " + params.get("iwillerid") + " " + params.get("testingsnum"));
        // %1$s repeats one rank across the five later question keys; only SKF563, the first page,
        // differs. The rank is the 1-based position in that page's ranking. For example,
        // uiwillerid 102, first on later pages, is third on page one after the drag.
        String rest = "\"SKF564\":\"%1$s\",\"SKF565\":\"%1$s\",\"SKF566\":\"%1$s\",\"SKF567\":\"%1$s\",\"SKF568\":\"%1$s\"}";
        // Both sides are parsed as JSON, so key order and spacing in the sent string do not
        // matter.
        assertEquals(JsonParser.parseString("[{\"uiwillerid\":\"101\",\"SKF563\":\"4\"," + String.format(rest, 4)
                        + ",{\"uiwillerid\":\"102\",\"SKF563\":\"3\"," + String.format(rest, 1)
                        + ",{\"uiwillerid\":\"103\",\"SKF563\":\"2\"," + String.format(rest, 3)
                        + ",{\"uiwillerid\":\"106\",\"SKF563\":\"1\"," + String.format(rest, 2) + "]"),
                JsonParser.parseString(params.get("testings")));
        // Dismissing the success dialog is what finishes the form.
        tapDialog("确定");
        assertTrue(form.isFinishing());

        // back on the list, which reloads, the period now opens the answers
        personnel.pause().resume();
        PerAssessAdapter rows = (PerAssessAdapter) ((RecyclerView) fragment(personnel.get(), 0).findViewById(R.id.pull_recycleview)).getAdapter();
        // Waits for the reloaded row of period 1301 to report fill 1 before tapping it again.
        waitFor(() -> rows.getDatas().stream().anyMatch(p -> "1301".equals(p.getSKF350()) && p.getFill() == 1));
        idle();
        tap(list, "2025-06-01 ~ 2025-06-07");
        assertEquals(PerAssAnswerDetailsActivity.class.getName(), started(personnel.get()).getComponent().getClassName());
    }

    @Test
    public void aSubmittedAssessmentShowsSixRankedPages() throws Exception {
        server.signIn("13800000001");
        PersonnelManagementActivity personnel = periods().get();
        tap(personnel.getWindow().getDecorView(), "2025-05-01 ~ 2025-05-07");
        PerAssAnswerDetailsActivity details = open(PerAssAnswerDetailsActivity.class, started(personnel));
        // Pages can exist before the details arrive, so the wait also needs the last page's title
        // to have text.
        waitFor(() -> details.getSupportFragmentManager().getFragments().size() == 6 && fragment(details, 5) != null
                && ((TextView) fragment(details, 5).findViewById(R.id.tv_title)).length() > 0);
        assertEquals("{cityid=330100, iwillerid=101, storeid=11, testingsnum=1302}", server.sent("/testdetails_iwiller"));
        for (int page = 0; page < 6; page++) {
            View answers = fragment(details, page);
            assertEquals(titles[page], ((TextView) answers.findViewById(R.id.tv_title)).getText().toString());
            // Every page shows the same 1~4 label and the same four-name order from the backend's
            // stored answer.
            assertEquals("1~4", ((TextView) answers.findViewById(R.id.tv_ranking1)).getText().toString());
            assertEquals(Arrays.asList("李娜", "赵敏", "张伟", "王芳"), names(answers.findViewById(R.id.rv_ranking)));
        }
        assertEquals("诚实守信\n乐于助人", ((TextView) fragment(details, 0).findViewById(R.id.tv_content)).getText().toString());
        tap(details.getWindow().getDecorView(), "下一题");
        assertEquals(1, ((ViewPager) details.findViewById(R.id.vp_answer)).getCurrentItem());
    }

    /** A GP's personnel screen on the 测评审核 tab, once the store's ranking is in. */
    private GPPersonnelManagementActivity ranking() throws Exception {
        // Signs in as the GP account; its requests carry store 11 like the iwiller's.
        server.signIn("13800000003");
        GPPersonnelManagementActivity personnel = Robolectric.buildActivity(GPPersonnelManagementActivity.class).setup().get();
        tap(personnel.getWindow().getDecorView(), "测评审核");
        RecyclerView rows = personnel.findViewById(R.id.rv_people);
        // Four bound rows means the ranking for the current period has arrived.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 4);
        return personnel;
    }

    @Test
    public void aGpSeesTheStoreRankingWithScoresAndStartsANewAssessment() throws Exception {
        GPPersonnelManagementActivity personnel = ranking();
        View screen = personnel.getWindow().getDecorView();
        RecyclerView rows = personnel.findViewById(R.id.rv_people);
        // The month label shows the start of the current period.
        assertEquals("2025-06-01", ((TextView) personnel.findViewById(R.id.tv_select_month)).getText().toString());
        assertEquals("{storeid=11, testingsnum=1301}", server.sent("/gettestrank"));
        assertEquals(Arrays.asList("王芳", "赵敏", "张伟", "李娜"), names(rows));
        // Expanding the first row lists its six scores and their total: 4+4+4+3+4+4 = 23.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_show_content).performClick();
        idle();
        assertEquals("[1, 王芳, 13800000001, 品格评分, 4, 专业技能评分, 4, 成长评分, 4, 个人习惯评分, 3, 创业能力评分, 4, 领袖特质评分, 4, 总分, 23]",
                texts(rows.findViewHolderForAdapterPosition(0).itemView).toString());

        // Starting a new period asks first, posts only the store id, and then hides the bottom
        // button.
        tap(screen, "发起测评");
        assertTrue(inDialog("确定发起测评吗?") != null);
        tapDialog("确定");
        waitFor(() -> inDialog("测评已发起") != null);
        assertEquals("{storeid=11}", server.sent("/starttest"));
        assertEquals(View.GONE, personnel.findViewById(R.id.tv_bottom_commit).getVisibility());
        tapDialog("确定");
        // The new period starts today by the device clock. The wait ends only once the label shows
        // today and the rank request no longer names period 1301.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TextView month = personnel.findViewById(R.id.tv_select_month);
        waitFor(() -> today.equals(month.getText().toString()) && !server.sent("/gettestrank").contains("1301"));
        // the new period has no answers yet: the same staff, no scores
        waitFor(() -> rows.getChildCount() == 4 && rows.findViewHolderForAdapterPosition(0) != null
                && ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_total)).length() == 0);
    }

    @Test
    public void aGpOpensOneIwillersScoresAndApprovesThem() throws Exception {
        // The first row is the top of the ranking, iwiller 101.
        GPPersonnelManagementActivity personnel = ranking();
        RecyclerView rows = personnel.findViewById(R.id.rv_people);
        // Tapping the row starts the score screen with the iwiller, period and display name as
        // string extras.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_select).performClick();
        Intent intent = started(personnel);
        assertEquals("101 1301 王芳", intent.getStringExtra("intent_iwillerid") + " " + intent.getStringExtra("intent_testingsnum")
                + " " + intent.getStringExtra("intent_nikename"));
        IwillerScoreActivity scores = open(IwillerScoreActivity.class, intent);
        assertTrue(texts(scores.findViewById(R.id.base_title_bar)).contains("王芳"));
        View mine = fragment(scores, 0);
        View bar = mine.findViewById(R.id.lin_bottom_btn);
        // The approve bar appears only after the scores load, so its visibility marks the load as
        // done.
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        List<String> shown = texts(mine.findViewById(R.id.pull_recycleview));
        assertEquals("李娜", shown.get(1));
        assertTrue(shown.contains("23"));
        assertEquals("{iwillerid=101, page=1, pagesize=10, storeid=11, testingsnum=1301}", server.sent("/gettesttoiwiller"));

        // Approving posts status 1 for this iwiller and period, hides the bar and shows a toast.
        tap(mine, "通过");
        waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        assertEquals("{iwillerid=101, status=1, storeid=11, testingsnum=1301}", server.sent("/testststus"));
    }
}
