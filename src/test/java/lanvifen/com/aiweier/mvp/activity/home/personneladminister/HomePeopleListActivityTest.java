/*
 * Checks that an ICO's store list leads to that store's staff. The test signs in as the ICO, waits
 * for both store rows, clicks the second, and builds HomePeopleListActivity from the recorded
 * intent so it receives the chosen store.
 */
package lanvifen.com.aiweier.mvp.activity.home.personneladminister;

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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePeopleListActivityTest {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void anIcoTapsAStoreOfTheCityAndSeesItsStaff() throws Exception {
        server.signIn("13800000004");
        ICOPersonnelManagementActivity stores = Robolectric.buildActivity(ICOPersonnelManagementActivity.class).setup().get();
        final RecyclerView storeRows = stores.findViewById(R.id.rv_home);
        // The city has two stores, so two rows appear once the list has loaded.
        waitFor(() -> storeRows.getChildCount() == 2);
        assertTrue(texts(storeRows.getChildAt(1)).contains("滨江店"));
        storeRows.getChildAt(1).performClick();
        Intent started = shadowOf(stores).getNextStartedActivity();
        assertEquals(HomePeopleListActivity.class.getName(), started.getComponent().getClassName());

        // Building from the recorded intent passes the clicked store to the people list.
        HomePeopleListActivity people = Robolectric.buildActivity(HomePeopleListActivity.class, started).setup().get();
        final RecyclerView rows = people.findViewById(R.id.pull_recycleview);
        waitFor(() -> rows.getChildCount() > 0);
        assertTrue(texts(people.findViewById(R.id.base_title_bar)).contains("滨江店"));
        List<String> shown = texts(rows);
        assertTrue(shown.contains("黄敏") && shown.contains("陈静"));
        // 王芳 works at another store, so she must not appear in 滨江店's staff.
        assertFalse(shown.contains("王芳"));
    }
}
