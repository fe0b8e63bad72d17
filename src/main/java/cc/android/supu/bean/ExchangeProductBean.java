/*
 * Read-only record of productName, ticketSN and two long dates, effectiveDate and expirationDate.
 */
package cc.android.supu.bean;

public class ExchangeProductBean extends BaseBean {

    private String productName;
    private String ticketSN;
    /**
     * This class fixes no unit or ordering for the two dates.
     */
    private long effectiveDate;
    private long expirationDate;

    public String getProductName() {
        return productName;
    }

    public String getTicketSN() {
        return ticketSN;
    }

    public long getEffectiveDate() {
        return effectiveDate;
    }

    public long getExpirationDate() {
        return expirationDate;
    }
}
