/*
 * Exercises the screens of the personal center under Robolectric against the TestBackend rule:
 * profile, feedback, service switches, settings, phone and password changes, and message and help
 * details. Each test signs in, builds the screen directly or from the intent its caller recorded,
 * and drives it by position in its settings list and through the latest dialog. It then checks the
 * request parameters recorded with server.sent and the backend tables. The list helpers idle the
 * main looper before reading view holders. The tall h2000dp screen keeps every row laid out, so
 * findViewHolderForAdapterPosition finds a holder for each position.
 */
package lanvifen.com.aiweier.mvp.activity.user;

import static lanvifen.com.aiweier.TestBackend.dialog;
import static lanvifen.com.aiweier.TestBackend.find;
import static lanvifen.com.aiweier.TestBackend.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bridefen.WheelView;
import com.lanvifen.mybaselibrary.utils.AreaUtils;
import com.lanvifen.mybaselibrary.utils.SaveUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.main.WelcomeActivity;
import lanvifen.com.aiweier.network.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The screens of the personal center (J52, J54–J59), each opened as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UserCenterTest {

    /**
     * A new backend for each test. The tests read its users and codes back after each action.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /** Taps the latest dialog's button showing text. */
    private static void tap(String text) {
        // Every dialog tap in these tests goes to ShadowDialog's latest dialog through dialog().
        TestBackend.tap(dialog(), text);
    }

    /** "title=content;" for each settings row of list from the given adapter position. */
    private static String rows(RecyclerView list, int from) {
        // Runs pending main-thread work so the adapter binds its latest data before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        // Builds one title=content; pair per row, from position from to the end. The profile test
        // passes 1, so position 0 is not compared.
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            out.append(((TextView) row.findViewById(R.id.tv_set_title)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.tv_set_content)).getText()).append(';');
        }
        return out.toString();
    }

    private static void click(RecyclerView list, int position) {
        // Idles first, so the holder exists and shows the adapter's latest data before the click.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static CheckBox check(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return (CheckBox) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_set_check);
    }

    private static Intent started(Activity activity) {
        // Pops the next recorded start. Each call consumes it, so two calls return two different
        // starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void profileShowsEachRowAndSendsOnlyTheEditedField() throws Exception {
        server.signIn("13800000001");
        // what the Application does at start, now that the stand-in is up
        AreaUtils.getInstance().initData(HttpUrl.getIntance().getarea);
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.pull_recycleview);
        // Waits for both the profile adapter and the provinces, since they load in parallel.
        TestBackend.waitFor(() -> list.getAdapter() != null && !AreaUtils.getInstance().getProvinces().isEmpty());
        assertEquals("姓名=王芳;性别=女;联系电话=13800000001;所属城市=杭州市;所属门店=西湖店;员工号=GP11;婚姻状态=未婚;"
                + "电脑水平=中级;英语水平=四级;驾驶水平=C1;生日=1990-05-01;微信号=wx13800000001;邮箱=user1@example.com;"
                + "所在地区=杭州市西湖区;详细地址=文三路100号;", rows(list, 1));

        // the marriage row opens its picker once the option lists (a second answer) are in
        TestBackend.waitFor(() -> {
            click(list, 7);
            return ShadowDialog.getLatestDialog() != null;
        });
        pick("已婚");
        // Only the edited field is sent to /modify.
        TestBackend.waitFor(() -> "{marriage=已婚}".equals(server.sent("/modify")));
        click(list, 11);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.month)).setCurrentItem(1);
        tap("确定");
        TestBackend.waitFor(() -> "{birthday=1990-02-01}".equals(server.sent("/modify")));
        click(list, 14);
        Dialog area = ShadowDialog.getLatestDialog();
        ((WheelView) area.findViewById(R.id.base_city)).setCurrentItem(1);
        ((WheelView) area.findViewById(R.id.base_area)).setCurrentItem(1);
        tap("确定");
        TestBackend.waitFor(() -> "{city=330200, county=330212, province=330000}".equals(server.sent("/modify")));
        click(list, 15);
        find(dialog(), EditText.class).setText("中山路8号");
        tap("提交");
        TestBackend.waitFor(() -> "{address=中山路8号}".equals(server.sent("/modify")));
        assertEquals("姓名=王芳;性别=女;联系电话=13800000001;所属城市=宁波市;所属门店=西湖店;员工号=GP11;婚姻状态=已婚;"
                + "电脑水平=中级;英语水平=四级;驾驶水平=C1;生日=1990-02-01;微信号=wx13800000001;邮箱=user1@example.com;"
                + "所在地区=宁波市鄞州区;详细地址=中山路8号;", rows(list, 1));
        // The backend also stores the district's name on the user, taken from the county code it
        // was sent.
        assertEquals("鄞州区", server.backend.table("users").get(0).get("countycename"));
    }

    @Test
    public void feedbackShowsTheFormAfterTheListsAndSendsIt() throws Exception {
        server.signIn("13800000003");
        FeedbacksActivity screen = Robolectric.buildActivity(FeedbacksActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_feedback);
        // The commit button becomes visible only after the option lists have loaded.
        TestBackend.waitFor(() -> screen.findViewById(R.id.tv_commit).getVisibility() == View.VISIBLE);
        // Before any pick, the department, type, title and reply-time rows are empty, while
        // contact details come from the signed-in user.
        assertEquals("反馈部门=;反馈类型=;接收邮箱=user3@example.com;联系方式=13800000003;联系人=张伟;所属门店=西湖店;标题=;待回复时间=;",
                rows(list, 0));
        screen.findViewById(R.id.tv_commit).performClick();
        // The department is checked first, so an empty form reports it.
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());

        // Positions 0 and 1 open option pickers, 6 opens a title dialog, and 7 opens the
        // reply-time picker. Confirming that picker keeps its default.
        click(list, 0);
        pick("财务部");
        click(list, 1);
        pick("投诉");
        click(list, 6);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("报销进度");
        tap("确定");
        click(list, 7);
        tap("确定");
        ((EditText) screen.findViewById(R.id.et_content)).setText("六月报销何时到账");
        screen.findViewById(R.id.tv_commit).performClick();
        // The date sent is today's, in the same yyyy-MM-dd form, so it is computed here when the
        // test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TestBackend.waitFor(() -> TestBackend.texts(dialog()).contains("反馈已提交"));
        assertEquals("{date=" + today + ", department=财务部, descr=六月报销何时到账, email=user3@example.com, iwillerid=103, "
                + "mobile=13800000003, nickname=张伟, storename=西湖店, title=报销进度, types=投诉}", server.sent("/suggestion"));
        tap("确定");
        // Confirming the success dialog closes the feedback screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gpServiceSwitchesFollowTheServerAndSendBothFlags() throws Exception {
        server.signIn("13800000003");
        // the stored login says both services are on; the server has since turned tutoring off
        server.backend.table("users").get(2).put("istutor", "0");
        ServiceSetActivity screen = Robolectric.buildActivity(ServiceSetActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.pull_recycleview);
        // The switches show the server's answer, not the stored login, so the tutoring switch
        // turns off once the answer arrives.
        TestBackend.waitFor(() -> !check(list, 1).isChecked());
        assertTrue(check(list, 0).isChecked());
        check(list, 0).performClick();
        // Turning cleaning off sends both flags, so the request also carries the tutoring flag at
        // its current value.
        TestBackend.waitFor(() -> "{isclean=0, istutor=0, storeid=11}".equals(server.sent("/editservice_gp")));
        assertEquals("0", server.backend.table("users").get(2).get("isclean"));
    }

    @Test
    public void settingsOpenPhoneAndPasswordAndLogOut() throws Exception {
        server.signIn("13800000001");
        SetActivity screen = Robolectric.buildActivity(SetActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_set);
        // Position 0 starts the phone change and position 1 the password change; each start is
        // popped right after its click.
        click(list, 0);
        assertEquals(ChangePhoneActivity.class.getName(), started(screen).getComponent().getClassName());
        click(list, 1);
        assertEquals(ChangePasswordActivity.class.getName(), started(screen).getComponent().getClassName());
        screen.findViewById(R.id.tv_set_commit).performClick();
        assertTrue(TestBackend.texts(dialog()).contains("是否退出登录?"));
        tap("确定");
        TestBackend.waitFor(() -> screen.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), started(screen).getComponent().getClassName());
        // Logging out clears the token both in the stored settings and on the user's backend row.
        assertEquals(null, SaveUtil.getInstance().getString("token"));
        assertEquals("", server.backend.table("users").get(0).get("token"));
    }

    @Test
    public void changePhoneSendsTheTextedCodeAndSignsOut() throws Exception {
        server.signIn("13800000001");
        ActivityController<ChangePhoneActivity> controller = Robolectric.buildActivity(ChangePhoneActivity.class).setup();
        ChangePhoneActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000009");
        screen.findViewById(R.id.tv_get_code).performClick();
        EditText code = (EditText) screen.findViewById(R.id.et_code);
        TextView countdown = (TextView) screen.findViewById(R.id.tv_get_code);
        // The countdown text, a number followed by s, appears only after the code request was
        // sent.
        TestBackend.waitFor(() -> countdown.getText().toString().matches("\\d+s"));
        assertEquals("{mobile=13900000009, type=upmobile}", server.sent("/getcode"));
        // The code is not filled in for the user. The test reads the texted code from the backend,
        // keyed by type plus mobile.
        assertEquals("", code.getText().toString());
        code.setText(server.backend.codes.get("upmobile13900000009"));
        // The code button stays disabled while the countdown runs.
        assertFalse(countdown.isEnabled());
        screen.findViewById(R.id.tv_commit).performClick();
        TestBackend.waitFor(() -> TestBackend.texts(dialog()).contains("手机号已绑定,请重新登录"));
        assertEquals("{newcodes=" + code.getText() + ", newmobile=13900000009}", server.sent("/editmobile"));
        tap("确定");
        assertEquals(WelcomeActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals(null, SaveUtil.getInstance().getString("token"));
        // The backend row now holds the new number, and the local token is cleared, so the user
        // must sign in again.
        assertEquals("13900000009", server.backend.table("users").get(0).get("mobile"));
        // stops its countdown, which would tick on into later tests
        controller.destroy();
    }

    @Test
    public void changePasswordUsesTheBoundPhone() throws Exception {
        server.signIn("13800000001");
        ActivityController<ChangePasswordActivity> controller = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        ChangePasswordActivity screen = controller.get();
        EditText phone = (EditText) screen.findViewById(R.id.et_phone);
        // The phone field is filled from the signed-in user and locked, so the code goes to the
        // bound number.
        assertEquals("13800000001", phone.getText().toString());
        assertFalse(phone.isEnabled());
        screen.findViewById(R.id.tv_get_code).performClick();
        EditText code = (EditText) screen.findViewById(R.id.et_code);
        TestBackend.waitFor(() -> server.backend.codes.containsKey("uppwd13800000001"));
        code.setText(server.backend.codes.get("uppwd13800000001"));
        ((EditText) screen.findViewById(R.id.et_password)).setText("654321");
        ((EditText) screen.findViewById(R.id.et_password_again)).setText("654321");
        screen.findViewById(R.id.tv_commit).performClick();
        TestBackend.waitFor(() -> TestBackend.texts(dialog()).contains("密码修改成功"));
        assertEquals("{codes=" + code.getText() + ", mobile=13800000001, passwd=654321, re_passwd=654321}", server.sent("/editpasswd"));
        tap("确定");
        assertTrue(screen.isFinishing());
        // The new password is saved on the user's backend row, and the screen closes after its
        // dialog is confirmed.
        assertEquals("654321", server.backend.table("users").get(0).get("passwd"));
        controller.destroy();
    }

    @Test
    public void messageAndHelpDetailsAskTheirOwnEndpoints() throws Exception {
        server.signIn("13800000001");
        MsgListActivity messages = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.pull_recycleview);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(list, 0);
        // The detail screen is built from the intent the list click recorded, which carries the
        // message id sent as newsid.
        MsgDetailsActivity message = Robolectric.buildActivity(MsgDetailsActivity.class, started(messages)).setup().get();
        TextView title = (TextView) message.findViewById(R.id.tv_title);
        TestBackend.waitFor(() -> "新订单通知".equals(title.getText().toString()));
        assertEquals("{newsid=1601}", server.sent("/newsdetails"));

        // nothing in the app opens a help item yet; its caller would put the id the same way
        Intent intent = new Intent().putExtra("intent_msg_and_help_id", "1701");
        // The id given in intent_msg_and_help_id is sent as helpid, and the screen shows the title
        // that comes back.
        HelpDetailsActivity help = Robolectric.buildActivity(HelpDetailsActivity.class, intent).setup().get();
        TextView helpTitle = (TextView) help.findViewById(R.id.tv_title);
        TestBackend.waitFor(() -> "如何接单".equals(helpTitle.getText().toString()));
        assertEquals("{helpid=1701}", server.sent("/helpdetails"));
    }
}
