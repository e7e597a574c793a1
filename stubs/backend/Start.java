// The start (not a test: the normal test run skips it): the backend stand-in with
// stubs/backend/data.json, then the app's launcher WelcomeActivity under Robolectric with the
// Application from the manifest. Once its first answers have arrived it prints the texts of the
// screen shown (the first-launch banner on a fresh install, else the sign-in form) and writes
// target/start.png. Run: mvn -q test -Dtest=Start
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lanvifen.com.aiweier.mvp.activity.main.WelcomeActivity;
import lanvifen.com.aiweier.network.HttpUrl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Started before the Application, whose onCreate already asks the backend for the areas. */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("backend.url", new Backend(0, "stubs/backend/data.json").url);
        HttpUrl.setNull();
    }

    @Test
    public void start() throws Exception {
        Activity shown = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        Intent next = shadowOf(shown).getNextStartedActivity();
        if (next != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            settle();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println(shown.getClass().getSimpleName() + ":");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /**
     * Runs the paused main looper for three seconds, clock and all: the answers and images arrive
     * from other threads, and the sign-in form shows 1.5 s after the launch.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The texts of the shown views: a text view's text, or its hint while it is empty. */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
