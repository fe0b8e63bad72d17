/*
 * Pairs a baby show ID with one page of BSVoteBean entries.
 */
package cc.android.supu.bean;

/**
 * 宝贝秀列表
 */
public class BabyVoteBean extends BaseBean {
    
    private String BabyShowId;
    private PagerBean<BSVoteBean> PagerInfo;

    public PagerBean<BSVoteBean> getPagerInfo() {
        return PagerInfo;
    }

    /**
     * Field names start with capitals, so the lower-case parameters do not shadow them and plain
     * assignment writes the field.
     */
    public void setPagerInfo(PagerBean<BSVoteBean> pagerInfo) {
        PagerInfo = pagerInfo;
    }

    public String getBabyShowId() {
        return BabyShowId;
    }

    public void setBabyShowId(String babyShowId) {
        BabyShowId = babyShowId;
    }
}
