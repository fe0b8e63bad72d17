/*
 * Creates, drops and opens the database that holds the AREA_BEAN and CACHE_BEAN tables, and hands
 * out DaoSession objects over it. Its constructor registers both DAO classes, which fills the
 * inherited daoConfigMap that every new session copies its DAO settings from. The nested helpers
 * build the tables on first open, and DevOpenHelper rebuilds them from scratch when the version
 * rises.
 */
package cc.android.supu.greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs. Written in the shape of greenDAO's generated
 * code, against the greenDAO 1.3 runtime.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; when it is higher than an existing database's version, Android
     * calls onUpgrade on that database.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AreaBeanDao.createTable(db, ifNotExists);
        CacheBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AreaBeanDao.dropTable(db, ifExists);
        CacheBeanDao.dropTable(db, ifExists);
    }

    /**
     * Subclasses must supply onUpgrade; onCreate builds both tables without IF NOT EXISTS, since
     * at that point the database is new.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping and recreating loses every stored AreaBean and CacheBean row; IF EXISTS
            // keeps a missing table from aborting the upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap; DaoSession clones these by
        // class, so a DAO not registered here would make that lookup return null and the clone
        // call fail.
        registerDaoClass(AreaBeanDao.class);
        registerDaoClass(CacheBeanDao.class);
    }

    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so within one session each loaded
        // key maps to a single cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
