/*
 * Read-only set of seven string fields, each with a getter and none with a setter. The _package
 * field carries a leading underscore because package is a Java keyword and cannot be a field name;
 * its getter is get_package.
 */
package cc.android.supu.bean;

public class WXPayBean extends BaseBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String _package;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String get_package() {
        return _package;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
