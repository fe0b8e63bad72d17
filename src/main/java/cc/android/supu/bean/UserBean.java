/*
 * Holds one user's profile, verification flags, balance, address, order and message counts, baby
 * birthdays and third-party auth as a mutable bean. Every field has a getter and setter pair
 * except price and the five string count fields, which have only getters. Those five getters fall
 * back to the matching int count when their string is null, so a bean filled through the setters
 * alone still answers them.
 */
package cc.android.supu.bean;

import java.util.List;

public class UserBean extends BaseBean {

    private String userId;
    private String account;
    /**
     * userPassword and password are separate fields: setUserPassword writes only the first, and
     * setPassword and setPassWord write only the second.
     */
    private String accountUser;
    private String userPassword;
    private String password;
    private String nickName;
    private int sex;
    private String birthday;
    private String imageUrl;
    private String email;
    private boolean emailverify;
    private String phoneNumber;
    private boolean mobileverify;
    private int level;
    private int points;
    /**
     * Boxed Double starting at 0d, so a new bean reports a zero balance rather than null. Only
     * setAccountBalance(null) makes the getter return null, and auto-unboxing that result would
     * throw NullPointerException.
     */
    private Double accountBalance = 0d;
    private boolean sign;
    private String addressDetails;
    private String addressInfo;
    private String country;
    private String province;
    private String city;
    private int toPayCount;
    private int receiptCount;
    private int toEvaluateCount;
    private int messagesCount;
    private int ticketNumber;
    private int cartCount;
    private int sendCount;
    private int receiveCount;
    private int mediaMessageNumber;
    /**
     * These five strings have no setters; while null, their getters derive a value from the int
     * counts above.
     */
    private String noDelivery;
    private String noReceipt;
    private String paycount;
    private String eaid;
    private String issee;
    /**
     * It has no setter and no fallback, so it stays null unless filled outside the setters.
     */
    private String price;
    private List<MemberBabyBirthdayBean> babyBirthdays;
    private ThirdAuthBean thirdAuth;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountUser() {
        return accountUser;
    }

    public void setAccountUser(String accountUser) {
        this.accountUser = accountUser;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Has the same effect as setPassword, since both write password, so either spelling works and
     * the later call wins.
     */
    public void setPassWord(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEmailverify() {
        return emailverify;
    }

    public void setEmailverify(boolean emailverify) {
        this.emailverify = emailverify;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isMobileverify() {
        return mobileverify;
    }

    public void setMobileverify(boolean mobileverify) {
        this.mobileverify = mobileverify;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public Double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(Double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getToPayCount() {
        return toPayCount;
    }

    public void setToPayCount(int toPayCount) {
        this.toPayCount = toPayCount;
    }

    public int getReceiptCount() {
        return receiptCount;
    }

    public void setReceiptCount(int receiptCount) {
        this.receiptCount = receiptCount;
    }

    public int getToEvaluateCount() {
        return toEvaluateCount;
    }

    public void setToEvaluateCount(int toEvaluateCount) {
        this.toEvaluateCount = toEvaluateCount;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public void setMessagesCount(int messagesCount) {
        this.messagesCount = messagesCount;
    }

    public int getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(int ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public int getMediaMessageNumber() {
        return mediaMessageNumber;
    }

    public void setMediaMessageNumber(int mediaMessageNumber) {
        this.mediaMessageNumber = mediaMessageNumber;
    }

    // The older member screens read the order and unread-message counts under these names; a stored user keeps them as the int counts.
    public String getNoDelivery() {
        // Example: with noDelivery null and sendCount 3 this returns "3". Once noDelivery holds a
        // string, that string is returned and sendCount is ignored even if they differ.
        return noDelivery != null ? noDelivery : String.valueOf(sendCount);
    }

    public String getNoReceipt() {
        // Falls back to receiptCount, so with receiptCount 0 it returns "0" and never null.
        return noReceipt != null ? noReceipt : String.valueOf(receiptCount);
    }

    public String getPaycount() {
        // Falls back to toPayCount.
        return paycount != null ? paycount : String.valueOf(toPayCount);
    }

    public String getEaid() {
        // Falls back to toEvaluateCount.
        return eaid != null ? eaid : String.valueOf(toEvaluateCount);
    }

    public String getIssee() {
        // Falls back to messagesCount, not mediaMessageNumber.
        return issee != null ? issee : String.valueOf(messagesCount);
    }

    public String getPrice() {
        return price;
    }

    public List<MemberBabyBirthdayBean> getBabyBirthdays() {
        // Returns the stored list itself, not a copy, so changes made by the caller show in this
        // bean; it is null until set.
        return babyBirthdays;
    }

    public void setBabyBirthdays(List<MemberBabyBirthdayBean> babyBirthdays) {
        this.babyBirthdays = babyBirthdays;
    }

    public ThirdAuthBean getThirdAuth() {
        return thirdAuth;
    }

    public void setThirdAuth(ThirdAuthBean thirdAuth) {
        this.thirdAuth = thirdAuth;
    }
}
