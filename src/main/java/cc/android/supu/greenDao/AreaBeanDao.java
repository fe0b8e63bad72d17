/*
 * Maps AreaBean objects to rows of the SQLite table AREA_BEAN for greenDAO, keyed by the text
 * column AREA_ID. createTable and dropTable manage the schema, bindValues writes an entity's three
 * strings into a prepared statement, and readKey and both readEntity methods read a cursor row
 * back. All of them rely on the same fixed column order, given by the Properties ordinals 0 to 2.
 * The key is the entity's own AreaId rather than a SQLite row id, which is why
 * updateKeyAfterInsert only returns that field.
 */
package cc.android.supu.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cc.android.supu.bean.greenbean.AreaBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table AREA_BEAN.
 */
public class AreaBeanDao extends AbstractDao<AreaBean, String> {

    public static final String TABLENAME = "AREA_BEAN";

    /**
     * Properties of entity AreaBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the offsets in bindValues
         * and readEntity; the true flag marks AreaId as the primary key.
         */
        public final static Property AreaId = new Property(0, String.class, "AreaId", true, "AREA_ID");
        public final static Property AreaName = new Property(1, String.class, "AreaName", false, "AREA_NAME");
        public final static Property ParentId = new Property(2, String.class, "ParentId", false, "PARENT_ID");
    };


    public AreaBeanDao(DaoConfig config) {
        super(config);
    }

    public AreaBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS 'AREA_BEAN' (...), so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'AREA_BEAN' (" + //
                "'AREA_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: AreaId
                "'AREA_NAME' TEXT," + // 1: AreaName
                "'PARENT_ID' TEXT);"); // 2: ParentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AREA_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AreaBean entity) {
        // Clearing first sets every parameter to NULL; a null field below is skipped rather than
        // bound, so without this a reused statement would keep the previous entity's value in that
        // column.
        stmt.clearBindings();
        String AreaId = entity.getAreaId();
        if (AreaId != null) {
            // SQLite bind indexes start at 1, so property 0 binds at 1, property 1 at 2 and
            // property 2 at 3.
            stmt.bindString(1, AreaId);
        }

        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            stmt.bindString(2, AreaName);
        }

        String ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindString(3, ParentId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so property i is read
        // at offset + i; a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AreaBean readEntity(Cursor cursor, int offset) {
        AreaBean entity = new AreaBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // AreaId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AreaName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ParentId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AreaBean entity, int offset) {
        // Overwrites all three fields of an existing entity in place, setting null wherever the
        // column is NULL.
        entity.setAreaId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAreaName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(AreaBean entity, long rowId) {
        // The key is the AreaId the caller set, so the rowId SQLite assigned on insert is ignored.
        return entity.getAreaId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(AreaBean entity) {
        if(entity != null) {
            return entity.getAreaId();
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
