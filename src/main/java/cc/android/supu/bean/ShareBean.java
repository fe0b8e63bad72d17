/*
 * Holds a total reward as text plus the per-reward ShareRewardBean entries behind it.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

public class ShareBean extends BaseBean {
    /**
     * totalReward : 10.00
     * rewardDetails : [{"createTime":1454484866000,"invitationWard":"10.00","reward":"已发放"}]
     */
    private String totalReward;
    private List<ShareRewardBean> rewardDetails;

    public String getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }

    /**
     * Never returns null: a missing list is replaced by an empty one kept in the field, so callers
     * can iterate or add without a check.
     */
    public List<ShareRewardBean> getRewardDetails() {
        if(rewardDetails==null){
            rewardDetails=new ArrayList<ShareRewardBean>();
        }
        return rewardDetails;
    }

    public void setRewardDetails(List<ShareRewardBean> rewardDetails) {
        this.rewardDetails = rewardDetails;
    }
}
