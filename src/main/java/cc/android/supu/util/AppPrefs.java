/*
 * Persists the user profile, login state, display switches and cached settings in one
 * SharedPreferences file named by PREFIX, opened with MODE_MULTI_PROCESS. getInstance lazily
 * builds the single instance, and its constructor opens the file and one Editor, both kept in
 * static fields; MyApplication.getInstance() must already return the application at that moment.
 * Setters put values into that shared Editor and call commit, returning its success flag, while
 * getters read PREFS with a per-key default. saveUser, loadUser and clearUser move a whole
 * UserBean in and out of the profile keys, with the list and object fields stored as Gson JSON
 * text. Many methods near the end are aliases that forward to these core getters and setters.
 */
package cc.android.supu.util;

import android.content.Context;
import android.content.SharedPreferences;

import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.ThirdAuthBean;
import cc.android.supu.bean.UserBean;

import com.google.gson.Gson;

/**
 * 配置保存
 */
public class AppPrefs {

    public static final String USER_TICKET_NUMBER = "supuy_user_ticketNumber";
    public static final String USER_ACCOUNT_BALANCE = "supuy_user_accountBalance";
    public static final String USER_SCORES = "supuy_user_scores";
    public static final String TO_PAY_COUNT = "supuy_topaycount";
    public static final String RECEIPT_COUNT = "supuy_receiptCount";
    public static final String NO_DELIVERY = "supuy_noDelivery";
    public static final String TO_EVALUATE_COUNT = "supuy_toEvaluateCount";
    public static final String CART_COUNT = "supuy_cartCount";
    public static final String MSG_COUNT = "supuy_msgCount";
    public static final String SEND_COUNT = "supuy_sendCount";
    public static final String RECEIVE_COUNT = "supuy_receiveCount";
    public static final String MEDIA_MESSAGE_NUMBER = "supuy_mediaMessageNumber";
    /**
     * Written true by saveUser and false by clearUser; after clearAll the key is absent and
     * isLoggedIn falls back to false.
     */
    public static final String LOGIN_FLAG = "supuy_login_flg";

    /**
     * Absent until setFirstLaunchDone stores false, so isFirstLaunch and shouldShowGuide report
     * true on a fresh install and again after clearAll.
     */
    public static final String IS_FIRST_4_2 = "supuy_is_first_4_2";
    public static final String IS_POINT = "supuy_is_point";
    public static final String IS_GOODS_POINT = "supuy_is_goods_point";
    public static final String IS_SHOP_POINT = "supuy_is_shop_point";
    /**
     * One integer read by getImgQuality and by the several getters near the end that forward to
     * it, with default 2.
     */
    public static final String IMG_QUALITY = "supuy_img_quality";
    /**
     * Screen width and height are stored as strings, not ints, to match the getString reads in
     * getScreenWidth and getScreenHeight.
     */
    public static final String SCREEN_WIDTH = "supuy_screen_width";
    public static final String SCREEN_HEIGHT = "supuy_screen_height";
    public static final String IS_REMEMBER_PW = "supuy_is_remember_pw";
    public static final String SEARCH_HISTORY = "supuy_search_history";
    public static final String LOAD_DISTRICT = "supuy_load_district";
    public static final String THEME = "supuy_theme";
    public static final String SHOWSTYLE_GOODSLIST = "supuy_showstyle_goodslist";
    public static final String SHOWSTYLE_BOUTIQUESALES = "supuy_showstyle_boutiquesales";
    /**
     * Also the name of the SharedPreferences file opened in the constructor, and the prefix that
     * every key in this class starts with.
     */
    public static final String PREFIX = "supuy_";
    public static final String SHOWSTYLE_BAOSHUI = "supuy_showstyle_baoshui";
    public static final String SHOWSTYLE_BONDED = "supuy_showstyle_bonded";
    public static final String SHOWSTYLE_SEA = "supuy_showstyle_sea";
    public static final String IS_OPEN_SENT = "supuy_is_open_sent";
    public static final String IS_HIDE = "supuy_is_hide";
    public static final String PUSHTIME_START = "supuy_pushtime_start";
    public static final String PUSHTIME_LAST = "supuy_pushtime_last";
    public static final String SHOWAGEIN_BAOSHUIQU = "supuy_showagein_baoshuiqu";
    public static final String SHOWAGEIN_SEA = "supuy_showagein_sea";
    public static final String IS_BIG_TXT_GOODSDETAIL = "supuy_is_big_txt_goodsdetail";
    public static final String IS_NIGHT = "supuy_is_night";
    public static final String SHOWSTYLE_BOUDED = "supuy_showstyle_bouded";

