/*
 * A JUnit rule that, before each test, starts a Backend from the tests' data file on a free port.
 * It puts the Backend's address in the backend.url system property and then calls HttpUrl.setNull.
 * After the test it stops the Backend. signIn logs in over real HTTP and stores the user and token
 * the way the app does, so screens must be built after it. sent reads back the fields of the last
 * request. The static helpers idle Robolectric's main looper, search view trees for shown text,
 * and open the next started activity or a dialog's list item as a user would.
 */
package lanvifen.com.aiweier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import backend.Backend;

import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;
import lanvifen.com.aiweier.network.HttpUrl;
import lanvifen.com.aiweier.widget.CommonTabLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * The backend stand-in with the tests' data file, started for each test on a free port, with the
 * app pointed at it; signIn stores a user the way WelcomeActivity does after a login.
 */
public class TestBackend extends ExternalResource {

    /**
     * Built anew in before(); tests reach it only inside test methods, once the rule has run.
     */
    public Backend backend;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the Backend take any free port; its address is then read from url.
        backend = new Backend(0, "src/test/resources/backend.json");
        System.setProperty("backend.url", backend.url);
        HttpUrl.setNull();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public UserLogin signIn(String mobile) throws Exception {
        // Posts a form with the mobile and a fixed password to HttpUrl's login address. It reads
        // the JSON answer and keeps its data object as the signed-in user.
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpUrl.getIntance().login).openConnection();
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        // Only the password is URL-encoded; the mobile is sent as given, so it must already be
        // form-safe, such as plain digits.
        out.write(("mobile=" + mobile + "&passwd=" + URLEncoder.encode("123456", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads the whole body in 4096-byte chunks until read reports -1 for the end of the
        // stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        // The data member is turned back into JSON text so that GsonUtil can map it onto
        // UserLogin.
        String data = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject().get("data").toString();
        UserLogin user = GsonUtil.getInstance().toObj(data, UserLogin.class);
        // Saving uid and token and storing the login row both happen before any screen exists, so
        // the screens' first requests go out as this user.
        HttpUrl.getIntance().saveUidAndToken(user);
        SingSettingDBUtil.setNewUserLogin(user);
        return user;
    }

    /** Signs in, opens MainActivity and taps its bottom tab index. */
    public MainActivity mainTab(String mobile, int index) throws Exception {
        signIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar is found as the third child of fl_root's parent, so this depends on that
        // layout order.
        ViewGroup shell = (ViewGroup) main.findViewById(R.id.fl_root).getParent();
        ((CommonTabLayout) shell.getChildAt(2)).getmTabsContainer().getChildAt(index).performClick();
        // Runs the queued main-looper work so the tapped tab's page is attached before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the screen caller started last, with the intent it put, after checking which it is. */
    public static <A extends Activity> A next(Activity caller, Class<A> cls) {
        // Takes the intent off Robolectric's queue of started activities, so a second call sees
        // the next one. If nothing was started, the result is null and the following line throws.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** The view of the host's page of the given fragment class. */
    public static View page(FragmentActivity host, Class<? extends Fragment> cls) {
        // Idling first lets pending fragment transactions commit. The first fragment of the class
        // wins; null means none is attached.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The row at position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // If the position has no laid-out holder, findViewHolderForAdapterPosition gives null and
        // this throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The fields of the last request at endpoint, without uid and token, or null. */
    public String sent(String endpoint) {
        Backend.Req r = backend.last(endpoint);
        if (r == null) {
            return null;
        }
        // A TreeMap sorts the keys, so the text is stable whatever order the request used, for
        // example {iwillerid=101, page=1, pagesize=10}.
        Map<String, String> params = new TreeMap<>(r.params);
        params.remove("uid");
        params.remove("token");
        return params.toString();
    }

    /** The latest dialog's window. */
    public static View dialog() {
        // Throws a NullPointerException if no dialog has been shown yet in this test.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks item from the latest dialog's list. */
    public static void pick(String item) {
        ListView list = find(dialog(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares the String.valueOf text of each adapter item with item, so items need a
            // readable toString. The first equal one is clicked, with its position passed as the
            // id.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // No item matched; the message names the item that was sought.
        throw new AssertionError(item);
    }

    /** The first view of class cls in root's tree, or null. */
    public static <V extends View> V find(View root, Class<V> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        // Depth first, in pre-order: the root before its children, and earlier children before
        // later ones. Non-groups stop at the isInstance check.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the paused main looper, its clock going with real time, until done holds: a request
     * runs on a worker thread and answers through the main looper, and a list shows its rows at
     * the next frame.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Ten-second limit. Each round moves the looper's clock on by 10 ms, runs what fell due,
        // checks done, and then sleeps 10 ms of real time so worker threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer in time");
    }

    /** Taps the shown text as a person would: the first clickable view that holds it. */
    public static void tap(View root, String text) {
        View view = shown(root, text);
        // Climbs to the nearest clickable ancestor. If the text is not shown, shown gives null and
        // isClickable throws here.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The view that shows text in a dialog on screen, or null. */
    public static View inDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown but have since been dismissed are skipped.
            View found = dialog.isShowing() ? shown(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View shown(View view, String text) {
        // An invisible or gone view hides its whole subtree, so the search stops there without
        // looking at its children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact match of the whole text counts; a text that merely contains it is not
        // taken.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a screen shows: those of its visible TextViews, in order. */
    public static List<String> texts(View view) {
        // Pre-order, so a row's texts come out in layout order, for example a name before its
        // phone number. Hidden subtrees add nothing.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
