/*
 * Drives the forgotten-password flow end to end against the TestBackend rule. It clears the
 * first-launch flag so WelcomeActivity shows its form, then follows the forget link into
 * ForgetPassWordActivity. There it asks for a code, reads the code the backend recorded, and
 * submits a new password. The final checks cover both the /forgetpwd request and the stored users
 * row, so the screen and the backend must agree.
 */
package lanvifen.com.aiweier.mvp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassWordActivityTest {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void theTextedCodeSetsTheNewPassword() throws Exception {
        // Setting "isfirst" to false skips the banner path, so the welcome screen builds its form
        // and forget link at once.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "isfirst", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_forget).performClick();
        // The intent that the click started is replayed into a new controller. The controller is
        // kept so the screen can be destroyed at the end.
        ActivityController<ForgetPassWordActivity> screen = Robolectric.buildActivity(ForgetPassWordActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup();
        final ForgetPassWordActivity forget = screen.get();
        final TextView code = forget.findViewById(R.id.et_code);
        ((TextView) forget.findViewById(R.id.et_user_name)).setText("13800000004");
        forget.findViewById(R.id.tv_get_code).performClick();
        final TextView countdown = forget.findViewById(R.id.tv_get_code);
        // waitFor polls until the button text becomes digits followed by "s", for example "60s".
        // That shows the code request was accepted and the countdown started.
        TestBackend.waitFor(() -> countdown.getText().toString().matches("\\d+s"));
        // the code goes to the phone by text message, not back to this screen
        assertEquals("", code.getText().toString());
        // The backend files each code under the prefix "forgetpwd" joined to the mobile, so the
        // test types the code a user would have received.
        code.setText(server.backend.codes.get("forgetpwd13800000004"));

        ((TextView) forget.findViewById(R.id.et_pass_word)).setText("654321");
        forget.findViewById(R.id.tv_login).performClick();
        // A confirm dialog comes first, and the reset request only goes out once it is accepted.
        TestBackend.inDialog("确定").performClick();
        TestBackend.waitFor(() -> TestBackend.inDialog("密码重置成功") != null);
        assertEquals(code.getText().toString(), server.backend.last("/forgetpwd").params.get("codes"));
        // Row index 3 of the users table is expected to be this mobile's account, now holding the
        // new password.
        assertEquals("654321", server.backend.table("users").get(3).get("passwd"));
        TestBackend.inDialog("确定").performClick();
        // Accepting the success dialog is what closes the screen.
        assertTrue(forget.isFinishing());
        // its countdown ticks on after the test unless the screen is destroyed
        screen.destroy();
    }
}
