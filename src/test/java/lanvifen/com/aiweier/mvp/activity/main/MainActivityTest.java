/*
 * Checks the signed-in shell. MainActivity builds a four-tab strip, disables the orders tab for
 * this account, and asks /getversion for updates. It shows a newer version's notes in a dialog and
 * swaps the visible fragment when a tab is clicked. The tab titles and fragments are found by
 * child position, so layout order and fragment order both matter.
 */
package lanvifen.com.aiweier.mvp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.fragment.HomeFragment;
import lanvifen.com.aiweier.mvp.fragment.UserFragment;
import lanvifen.com.aiweier.widget.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void theShellShowsFourTabsAndOffersTheNewerVersion() throws Exception {
        server.signIn("13800000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the shell's own tab strip, under the fragments' container (a tab fragment has a tl_2 too)
        ViewGroup shell = (ViewGroup) main.findViewById(R.id.fl_root).getParent();
        // Child 2 of the shell is taken as its CommonTabLayout, and getmTabsContainer holds one
        // ViewGroup per tab.
        ViewGroup tabs = ((CommonTabLayout) shell.getChildAt(2)).getmTabsContainer();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            // Each tab's title is its last child. The titles are concatenated with no separator,
            // so the expected string is the four titles run together.
            titles.append(((TextView) tab.getChildAt(tab.getChildCount() - 1)).getText());
        }
        assertEquals("首页订单分享我", titles.toString());
        // a plan account has no orders tab
        assertFalse(tabs.getChildAt(1).isEnabled());
        // The update dialog is recognised by its release-note text. Waiting for it shows the
        // version check completed.
        TestBackend.waitFor(() -> TestBackend.inDialog("修复已知问题,提升稳定性") != null);
        assertEquals("android", server.backend.last("/getversion").params.get("type"));
        // Cancelling closes the dialog so it does not sit over the tab clicks that follow.
        TestBackend.inDialog("取消").performClick();

        // The fragment list follows tab order: index 0 is the home tab and index 3 the user tab.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof HomeFragment && fragments.get(0).isVisible());
        tabs.getChildAt(3).performClick();
        // Fragment transactions run on the main looper, so idling applies the tab switch before
        // visibility is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(fragments.get(3) instanceof UserFragment && fragments.get(3).isVisible());
        assertFalse(fragments.get(0).isVisible());
    }
}