    public static final String DATA_SYNCHRONOUS_TIME = "supuy_data_synchronous_time";
    public static final String IS_SIGN_REMIND = "supuy_is_sign_remind";
    public static final String RECOMMEND_POSITION = "supuy_recommend_position";
    public static final String IMAGE_URL = "supuy_image_url";
    public static final String HOME_URL = "supuy_home_url";
    public static final String DISCOUNT_CATEGARY = "supuy_discount_categary";
    public static final String USER_TOKEN = "supuy_user_token";
    public static final String DEVICE_TOKEN = "supuy_device_token";
    public static final String PUSH_COUNT = "supuy_push_count";
    public static final String HOME_INDEX = "supuy_home_index";
    public static final String LOCATION_CITY = "supuy_location_city";
    public static final String LOCATION_LATITUDE = "supuy_location_latitude";
    public static final String LOCATION_LONGITUDE = "supuy_location_longitude";

    // 用户基本信息
    public static final String USER_NAME = "supuy_user_name";
    public static final String USER_ACCOUNT = "supuy_user_account";
    public static final String ACCOUNT = "supuy_account";
    public static final String USER_PWD = "supuy_user_pwd";
    public static final String PWD = "supuy_pwd";
    public static final String ISSAVE_PW = "supuy_issave_pw";
    public static final String USER_ID = "supuy_user_id";
    public static final String USER_HEAD = "supuy_user_head";
    public static final String USER_LEVEL = "supuy_user_level";
    public static final String USER_SEX = "supuy_user_sex";
    public static final String USER_ISSIGN = "supuy_user_issign";
    public static final String USER_EMAIL = "supuy_user_email";
    public static final String USER_EMAILVERIFY = "supuy_user_emailverify";
    public static final String USER_PHONE_NUMBER = "supuy_user_phoneNumber";
    public static final String USER_MOBILEVERIFY = "supuy_user_Mobileverify";
    public static final String USER_POINTS = "supuy_user_points";
    public static final String USER_BIRTHDAY = "supuy_user_birthday";
    public static final String USER_CITY = "supuy_user_city";
    public static final String USER_NICK_NAME = "supuy_user_nickName";
    public static final String USER_PROVINCE = "supuy_user_province";
    public static final String USER_COUNTRY = "supuy_user_country";
    /**
     * Holds the Gson JSON of the baby birthday list; clearUser replaces it with an empty string.
     */
    public static final String USER_BABY_BIRTHDAYS = "supuy_user_babyBrithdays";
    public static final String USER_THIRD_AUTH = "supuy_user_thirdAuth";
    public static final String USER_ADDRESS_DETAILS = "supuy_user_addressDetails";
    public static final String USER_ADDRESS_INFO = "supuy_user_addressinfo";

    /**
     * Opened once by the constructor and read directly by every getter.
     */
    private static SharedPreferences PREFS = null;
    private static AppPrefs INSTANCE = null;
    /**
     * The one Editor all setters write through; puts from any method wait in it until the next
     * commit, which then saves them all together.
     */
    private static SharedPreferences.Editor EDITOR = null;

    /**
     * synchronized so two threads calling this first at the same time cannot build two instances;
     * later calls return the cached one.
     */
    public synchronized static AppPrefs getInstance() {
        if (INSTANCE == null)
            INSTANCE = new AppPrefs();
        return INSTANCE;
    }

    private AppPrefs() {
        // The null check keeps the file and Editor from being opened again if the constructor ever
        // runs a second time.
        if (PREFS == null) {
            PREFS = MyApplication.getInstance().getSharedPreferences(PREFIX,
                    Context.MODE_MULTI_PROCESS);
            EDITOR = PREFS.edit();
        }
    }

    /**
     * 保存用户数据 在此可以作个扩展
     * 
     * @param userInfo
     * @return
     */

