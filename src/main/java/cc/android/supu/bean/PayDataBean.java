/*
 * Payment response holding an error code, message, payment and a payData string, all kept as
 * strings.
 */
package cc.android.supu.bean;

public class PayDataBean extends BaseBean {

    private String errorCode;
    private String message;
    private String payment;
    private String payData;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getPayment() {
        return payment;
    }

    public String getPayData() {
        return payData;
    }
}
