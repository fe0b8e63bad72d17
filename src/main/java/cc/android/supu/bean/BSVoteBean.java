/*
 * Read-only entry with babyID, name, image, an int sex, a long babyBrithday, introduction, a votes
 * string and an end flag.
 */
package cc.android.supu.bean;

public class BSVoteBean extends BaseBean {

    private String babyID;
    private String name;
    private String image;
    private int sex;
    private long babyBrithday;
    private String introduction;
    private String votes;
    private boolean end;

    public String getBabyID() {
        return babyID;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getSex() {
        return sex;
    }

    public long getBabyBrithday() {
        return babyBrithday;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getVotes() {
        return votes;
    }

    /**
     * votes is the only settable field, letting a caller replace the count text in place.
     */
    public void setVotes(String votes) {
        this.votes = votes;
    }

    public boolean isEnd() {
        return end;
    }
}
