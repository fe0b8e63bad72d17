/*
 * Wraps the single gift-description text of a baby-show result; the getter returns null if it was
 * never set.
 */
package cc.android.supu.bean;

public class BabyShowResultBean extends BaseBean {

    private String appGiftDescription;//礼品说明

    public String getAppGiftDescription() {
        return appGiftDescription;
    }

    public void setAppGiftDescription(String appGiftDescription) {
        this.appGiftDescription = appGiftDescription;
    }

}
