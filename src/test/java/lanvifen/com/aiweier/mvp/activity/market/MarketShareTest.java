/*
 * Drives the main screen's share tab under Robolectric against the TestBackend rule's fake server.
 * Each test signs in, opens the tab, waits for the task list to fill and taps through the share
 * picker dialog. It then checks the requests the backend recorded, what the list shows and the
 * latest toast. shownList narrows every lookup to the list on the visible page, so rows of a
 * hidden page never match. The last test calls the share classes directly and only counts the
 * WeChat SDK's logged send failures.
 */
package lanvifen.com.aiweier.mvp.activity.market;

import static lanvifen.com.aiweier.TestBackend.inDialog;
import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.mybaselibrary.base.BigImageviewActivity;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.entity.ShareEntity;
import lanvifen.com.aiweier.mvp.activity.main.MainActivity;
import lanvifen.com.aiweier.mvp.dialog.share.Share2QQ;
import lanvifen.com.aiweier.mvp.dialog.share.Share2WeChatWXSceneSession;
import lanvifen.com.aiweier.mvp.dialog.share.Share2WeChatWXSceneTimeline;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J48: the 分享 tab's share tasks, shared through the share picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MarketShareTest {

    /**
     * The rule's backend field records every request, read back here through last(path) and
     * sent(path).
     */
    @Rule
    public TestBackend server = new TestBackend();

    /** The list of the tab shown. */
    private static RecyclerView shownList(View view) {
        // A hidden view is skipped together with its whole subtree, so a list with the same id on
        // another, invisible page is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The id is checked before the children are searched, so the first visible match in
        // depth-first order wins.
        if (view.getId() == R.id.pull_recycleview) {
            return (RecyclerView) view;
        }
        // The instanceof test sits in the loop condition, so a plain View runs zero iterations and
        // falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private MainActivity openShareTab(String mobile) throws Exception {
        // Signing in comes before MainActivity is built, so the activity is set up with that
        // account.
        server.signIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is found by its label text, not by an id.
        tap(main.getWindow().getDecorView(), "分享");
        return main;
    }

    @Test
    public void aLinkTaskSharedToWechatIsReportedAndMovesToDone() throws Exception {
        View screen = openShareTab("13800000002").getWindow().getDecorView();
        // The wait is on the visible list, so it ends only once the tab's own rows are in.
        waitFor(() -> texts(shownList(screen)).contains("暑期辅导班开课"));
        assertTrue(texts(screen).contains("发布分享任务,管理分享结果"));
        // A pending link task's row reads title, description and then its 分享 button, in that
        // order.
        assertEquals(Arrays.asList("暑期辅导班开课", "暑期小学数学辅导班火热报名中", "分享"), texts(shownList(screen).getChildAt(0)));
        tap(shownList(screen).getChildAt(0), "分享");
        waitFor(() -> inDialog("微信") != null);
        // By the time the picker shows, the shares for this row's task, id 1501, have been
        // fetched.
        assertEquals("1501", server.backend.last("/get_shares").params.get("taskid"));
        // getRootView widens the tap from the found label to the dialog's whole window.
        tap(inDialog("微信").getRootView(), "微信");
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The WeChat entry reports its target as wx.
        assertEquals("wx", server.backend.last("/task_share").params.get("target"));
        tap(screen, "已完成");
        waitFor(() -> texts(shownList(screen)).contains("已分享"));
        // Under 已完成 the same task now shows 详情 and 已分享 in place of its 分享 button.
        assertEquals(Arrays.asList("暑期辅导班开课", "暑期小学数学辅导班火热报名中", "详情", "已分享"), texts(shownList(screen)));
    }

    @Test
    public void aPhotoTaskGoesToTheChosenAppAsDownloadedPictures() throws Exception {
        // This fake resolver entry makes the package manager answer a multi-image send with a
        // WeChat share activity, so the picker lists it.
        ResolveInfo wechat = new ResolveInfo();
        // nonLocalizedLabel is the label the picker shows, and the text the test later looks up.
        wechat.nonLocalizedLabel = "发送给朋友";
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        wechat.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*"), wechat);
        MainActivity main = openShareTab("13800000002");
        View screen = main.getWindow().getDecorView();
        ((TextView) main.findViewById(R.id.et_search)).setText("服务");
        waitFor(() -> texts(shownList(screen)).equals(Arrays.asList("精致清洁服务展示", "专业团队,放心之选", "分享")));
        ((RecyclerView) shownList(screen).getChildAt(0).findViewById(R.id.rv_pic)).getChildAt(0).performClick();
        assertEquals(BigImageviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(shownList(screen).getChildAt(0), "分享");
        waitFor(() -> inDialog("发送给朋友") != null);
        tap(inDialog("发送给朋友").getRootView(), "发送给朋友");
        waitFor(() -> server.backend.last("/task_share") != null);
        // The share intent is read from the application's shadow, not the activity's.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        // One stream extra means the task's one picture was downloaded and attached.
        assertEquals(1, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The photo task 1502 is still reported with target wx.
        assertEquals("{target=wx, taskid=1502}", server.sent("/task_share"));
    }

    @Test
    public void theKotlinShareClassesSendThroughTheWechatSdkAndQq() throws Exception {
        server.signIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both url and pic point at the fake backend, so the thumbnail download is served locally.
        ShareEntity link = GsonUtil.getInstance().toObj("{\"url\": \"" + server.backend.url + "/files/files/help\", \"title\": \"暑期辅导班开课\", "
                + "\"content\": \"报名中\", \"pic\": \"" + server.backend.url + "/img.png\"}", ShareEntity.class);
        // Only the two WeChat classes log under the SDK tag, so the count below expects 2, one per
        // scene.
        new Share2QQ(main).share(link);
        new Share2WeChatWXSceneSession().share(link);
        new Share2WeChatWXSceneTimeline().share(link);
        // the SDK takes each request, with its downloaded thumbnail, and finds no WeChat on the machine
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(log -> log.msg.startsWith("sendReq failed")).count() == 2);
    }
}