    public boolean saveUser(UserBean userInfo) {
        // Puts every profile field into the shared Editor and saves them in the single commit at
        // the end, returning commit's result.
        EDITOR.putString(USER_ACCOUNT, userInfo.getAccount());
        EDITOR.putString(USER_ID, userInfo.getUserId());
        userInfo.getAccountUser();
        // Blank values (null, whitespace or the literal "null", per isNullOrBlank) skip the put,
        // so a UserBean without credentials keeps the previously stored ACCOUNT, USER_PWD and PWD.
        if (!StringUtils.isNullOrBlank(userInfo.getAccountUser())) {
            EDITOR.putString(ACCOUNT, userInfo.getAccountUser());
        }
        if (!StringUtils.isNullOrBlank(userInfo.getUserPassword())) {
            EDITOR.putString(USER_PWD, userInfo.getUserPassword());
        }
        if (!StringUtils.isNullOrBlank(userInfo.getPassword())) {
            EDITOR.putString(PWD, userInfo.getPassword());
        }
        
        EDITOR.putInt(USER_LEVEL, userInfo.getLevel());
        // SharedPreferences has no double type, so the balance goes in as its toString text, e.g.
        // 12.5 becomes "12.5", and loadUser parses it back.
        EDITOR.putString(USER_ACCOUNT_BALANCE, userInfo.getAccountBalance().toString());
        EDITOR.putInt(USER_POINTS, userInfo.getPoints());
        EDITOR.putInt(USER_SEX, userInfo.getSex());
        EDITOR.putString(USER_HEAD, userInfo.getImageUrl());
        EDITOR.putBoolean(USER_ISSIGN, userInfo.isSign());
        EDITOR.putBoolean(USER_EMAILVERIFY, userInfo.isEmailverify());
        EDITOR.putString(USER_EMAIL, userInfo.getEmail());
        EDITOR.putBoolean(USER_MOBILEVERIFY, userInfo.isMobileverify());
        EDITOR.putString(USER_PHONE_NUMBER, userInfo.getPhoneNumber());
        EDITOR.putString(USER_ADDRESS_DETAILS, userInfo.getAddressDetails());
        EDITOR.putString(USER_ADDRESS_INFO, userInfo.getAddressInfo());
        EDITOR.putString(USER_COUNTRY, userInfo.getCountry());
        EDITOR.putString(USER_CITY, userInfo.getCity());
        EDITOR.putString(USER_PROVINCE, userInfo.getProvince());
        EDITOR.putString(USER_BIRTHDAY, userInfo.getBirthday());
        EDITOR.putString(USER_NICK_NAME, userInfo.getNickName());
        
        EDITOR.putInt(TO_EVALUATE_COUNT, userInfo.getToEvaluateCount());
        EDITOR.putInt(TO_PAY_COUNT, userInfo.getToPayCount());
        EDITOR.putInt(RECEIPT_COUNT, userInfo.getReceiptCount());
        EDITOR.putInt(MSG_COUNT, userInfo.getMessagesCount());
        EDITOR.putInt(USER_TICKET_NUMBER, userInfo.getTicketNumber());
        EDITOR.putInt(CART_COUNT, userInfo.getCartCount());
        EDITOR.putInt(SEND_COUNT, userInfo.getSendCount());
        EDITOR.putInt(RECEIVE_COUNT, userInfo.getReceiveCount());
        EDITOR.putInt(MEDIA_MESSAGE_NUMBER, userInfo.getMediaMessageNumber());
        // Gson turns the list and the auth object into JSON text; a null field becomes the string
        // "null", which loadUser turns back into null.
        EDITOR.putString(USER_BABY_BIRTHDAYS, new Gson().toJson(userInfo.getBabyBirthdays()));
        EDITOR.putString(USER_THIRD_AUTH, new Gson().toJson(userInfo.getThirdAuth()));
        
        // The login flag goes into the same commit as the profile, so isLoggedIn turns true only
        // when that whole write succeeds.
        EDITOR.putBoolean(LOGIN_FLAG, true);
        return EDITOR.commit();
    }

    /**
     * 获取用户数据 在此可以作个扩展
     * 
     * @return
     */

