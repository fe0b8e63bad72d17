/*
 * One ranking row: nickname, username, two image strings, invited count and total reward. Counts
 * and rewards are strings, so ranking by them needs parsing; the class itself imposes no order.
 */
package cc.android.supu.bean;

public class RankingListBean extends BaseBean {

    private String nickName;
    private String username;
    private String imageUrl;
    private String showImage;
    private String invitedCount;
    private String totalReward;

    public String getNickName() {
        return nickName;
    }

    public String getUsername() {
        return username;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShowImage() {
        return showImage;
    }

    public String getInvitedCount() {
        return invitedCount;
    }

    public String getTotalReward() {
        return totalReward;
    }
}
