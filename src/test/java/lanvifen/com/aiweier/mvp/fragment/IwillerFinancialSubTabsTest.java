/*
 * Signs in with one account, opens the finance management screen under Robolectric and waits until
 * its window shows entries from all four sub-tab lists at once. The check passes only when every
 * one of the seven expected strings is among the screen's texts, in any order.
 */
package lanvifen.com.aiweier.mvp.fragment;

import static lanvifen.com.aiweier.TestBackend.texts;
import static lanvifen.com.aiweier.TestBackend.waitFor;

import android.view.View;

import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.home.financeadminister.IwillerFinancialManagementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** IncomeDetailsListFragment's three kinds and MyAibiListFragment, the sub-tabs of iwiller finance. */
@RunWith(RobolectricTestRunner.class)
public class IwillerFinancialSubTabsTest {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void eachSubTabListsItsOwnRecords() throws Exception {
        server.signIn("13800000001");
        IwillerFinancialManagementActivity finance = Robolectric.buildActivity(IwillerFinancialManagementActivity.class).setup().get();
        // The decor view is the root of the whole window, so the texts of every page the pager
        // holds are searched, not just the page on show.
        final View screen = finance.getWindow().getDecorView();
        // The pager keeps all four pages alive, each listing its own kind of record.
        waitFor(() -> texts(screen).containsAll(Arrays.asList("小学数学 订单2025060003", "+300.00",
                "退单 订单2025060005", "-40.00", "双基树教育 2小时 线下辅导", "完成订单奖励", "+50")));
    }
}