    public UserBean loadUser() {
        // Builds a fresh UserBean from the stored keys on each call; edits to it are not saved
        // until it is passed to saveUser. Missing keys fall back to defaults, e.g. level 1, sex 2,
        // balance 0.
        UserBean userInfo = new UserBean();
        userInfo.setAccount(PREFS.getString(USER_ACCOUNT, ""));
        userInfo.setAccountUser(PREFS.getString(ACCOUNT, ""));
        userInfo.setUserId(PREFS.getString(USER_ID, ""));
        // Parses the text written by saveUser; the default "0" gives 0.0 when nothing was ever
        // saved.
        userInfo.setAccountBalance(Double.parseDouble(PREFS.getString(USER_ACCOUNT_BALANCE, "0")));
        // clearUser writes level 0 and sex 0, so these defaults of 1 and 2 apply only when the
        // keys were never written or after clearAll.
        userInfo.setLevel(PREFS.getInt(USER_LEVEL, 1));
        userInfo.setSex(PREFS.getInt(USER_SEX, 2));
        userInfo.setSign(PREFS.getBoolean(USER_ISSIGN, false));
        userInfo.setEmail(PREFS.getString(USER_EMAIL, ""));
        userInfo.setEmailverify(PREFS.getBoolean(USER_EMAILVERIFY, false));
        userInfo.setImageUrl(PREFS.getString(USER_HEAD, ""));
        userInfo.setPhoneNumber(PREFS.getString(USER_PHONE_NUMBER, ""));
        userInfo.setMobileverify(PREFS.getBoolean(USER_MOBILEVERIFY, false));
        userInfo.setPoints(PREFS.getInt(USER_POINTS, 0));
        userInfo.setCartCount(PREFS.getInt(CART_COUNT, 0));
        userInfo.setReceiptCount(PREFS.getInt(RECEIPT_COUNT, 0));
        userInfo.setTicketNumber(PREFS.getInt(USER_TICKET_NUMBER, 0));
        userInfo.setToEvaluateCount(PREFS.getInt(TO_EVALUATE_COUNT, 0));
        userInfo.setToPayCount(PREFS.getInt(TO_PAY_COUNT, 0));
        userInfo.setMessagesCount(PREFS.getInt(MSG_COUNT, 0));
        userInfo.setMediaMessageNumber(PREFS.getInt(MEDIA_MESSAGE_NUMBER, 0));
        userInfo.setSendCount(PREFS.getInt(SEND_COUNT, 0));
        userInfo.setReceiveCount(PREFS.getInt(RECEIVE_COUNT, 0));
        userInfo.setAddressDetails(PREFS.getString(USER_ADDRESS_DETAILS, ""));
        userInfo.setAddressInfo(PREFS.getString(USER_ADDRESS_INFO, ""));
        userInfo.setCountry(PREFS.getString(USER_COUNTRY, ""));
        userInfo.setCity(PREFS.getString(USER_CITY, ""));
        userInfo.setProvince(PREFS.getString(USER_PROVINCE, ""));
        userInfo.setBirthday(PREFS.getString(USER_BIRTHDAY, ""));
        userInfo.setNickName(PREFS.getString(USER_NICK_NAME, ""));
        userInfo.setUserPassword(PREFS.getString(USER_PWD, ""));
        userInfo.setPassword(PREFS.getString(PWD, ""));
        // Empty text, as left by clearUser or before any save, makes Gson return null, so
        // babyBirthdays and thirdAuth come back null for a logged-out user.
        String str = PREFS.getString(USER_BABY_BIRTHDAYS, "");
        // BabyBirthdayListType carries the generic element type, so Gson builds
        // MemberBabyBirthdayBean objects rather than untyped maps.
        userInfo.setBabyBirthdays(new Gson().fromJson(str, new BabyBirthdayListType().getType()));
        str = PREFS.getString(USER_THIRD_AUTH, "");
        userInfo.setThirdAuth(new Gson().fromJson(str, ThirdAuthBean.class));
        return userInfo;
    }

    /**
     * Resets profile and counter keys to empty or zero values and sets the login flag false, all
     * in one commit. USER_ACCOUNT and ACCOUNT are left alone, so getUserAccount still returns the
     * last account afterwards.
     */
    public boolean clearUser() {
        // Written as "" rather than removed, so getUserId returns "" after logout, not its "0"
        // default.
        EDITOR.putString(USER_ID, "");
        // Passwords survive logout when isSavePw is true, which is also its default if setSavePw
        // was never called.
        if(!isSavePw()){
        	EDITOR.putString(USER_PWD, "");
        	EDITOR.putString(PWD, "");
        }
        
        EDITOR.putInt(USER_LEVEL, 0);
        EDITOR.putString(USER_ACCOUNT_BALANCE, "0");
        EDITOR.putInt(USER_POINTS, 0);
        EDITOR.putInt(USER_SEX, 0);
        EDITOR.putString(USER_HEAD, "");
        EDITOR.putBoolean(USER_ISSIGN, false);
        EDITOR.putBoolean(USER_EMAILVERIFY, false);
        EDITOR.putString(USER_EMAIL, "");
        EDITOR.putBoolean(USER_MOBILEVERIFY, false);
        EDITOR.putString(USER_PHONE_NUMBER, "");
        EDITOR.putString(USER_ADDRESS_DETAILS, "");
        EDITOR.putString(USER_ADDRESS_INFO, "");
        EDITOR.putString(USER_COUNTRY, "");
        EDITOR.putString(USER_CITY, "");
        EDITOR.putString(USER_PROVINCE, "");
        EDITOR.putString(USER_BIRTHDAY, "");
        EDITOR.putString(USER_NICK_NAME, "");
        
        EDITOR.putInt(TO_EVALUATE_COUNT, 0);
        EDITOR.putInt(TO_PAY_COUNT, 0);
        EDITOR.putInt(RECEIPT_COUNT, 0);
        EDITOR.putInt(MSG_COUNT, 0);
        EDITOR.putInt(USER_TICKET_NUMBER, 0);
        EDITOR.putInt(CART_COUNT, 0);
        EDITOR.putInt(SEND_COUNT, 0);
        EDITOR.putInt(RECEIVE_COUNT, 0);
        EDITOR.putInt(MEDIA_MESSAGE_NUMBER, 0);
        // Empty JSON text here makes loadUser set these two fields to null.
        EDITOR.putString(USER_BABY_BIRTHDAYS, "");
        EDITOR.putString(USER_THIRD_AUTH, "");
        
        EDITOR.putBoolean(LOGIN_FLAG, false);
        return EDITOR.commit();
    }

