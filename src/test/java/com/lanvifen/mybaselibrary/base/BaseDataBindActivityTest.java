/*
 * Sends real requests from a BaseDataBindActivity subclass to TestServer and checks how status 1,
 * 0 and −1 answers reach the screen hooks. The −1 case is checked twice: with
 * BaseActivity.loginCls unset it is an ordinary error, and once it is set every open screen
 * closes, the sign-in screen starts and the saved token is cleared. Stored uid and token are
 * checked in the sent form body.
 */
package com.lanvifen.mybaselibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanvifen.mybaselibrary.R;
import com.lanvifen.mybaselibrary.TestServer;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.utils.SaveUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BaseDataBindActivityTest {

    /**
     * A minimal delegate that borrows a layout from the base library as its content.
     */
    public static class TestDelegate extends BaseDelegate {
        @Override
        public void initView() {
        }

        @Override
        protected int getLayoutId() {
            return R.layout.base_dialog_net_connect;
        }
    }

    /** A screen that notes the hooks it hears. */
    public static class TestActivity extends BaseDataBindActivity<TestDelegate, BaseDataBind<TestDelegate>> {
        /**
         * Each hook call is kept as one space-joined string. sendAndWait counts them to know an
         * answer arrived.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        protected Class<TestDelegate> getDelegateClass() {
            return TestDelegate.class;
        }

        @Override
        public BaseDataBind<TestDelegate> getDataBinder(TestDelegate viewDelegate) {
            return new BaseDataBind<>(viewDelegate);
        }

        @Override
        protected void onServiceSuccess(String data, String info, int status, int requestCode) {
            heard.add("success " + data + " " + info + " " + status + " " + requestCode);
        }

        @Override
        protected void onServiceError(String data, String info, int status, int requestCode) {
            heard.add("error " + data + " " + info + " " + status + " " + requestCode);
            // Calls through to the base hook, whose toast of the info text the first test reads.
            super.onServiceError(data, info, status, requestCode);
        }

        /** Sends the binder's map with uid and token to url. */
        void send(String url) {
            // Called for its effect on binder.baseMap, which the first test then finds holding
            // uid=7 and token=t7.
            binder.getBaseMapWithUid();
            // Request code 292 is sent so it comes back as the last field of every heard line.
            addRequest(new HttpRequest.Builder().setRequestCode(292).setRequestUrl(url)
                    .setRequestObj(binder.baseMap).setRequestCallback(this).build().RxSendRequest());
        }
    }

    /**
     * An empty screen that serves only as the sign-in target the second test expects to be
     * started.
     */
    public static class LoginActivity extends Activity {
    }

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // the app's sign-in screen sets it when it opens
        BaseActivity.loginCls = null;
        // These stored values are the ones the first test expects in the request body.
        SaveUtil.getInstance().saveString("uid", "7");
        SaveUtil.getInstance().saveString("token", "t7");
        server = new TestServer();
        // The three answers carry status 1, 0 and −1, and the 0 answer has no data field.
        server.answers.put("/ok", "{\"status\":1,\"info\":\"ok\",\"data\":{\"id\":7}}");
        server.answers.put("/fail", "{\"status\":0,\"info\":\"no such order\"}");
        server.answers.put("/refused", "{\"status\":-1,\"info\":\"please sign in again\",\"data\":{}}");
    }

    @After
    public void tearDown() {
        server.stop();
        // Resets the static screen class so no later test inherits it.
        BaseActivity.loginCls = null;
    }

    private void sendAndWait(final TestActivity activity, String path) throws Exception {
        final int before = activity.heard.size();
        activity.send(server.url(path));
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A refused token with a sign-in screen hears no hook at all, so the screen
                // finishing also ends the wait.
                return activity.heard.size() > before || activity.isFinishing();
            }
        });
    }

    @Test
    public void answersReachTheScreenHooks() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        sendAndWait(activity, "/ok");
        // The data object arrives as its JSON text.
        assertEquals("success {\"id\":7} ok 1 292", activity.heard.get(0));
        assertTrue(server.body, server.body.contains("uid=7") && server.body.contains("token=t7"));
        sendAndWait(activity, "/fail");
        // The missing data field becomes empty text, hence the two spaces.
        assertEquals("error  no such order 0 292", activity.heard.get(1));
        assertEquals("no such order", ShadowToast.getTextOfLatestToast());
        // Without a sign-in screen a refused token is an error like any other.
        sendAndWait(activity, "/refused");
        assertEquals("error {} please sign in again -1 292", activity.heard.get(2));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedTokenOpensTheSignInScreenAndClosesTheOthers() throws Exception {
        BaseActivity.loginCls = LoginActivity.class;
        // A second open screen, to show that the refused token closes screens other than the one
        // that sent the request.
        TestActivity other = Robolectric.buildActivity(TestActivity.class).setup().get();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        sendAndWait(activity, "/refused");
        // With a sign-in screen set, neither hook is heard for the refused answer.
        assertTrue(activity.heard.isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
        // The saved token is gone after the refusal.
        assertNull(SaveUtil.getInstance().getString("token"));
    }
}
