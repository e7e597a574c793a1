/*
 * Drives MainActivity's home tab and personal-center tab for four sign-in accounts, and checks
 * what each role sees and which screen each tile or row opens. tab signs in through the
 * TestBackend rule, keeps the activity's shadow in main and returns the view of the fragment at
 * the tapped index. opens clicks a view and reads the next started activity from that shadow.
 * opensAll joins those results in id order, so one string compares a whole set of targets.
 */
package lanvifen.com.aiweier.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The home (tab 0) and personal-center (tab 3) fragments as MainActivity hosts them, per role. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public TestBackend server = new TestBackend();

    /**
     * Set by each call to tab and read by opens, so opens only works after tab has run.
     */
    private ShadowActivity main;

    /** Signs in, opens MainActivity and taps the bottom tab index; gives that tab's view. */
    private View tab(String mobile, int index) throws Exception {
        MainActivity activity = server.mainTab(mobile, index);
        main = shadowOf(activity);
        // This relies on the fragment manager listing the tab fragments in bottom-tab order, so
        // the index picks the tab that was tapped; the isHidden check confirms that the tap put it
        // on show.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(index);
        assertFalse(fragment.isHidden());
        return fragment.getView();
    }

    /** Clicks v; the screen it opens ("-" for none), with its iwillerid extra if any. */
    private String opens(View v) {
        v.performClick();
        // Robolectric hands out and removes started intents one at a time, so each click is
        // matched with the activity it started; null means the click started nothing.
        Intent next = main.getNextStartedActivity();
        if (next == null) {
            return "-";
        }
        String extra = next.getStringExtra("iwillerid");
        // The regex drops everything up to the last dot. For example, a TimeAdministerActivity
        // intent with iwillerid extra 101 gives "TimeAdministerActivity(101)".
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + (extra == null ? "" : "(" + extra + ")");
    }

    private String opensAll(View root, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // A space goes before every name but the first, so four clicks give "A B C D" with no
            // leading or trailing space.
            out.append(out.length() == 0 ? "" : " ").append(opens(root.findViewById(id)));
        }
        return out.toString();
    }

    @Test
    public void homeShowsBannerAndUnreadMarkAndRoutesTheTilesByRole() throws Exception {
        // Each row holds an account's mobile and the screens expected from the four home tiles, in
        // id order; for the last account every tile opens nothing, so each gives "-".
        String[][] roles = {
                {"13800000001", "ClientAdministerActivity IwillerFinancialManagementActivity TimeAdministerActivity(101) PersonnelManagementActivity"},
                {"13800000003", "ClientAdministerActivity GPFinancialManagementActivity TimeAdministerActivity(103) GPPersonnelManagementActivity"},
                {"13800000004", "ClientAdministerActivity ICOFinancialManagementActivity TimeAdministerActivity(104) ICOPersonnelManagementActivity"},
                {"13800000005", "- - - -"},
        };
        for (String[] role : roles) {
            View home = tab(role[0], 0);
            BGABanner banner = (BGABanner) home.findViewById(R.id.banner_guide_content);
            ImageView mark = (ImageView) home.findViewById(R.id.base_right_img1);
            // users 1 and 3 have an unread message in the test data, 4 and 5 none
            int icon = role[0].matches(".*[13]") ? R.drawable.xxixon : R.drawable.xxixonno;
            // The route checks below run only once the banner has two items, a /newsnum request
            // has been recorded and the mark shows the expected drawable, so they act on a fully
            // loaded tab.
            TestBackend.waitFor(() -> banner.getItemCount() == 2 && server.backend.last("/newsnum") != null
                    && shadowOf(mark.getDrawable()).getCreatedFromResId() == icon);
            // The mobile is passed as the assertion message, so a failure names the account it
            // came from.
            assertEquals(role[0], role[1], opensAll(home, R.id.fl_con01, R.id.fl_con02, R.id.fl_con03, R.id.fl_con04));
            assertEquals("MsgListActivity", opens(mark));
        }
    }

    @Test
    public void personalCenterTitleAndRowsFollowTheRole() throws Exception {
        String[][] roles = {
                {"13800000001", "我", "UserInfoActivity WebActivity FeedbacksActivity MsgListActivity"},
                {"13800000003", "西湖店", "UserInfoActivity WebActivity FeedbacksActivity MsgListActivity ServiceSetActivity"},
                {"13800000004", "杭州市", "UserInfoActivity WebActivity FeedbacksActivity MsgListActivity"},
                {"13800000005", "我", "UserInfoActivity WebActivity FeedbacksActivity MsgListActivity"},
        };
        for (String[] role : roles) {
            View center = tab(role[0], 3);
            assertEquals(role[1], ((TextView) center.findViewById(R.id.base_title)).getText().toString());
            String rows = opensAll(center, R.id.lin_set01, R.id.lin_set02, R.id.lin_set03, R.id.lin_set04);
            // The fifth row counts only when it is visible, so most roles give four names and the
            // store manager account gives five.
            if (center.findViewById(R.id.lin_set05).getVisibility() == View.VISIBLE) {
                rows += " " + opens(center.findViewById(R.id.lin_set05));
            }
            assertEquals(role[0], role[2], rows);
            // The top-right image opens the settings screen for every role.
            assertEquals("SetActivity", opens(center.findViewById(R.id.base_right_img1)));
        }
    }
}