    public boolean setUserId(String userId) {
        EDITOR.putString(USER_ID, userId);
        return EDITOR.commit();
    }

    public boolean isLoggedIn() {
        return PREFS.getBoolean(LOGIN_FLAG, false);
    }

    public boolean isFirstLaunch() {
        return PREFS.getBoolean(IS_FIRST_4_2, true);
    }

    public boolean setFirstLaunchDone() {
        EDITOR.putBoolean(IS_FIRST_4_2, false);
        return EDITOR.commit();
    }

    /**
     * 保存历史搜索关键字
     * 
     * @return
     */
    public boolean setSearchHistory(String key) {
        // The history is a single string value that each call overwrites; this class does not
        // split or append keywords.
        EDITOR.putString(SEARCH_HISTORY, key);
        return EDITOR.commit();
    }

    public String getSearchHistory() {
        return PREFS.getString(SEARCH_HISTORY, "");
    }

    /**
     * 清除历史搜索关键字
     * 
     * @return
     */
    public boolean clearSearchHistory() {
        EDITOR.putString(SEARCH_HISTORY, "");
        return EDITOR.commit();
    }

    /**
     * tag picks the key: 1 SHOWSTYLE_GOODSLIST, 2 SHOWSTYLE_BOUTIQUESALES, 3 SHOWSTYLE_BONDED, 4
     * SHOWSTYLE_SEA, and any other value, e.g. 0 or 9, SHOWSTYLE_BAOSHUI. type is unboxed by
     * putBoolean, so a null Boolean throws NullPointerException.
     */
    public boolean setShowStyle(Boolean type, int tag) {
        switch (tag) {
        case 1:
            EDITOR.putBoolean(SHOWSTYLE_GOODSLIST, type);
            break;
        case 2:
            EDITOR.putBoolean(SHOWSTYLE_BOUTIQUESALES, type);
            break;
        case 3:
            EDITOR.putBoolean(SHOWSTYLE_BONDED, type);
            break;
        case 4:
            EDITOR.putBoolean(SHOWSTYLE_SEA, type);
            break;
        default:
            EDITOR.putBoolean(SHOWSTYLE_BAOSHUI, type);
            break;
        }
        return EDITOR.commit();
    }

    /**
     * Uses the same tag-to-key mapping as setShowStyle, so both must change together; unset keys
     * default to true for tags 1 and 2 and false for the rest.
     */
    public boolean getShowStyle(int tag) {
        // Only a placeholder, since every switch branch, default included, overwrites it.
        boolean temp = true;
        switch (tag) {
        case 1:
            temp = PREFS.getBoolean(SHOWSTYLE_GOODSLIST, true);
            break;
        case 2:
            temp = PREFS.getBoolean(SHOWSTYLE_BOUTIQUESALES, true);
            break;
        case 3:
            temp = PREFS.getBoolean(SHOWSTYLE_BONDED, false);
            break;
        case 4:
            temp = PREFS.getBoolean(SHOWSTYLE_SEA, false);
            break;
        default:
            temp = PREFS.getBoolean(SHOWSTYLE_BAOSHUI, false);
            break;
        }
        return temp;
    }

    /**
     * 设置保税区 提示已经同意弹出
     * 
     * @param type
     * @return
     */
    public boolean setShowageinBaoshui(boolean type) {
        EDITOR.putBoolean(SHOWAGEIN_BAOSHUIQU, type);
        return EDITOR.commit();
    }

    public boolean isShowageinBaoshui() {
        return PREFS.getBoolean(SHOWAGEIN_BAOSHUIQU, false);
    }

    /**
     * 设置海购 提示已经同意弹出
     * 
     * @param type
     * @return
     */
    public boolean setShowageinSea(boolean type) {
        EDITOR.putBoolean(SHOWAGEIN_SEA, type);
        return EDITOR.commit();
    }

