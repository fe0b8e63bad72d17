/*
 * Holds a single payment name string, read through its getter.
 */
package cc.android.supu.bean;

public class PaymentDefaultBean extends BaseBean {

    private String paymentName;

    public String getPaymentName() {
        return paymentName;
    }
}
