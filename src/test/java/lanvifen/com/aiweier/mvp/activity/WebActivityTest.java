/*
 * Follows the help row from MainActivity's fourth tab into WebActivity and checks the address it
 * loads, which must carry the signed-in user's uid and token. It then fetches that page from the
 * backend over HTTP and passes its title to the screen's WebChromeClient, as a loading WebView
 * would.
 */
package lanvifen.com.aiweier.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;
import lanvifen.com.aiweier.widget.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * A fresh backend for each test; signIn has to run before MainActivity is built.
     */
    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void helpRowLoadsTheHelpPageWithTheUsersTokenAndTakesItsTitle() throws Exception {
        UserLogin user = server.signIn("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bar's tab at index 3 shows the page that holds the help row lin_set02.
        ViewGroup shell = (ViewGroup) main.findViewById(R.id.fl_root).getParent();
        ((CommonTabLayout) shell.getChildAt(2)).getmTabsContainer().getChildAt(3).performClick();
        shadowOf(main.getMainLooper()).idle();
        // After idling, fragment 3 of the activity is that tab's page, and its view exists.
        main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.lin_set02).performClick();
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        WebView web = (WebView) screen.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        // uid 3 is the id the backend's login answered with for this mobile; the token is the one
        // signIn stored.
        assertEquals(server.backend.url + "/files/files/help?uid=3&token=" + user.getToken(), url);
        // what the WebView would load from the stand-in, and the title it would report
        String page;
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // page as one token.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(page.contains("如何接单"));
        // .* does not cross line ends and is greedy, so this expects one title tag on a single
        // line.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(page);
        assertTrue(title.find());
        // The shadow WebView fetches nothing, so the test calls onReceivedTitle itself; the screen
        // then copies the title into base_title.
        shadow.getWebChromeClient().onReceivedTitle(web, title.group(1));
        assertEquals("帮助中心", ((TextView) screen.findViewById(R.id.base_title)).getText().toString());
    }
}
