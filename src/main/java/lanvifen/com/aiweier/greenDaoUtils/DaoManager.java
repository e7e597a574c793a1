/*
 * Keeps a single DaoManager and the DaoSession it opens on the database file aiweier.db. init must
 * run before getDaoSession, which returns null until then.
 */
package lanvifen.com.aiweier.greenDaoUtils;

import android.content.Context;

import lanvifen.com.aiweier.greenDB.DaoMaster;
import lanvifen.com.aiweier.greenDB.DaoSession;

/**
 * Holds the one session on the app's database. init opens the database; it runs once, from
 * Application.onCreate, before any other call.
 */
public class DaoManager {
    private static final String DB_NAME = "aiweier.db";
    private static DaoManager instance;
    private DaoSession daoSession;

    /**
     * Creation is lazy and synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /**
     * Each call opens the database again and replaces the session.
     */
    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