    public boolean isShowageinSea() {
        return PREFS.getBoolean(SHOWAGEIN_SEA, false);
    }


    /**
     * The Boolean is unboxed on the put, so null throws NullPointerException; the same holds for
     * setHide and setBigTxtGoodsDetail.
     */
    public boolean setOpenSent(Boolean type) {
        EDITOR.putBoolean(IS_OPEN_SENT, type);
        return EDITOR.commit();
    }
    
    public boolean setHide(Boolean type) {
        EDITOR.putBoolean(IS_HIDE, type);
        return EDITOR.commit();
    }

    /**
     * Defaults to true when nothing was stored, unlike the neighbouring IS_HIDE and
     * IS_BIG_TXT_GOODSDETAIL flags, which default to false.
     */
    public boolean isOpenSent() {
        return PREFS.getBoolean(IS_OPEN_SENT, true);
    }
    
    public boolean isHide() {
        return PREFS.getBoolean(IS_HIDE, false);
    }

    public boolean setBigTxtGoodsDetail(Boolean type) {
        EDITOR.putBoolean(IS_BIG_TXT_GOODSDETAIL, type);
        return EDITOR.commit();

    }

    public boolean isBigTxtGoodsDetail() {
        return PREFS.getBoolean(IS_BIG_TXT_GOODSDETAIL, false);
    }
    
    /**
     * The three point flags start true and can only be turned false by their disable methods; in
     * this class only clearAll, by removing the keys, makes them true again.
     */
    public boolean isPoint() {
        return PREFS.getBoolean(IS_POINT, true);
    }

    public boolean disablePoint() {
        EDITOR.putBoolean(IS_POINT, false);
        return EDITOR.commit();
    }
    
    public boolean isShopPoint() {
        return PREFS.getBoolean(IS_SHOP_POINT, true);
    }

    public boolean disableShopPoint() {
        EDITOR.putBoolean(IS_SHOP_POINT, false);
        return EDITOR.commit();
    }
    
    public boolean isGoodsPoint() {
        return PREFS.getBoolean(IS_GOODS_POINT, true);

    }

    public boolean disableGoodsPoint() {
        EDITOR.putBoolean(IS_GOODS_POINT, false);
        return EDITOR.commit();
    }

    /**
     * 是否第一次加载地区数据，数据已经缓存，不用重复加载
     * 
     * @return
     */

    public boolean isLoadDistrict() {
        // One-way flag: setLoadDistrict only ever stores true, and only clearAll brings back the
        // false default.
        return PREFS.getBoolean(LOAD_DISTRICT, false);
    }

    public boolean setLoadDistrict() {
        EDITOR.putBoolean(LOAD_DISTRICT, true);
        return EDITOR.commit();
    }

    /**
     * Returns "0" only when the key was never written or after clearAll; after clearUser it
     * returns "".
     */
    public String getUserId() {
        return PREFS.getString(USER_ID, "0");
    }
    
    public String getUserAccount(){
    	return PREFS.getString(USER_ACCOUNT, "");
    }

    /**
     * Defaults to true, so clearUser keeps the passwords unless setSavePw(false) was called.
     */
    public boolean isSavePw() {
        return PREFS.getBoolean(ISSAVE_PW, true);
    }

    public boolean setSavePw(boolean flg) {
        EDITOR.putBoolean(ISSAVE_PW, flg);
        return EDITOR.commit();
    }

    /**
     * Joins the two stored strings, e.g. width 720 and height 1280 give "720x1280"; with nothing
     * stored it yields "480x800".
     */
    public String getScreenSize() {
        return PREFS.getString(SCREEN_WIDTH, "480") + "x"
                + PREFS.getString(SCREEN_HEIGHT, "800");
    }

    public String getScreenWidth() {
        return PREFS.getString(SCREEN_WIDTH, "480");
    }

    public String getScreenHeight() {
        return PREFS.getString(SCREEN_HEIGHT, "800");
    }

    /**
     * Stores the int as text so it matches the getString reads above, e.g. 720 becomes "720".
     */
    public boolean setScreenWidth(int value) {
        EDITOR.putString(SCREEN_WIDTH, String.valueOf(value));
        return EDITOR.commit();
    }

    public boolean setScreenHeight(int value) {
        EDITOR.putString(SCREEN_HEIGHT, String.valueOf(value));
        return EDITOR.commit();
    }

    /**
     * 记住开始推送时间
     * 
     * @return
     */
    public boolean setPushTimeStart(int time) {
        EDITOR.putInt(PUSHTIME_START, time);
        return EDITOR.commit();
    }

