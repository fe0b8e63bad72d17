/*
 * Maps CacheBean objects to rows of the SQLite table CACHE_BEAN for greenDAO, one row per text
 * JSON_KEY with JSON_CONTENT and CACHE_TIME as plain text columns. The schema methods build or
 * remove the table, bindValues fills a prepared statement from an entity, and readKey and both
 * readEntity methods rebuild entities from a cursor row. These methods share the column order
 * fixed by the Properties ordinals 0 to 2. Because the key is the entity's JsonKey, inserting
 * never assigns a key from SQLite.
 */
package cc.android.supu.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cc.android.supu.bean.greenbean.CacheBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CACHE_BEAN.
 */
public class CacheBeanDao extends AbstractDao<CacheBean, String> {

    public static final String TABLENAME = "CACHE_BEAN";

    /**
     * Properties of entity CacheBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 fix each property's column position; createTable, bindValues and
         * readEntity all depend on this order, and the true flag marks JsonKey as the primary key.
         */
        public final static Property JsonKey = new Property(0, String.class, "JsonKey", true, "JSON_KEY");
        public final static Property JsonContent = new Property(1, String.class, "JsonContent", false, "JSON_CONTENT");
        public final static Property CacheTime = new Property(2, String.class, "CacheTime", false, "CACHE_TIME");
    };


    public CacheBeanDao(DaoConfig config) {
        super(config);
    }

    public CacheBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the plain CREATE TABLE throws if CACHE_BEAN already exists; true
        // adds IF NOT EXISTS so a repeated call is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CACHE_BEAN' (" + //
                "'JSON_KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: JsonKey
                "'JSON_CONTENT' TEXT," + // 1: JsonContent
                "'CACHE_TIME' TEXT);"); // 2: CacheTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CACHE_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CacheBean entity) {
        // Resets all parameters to NULL so that a null JsonContent or CacheTime, which is skipped
        // below, ends up NULL in the row instead of carrying over the previous entity's value.
        stmt.clearBindings();
        String JsonKey = entity.getJsonKey();
        if (JsonKey != null) {
            // Parameter indexes are 1-based: JsonKey goes to 1, JsonContent to 2 and CacheTime to
            // 3.
            stmt.bindString(1, JsonKey);
        }

        String JsonContent = entity.getJsonContent();
        if (JsonContent != null) {
            stmt.bindString(2, JsonContent);
        }

        String CacheTime = entity.getCacheTime();
        if (CacheTime != null) {
            stmt.bindString(3, CacheTime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset, so a key can be taken from a cursor
        // without building a whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CacheBean readEntity(Cursor cursor, int offset) {
        CacheBean entity = new CacheBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // JsonKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // JsonContent
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // CacheTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CacheBean entity, int offset) {
        // Refills an existing CacheBean from the row at offset, offset + 1 and offset + 2,
        // replacing every field, including with null.
        entity.setJsonKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJsonContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCacheTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CacheBean entity, long rowId) {
        // The caller-chosen JsonKey is the key, so the SQLite rowId passed in is not used.
        return entity.getJsonKey();
    }

    /** @inheritdoc */
    @Override
    public String getKey(CacheBean entity) {
        if(entity != null) {
            return entity.getJsonKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
