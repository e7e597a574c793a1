/*
 * Covers the entry screen's paths. A first launch routes through StartBannerActivity for a result
 * before showing the login form. A relaunch with a saved token checks it through /getToken, and a
 * refused token leads back to the form. A manual mobile-and-password sign-in opens MainActivity,
 * and an empty password is caught before any request. The "isfirst" preference chooses between the
 * banner and the other paths, which is why launchAgain sets it before building each
 * WelcomeActivity.
 */
package lanvifen.com.aiweier.mvp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvifen.mybaselibrary.utils.SaveUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void firstLaunchShowsTheBannerThenTheForm() throws Exception {
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The banner is started for a result only after its data arrives, so the test polls until
        // the start is recorded.
        TestBackend.waitFor(() -> shadowOf(welcome).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult banner = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(291, banner.requestCode);
        // The banner intent carries two entries under "StartBannerActivity", and the banner view
        // is expected to show the same number of items.
        assertEquals(2, banner.intent.getStringArrayListExtra("StartBannerActivity").size());
        StartBannerActivity start = Robolectric.buildActivity(StartBannerActivity.class, banner.intent).setup().get();
        assertEquals(2, ((BGABanner) start.findViewById(R.id.banner_guide_foreground)).getItemCount());
        assertEquals(292, shadowOf(start).getResultCode()); // back leaves the app
        start.findViewById(R.id.tv_guide_skip).performClick();
        // Pressing skip changes the result code from 292 to 293.
        assertEquals(293, shadowOf(start).getResultCode());
        // Handing 293 back to the welcome screen is what makes it reveal the login form.
        shadowOf(welcome).receiveResult(banner.intent, 293, null);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.lin_login).getVisibility());
    }

    /**
     * Clears the first-launch flag and then builds the screen, so it takes the token or form path
     * instead of the banner.
     */
    private WelcomeActivity launchAgain() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "isfirst", false);
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void theSavedTokenSignsInAgainAndARefusedOneShowsTheForm() throws Exception {
        server.signIn("13800000002");
        final WelcomeActivity welcome = launchAgain();
        TestBackend.waitFor(() -> welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The token check sends the saved uid. It is "2" here, matching the account signed in at
        // the start of this test.
        assertEquals("2", server.backend.last("/getToken").params.get("uid"));

        // Overwriting the saved token with a value the backend refuses drives the second half of
        // this test.
        SaveUtil.getInstance().saveString("token", "stale");
        final WelcomeActivity refused = launchAgain();
        TestBackend.waitFor(() -> refused.isFinishing());
        // A refused token is removed from storage. The welcome screen then starts a new intent,
        // which is replayed to build the form.
        assertNull(SaveUtil.getInstance().getString("token"));
        Intent next = shadowOf(refused).getNextStartedActivity();
        WelcomeActivity form = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // Advancing the main looper by 1500 ms runs the queued work, so the form can be checked
        // for visibility.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, form.findViewById(R.id.lin_login).getVisibility());
        // The form is prefilled with the mobile of the refused account.
        assertEquals("13800000002", ((TextView) form.findViewById(R.id.et_user_name)).getText().toString());
    }

    @Test
    public void signInWithMobileAndPasswordOpensTheShell() throws Exception {
        final WelcomeActivity welcome = launchAgain();
        ((TextView) welcome.findViewById(R.id.et_user_name)).setText("13800000003");
        ((TextView) welcome.findViewById(R.id.et_pass_word)).setText("123456");
        welcome.findViewById(R.id.tv_login).performClick();
        TestBackend.waitFor(() -> welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The sign-in also persists a login record through SingSettingDBUtil, whose type is
        // expected to be "gp" for this account.
        assertEquals("gp", SingSettingDBUtil.getUserLogin().getType());
        // The uid from the login response is saved where the token check later reads it.
        assertEquals("3", SaveUtil.getInstance().getString("uid"));
    }

    @Test
    public void anEmptyPasswordIsAskedForAndNothingIsSent() {
        WelcomeActivity welcome = launchAgain();
        ((TextView) welcome.findViewById(R.id.et_user_name)).setText("13800000003");
        welcome.findViewById(R.id.tv_login).performClick();
        // Idling runs any work posted by the click before the toast and the request log are read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // last gives null when no request with that path was logged, so this shows validation
        // stopped the call.
        assertNull(server.backend.last("/login"));
    }
}