    /**
     * Returns 23 when setPushTimeStart was never called; getPushTimeLast's matching default is 7.
     */
    public int getPushTimeStart() {
        return PREFS.getInt(PUSHTIME_START, 23);
    }

    /**
     * 记住结束推送时间
     * 
     * @return
     */
    public boolean setPushTimeLast(int time) {
        EDITOR.putInt(PUSHTIME_LAST, time);
        return EDITOR.commit();
    }

    public int getPushTimeLast() {
        return PREFS.getInt(PUSHTIME_LAST, 7);
    }

    /**
     * 设置图片质量
     * 
     * @param imgQuality
     * @return
     */
    public boolean setImgQuality(int imgQuality) {
        EDITOR.putInt(IMG_QUALITY, imgQuality);
        return EDITOR.commit();
    }

    /**
     * Default 2; getImageMode, getImageLoadMode, getPictureMode, getThemeMode, getUserType,
     * getUserRole and getRole all return this same value.
     */
    public int getImgQuality() {
        return PREFS.getInt(IMG_QUALITY, 2);
    }

    /**
     * 设置皮肤主题
     * 
     * @param value
     * @return
     */
    public boolean setTheme(boolean value) {
        // THEME is read back by isVipMode and its aliases, not by isThemeSupported, which returns
        // a fixed false.
        EDITOR.putBoolean(THEME, value);
        return EDITOR.commit();
    }

    /**
     * 皮肤主题暂不支持
     * 
     * @return
     */
    public boolean isThemeSupported() {
        return false;
    }

    /**
     * 保存数据同步时间
     * 
     * @param time
     * @return
     */
    public boolean setDataSyncTime(long time) {
        EDITOR.putLong(DATA_SYNCHRONOUS_TIME, time);
        return EDITOR.commit();
    }

    /**
     * With nothing stored the result is DateUtils.now() minus 86400*1000*6 = 518,400,000, six days
     * counted in milliseconds; the product is computed as an int and fits below Integer.MAX_VALUE
     * before it is widened to long.
     */
    public long getDataSyncTime() {
        long currTime = DateUtils.now();
        return PREFS.getLong(DATA_SYNCHRONOUS_TIME, currTime - 86400 * 1000 * 6);
    }

    /**
     * 推荐位置
     * 
     * @return
     */
    public int getRecommendPosition() {
        // Default 1 when neither setRecommendPosition nor setRecommendGroup has stored a value.
        return PREFS.getInt(RECOMMEND_POSITION, 1);
    }

    public boolean setRecommendPosition(int realPositon) {
        EDITOR.putInt(RECOMMEND_POSITION, realPositon);
        return EDITOR.commit();
    }

    public boolean setImageUrl(String url) {
        EDITOR.putString(IMAGE_URL, url);
        return EDITOR.commit();
    }

    /**
     * Falls back to a built-in base address when setImageUrl was never called; getHomeUrl follows
     * the same pattern.
     */
    public String getImageUrl() {
        return PREFS.getString(IMAGE_URL, "http://img.shop.example/");
    }

    public boolean setHomeUrl(String url) {
        EDITOR.putString(HOME_URL, url);
        return EDITOR.commit();
    }

    public String getHomeUrl() {
        return PREFS.getString(HOME_URL, "http://m.shop.example/app/home/index");
    }

    public boolean setDiscountCategory(String val) {
        EDITOR.putString(DISCOUNT_CATEGARY, val);
        return EDITOR.commit();
    }

    public String getDiscountCategory() {
        return PREFS.getString(DISCOUNT_CATEGARY, "");
    }

    /**
     * 清楚所有设置
     */
    public void clearAll() {
        // clear marks every key in this file for removal and commit applies it, so all getters
        // return their defaults afterwards: logged out, first launch true, point flags true. Per
        // the Editor contract the clear is applied before any puts pending in the same Editor, so
        // those puts survive; the commit result is discarded.
        EDITOR.clear();
        EDITOR.commit();
    }

    public boolean setSignRemind(boolean flg) {
        EDITOR.putBoolean(IS_SIGN_REMIND, flg);
        return EDITOR.commit();
    }

    public boolean isSignRemind() {
        return PREFS.getBoolean(IS_SIGN_REMIND, false);
    }

    /**
     * 定位坐标
     */
    public static class Location {
        public double latitude;
        public double longitude;
    }

    /**
     * Each of these three getters builds a new UserBean via loadUser, so two calls return separate
     * objects.
     */
    public UserBean getUser() {
        return loadUser();
    }

