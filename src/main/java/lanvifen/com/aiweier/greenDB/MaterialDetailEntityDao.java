/*
 * Maps MaterialDetailEntity to and from the MATERIAL_DETAIL_ENTITY table for greenDAO's
 * AbstractDao. Writes go through bindValues, which copies the seven fields into statement slots 1
 * to 7; reads go through readEntity, which takes columns from a cursor at a given offset; after an
 * insert, updateKeyAfterInsert copies SQLite's row id back into the entity. Properties,
 * createTable, both bindValues and both readEntity methods must agree on one column order: id,
 * type, title, links, descr, path, localalbum.
 */
package lanvifen.com.aiweier.greenDB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import lanvifen.com.aiweier.entity.MaterialDetailEntity;

/**
 * DAO for table "MATERIAL_DETAIL_ENTITY", as greenDAO's generator writes it for the entity's fields.
 * The key is the entity's id: a given id (the server's) is stored as it is, a null one becomes
 * the new row's id.
 */
public class MaterialDetailEntityDao extends AbstractDao<MaterialDetailEntity, Long> {

    public static final String TABLENAME = "MATERIAL_DETAIL_ENTITY";

    /**
     * Properties of entity MaterialDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the primary key, and
         * column name; the ordinal is the column's position, counted from 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Links = new Property(3, String.class, "links", false, "LINKS");
        public final static Property Descr = new Property(4, String.class, "descr", false, "DESCR");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
        public final static Property Localalbum = new Property(6, String.class, "localalbum", false, "LOCALALBUM");
    }


    public MaterialDetailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is left as it is rather than raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, which is why a null
        // id gets an automatic value on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"MATERIAL_DETAIL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"LINKS\" TEXT," + // 3: links
                "\"DESCR\" TEXT," + // 4: descr
                "\"PATH\" TEXT," + // 5: path
                "\"LOCALALBUM\" TEXT);"); // 6: localalbum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATERIAL_DETAIL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialDetailEntity entity) {
        // The statement is reused between entities; clearing makes every slot NULL, so a null
        // field writes NULL instead of the previous entity's value. For example, after an entity
        // with title "A", one with no title would otherwise be saved with "A".
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slot numbers are the property ordinal plus one, because statement bindings count
            // from 1 while cursor columns count from 0.
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(4, links);
        }
 
        String descr = entity.getDescr();
        if (descr != null) {
            stmt.bindString(5, descr);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
 
        String localalbum = entity.getLocalalbum();
        if (localalbum != null) {
            stmt.bindString(7, localalbum);
        }
    }

    /**
     * Same bindings for a raw SQLiteStatement; the two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialDetailEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(4, links);
        }
 
        String descr = entity.getDescr();
        if (descr != null) {
            stmt.bindString(5, descr);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
 
        String localalbum = entity.getLocalalbum();
        if (localalbum != null) {
            stmt.bindString(7, localalbum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the entity's column 0
        // is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MaterialDetailEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; a NULL column becomes a null field rather than 0 or
        // an empty string.
        MaterialDetailEntity entity = new MaterialDetailEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // links
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // path
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // localalbum
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the cursor instead of building a new one, setting
     * every field, including those that come back null.
     */
    @Override
    public void readEntity(Cursor cursor, MaterialDetailEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinks(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalalbum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MaterialDetailEntity entity, long rowId) {
        // Trace: inserting an entity with id null where SQLite picks row 5 sets id to 5 and
        // returns 5; with id 12 given, rowId is 12 as well, since _id is the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MaterialDetailEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MaterialDetailEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update and refresh on entities of this DAO, as each has a key column.
        return true;
    }
    
}
