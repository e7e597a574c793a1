/*
 * Static helpers that keep the signed-in user's login record, user-state record and material
 * detail records in greenDAO through the session from DaoManager. Login and user data are each
 * kept as a single record: a setter deletes every existing row before inserting. The getters
 * return the row whose id, turned into a string, equals the "uid" string saved in SaveUtil.
 * Material details are keyed by type, and saving one first deletes any stored row with the same
 * type. logout clears both user tables.
 */
package lanvifen.com.aiweier.greenDaoUtils;

import android.text.TextUtils;

import com.lanvifen.mybaselibrary.utils.SaveUtil;

import lanvifen.com.aiweier.entity.MaterialDetailEntity;
import lanvifen.com.aiweier.entity.UserData;
import lanvifen.com.aiweier.entity.UserLogin;
import lanvifen.com.aiweier.greenDB.MaterialDetailEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SingSettingDBUtil {
    public static void logout() {
        delectUserLogin();//删除用戶信息
        delectUserData();//删除用戶状态信息


    }

    /**
     * Needs a stored login whose id matches the saved uid, since getUserLogin returns null
     * otherwise and this dereferences the result.
     */
    public static String getId() {
        return getUserLogin().getIwillerid();
    }

    public static void setNewUserLogin(UserLogin userLogin) {
        // A null record or one with an empty mobile is ignored; otherwise old rows are wiped
        // first, so the table holds only this record after the insert.
        if (userLogin != null && !TextUtils.isEmpty(userLogin.getMobile())) {
            if (DaoManager.getInstance().getDaoSession().getUserLoginDao().queryBuilder().list().size() != 0) {
                delectUserLogin();
            }
            DaoManager.getInstance().getDaoSession().getUserLoginDao().insert(userLogin);

        }
    }

    public static UserLogin getUserLogin() {
        if (DaoManager.getInstance().getDaoSession().getUserLoginDao().queryBuilder().list() != null) {
            if (DaoManager.getInstance().getDaoSession().getUserLoginDao().queryBuilder().list().size() != 0) {
                List<UserLogin> userLogins = DaoManager.getInstance().getDaoSession().getUserLoginDao().queryBuilder()
                        .list();
                // The first row whose id matches wins; for example id 42L becomes "42" and matches
                // a saved uid of "42", while a null id becomes "null"; with no match the method
                // returns null.
                for (int i = 0; i < userLogins.size(); i++) {
                    if((""+userLogins.get(i).getId()).equals(SaveUtil.getInstance().getString("uid"))){
                        return userLogins.get(i);
                    }
                }
            }
        }
        return null;
    }

    public static void setMaterialSession(MaterialDetailEntity materialDetailEntity) {
        if (materialDetailEntity != null) {
            MaterialDetailEntityDao materialDetailEntityDao = DaoManager.getInstance().getDaoSession().getMaterialDetailEntityDao();
            //查询是否存在该item数据
            MaterialDetailEntity materialDetail = getMaterialDetail(materialDetailEntity.getType());
            if (materialDetail != null) {
                //存在删除该数据
                materialDetailEntityDao.delete(materialDetail);
            }
            // save inserts or updates by key, replacing the row deleted just above.
            materialDetailEntityDao.save(materialDetailEntity);
        }
    }

    public static MaterialDetailEntity getMaterialDetail(String type) {
        MaterialDetailEntityDao materialDetailEntityDao = DaoManager.getInstance().getDaoSession().getMaterialDetailEntityDao();
        QueryBuilder<MaterialDetailEntity> qb = materialDetailEntityDao.queryBuilder();
        // unique() gives null when no row has this type and throws greenDAO's DaoException if
        // several do.
        return qb.where(MaterialDetailEntityDao.Properties.Type.eq(type)).unique();
    }

    public static void deleteMaterialDetail(String type) {
        MaterialDetailEntityDao materialDetailEntityDao = DaoManager.getInstance().getDaoSession().getMaterialDetailEntityDao();
        MaterialDetailEntity materialDetail = getMaterialDetail(type);
        if (materialDetail != null) {
            materialDetailEntityDao.delete(materialDetail);
        }
    }

    public static void delectUserLogin() {
        // An empty table is left alone; otherwise every login row is removed.
        if (DaoManager.getInstance().getDaoSession().getUserLoginDao().queryBuilder().list().size() != 0) {
            DaoManager.getInstance().getDaoSession().getUserLoginDao().deleteAll();
        }
    }

    public static void setNewUserData(UserData userData) {
        // Same replace-the-only-row rule as setNewUserLogin, applied to the user-state table.
        if (userData != null && !TextUtils.isEmpty(userData.getMobile())) {
            if (DaoManager.getInstance().getDaoSession().getUserDataDao().queryBuilder().list().size() != 0) {
                delectUserData();
            }
            DaoManager.getInstance().getDaoSession().getUserDataDao().insert(userData);

        }
    }

    public static UserData getUserData() {
        if (DaoManager.getInstance().getDaoSession().getUserDataDao().queryBuilder().list() != null) {
            if (DaoManager.getInstance().getDaoSession().getUserDataDao().queryBuilder().list().size() != 0) {
                List<UserData> userLoginData = DaoManager.getInstance().getDaoSession().getUserDataDao().queryBuilder()
                        .list();
                // Matched the same way as getUserLogin: the id as a string against the saved
                // "uid"; no match returns null.
                for (int i = 0; i < userLoginData.size(); i++) {
                    if((""+userLoginData.get(i).getId()).equals(SaveUtil.getInstance().getString("uid"))){
                        return userLoginData.get(i);
                    }
                }
            }
        }
        return null;
    }

    public static void delectUserData() {
        if (DaoManager.getInstance().getDaoSession().getUserDataDao().queryBuilder().list().size() != 0) {
            DaoManager.getInstance().getDaoSession().getUserDataDao().deleteAll();
        }
    }
}
