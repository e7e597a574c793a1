/*
 * Checks SingSettingDBUtil against the database reached through the DaoManager singleton. A stored
 * login is found again by the uid HttpUrl has saved, and material drafts are kept one per type.
 * Before reading, each test clears the DAO session so rows come from the table and not from cached
 * objects.
 */
package lanvifen.com.aiweier.greenDaoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import lanvifen.com.aiweier.entity.MaterialDetailEntity;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.network.HttpUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingSettingDBUtilTest {

    @After
    public void closeDatabase() {
        // DaoManager is a singleton, so without this its database would stay open into the next
        // test.
        DaoManager.getInstance().getDaoSession().getDatabase().close();
    }

    private static UserLogin login(String json) {
        // Plain Gson sets only the fields named in the text; the rest keep their defaults.
        return new Gson().fromJson(json, UserLogin.class);
    }

    @Test
    public void theStoredLoginIsFoundAgainByTheSavedUid() {
        UserLogin first = login("{\"id\":42,\"token\":\"t42\",\"iwillerid\":\"w42\",\"type\":\"gp\",\"iwillertype\":\"2\","
                + "\"mobile\":\"13800000000\",\"storeid\":\"s1\",\"leaves\":\"3\"}");
        SingSettingDBUtil.setNewUserLogin(first);
        // The lookups below go through the uid saved here, so the stored row and the saved uid
        // must belong to the same login.
        HttpUrl.getIntance().saveUidAndToken(first);
        // read the row back from the table, not from the session's cache
        DaoManager.getInstance().getDaoSession().clear();
        UserLogin stored = SingSettingDBUtil.getUserLogin();
        assertEquals("gp", stored.getType());
        assertEquals("2", stored.getIwillertype());
        assertEquals("s1", stored.getStoreid());
        // getId gives the iwillerid field, w42 here, not the numeric id 42.
        assertEquals("w42", SingSettingDBUtil.getId());

        // a new login replaces the row; one without a mobile is not stored
        UserLogin second = login("{\"id\":43,\"token\":\"t43\",\"iwillerid\":\"w43\",\"mobile\":\"13900000000\"}");
        SingSettingDBUtil.setNewUserLogin(second);
        // This login has no mobile, so it is not stored, and the single row still belongs to id
        // 43.
        SingSettingDBUtil.setNewUserLogin(login("{\"id\":44,\"iwillerid\":\"w44\"}"));
        assertEquals(1, DaoManager.getInstance().getDaoSession().getUserLoginDao().count());
        // The row now belongs to id 43 while HttpUrl still holds 42, so the lookup finds nothing
        // until the newer uid is saved.
        assertNull(SingSettingDBUtil.getUserLogin());
        HttpUrl.getIntance().saveUidAndToken(second);
        assertEquals("w43", SingSettingDBUtil.getId());
    }

    @Test
    public void eachMaterialTypeKeepsOneLocalDraft() {
        // A second draft of type photo replaces the first, so reading photo later gives t2 with
        // its album text.
        SingSettingDBUtil.setMaterialSession(new MaterialDetailEntity(null, "photo", "t1", "", "c1", "", "[\"/a.jpg\"]"));
        SingSettingDBUtil.setMaterialSession(new MaterialDetailEntity(null, "photo", "t2", "", "c2", "", "[\"/b.jpg\"]"));
        SingSettingDBUtil.setMaterialSession(new MaterialDetailEntity(null, "link", "t3", "http://x", "c3", "/icon.jpg", ""));
        DaoManager.getInstance().getDaoSession().clear();
        MaterialDetailEntity photo = SingSettingDBUtil.getMaterialDetail("photo");
        assertEquals("t2", photo.getTitle());
        assertEquals("[\"/b.jpg\"]", photo.getLocalalbum());
        assertEquals("/icon.jpg", SingSettingDBUtil.getMaterialDetail("link").getPath());

        // Deleting by type removes only that type's draft; the link draft stays readable.
        SingSettingDBUtil.deleteMaterialDetail("photo");
        assertNull(SingSettingDBUtil.getMaterialDetail("photo"));
        assertEquals("http://x", SingSettingDBUtil.getMaterialDetail("link").getLinks());
    }
}
