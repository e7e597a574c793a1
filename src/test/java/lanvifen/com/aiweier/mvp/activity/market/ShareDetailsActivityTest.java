/*
 * Opens the share tab as the first test account and taps 详情 on a shared task. It then builds
 * ShareDetailsActivity by hand from the intent MainActivity recorded, since Robolectric only
 * records started activities. The records screen must list both share records and request them for
 * task 1501.
 */
package lanvifen.com.aiweier.mvp.activity.market;

import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDetailsActivityTest {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void theDetailsOfASharedTaskListItsShareRecords() throws Exception {
        server.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View screen = main.getWindow().getDecorView();
        tap(screen, "分享");
        waitFor(() -> texts(screen).contains("详情"));
        tap(screen, "详情");
        // The recorded intent carries the task's extras into the activity built from it below.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareDetailsActivity.class.getName(), started.getComponent().getClassName());

        ShareDetailsActivity records = Robolectric.buildActivity(ShareDetailsActivity.class, started).setup().get();
        final RecyclerView rows = records.findViewById(R.id.pull_recycleview);
        // Two children means both records were laid out as rows.
        waitFor(() -> rows.getChildCount() == 2);
        // containsAll checks each record's time and target without fixing their order.
        assertTrue(texts(rows).containsAll(java.util.Arrays.asList("2025-06-19 12:00", "wx", "2025-06-19 13:00", "wxfriend")));
        // The task id reaches the records request only through the intent's extras.
        assertEquals("1501", server.backend.last("/task_sharelist").params.get("taskid"));
    }
}
