/*
 * Copies a prebuilt SQLite database from the app's raw resources into the app's database path,
 * then answers area and cache queries through the greenDAO session held by MyApplication.
 * copyDbFromRaw does nothing once the file exists, so calling it on every start is harmless. The
 * area lookups filter AreaBean rows by parent id or by their own id, while the cache methods read
 * and rewrite CacheBean rows keyed by JsonKey.
 */
package cc.android.supu.database;

import android.os.Environment;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.bean.greenbean.CacheBean;
import cc.android.supu.greenDao.AreaBeanDao;
import cc.android.supu.greenDao.CacheBeanDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class DatabaseHelper {

    public static final String DB_FILE_NAME = "supu_mall4.db";

    /**
     * Chunk size for the copy loop in copyDbFromRaw; it only changes how many reads the copy
     * takes.
     */
    private static final int BUFFER_SIZE = 400000;

    public static final String DB_FOLDER_NAME = "databases";

    public static final String APP_DIR = ScreenUtils.getPackageName();

    /**
     * Built by putting "/data" in front of the system data directory, then the package name and
     * folder; copyDbFromRaw locates the file through getDatabasePath, not this value.
     */
    public static final String DB_DIR = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + APP_DIR + "/"+ DB_FOLDER_NAME;

    //初始化，实际内容为空
    public static void initialize(){

    }

    public static void copyDbFromRaw(){
        try {

            File dbFile = MyApplication.getInstance().getDatabasePath(DB_FILE_NAME);
            // The copy runs only when the file is missing, so an existing database, including one
            // the app has written to since, is never overwritten.
            if( !dbFile.exists() ){
                InputStream is = MyApplication.getInstance().getResources().openRawResource(R.raw.supu_mall4);

                File f = dbFile.getParentFile();

                if (!f.exists())
                {
                    // The parent directory may not exist yet on a fresh install, and
                    // FileOutputStream fails without it.
                    f.mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(dbFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                // read returns -1 at end of stream, so looping while the count is positive copies
                // the resource chunk by chunk until it is used up.
                while ((count = is.read(buffer)) > 0)
                {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }

        } catch( Exception e ){

            e.printStackTrace();
            // Removes any partly written file so the exists check lets the next call redo the
            // whole copy instead of keeping a truncated database.
            MyApplication.getInstance().getDatabasePath(DB_FILE_NAME).delete();

        }
    }


    /**
     * Top-level areas are the rows whose ParentId is the fixed value "000000"; the result is an
     * empty list when none match.
     */
    public static List<AreaBean> getTopAreas() {
        return
                MyApplication.getInstance().getDaoSession().getAreaBeanDao().queryBuilder()

                        .where( AreaBeanDao.Properties.ParentId.eq("000000") )

                        .list();

    }

    /**
     * Returns the direct children of areaId by matching ParentId; getSubAreas runs the identical
     * query.
     */
    public static List<AreaBean> getChildAreas(String areaId) {

        return
                MyApplication.getInstance().getDaoSession().getAreaBeanDao().queryBuilder()

                        .where( AreaBeanDao.Properties.ParentId.eq(areaId) )

                        .list();
    }


    public static List<AreaBean> getSubAreas(String areaId) {
        return
                MyApplication.getInstance().getDaoSession().getAreaBeanDao().queryBuilder()

                        .where( AreaBeanDao.Properties.ParentId.eq(areaId) )

                        .list();
    }


    /**
     * unique yields null when no row has this AreaId.
     */
    public static AreaBean getAreaById(String areaId) {
        return
                MyApplication.getInstance().getDaoSession().getAreaBeanDao().queryBuilder()

                        .where( AreaBeanDao.Properties.AreaId.eq(areaId) )

                        .unique();
    }

    /**
     * Returns the stored CacheTime for jsonKey, or "0" when no cache row exists; the same query
     * runs twice, once to test for a row and once to read it.
     */
    public static String getCacheTime2(String jsonKey) {
        String cacheTime2;
        if( MyApplication.getInstance().getDaoSession().getCacheBeanDao().queryBuilder()

                .where( CacheBeanDao.Properties.JsonKey.eq(jsonKey) )

                .unique() == null ){

            cacheTime2 = "0";

        } else {

            cacheTime2 = MyApplication.getInstance().getDaoSession().getCacheBeanDao().queryBuilder()

                    .where( CacheBeanDao.Properties.JsonKey.eq(jsonKey) )

                    .unique().getCacheTime();

        }

        return cacheTime2;
    }

    public static void markCacheStale(String JsonKey){

        CacheBean cacheBean = new CacheBean();

        cacheBean.setJsonKey( JsonKey );

        // Stores the current epoch seconds minus 30 as text; at 1000 seconds it writes "970".
        cacheBean.setCacheTime( System.currentTimeMillis() / 1000 - 30 + "" );

        // insertOrReplace writes the whole bean, whose JsonContent was never set, so replacing an
        // existing row keeps only the key and the new time.
        MyApplication.getInstance().getDaoSession().getCacheBeanDao().insertOrReplace( cacheBean );

    }

}
