/*
 * Plain holder pairing a JSON key with its JSON content; unlike CacheBean it carries no cache time
 * and does not extend BaseBean, and the no-argument constructor leaves both fields null.
 */
package cc.android.supu.bean.greenbean;

public class DataBean {

    private String JsonKey;
    private String JsonContent;

    public DataBean(String JsonKey) {
        this.JsonKey = JsonKey;
    }

    public DataBean(String JsonKey, String JsonContent) {
        this.JsonKey = JsonKey;
        this.JsonContent = JsonContent;
    }

    public DataBean() {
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


}
