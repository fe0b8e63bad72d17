/*
 * Holds a single aliPayDate string, readable but never set here.
 */
package cc.android.supu.bean;

public class AlipayDataBean extends BaseBean {

    private String aliPayDate;

    public String getAliPayDate() {
        return aliPayDate;
    }
}
