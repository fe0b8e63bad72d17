/*
 * Holds an order code and a company name, both read-only strings.
 */
package cc.android.supu.bean;

public class MessageOrderBean extends BaseBean {

    private String orderCode;
    private String company;

    public String getOrderCode() {
        return orderCode;
    }

    public String getCompany() {
        return company;
    }
}
