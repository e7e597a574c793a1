/*
 * Checks UiHeplUtils helpers on data parsed with Gson. It covers version comparison and turning a
 * PathEntity album into full and small path lists. It also works out which album ids an edited
 * path list removed and kept and which local files it adds. Last, it gathers named fields of
 * GpItem records into per-field lists and comma-joined strings.
 */
package lanvifen.com.aiweier.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lanvifen.com.aiweier.entity.GpItem;
import lanvifen.com.aiweier.entity.PathEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UiHeplUtilsTest {

    /**
     * The anonymous TypeToken subclass made at each call keeps the element type, so Gson builds
     * PathEntity or GpItem objects rather than plain maps.
     */
    private static <T> List<T> parse(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void compareVersionSaysWhetherTheServerVersionIsNewer() {
        assertEquals(1, UiHeplUtils.compareVersion("1.0.10", "1.0.9"));
        assertEquals(1, UiHeplUtils.compareVersion("1.1", "1.0.9"));
        assertEquals(-1, UiHeplUtils.compareVersion("1.0.0", "1.0.1"));
        // The test expects missing trailing parts to count as zero, so 1.2 equals 1.2.0, and parts
        // to compare as numbers, so 10 is newer than 9.
        assertEquals(0, UiHeplUtils.compareVersion("1.2", "1.2.0"));
    }

    @Test
    public void albumEditsGiveTheUploadMapAndTheIdsOfRemovedAndKeptImages() {
        List<PathEntity> album = parse("[{\"id\":\"7\",\"path\":\"http://h/a.jpg\",\"small_path\":\"http://h/sa.jpg\"},"
                + "{\"id\":\"8\",\"path\":\"http://h/b.jpg\",\"small_path\":\"http://h/sb.jpg\"},"
                + "{\"id\":\"9\",\"path\":\"http://h/c.jpg\",\"small_path\":\"http://h/sc.jpg\"}]", new TypeToken<List<PathEntity>>() {});
        assertEquals(Arrays.asList("http://h/a.jpg", "http://h/b.jpg", "http://h/c.jpg"), UiHeplUtils.pathEntityToPathList(album));
        assertEquals(Arrays.asList("http://h/sa.jpg", "http://h/sb.jpg", "http://h/sc.jpg"), UiHeplUtils.pathEntityToSmallPathList(album));

        // b was removed in the form and two local pictures were added
        List<String> paths = Arrays.asList("http://h/a.jpg", "/sdcard/x.jpg", "http://h/c.jpg", "/sdcard/y.jpg");
        // Of the album's paths, only b's is missing from the edited list, so id 8 is the one
        // deleted, while 7 and 9 are kept and joined with a comma.
        assertEquals("8", UiHeplUtils.getDeletePathId(paths, album));
        assertEquals("7,9", UiHeplUtils.getNotDeleteId(paths, album));
        // Only the two local paths become entries, each as a File under the given prefix plus its
        // index among the new files: path0 and path1.
        Map<String, Object> fileMap = UiHeplUtils.listToFileMap(paths, "path");
        assertEquals(2, fileMap.size());
        assertEquals(new File("/sdcard/x.jpg"), fileMap.get("path0"));
        assertEquals(new File("/sdcard/y.jpg"), fileMap.get("path1"));
    }

    @Test
    public void pickedStoresGiveTheirNamesAndIdsByField() {
        List<GpItem> stores = parse("[{\"id\":\"3\",\"storeid\":\"s3\",\"storename\":\"东店\"},"
                + "{\"id\":\"5\",\"storeid\":\"s5\",\"storename\":\"西店\"}]", new TypeToken<List<GpItem>>() {});
        Map<String, List> map = UiHeplUtils.getValueListMap(stores, "storename", "id");
        assertEquals(Arrays.asList("东店", "西店"), map.get("storename"));
        assertEquals("3,5", UiHeplUtils.pinjieString(map.get("id")));
        // A null list still gives the field's key with an empty list, and joining a null list
        // gives null.
        assertEquals(0, UiHeplUtils.getValueListMap(null, "path").get("path").size());
        assertNull(UiHeplUtils.pinjieString(null));
    }
}
