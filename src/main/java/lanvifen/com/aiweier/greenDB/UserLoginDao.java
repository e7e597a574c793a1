/*
 * Maps UserLogin objects to rows of a sixteen-column SQLite table and back, with one index scheme
 * throughout. Each Properties ordinal is the column's position in createTable, the statement
 * parameter one above it in bindValues and the cursor offset in readEntity. AbstractDao drives all
 * of it: inserts bind fields, loads read them back, and updateKeyAfterInsert stores the new row id
 * in the entity. Apart from the _id key, every column is nullable text, so fields such as isclean
 * and istutor are stored as strings, not booleans.
 */
package lanvifen.com.aiweier.greenDB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import lanvifen.com.aiweier.entity.UserLogin;

/**
 * DAO for table "USER_LOGIN", as greenDAO's generator writes it for the entity's fields.
 * The key is the entity's id: a given id (the server's) is stored as it is, a null one becomes
 * the new row's id.
 */
public class UserLoginDao extends AbstractDao<UserLogin, Long> {

    /**
     * Table name for greenDAO. The SQL in createTable and dropTable spells the name out again in
     * quotes.
     */
    public static final String TABLENAME = "USER_LOGIN";

    /**
     * Properties of entity UserLogin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; true marks it as the primary key that getKey and
         * readKey return.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run from 1 to 15 without gaps and fix the order in which values are bound and
         * read. For example, Token is ordinal 1, is bound at parameter 2 and is read at offset +
         * 1.
         */
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Iwillerid = new Property(2, String.class, "iwillerid", false, "IWILLERID");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Iwillertype = new Property(4, String.class, "iwillertype", false, "IWILLERTYPE");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Nickname = new Property(6, String.class, "nickname", false, "NICKNAME");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property Storeid = new Property(8, String.class, "storeid", false, "STOREID");
        public final static Property Storename = new Property(9, String.class, "storename", false, "STORENAME");
        public final static Property Cityid = new Property(10, String.class, "cityid", false, "CITYID");
        public final static Property Cityname = new Property(11, String.class, "cityname", false, "CITYNAME");
        public final static Property Path = new Property(12, String.class, "path", false, "PATH");
        public final static Property Leaves = new Property(13, String.class, "leaves", false, "LEAVES");
        /**
         * Isclean and Istutor are declared as String, so any flag they carry is text and can also
         * be null.
         */
        public final static Property Isclean = new Property(14, String.class, "isclean", false, "ISCLEAN");
        /**
         * Istutor, with ordinal 15, is the last column, so the table has 16 columns and bindValues
         * goes up to parameter 16.
         */
        public final static Property Istutor = new Property(15, String.class, "istutor", false, "ISTUTOR");
    }


    /**
     * Passes the table configuration and the owning session on to AbstractDao.
     */
    public UserLoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the call does nothing when the table is already
        // there. Without it, a second create fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's row id, so an insert without an id gets a new one.
        // The other fifteen columns are TEXT with no NOT NULL or UNIQUE, so duplicate tokens or
        // mobiles across rows are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_LOGIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TOKEN\" TEXT," + // 1: token
                "\"IWILLERID\" TEXT," + // 2: iwillerid
                "\"TYPE\" TEXT," + // 3: type
                "\"IWILLERTYPE\" TEXT," + // 4: iwillertype
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"NICKNAME\" TEXT," + // 6: nickname
                "\"EMAIL\" TEXT," + // 7: email
                "\"STOREID\" TEXT," + // 8: storeid
                "\"STORENAME\" TEXT," + // 9: storename
                "\"CITYID\" TEXT," + // 10: cityid
                "\"CITYNAME\" TEXT," + // 11: cityname
                "\"PATH\" TEXT," + // 12: path
                "\"LEAVES\" TEXT," + // 13: leaves
                "\"ISCLEAN\" TEXT," + // 14: isclean
                "\"ISTUTOR\" TEXT);"); // 15: istutor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_LOGIN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity in column order, with the field of ordinal k
     * going to parameter k + 1 because SQLite counts parameters from 1. Null fields are not bound
     * and stay NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserLogin entity) {
        // Resets all sixteen parameters to NULL first. Otherwise a reused statement would still
        // hold the last entity's values wherever this entity has a null field.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite choose the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String iwillerid = entity.getIwillerid();
        if (iwillerid != null) {
            stmt.bindString(3, iwillerid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String iwillertype = entity.getIwillertype();
        if (iwillertype != null) {
            stmt.bindString(5, iwillertype);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(9, storeid);
        }
 
        String storename = entity.getStorename();
        if (storename != null) {
            stmt.bindString(10, storename);
        }
 
        String cityid = entity.getCityid();
        if (cityid != null) {
            stmt.bindString(11, cityid);
        }
 
        String cityname = entity.getCityname();
        if (cityname != null) {
            stmt.bindString(12, cityname);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(13, path);
        }
 
        String leaves = entity.getLeaves();
        if (leaves != null) {
            stmt.bindString(14, leaves);
        }
 
        String isclean = entity.getIsclean();
        if (isclean != null) {
            stmt.bindString(15, isclean);
        }
 
        String istutor = entity.getIstutor();
        if (istutor != null) {
            // Parameter 16, istutor, is the last one and lines up with the 16th column of
            // createTable.
            stmt.bindString(16, istutor);
        }
    }

    /**
     * Mirrors the DatabaseStatement version for the Android SQLiteStatement type, so any change to
     * the column list must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserLogin entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String iwillerid = entity.getIwillerid();
        if (iwillerid != null) {
            stmt.bindString(3, iwillerid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String iwillertype = entity.getIwillertype();
        if (iwillertype != null) {
            stmt.bindString(5, iwillertype);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(9, storeid);
        }
 
        String storename = entity.getStorename();
        if (storename != null) {
            stmt.bindString(10, storename);
        }
 
        String cityid = entity.getCityid();
        if (cityid != null) {
            stmt.bindString(11, cityid);
        }
 
        String cityname = entity.getCityname();
        if (cityname != null) {
            stmt.bindString(12, cityname);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(13, path);
        }
 
        String leaves = entity.getLeaves();
        if (leaves != null) {
            stmt.bindString(14, leaves);
        }
 
        String isclean = entity.getIsclean();
        if (isclean != null) {
            stmt.bindString(15, isclean);
        }
 
        String istutor = entity.getIstutor();
        if (istutor != null) {
            stmt.bindString(16, istutor);
        }
    }

    /**
     * Returns the id from the row's first column, or null when that column is NULL, without
     * building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a UserLogin from the row, whose entity columns start at cursor index offset. The
     * values go to the constructor in createTable order, from token at offset + 1 through istutor
     * at offset + 15, with NULL read as null.
     */
    @Override
    public UserLogin readEntity(Cursor cursor, int offset) {
        UserLogin entity = new UserLogin( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iwillerid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iwillertype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // storeid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // storename
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cityid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cityname
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // path
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // leaves
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isclean
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // istutor
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity from the row by assigning all sixteen fields, nulls included,
     * so fields the row lacks are cleared rather than kept.
     */
    @Override
    public void readEntity(Cursor cursor, UserLogin entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIwillerid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIwillertype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStoreid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStorename(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCityid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCityname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLeaves(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsclean(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIstutor(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * Stores the row id that SQLite reports after an insert as the entity's id and returns it as
     * the key. For an entity inserted with id 7 this is 7 again; for one without an id it is the
     * id SQLite chose.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserLogin entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has no id.
     */
    @Override
    public Long getKey(UserLogin entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity, so it must not be null; returns true when the id is set.
     */
    @Override
    public boolean hasKey(UserLogin entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows AbstractDao to modify entities after insert and on refresh, which
     * updateKeyAfterInsert and the second readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
