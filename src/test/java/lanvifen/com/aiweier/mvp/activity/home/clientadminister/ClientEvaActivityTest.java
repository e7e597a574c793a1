package lanvifen.com.aiweier.mvp.activity.home.clientadminister;

import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientEvaActivityTest {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void aGpTapsAColleagueAndSeesTheirClientEvaluations() throws Exception {
        server.signIn("13800000003");
        ClientAdministerActivity administer = Robolectric.buildActivity(ClientAdministerActivity.class).setup().get();
        final RecyclerView colleagues = administer.findViewById(R.id.rv_select_people);
        waitFor(() -> colleagues.getChildCount() > 0);
        assertEquals("王芳", texts(colleagues.getChildAt(0)).get(0));
        colleagues.getChildAt(0).performClick();
        Intent started = shadowOf(administer).getNextStartedActivity();
        assertEquals(ClientEvaActivity.class.getName(), started.getComponent().getClassName());

        ClientEvaActivity evaluations = Robolectric.buildActivity(ClientEvaActivity.class, started).setup().get();
        final View screen = evaluations.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("打扫得很干净"));
        assertTrue(texts(screen).contains("王老师讲得很耐心,孩子进步很大"));
        assertEquals("101", server.backend.last("/get_comment").params.get("iwillerid"));
    }
}
