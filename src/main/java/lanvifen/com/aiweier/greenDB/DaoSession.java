/*
 * Builds one greenDAO session that owns a DAO for each of the three entity types, login, material
 * detail and user data. The constructor takes each type's config from the shared map, clones it
 * and gives the clone an identity scope of the requested type. It then creates each DAO bound to
 * this session and registers it under its entity class. clear() and the getters work on those same
 * per-session configs and DAO instances.
 */
package lanvifen.com.aiweier.greenDB;

import lanvifen.com.aiweier.entity.MaterialDetailEntity;
import lanvifen.com.aiweier.entity.UserData;
import lanvifen.com.aiweier.entity.UserLogin;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userLoginDaoConfig;
    private final DaoConfig materialDetailEntityDaoConfig;
    private final DaoConfig userDataDaoConfig;

    private final UserLoginDao userLoginDao;
    private final MaterialDetailEntityDao materialDetailEntityDao;
    private final UserDataDao userDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session instead of
        // attaching it to the shared map entry; a map missing the DAO class would make get()
        // return null and fail on clone().
        userLoginDaoConfig = daoConfigMap.get(UserLoginDao.class).clone();
        userLoginDaoConfig.initIdentityScope(type);

        materialDetailEntityDaoConfig = daoConfigMap.get(MaterialDetailEntityDao.class).clone();
        materialDetailEntityDaoConfig.initIdentityScope(type);

        userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);

        userLoginDao = new UserLoginDao(userLoginDaoConfig, this);
        materialDetailEntityDao = new MaterialDetailEntityDao(materialDetailEntityDaoConfig, this);
        userDataDao = new UserDataDao(userDataDaoConfig, this);

        // Registering maps each entity class to its DAO so the base session's generic entity calls
        // can find the right DAO.
        registerDao(UserLogin.class, userLoginDao);
        registerDao(MaterialDetailEntity.class, materialDetailEntityDao);
        registerDao(UserData.class, userDataDao);
    }
    
    /**
     * Empties the in-memory identity caches only; rows in the database stay untouched.
     */
    public void clear() {
        userLoginDaoConfig.clearIdentityScope();
        materialDetailEntityDaoConfig.clearIdentityScope();
        userDataDaoConfig.clearIdentityScope();
    }

    public UserLoginDao getUserLoginDao() {
        return userLoginDao;
    }

    public MaterialDetailEntityDao getMaterialDetailEntityDao() {
        return materialDetailEntityDao;
    }

    public UserDataDao getUserDataDao() {
        return userDataDao;
    }

}
