/*
 * Read-only trio of amount, token_id and appId strings. The amount is a String, so callers parse
 * it themselves.
 */
package cc.android.supu.bean;

public class WXNativePayBean extends BaseBean {

    private String amount;
    private String token_id;
    private String appId;

    public String getAmount() {
        return amount;
    }

    public String getToken_id() {
        return token_id;
    }

    public String getAppId() {
        return appId;
    }
}
