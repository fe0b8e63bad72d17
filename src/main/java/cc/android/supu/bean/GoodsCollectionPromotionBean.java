/*
 * Carries one activity price as a double, while most beans here keep prices as strings.
 */
package cc.android.supu.bean;

public class GoodsCollectionPromotionBean extends BaseBean {

    private double activityPrice;

    public double getActivityPrice() {
        return activityPrice;
    }
}
