/*
 * Read-only record of sixteen fields: id, baby, mother and father names, a modelJson string, three
 * apply images, province, city, applyMark, auditMessage, image, an int type, applyCode and votes.
 */
package cc.android.supu.bean;

public class BabyDetailsBean extends BaseBean {

    private String id;
    private String babyName;
    private String motherName;
    private String fatherName;
    /**
     * Kept as raw text; nothing in this class parses it.
     */
    private String modelJson;
    /**
     * These are three separate fields instead of a list, so each image is read through its own
     * getter.
     */
    private String applyImage1;
    private String applyImage2;
    private String applyImage3;
    private String province;
    private String city;
    private String applyMark;
    private String auditMessage;
    private String image;
    private int type;
    private String applyCode;
    /**
     * Held as a string, as in BSVoteBean, not as a number.
     */
    private String votes;

    public String getId() {
        return id;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getModelJson() {
        return modelJson;
    }

    public String getApplyImage1() {
        return applyImage1;
    }

    public String getApplyImage2() {
        return applyImage2;
    }

    public String getApplyImage3() {
        return applyImage3;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getApplyMark() {
        return applyMark;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public String getVotes() {
        return votes;
    }
}
