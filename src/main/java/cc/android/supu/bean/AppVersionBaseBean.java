/*
 * Read-only version record: an int versionCode, versionName and versionNo strings, versionInfo
 * text, a downloadUrl and a forceUpdate flag.
 */
package cc.android.supu.bean;

public class AppVersionBaseBean extends BaseBean {

    private int versionCode;
    private String versionName;
    private String versionNo;
    private String versionInfo;
    private String downloadUrl;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Returns false when the flag was never filled, as with any boolean field.
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
