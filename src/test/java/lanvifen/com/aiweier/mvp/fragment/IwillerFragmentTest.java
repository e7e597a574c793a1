/*
 * Signs in as a store manager account, opens the personnel screen and taps its iwiller tab. The
 * test then checks that the staff list shows one mobile and leaves out a given other name, and
 * that the last /getiwiller request sent storeid 11.
 */
package lanvifen.com.aiweier.mvp.fragment;

import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.home.personneladminister.GPPersonnelManagementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IwillerFragmentTest {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void theIwillerTabOfAGpListsTheStoresStaff() throws Exception {
        server.signIn("13800000003");
        GPPersonnelManagementActivity personnel = Robolectric.buildActivity(GPPersonnelManagementActivity.class).setup().get();
        final View screen = personnel.getWindow().getDecorView();
        tap(screen, "iwiller");
        waitFor(() -> texts(screen).contains("13800000006"));
        // This runs only after the wait has seen the list load, so the name's absence means it was
        // left out of the list rather than not yet shown.
        assertFalse(texts(screen).contains("黄敏"));
        // last gives the most recent recorded request whose path ends with the endpoint, so this
        // reads the storeid that the tab itself sent.
        assertEquals("11", server.backend.last("/getiwiller").params.get("storeid"));
    }
}
