/*
 * Wraps a single gift description string, which reads as null until set.
 */
package cc.android.supu.bean;

public class VoteGiftBean extends BaseBean {

    private String giftDescription;//概述

    public String getGiftDescription() {
        return giftDescription;
    }

    public void setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
    }


}
