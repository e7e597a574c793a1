/*
 * Follows the message row of the personal center, from the main screen into the message list, and
 * checks that the list loads the signed-in user's messages and then clears them. The list screen
 * is built from the intent the main screen recorded, so it gets the same extras the app passed.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgListActivityTest {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void theMessageRowOfThePersonalCenterListsMyMessagesAndClearsThem() throws Exception {
        server.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // lin_set04 is the personal-center row that starts the message list.
        main.findViewById(R.id.lin_set04).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), started.getComponent().getClassName());

        final MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, started).setup().get();
        final RecyclerView rows = list.findViewById(R.id.pull_recycleview);
        // This user has two messages. A notice of another kind (预算审核) must not appear among them.
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).containsAll(java.util.Arrays.asList("新订单通知", "请假审批结果")));
        assertFalse(texts(rows).contains("预算审核"));

        // The title-bar action clears the messages. The wait ends only once the list is empty and
        // the no_data view shows.
        list.findViewById(R.id.base_sub_title).performClick();
        waitFor(() -> rows.getChildCount() == 0 && list.findViewById(R.id.no_data).isShown());
        // The clear request carries the signed-in user's id as uid.
        assertEquals("1", server.backend.last("/unsetnews").params.get("uid"));
    }
}
