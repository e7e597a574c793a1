/*
 * Maps UserData objects to rows of a SQLite table with twenty-one columns and back, for greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates, loads and queries. Properties
 * gives each field an ordinal. createTable lays out the columns in that order, bindValues writes a
 * field to parameter ordinal plus one, and both readEntity methods read it at cursor offset plus
 * ordinal. The id column is the key: readKey, getKey and hasKey read it, and updateKeyAfterInsert
 * writes the new row id back into the entity. Every column except the key is nullable text, and a
 * null field is stored and read back as SQL NULL.
 */
package lanvifen.com.aiweier.greenDB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import lanvifen.com.aiweier.entity.UserData;

/**
 * DAO for table "USER_DATA", as greenDAO's generator writes it for the entity's fields.
 * The key is the entity's id: a given id (the server's) is stored as it is, a null one becomes
 * the new row's id.
 */
public class UserDataDao extends AbstractDao<UserData, Long> {

    /**
     * Table name for greenDAO. createTable and dropTable spell the name out again in quotes
     * instead of using this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "USER_DATA";

    /**
     * Properties of entity UserData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which must equal the column's position in createTable
         * and its cursor offset in readEntity. The fourth argument, true, marks the primary key,
         * and the last is the column name used in SQL, here _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals go up by one per property with no gaps. For example, Nickname has ordinal 1, is
         * bound at statement index 2 in bindValues and is read at offset + 1. Inserting a property
         * in the middle would shift every later index in all five places that use them.
         */
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Province = new Property(4, String.class, "province", false, "PROVINCE");
        public final static Property Provincename = new Property(5, String.class, "provincename", false, "PROVINCENAME");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property Citycename = new Property(7, String.class, "citycename", false, "CITYCENAME");
        public final static Property County = new Property(8, String.class, "county", false, "COUNTY");
        public final static Property Countycename = new Property(9, String.class, "countycename", false, "COUNTYCENAME");
        public final static Property Storename = new Property(10, String.class, "storename", false, "STORENAME");
        public final static Property Gpnum = new Property(11, String.class, "gpnum", false, "GPNUM");
        public final static Property Marriage = new Property(12, String.class, "marriage", false, "MARRIAGE");
        /**
         * The Java name keeps the underscore of the entity field, and the column name is the field
         * name in upper case, as with every property here.
         */
        public final static Property Computer_level = new Property(13, String.class, "computer_level", false, "COMPUTER_LEVEL");
        public final static Property English_level = new Property(14, String.class, "english_level", false, "ENGLISH_LEVEL");
        public final static Property Driving_level = new Property(15, String.class, "driving_level", false, "DRIVING_LEVEL");
        public final static Property Birthday = new Property(16, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Wx = new Property(17, String.class, "wx", false, "WX");
        public final static Property Email = new Property(18, String.class, "email", false, "EMAIL");
        public final static Property Address = new Property(19, String.class, "address", false, "ADDRESS");
        /**
         * Path is the last property, with ordinal 20, so a row has 21 columns and bindValues uses
         * parameter indexes 1 to 21.
         */
        public final static Property Path = new Property(20, String.class, "path", false, "PATH");
    }


