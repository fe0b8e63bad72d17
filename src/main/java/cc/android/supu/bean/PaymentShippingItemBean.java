/*
 * One payment option with id, name and description. Id and name can be replaced through setters,
 * while the description stays read-only.
 */
package cc.android.supu.bean;

public class PaymentShippingItemBean extends BaseBean {

    private String id;
    private String paymentName;
    private String paymentDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }
}