    public UserBean getUserBean() {
        return loadUser();
    }

    public UserBean getUserInfo() {
        return loadUser();
    }

    public boolean setUser(UserBean userInfo) {
        return saveUser(userInfo);
    }

    public boolean setUserBean(UserBean userInfo) {
        return saveUser(userInfo);
    }

    /**
     * Same as clearUser, which keeps the account and, when isSavePw is true, the passwords.
     */
    public boolean logout() {
        return clearUser();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public String getMemberId() {
        return getUserId();
    }

    /**
     * Returns "" when absent; clearUser does not reset USER_TOKEN or DEVICE_TOKEN.
     */
    public String getToken() {
        return PREFS.getString(USER_TOKEN, "");
    }

    public String getDeviceToken() {
        return PREFS.getString(DEVICE_TOKEN, "");
    }

    public int getCount() {
        return PREFS.getInt(PUSH_COUNT, 0);
    }

    public int getIndex() {
        return PREFS.getInt(HOME_INDEX, 0);
    }

    /**
     * 图片模式，3为无图模式
     */
    public int getImageMode() {
        return getImgQuality();
    }

    public int getImageLoadMode() {
        return getImgQuality();
    }

    public int getPictureMode() {
        return getImgQuality();
    }

    public int getThemeMode() {
        return getImgQuality();
    }

    public int getUserType() {
        return getImgQuality();
    }

    public int getUserRole() {
        return getImgQuality();
    }

    public int getRole() {
        return getImgQuality();
    }

    /**
     * isGrayMode and isGrayFilterEnabled return this same IS_NIGHT flag.
     */
    public boolean isNightMode() {
        return PREFS.getBoolean(IS_NIGHT, false);
    }

    public boolean isGrayMode() {
        return isNightMode();
    }

    public boolean isGrayFilterEnabled() {
        return isNightMode();
    }

    /**
     * 皮肤主题
     */
    public boolean isVipMode() {
        // Reads the THEME key written by setTheme; isVip, useAppTheme and isLogoutPressed all
        // return this value.
        return PREFS.getBoolean(THEME, false);
    }

    public boolean isVip() {
        return isVipMode();
    }

    public boolean useAppTheme() {
        return isVipMode();
    }

    public boolean isLogoutPressed() {
        return isVipMode();
    }

    public boolean shouldShowGuide() {
        return isFirstLaunch();
    }

    public boolean markGuidanceShown() {
        return setFirstLaunchDone();
    }

    /**
     * getBoolean, putBoolean and setBoolean forward to getShowStyle and setShowStyle, so tag
     * follows the same 1 to 4 mapping.
     */
    public boolean getBoolean(int tag) {
        return getShowStyle(tag);
    }

    public boolean putBoolean(Boolean type, int tag) {
        return setShowStyle(type, tag);
    }

    public boolean setBoolean(Boolean type, int tag) {
        return setShowStyle(type, tag);
    }

    public int getRecommendGroup() {
        return getRecommendPosition();
    }

    public boolean setRecommendGroup(int group) {
        return setRecommendPosition(group);
    }

    /**
     * Forwards to getDataSyncTime, so the six-day default applies here too.
     */
    public long getLastSyncTime() {
        return getDataSyncTime();
    }

    public boolean setLastSyncTime(long time) {
        return setDataSyncTime(time);
    }

    public String getDiscountCategoryIds() {
        return getDiscountCategory();
    }

    /**
     * Stores under LOCATION_CITY, separate from the profile's USER_CITY that saveUser writes and
     * loadUser reads.
     */
    public boolean saveCity(String city) {
        EDITOR.putString(LOCATION_CITY, city);
        return EDITOR.commit();
    }

    public String getCity() {
        return PREFS.getString(LOCATION_CITY, "");
    }

    /**
     * Both coordinates go in as text in one commit because SharedPreferences has no double type,
     * e.g. 31.23 becomes "31.23".
     */
    public boolean saveLocation(double latitude, double longitude) {
        EDITOR.putString(LOCATION_LATITUDE, String.valueOf(latitude));
        EDITOR.putString(LOCATION_LONGITUDE, String.valueOf(longitude));
        return EDITOR.commit();
    }

    public Location getLocation() {
        Location location = new Location();
        // A missing key parses "0" to 0.0, so an unsaved location reads as 0.0, 0.0.
        location.latitude = Double.parseDouble(PREFS.getString(LOCATION_LATITUDE, "0"));
        location.longitude = Double.parseDouble(PREFS.getString(LOCATION_LONGITUDE, "0"));
        return location;
    }

}