    /**
     * Takes the table configuration and the session this DAO belongs to, and hands both straight
     * to AbstractDao.
     */
    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing. Without it, SQLite fails on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the row id. An insert that
        // leaves it NULL gets the next row id, and a plain INSERT with an id already in the table
        // fails on the key. No other column has a constraint, so any field may be NULL or repeat
        // across rows.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"SEX\" TEXT," + // 2: sex
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"PROVINCE\" TEXT," + // 4: province
                "\"PROVINCENAME\" TEXT," + // 5: provincename
                "\"CITY\" TEXT," + // 6: city
                "\"CITYCENAME\" TEXT," + // 7: citycename
                "\"COUNTY\" TEXT," + // 8: county
                "\"COUNTYCENAME\" TEXT," + // 9: countycename
                "\"STORENAME\" TEXT," + // 10: storename
                "\"GPNUM\" TEXT," + // 11: gpnum
                "\"MARRIAGE\" TEXT," + // 12: marriage
                "\"COMPUTER_LEVEL\" TEXT," + // 13: computer_level
                "\"ENGLISH_LEVEL\" TEXT," + // 14: english_level
                "\"DRIVING_LEVEL\" TEXT," + // 15: driving_level
                "\"BIRTHDAY\" TEXT," + // 16: birthday
                "\"WX\" TEXT," + // 17: wx
                "\"EMAIL\" TEXT," + // 18: email
                "\"ADDRESS\" TEXT," + // 19: address
                "\"PATH\" TEXT);"); // 20: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQLite error; with true, the drop is
        // skipped. All stored rows go with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity to a prepared insert or update statement in the column order of
     * createTable, with parameter n holding column n - 1. Only non-null fields are bound, so a
     * null field keeps the NULL left by clearBindings and is stored as SQL NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserData entity) {
        // A statement may be reused for many entities, and clearBindings sets every parameter back
        // to NULL. Without it, a null field of this entity would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the row id and
        // updateKeyAfterInsert copies it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(5, province);
        }
 
        String provincename = entity.getProvincename();
        if (provincename != null) {
            stmt.bindString(6, provincename);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String citycename = entity.getCitycename();
        if (citycename != null) {
            stmt.bindString(8, citycename);
        }
 
        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(9, county);
        }
 
        String countycename = entity.getCountycename();
        if (countycename != null) {
            stmt.bindString(10, countycename);
        }
 
        String storename = entity.getStorename();
        if (storename != null) {
            stmt.bindString(11, storename);
        }
 
        String gpnum = entity.getGpnum();
        if (gpnum != null) {
            stmt.bindString(12, gpnum);
        }
 
        String marriage = entity.getMarriage();
        if (marriage != null) {
            stmt.bindString(13, marriage);
        }
 
        String computer_level = entity.getComputer_level();
        if (computer_level != null) {
            stmt.bindString(14, computer_level);
        }
 
        String english_level = entity.getEnglish_level();
        if (english_level != null) {
            stmt.bindString(15, english_level);
        }
 
        String driving_level = entity.getDriving_level();
        if (driving_level != null) {
            stmt.bindString(16, driving_level);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(17, birthday);
        }
 
        String wx = entity.getWx();
        if (wx != null) {
            stmt.bindString(18, wx);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(19, email);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(20, address);
        }
 
        String path = entity.getPath();
        if (path != null) {
            // Parameter 21 is the last one and belongs to PATH, the 21st column in createTable.
            stmt.bindString(21, path);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement version, for a plain Android SQLiteStatement;
     * the base class uses whichever matches the statement it holds. The two bodies must stay
     * identical, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserData entity) {
        // Clears earlier values for the same reason as in the other bindValues, since the null
        // fields below are skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(5, province);
        }
 
        String provincename = entity.getProvincename();
        if (provincename != null) {
            stmt.bindString(6, provincename);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String citycename = entity.getCitycename();
        if (citycename != null) {
            stmt.bindString(8, citycename);
        }
 
        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(9, county);
        }
 
        String countycename = entity.getCountycename();
        if (countycename != null) {
            stmt.bindString(10, countycename);
        }
 
        String storename = entity.getStorename();
        if (storename != null) {
            stmt.bindString(11, storename);
        }
 
        String gpnum = entity.getGpnum();
        if (gpnum != null) {
            stmt.bindString(12, gpnum);
        }
 
        String marriage = entity.getMarriage();
        if (marriage != null) {
            stmt.bindString(13, marriage);
        }
 
        String computer_level = entity.getComputer_level();
        if (computer_level != null) {
            stmt.bindString(14, computer_level);
        }
 
        String english_level = entity.getEnglish_level();
        if (english_level != null) {
            stmt.bindString(15, english_level);
        }
 
        String driving_level = entity.getDriving_level();
        if (driving_level != null) {
            stmt.bindString(16, driving_level);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(17, birthday);
        }
 
        String wx = entity.getWx();
        if (wx != null) {
            stmt.bindString(18, wx);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(19, email);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(20, address);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(21, path);
        }
    }

    /**
     * Reads only the id column, the first of the entity's columns, which start at offset. The
     * isNull check returns null for a NULL id instead of calling getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one row by passing the 21 values to the constructor in column
     * order. Column k is read at offset + k, for example email at offset + 18, and each NULL
     * column becomes a null field. The constructor's parameter order must match this order.
     */
    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        UserData entity = new UserData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // province
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // provincename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // citycename
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // county
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // countycename
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // storename
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gpnum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // marriage
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // computer_level
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // english_level
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // driving_level
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // birthday
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // wx
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // email
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // address
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // path
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, setting a field to null
     * wherever its column is NULL, so no value from before the call survives. The column indexes
     * are the same as in the other readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvince(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvincename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCitycename(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCounty(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCountycename(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStorename(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGpnum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMarriage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setComputer_level(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEnglish_level(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDriving_level(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBirthday(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWx(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEmail(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAddress(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /**
     * Called after an insert with SQLite's row id. Because _id is the row id, this is the key the
     * row actually got, whether the entity supplied it or SQLite picked it. The entity is changed
     * in place, and the same value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns a null key for a null entity instead of failing, and also returns null for an entity
     * that has no id yet.
     */
    @Override
    public Long getKey(UserData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the entity without a null check, so it needs a non-null entity. It
     * returns true once the entity has an id, whether the caller set it or updateKeyAfterInsert
     * wrote it.
     */
    @Override
    public boolean hasKey(UserData entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be changed in place, as
     * updateKeyAfterInsert and the second readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
