package cc.android.supu.net;

import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.greenbean.CacheBean;
import cc.android.supu.greenDao.CacheBeanDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps whole API responses in the CacheBean table, one row per key (e.g. "statusBean"), so a
 * screen can parse the last answer before a new one arrives. CacheTime is written in Unix seconds.
 */
public class CacheManager {

    private static CacheManager instance;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void saveJsonToDatabase(String jsonKey, JSONObject json) {
        CacheBean cacheBean = new CacheBean(jsonKey, json.toString(), System.currentTimeMillis() / 1000 + "");
        MyApplication.getInstance().getDaoSession().getCacheBeanDao().insertOrReplace(cacheBean);
    }

    /**
     * Returns null when nothing is stored under the key or the stored text is not a JSON object.
     */
    public JSONObject loadJsonFromDatabase(String jsonKey) {
        CacheBean cacheBean = MyApplication.getInstance().getDaoSession().getCacheBeanDao().queryBuilder()
                .where(CacheBeanDao.Properties.JsonKey.eq(jsonKey))
                .unique();
        if (cacheBean == null || cacheBean.getJsonContent() == null) {
            return null;
        }
        try {
            return new JSONObject(cacheBean.getJsonContent());
        } catch (JSONException e) {
            return null;
        }
    }
}
