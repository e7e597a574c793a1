package lanvifen.com.aiweier;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import backend.Backend;

import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDaoUtils.SingSettingDBUtil;
import lanvifen.com.aiweier.network.HttpUrl;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * The backend stand-in with the tests' data file, started for each test on a free port, with the
 * app pointed at it; signIn stores a user the way WelcomeActivity does after a login.
 */
public class TestBackend extends ExternalResource {

    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = new Backend(0, "src/test/resources/backend.json");
        System.setProperty("backend.url", backend.url);
        HttpUrl.setNull();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public UserLogin signIn(String mobile) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpUrl.getIntance().login).openConnection();
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(("mobile=" + mobile + "&passwd=" + URLEncoder.encode("123456", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        String data = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject().get("data").toString();
        UserLogin user = GsonUtil.getInstance().toObj(data, UserLogin.class);
        HttpUrl.getIntance().saveUidAndToken(user);
        SingSettingDBUtil.setNewUserLogin(user);
        return user;
    }

    /**
     * Idles the paused main looper until done holds: a request runs on a worker thread and
     * answers through the main looper.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer in time");
    }
}
