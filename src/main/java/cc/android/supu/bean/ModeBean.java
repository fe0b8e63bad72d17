/*
 * Holds a family profile: the mother's name, birthday, job and constellation, an expected date,
 * the father's name, and matching name, birthday, constellation and sex fields for two children,
 * baby and littleBaby. Each field is plain storage behind a getter and setter, and none is derived
 * from another.
 */
package cc.android.supu.bean;

public class ModeBean extends BaseBean{

    private String motherName;
    /**
     * Dates are long values with no unit or conversion in this class; an unset date reads as 0,
     * which callers must tell apart from a real value.
     */
    private long motherBirthday;
    private String motherJob;
    /**
     * Kept as its own string and never computed from motherBirthday, so setting the birthday
     * leaves this unchanged.
     */
    private String motherConstellation;
    /**
     * Stands alone; no field links it to babyBirthday or littleBabyBirthday.
     */
    private long expBirthday;
    private String fatherName;
    private String babyName;
    private long babyBirthday;
    private String babyConstellation;
    /**
     * Sex is a raw int code with no meaning fixed here; 0 is also what an unset value reads as.
     */
    private int babySex;
    /**
     * The four littleBaby fields repeat the four baby fields with the same types, for a second
     * child.
     */
    private String littleBabyName;
    private long littleBabyBirthday;
    private String littleBabyConstellation;
    private int littleBabySex;

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public long getMotherBirthday() {
        return motherBirthday;
    }

    public void setMotherBirthday(long motherBirthday) {
        this.motherBirthday = motherBirthday;
    }

    public String getMotherJob() {
        return motherJob;
    }

    public void setMotherJob(String motherJob) {
        this.motherJob = motherJob;
    }

    public String getMotherConstellation() {
        return motherConstellation;
    }

    public void setMotherConstellation(String motherConstellation) {
        this.motherConstellation = motherConstellation;
    }

    public long getExpBirthday() {
        return expBirthday;
    }

    public void setExpBirthday(long expBirthday) {
        this.expBirthday = expBirthday;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public long getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(long babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public String getBabyConstellation() {
        return babyConstellation;
    }

    public void setBabyConstellation(String babyConstellation) {
        this.babyConstellation = babyConstellation;
    }

    public int getBabySex() {
        return babySex;
    }

    /**
     * Accepts any int; no range check is made.
     */
    public void setBabySex(int babySex) {
        this.babySex = babySex;
    }

    public String getLittleBabyName() {
        return littleBabyName;
    }

    public void setLittleBabyName(String littleBabyName) {
        this.littleBabyName = littleBabyName;
    }

    public long getLittleBabyBirthday() {
        return littleBabyBirthday;
    }

    public void setLittleBabyBirthday(long littleBabyBirthday) {
        this.littleBabyBirthday = littleBabyBirthday;
    }

    public String getLittleBabyConstellation() {
        return littleBabyConstellation;
    }

    public void setLittleBabyConstellation(String littleBabyConstellation) {
        this.littleBabyConstellation = littleBabyConstellation;
    }

    public int getLittleBabySex() {
        return littleBabySex;
    }

    public void setLittleBabySex(int littleBabySex) {
        this.littleBabySex = littleBabySex;
    }
}
