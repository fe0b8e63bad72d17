/*
 * Holds one cached JSON response under its key together with the time it was cached, kept as text;
 * DatabaseHelper looks rows up by JsonKey to read CacheTime and rewrites rows through
 * insertOrReplace to age an entry.
 */
package cc.android.supu.bean.greenbean;

import cc.android.supu.bean.BaseBean;

public class CacheBean extends BaseBean {

    private String JsonKey;
    private String JsonContent;
    /**
     * Epoch seconds as text, as markCacheStale writes it; a key with no row reads back as "0"
     * through getCacheTime2.
     */
    private String CacheTime;


    public CacheBean() {
    }

    public CacheBean(String JsonKey) {
        this.JsonKey = JsonKey;
    }

    public CacheBean(String JsonKey, String JsonContent, String CacheTime) {
        this.JsonKey = JsonKey;
        this.JsonContent = JsonContent;
        this.CacheTime = CacheTime;
    }

    public String getJsonKey() {
        return this.JsonKey;
    }

    public void setJsonKey(String JsonKey) {
        this.JsonKey = JsonKey;
    }

    public String getJsonContent() {
        return this.JsonContent;
    }

    public void setJsonContent(String JsonContent) {
        this.JsonContent = JsonContent;
    }

    public String getCacheTime() {
        return this.CacheTime;
    }

    public void setCacheTime(String CacheTime) {
        this.CacheTime = CacheTime;
    }
}
