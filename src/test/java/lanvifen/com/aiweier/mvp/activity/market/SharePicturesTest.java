/*
 * Builds each picture screen directly from a hand-made intent instead of navigating to it. The
 * tests check the viewer's paging and saving, and the picked list each picker returns. pictures()
 * yields three URLs on the fake backend that differ only in their query, so they count as distinct
 * entries yet share one file name.
 */
package lanvifen.com.aiweier.mvp.activity.market;

import static lanvifen.com.aiweier.TestBackend.tap;
import static lanvifen.com.aiweier.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.TestBackend;
import lanvifen.com.aiweier.mvp.activity.tools.ChooseShareImgsActivity;
import lanvifen.com.aiweier.mvp.activity.tools.ShowBigImgActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The picture screens, each opened by its own intent: the viewer with 保存, and the two pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SharePicturesTest {

    @Rule
    public TestBackend server = new TestBackend();

    /**
     * A new list is built on every call, so results can be compared with pictures().get(i) freely.
     */
    private ArrayList<String> pictures() {
        String picture = server.backend.url + "/img.png?n=";
        return new ArrayList<>(Arrays.asList(picture + 0, picture + 1, picture + 2));
    }

    @Test
    public void theViewerOpensAtTheGivenPictureAndSavesIt() throws Exception {
        // Index 1 selects the second of the three pictures as the starting page.
        Intent intent = new Intent().putStringArrayListExtra("intent_ALL_imgpath", pictures()).putExtra("intent_imgpath_index", 1);
        ShowBigImgActivity viewer = Robolectric.buildActivity(ShowBigImgActivity.class, intent).setup().get();
        ViewPager pages = viewer.findViewById(R.id.vp_imgs);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        tap(viewer.getWindow().getDecorView(), "保存");
        // Any toast ends the wait; its exact text is checked next.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The saved name comes from the URL path alone, so the query part does not appear in it.
        File saved = new File(viewer.getExternalFilesDir("Pictures"), "img.png");
        assertEquals("图片已保存到" + saved.getPath(), ShadowToast.getTextOfLatestToast());
        // A fixed byte count fails on an empty or truncated file.
        assertEquals(70, Files.readAllBytes(saved.toPath()).length);
    }

    @Test
    public void theSharePickerHandsBackTheTickedPictures() throws Exception {
        ActivityController<ChooseShareImgsActivity> screen = Robolectric.buildActivity(ChooseShareImgsActivity.class,
                new Intent().putStringArrayListExtra("intent_ALL_imgpath", pictures())).setup();
        // recreated, as on a rotation, it shows the three pictures and its ten blanks once
        ChooseShareImgsActivity picker = screen.recreate().get();
        RecyclerView grid = picker.findViewById(R.id.rv_imgs);
        // Three pictures plus ten blanks give 13; a second pass adding blanks after recreate would
        // give 23.
        assertEquals(13, grid.getAdapter().getItemCount());
        // Tapping the image and tapping the checkbox both tick a picture.
        grid.getChildAt(2).findViewById(R.id.iv_pic).performClick();
        grid.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        grid.getChildAt(1).findViewById(R.id.checkbox).performClick();
        tap(picker.getWindow().getDecorView(), "确定");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result follows tick order, not grid order: taps on 2, 0 and 1 give [2, 0, 1].
        assertEquals(Arrays.asList(pictures().get(2), pictures().get(0), pictures().get(1)),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("intent_ALL_imgpath"));
    }

    @Test
    public void thePicturePickerCountsTheChosenAndHandsThemBack() throws Exception {
        // This picker reads and returns its pictures under the key "list".
        ShareChoosePicActivity picker = Robolectric.buildActivity(ShareChoosePicActivity.class,
                new Intent().putStringArrayListExtra("list", pictures())).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        View screen = picker.getWindow().getDecorView();
        // Tapping item 1 again unticks it, so only item 2 stays chosen and the button reads 确定(1).
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        grid.getChildAt(1).performClick();
        tap(screen, "确定(1)");
        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList(pictures().get(2)), shadowOf(picker).getResultIntent().getStringArrayListExtra("list"));
    }
}
