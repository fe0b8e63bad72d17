/*
 * Builds the request URLs and String-keyed parameter maps that the app sends to two HTTP hosts, a
 * mobile API and an oto API. Most URLs are a base URL, read once from a system property with a
 * built-in default, then a path constant ending in a slash and a method-name constant. Each
 * parameter builder except goodsCommentTypeParams stores a new HashMap in the shared static
 * paramsCache, fills it with String values, hands a text form of it to ScreenUtils.log under
 * "params:" and returns that map. goodsCommentTypeParams calls goodsIdPageParams first and then
 * adds to the map that call left in paramsCache.
 */
package cc.android.supu.net;

import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static constants, static methods and one static field, so callers use it without an
 * instance. The static final fields are fixed once the class is initialised, which leaves
 * paramsCache as its one piece of mutable state, shared by every caller in the process.
 */
public class ApiEndpoints {

    /**
     * Path segment for the media-message calls. Like most path constants it ends in a slash, so a
     * method name can be appended directly: mediaMessagePath + getMediaMessageByIdMethod gives
     * "MediaMessage/getMediaMessageById".
     */
    public static final String mediaMessagePath = "MediaMessage/";

    /**
     * Method-name constants are appended to URLs exactly as written, so their letter case is part
     * of the request path. getPromotionMethod holds "GetPromotion", while
     * getPromotionGoodsListMethod starts in lower case, and changing the case of either changes
     * the URL the server receives.
     */
    public static final String loginMethod = "login";
    public static final String getAllAreasMethod = "getAllAreas";
    public static final String registerMethod = "register";
    public static final String checkIdentifyCodeMethod = "checkIdentifyCode";
    public static final String resetPasswordMethod = "reSetPassword";
    public static final String thirdUserAuthMethod = "thirdUserAuth";
    public static final String getUserIdByOpenIdMethod = "getUserIdByOpenId";
    public static final String getUserIdByWeChatMethod = "getUserIdByWeChat";
    public static final String weChatUserAuthMethod = "weChatUserAuth";
    public static final String cancelThirdUserAuthMethod = "cancelThirdUserAuth";
    public static final String getAuthInfoMethod = "getAuthInfo";
    public static final String getBabyShowHistoryMethod = "getBabyShowHistory";
    public static final String getProductListMethod = "getProductList";
    public static final String getProductDetailsMethod = "getProductDetails";
    public static final String exchangeProductMethod = "exchangeProduct";
    public static final String addProductCommentMethod = "addProductComment";
    public static final String getProductListByCommentStateMethod = "getProductListByCommentState";
    public static final String getBabyShowMethod = "getBabyShow";
    public static final String getProductCollectionMethod = "getProductCollection";
    public static final String getListMethod = "getList";
    /**
     * The text here starts with a capital G and ends in "ID", unlike the constant's name. The
     * text, not the name, is what goes into a URL.
     */
    public static final String getProductCommentByIdMethod = "GetProductCommentByID";
    public static final String getPCActivityListMethod = "getPCActivityList";
    public static final String getPCActivityDetailsMethod = "getPCActivityDetails";
    public static final String getBabyListMethod = "getBabyList";
    public static final String addVotesMethod = "addVotes";

    public static final String apiVersion = "1.0";

    public static final String addGoodsFavouriteCollectionMethod = "addGoodsFavouriteCollection";
    public static final String addProductCollectionMethod = "addProductCollection";
    public static final String getGoodsFavouriteCollectionMethod = "getGoodsFavouriteCollection";
    public static final String removeGoodsFavouriteCollectionMethod = "removeGoodsFavouriteCollection";
    public static final String removeProductCollectionMethod = "removeProductCollection";
    public static final String getOrderLogisticsMethod = "getOrderLogistics";
    public static final String getAllInvoiceMethod = "getAllInvoice";
    public static final String getShopTrolleyListByUsrIdMethod = "getShopTrolleyListByUsrId";
    public static final String updateShopTrolleyMethod = "updateShopTrolley";
    public static final String getDefaultConsigneeMethod = "getDefaultConsignee";
    /**
     * The text ends in "PK" in capitals, while the constant name ends in "Pk". Only the string
     * value reaches the request.
     */
    public static final String delShopTrolleyByPkMethod = "delShopTrolleyByPK";
    public static final String modifyConsigneeMethod = "modifyConsignee";
    public static final String addConsigneeMethod = "addConsignee";
    public static final String deleteConsigneeMethod = "deleteConsignee";
    public static final String getSelectedShopTrolleyListMethod = "getSelectedShopTrolleyList";
    public static final String getByMemberMethod = "getByMember";
    public static final String getPromotionMethod = "GetPromotion";
    public static final String recommendMethod = "recommend";
    /**
     * idMethod and idKey both hold the text "id", but they are separate constants, so editing one
     * does not change the other.
     */
    public static final String idMethod = "id";
    public static final String getPromotionGoodsMethod = "GetPromotionGoods";
    public static final String getUserMessageMethod = "getUserMessage";
    public static final String getMediaMessageListPageMethod = "getMediaMessageListPage";
    public static final String updateMediaMessageStatusMethod = "updateMediaMessageStatus";
    public static final String getMediaMessageByIdMethod = "getMediaMessageById";
    public static final String getOrderStatusByCacheMethod = "getOrderStatusByCache";
    public static final String getTicketByMemberMethod = "GetTicketByMember";
    public static final String searchMethod = "search";
    public static final String commentMethod = "comment";
    public static final String submitMethod = "submit";
    public static final String getMemberEvaluateMethod = "getMemberEvaluate";
    public static final String getEvaluateOrderGoodsMethod = "getEvaluateOrderGoods";
    public static final String getGoodsListMethod = "GetGoodsList";
    public static final String delSuitMethod = "delSuit";
    public static final String categoryListMethod = "CategoryList";
    public static final String cateBrandListMethod = "CateBrandList";
    public static final String brandListMethod = "BrandList";
    public static final String submitBackApplyMethod = "submitBackApply";
    public static final String getOrderBackAmountMethod = "getOrderBackAmount";
    public static final String revertBackApplyMethod = "revertBackApply";
    public static final String editBackApplyMethod = "editBackApply";
    public static final String updateGoodsActStatusMethod = "updateGoodsActStatus";
    public static final String updateShopTrolleyPropMethod = "updateShopTrolleyProp";
    public static final String getApplyReasonTypeMethod = "getApplyReasonType";
    public static final String exchangeAreaValidMethod = "exchangeAreaValid";
    public static final String delProofImageListMethod = "delProofImageList";
    public static final String feedbackMethod = "feedback";
    public static final String changeMessageStateMethod = "changeMessageState";
    public static final String getTicketListMethod = "GetTicketList";
    public static final String bindTicketMethod = "BindTicket";
    public static final String saveShopTrolleyMethod = "saveShopTrolley";
    public static final String signInMethod = "signIn";
    public static final String getUserDetailsMethod = "getUserDetails";

    /**
     * Each base URL is read from a system property while the class is initialised, then stays
     * fixed because the field is static final. Setting the property later in the run has no effect
     * on it. When the property is unset, the built-in default given as the second argument is
     * used.
     */
    public static final String mobileApiBaseUrl = System.getProperty("supu.mobileApi", "https://mobileapi.shop.example/spservice/app/");
    public static final String otoApiBaseUrl = System.getProperty("supu.otoApi", "https://otoapi.shop.example/spservice/app/");
    public static final String testApiBaseUrl = System.getProperty("supu.mobileApi", "http://192.168.3.122/spservice/app/");
    public static final String testApi2BaseUrl = System.getProperty("supu.mobileApi", "https://192.168.3.191/spservice/app/");

    /**
     * These read the same properties with the same defaults as mobileApiBaseUrl and otoApiBaseUrl.
     * The URL builders in this class concatenate the Base fields, so a Root field's value never
     * enters a URL built here.
     */
    public static final String mobileApiRootUrl = System.getProperty("supu.mobileApi", "https://mobileapi.shop.example/spservice/app/");
    public static final String otoApiRootUrl = System.getProperty("supu.otoApi", "https://otoapi.shop.example/spservice/app/");

    public static final String getAwardsByUserIdMethod = "getAwardsByUserID";
    public static final String getDictionaryMethod = "getDictionary";
    public static final String getSignRecordMethod = "getSignRecord";
    public static final String getSignInfoMethod = "getSignInfo";
    public static final String memberSignMethod = "memberSign";
    public static final String getInvitedCodeMethod = "getInvitedCode";
    public static final String getInvitedRankListMethod = "getInvitedRankList";
    public static final String getRewardByInvitedCodeMethod = "getRewardByInvitedCode";
    public static final String getActivitiesByConditionMethod = "getActivitiesByCondition";
    public static final String barcodeMethod = "barcode";
    public static final String codeMethod = "code";
    public static final String getPromotionGoodsListMethod = "getPromotionGoodsList";
    public static final String getCategoryDictionaryListMethod = "GetCategoryDictionaryList";
    public static final String getActivityBannerImagesMethod = "getActivityBannerImages";
    public static final String getDataUpdateMethod = "getDataUpdate";
    public static final String hotWordMethod = "hotWord";
    public static final String bannerImagesMethod = "bannerImages";
    public static final String getGoodsDisTemplateShowMethod = "getGoodsDisTemplateShow";
    public static final String getFloorDetailsListMethod = "getFloorDetailsList";
    public static final String getPaymentDeliveryMethod = "getPaymentDelivery";
    public static final String calculateOrderAmountMethod = "calculateOrderAmount";
    public static final String createImmediateOrderMethod = "createImmediateOrder";
    public static final String getImmediateTicketListMethod = "getImmediateTicketList";
    public static final String getImmediateTicketInfoMethod = "getImmediateTicketInfo";
    public static final String uploadImageMethod = "uploadImage";
    public static final String getIdentifyCodeMethod = "getIdentifyCode";
    public static final String getAllWarehousePaymentStylesMethod = "getAllWarehousePaymentStyles";
    public static final String cancelMethod = "cancel";
    public static final String listPaymentMethod = "listPayment";
    public static final String getPayParamsMethod = "getPayParams";
    public static final String getOperatorMethod = "getOperator";
    public static final String getTicketByGoodsMethod = "GetTicketByGoods";
    public static final String initShopTrolleyMethod = "initShopTrolley";
    public static final String getOrderBackShopTrolleyListMethod = "getOrderBackShopTrolleyList";
    public static final String getTicketInfoMethod = "GetTicketInfo";
    public static final String getTodaySaleMethod = "GetTodaySale";
    public static final String getPromotionGoodsByTypeMethod = "getPromotionGoodsByType";
    public static final String completeOrderMethod = "completeOrder";
    public static final String getOrderBackByGoodsDtlIdMethod = "getOrderBackByGoodsDtlId";
    public static final String getShopTrolleyCountMethod = "getShopTrolleyCount";
    public static final String uploadProofImageMethod = "uploadProofImage";
    public static final String getDeliveryHisByOrderCodeMethod = "getDeliveryHisByOrderCode";
    public static final String getKeywordHintMethod = "GetKeywordHint";
    public static final String applyGiftMethod = "applyGift";
    public static final String saveLogisticsInfoMethod = "savelogisticsInfo";
    public static final String getDetailsMethod = "getDetails";
    public static final String getOrderBackAddressMethod = "getOrderBackAddress";
    public static final String registerBabyShowMethod = "registerBabyShow";
    public static final String getExchangePayParamsMethod = "getExchangePayParams";
    public static final String registerPCActivityMethod = "registerPCActivity";
    public static final String getAwardsListFromCacheMethod = "getAwardsListFromCache";
    public static final String saveUserAwardsMethod = "saveUserAwards";
    public static final String mobileRegisterMethod = "mobileRegister";
    public static final String emailRegisterMethod = "EmailRegister";
    public static final String memberEditMethod = "memberEdit";
    public static final String getCueBySearchKeyMethod = "getCueBySearchKey";
    public static final String memberEditDetailsMethod = "memberEditDetails";

    /**
     * Key constants name the parameter fields put into the maps. HashMap compares keys
     * case-sensitively, so pairs that differ only in case, such as orderIdKey ("orderId") and
     * orderIdUpperKey ("orderID"), are distinct fields in the request. Each builder uses one
     * spelling per endpoint, and swapping them sends a differently named parameter.
     */
    public static final String commentStateKey = "commentState";
    public static final String productNumberKey = "productNumber";
    public static final String goodsNumKey = "goodsNum";
    public static final String idKey = "id";
    public static final String keyParam = "key";
    public static final String goodsIdsKey = "goodsIds";
    public static final String productIdsKey = "productIds";
    /**
     * orderIdParams, orderIdLowerParams, commentScoreParams and paymentListParams use this
     * lower-case form. orderCancelParams, onlineStyleOrderParams and orderIdUpperParams use
     * orderIdUpperKey instead.
     */
    public static final String orderIdKey = "orderId";
    public static final String orderIdUpperKey = "orderID";
    public static final String titleKey = "title";
    public static final String contentKey = "content";
    public static final String scoreKey = "score";
    public static final String addressKey = "address";
    public static final String addresseeKey = "addressee";
    /**
     * This capitalised "areaID" is the key that addressParams, areaIdParams, productAddressParams,
     * babyShowRegisterParams, consigneeParams and paymentShippingParams put the district under.
     */
    public static final String areaIdUpperKey = "areaID";
    public static final String areaIdKey = "areaId";
    public static final String cityIdKey = "cityId";
    public static final String provinceIdKey = "provinceId";
    public static final String areaNameKey = "areaName";
    public static final String cityNameKey = "cityName";
    public static final String consigneeKey = "consignee";
    public static final String fullAddressKey = "fullAddress";
    public static final String consigneeIdKey = "consigneeID";
    public static final String isDefaultKey = "isDefault";
    public static final String provinceNameKey = "provinceName";
    public static final String telKey = "tel";
    /**
     * pageIndexKey and pageSizeKey hold the same text as the literals "pageIndex" and "pageSize"
     * that many builders write directly, so both forms fill the same map entry.
     */
    public static final String pageIndexKey = "pageIndex";
    public static final String pageSizeKey = "pageSize";
    public static final String mobileKey = "mobile";
    public static final String emailKey = "email";
    public static final String searchKeyKey = "searchKey";
    public static final String cellphoneKey = "cellphone";
    public static final String typeKey = "type";
    public static final String openIdKey = "openId";
    public static final String unionIdKey = "unionId";
    public static final String statusKey = "status";
    public static final String nicknameKey = "nickname";
    public static final String identifyCodeKey = "identifyCode";
    /**
     * usernameKey ("username") and userNameKey ("userName") differ in the case of one letter.
     * usernamePasswordParams uses the first, while babyApplyParams and the literal in
     * legacyRegisterParams use the second.
     */
    public static final String usernameKey = "username";
    public static final String passwordKey = "password";
    public static final String messageIdsKey = "messageIDs";
    public static final String stateKey = "state";
    public static final String ticketCodeKey = "ticketCode";
    public static final String goodsIdKey = "goodsId";
    public static final String barCodeKey = "barCode";
    public static final String goodsCodeKey = "goodsCode";
    public static final String productIdKey = "productId";
    public static final String orderBackIdUpperKey = "orderBackID";
    public static final String proofImageKey = "proofImage";
    public static final String applyTypeKey = "applyType";
    public static final String bornCodeKey = "bornCode";
    public static final String imageKey = "image";
    public static final String realNameKey = "realName";
    public static final String babyShowIdKey = "babyShowID";
    public static final String backAddressKey = "backAddress";
    public static final String logisticsNameKey = "logisticsName";
    public static final String logisticsOddNumKey = "logisticsOddNum";
    public static final String shippingFreightKey = "shippingFreight";
    public static final String babyIdKey = "babyID";
    public static final String startTimeKey = "startTime";
    public static final String endTimeKey = "endTime";
    public static final String activityIdKey = "activityId";
    public static final String babyBirthdayKey = "babyBrithday";
    public static final String babySexKey = "babySex";
    public static final String descriptionKey = "description";
    /**
     * proviceIdKey and proviceNameKey hold different text from provinceIdKey and provinceNameKey.
     * babyShowRegisterParams sends the provice forms, while addressParams and productAddressParams
     * send the province forms, so the two sets are not interchangeable.
     */
    public static final String proviceIdKey = "proviceId";
    public static final String proviceNameKey = "proviceName";
    public static final String imageNameKey = "imageName";
    /**
     * The keys from here to ageRestrictionKey begin with a capital letter, and that case is part
     * of the field name sent.
     */
    public static final String activityStateKey = "ActivityState";
    public static final String activityTypeKey = "ActivityType";
    public static final String activityIdUpperKey = "ActivityId";
    /**
     * cityIdCapKey ("CityId") is used by productAddressParams and babyShowRegisterParams, while
     * babyApplyParams uses cityIdKey ("cityId") and consigneeParams writes the literal "cityID".
     * These are three different field names.
     */
    public static final String cityIdCapKey = "CityId";
    public static final String ageRestrictionKey = "AgeRestriction";
    public static final String zipCodeKey = "zipCode";
    public static final String paymentIdKey = "paymentID";
    public static final String passportUserNameKey = "passportUserName";
    public static final String passportUserIdNumKey = "passportUserIDNum";
    public static final String remarkKey = "remark";
    public static final String invoiceTypeKey = "invoiceType";
    public static final String invoiceInfoKey = "invoiceInfo";
    public static final String invoiceTypeNameKey = "invoiceTypeName";
    public static final String cashAmountKey = "cashAmount";
    /**
     * consignedIdKey ("consignedId") is a separate field from consigneeIdKey ("consigneeID").
     * paymentOrderParams sends the former, and the address builders send the latter.
     */
    public static final String consignedIdKey = "consignedId";
    public static final String newPasswordKey = "newPassword";
    public static final String memberIdKey = "memberId";
    public static final String ageTypeKey = "ageType";
    public static final String promotionIdKey = "promotionID";
    public static final String sortKey = "sort";
    public static final String orderCodeKey = "orderCode";
    public static final String pidKey = "pid";
    public static final String categoryIdKey = "categoryId";
    public static final String onLineStyleKey = "onLineStyle";
    public static final String goodsDetailIdKey = "goodsDetailId";
    public static final String actIdKey = "actId";
    /**
     * actIdUpperKey ("actID") is used by actPageParams. actIdKey ("actId") is used by
     * actSelectionParams and activityResultParams.
     */
    public static final String actIdUpperKey = "actID";
    public static final String isSelectedKey = "isSelected";
    public static final String ticketCodeListKey = "ticketCodeList";
    public static final String sellerIdKey = "sellerId";
    /**
     * orderBackIdKey ("orderBackId") is sent by orderBackProofParams, while refundParams sends
     * orderBackIdUpperKey ("orderBackID").
     */
    public static final String orderBackIdKey = "orderBackId";
    /**
     * orderIndexKey and the keys down to sexKey also begin with a capital. babyApplyParams mixes
     * several of them with lower-case keys such as cityIdKey and addressKey in one map.
     */
    public static final String orderIndexKey = "OrderIndex";
    public static final String levelKey = "Level";
    public static final String locationCodeKey = "LocationCode";
    public static final String industryIdKey = "industryId";
    public static final String productTypeKey = "productType";
    public static final String sortTypeKey = "sortType";
    public static final String applyNumberKey = "ApplyNumber";
    public static final String babyBirthdayUpperKey = "BabyBirthday";
    public static final String provinceIdUpperKey = "ProvinceId";
    public static final String countyIdKey = "CountyId";
    public static final String phoneKey = "Phone";
    public static final String scheduleIdKey = "ScheduleId";
    public static final String sexKey = "Sex";
    public static final String userNameKey = "userName";
    public static final String isAnonymousKey = "isAnonymous";
    public static final String commentContentKey = "commentContent";
    public static final String expressScoreKey = "expressScore";
    public static final String productScoreKey = "productScore";
    public static final String serviceScoreKey = "serviceScore";
    public static final String searchFlagKey = "searchFlag";
    public static final String showIdUpdateKey = "showIdUpdate";
    public static final String productExchangeIdKey = "productExchangeId";

    //默认分页大小
    public static final String defaultPageSize = "20";
    //小分页大小
    public static final String smallPageSize = "10";

    /**
     * Path constants end in a slash so that a method name can follow directly: orderPath +
     * getAllWarehousePaymentStylesMethod gives "Order/getAllWarehousePaymentStyles".
     * goodsSearchPath already spans two segments, "Goods/search/".
     */
    public static final String goodsPath = "Goods/";
    public static final String memberPath = "Member/";
    public static final String memberAddressPath = "memberAddress/";
    public static final String promotionPath = "Promotion/";
    public static final String ticketsPath = "Tickets/";
    public static final String orderPath = "Order/";
    public static final String commonPath = "common/";
    public static final String memberClubPath = "MemBerClub/";
    public static final String paymentPath = "payment/";
    public static final String otherPath = "Other/";
    public static final String goodsSearchPath = "Goods/search/";
    public static final String adminGoodsInfoPath = "admin/goodsInfo/";
    public static final String orderBackPath = "OrderBack/";
    public static final String payPath = "pay/";
    public static final String babyShowPath = "BabyShow/";
    public static final String productPath = "product/";
    /**
     * commentPath alone has no trailing slash. As a middle part of buildMobileUrlFromParts the
     * loop supplies one, so (goodsPath, commentPath, getListMethod) gives base +
     * "Goods/comment/getList".
     */
    public static final String commentPath = "comment";
    public static final String parentagePath = "parentage/";
    public static final String activityPath = "activity/";

    // every params builder replaces this shared map and returns it
    private static Map<String, String> paramsCache;

    /**
     * Concatenates mobileApiBaseUrl, the path and the action with no separator added, so the path
     * must end in "/". For example, (memberPath, loginMethod) gives base + "Member/login". A null
     * part is joined as the text "null" by string concatenation. The whole URL is passed to
     * ScreenUtils.log under "URL" before the same string is built again and returned.
     */
    public static String buildMobileUrl(String mobileApiPath, String action) {
        ScreenUtils.log("URL", mobileApiBaseUrl + mobileApiPath + action);
        return mobileApiBaseUrl + mobileApiPath + action;
    }

    /**
     * Works like buildMobileUrl but on otoApiBaseUrl. The logged text and the returned URL are
     * built by the same concatenation, so they match.
     */
    public static String buildOtoUrl(String otoApiPath, String action) {
        ScreenUtils.log("URL", otoApiBaseUrl + otoApiPath + action);
        return otoApiBaseUrl + otoApiPath + action;
    }

    /**
     * Appends the parts to mobileApiBaseUrl in order. The first part gets no slash after it, so it
     * has to carry its own, as the path constants do. With one part the URL is base + that part,
     * and with no parts it is the base alone.
     */
    public static String buildMobileUrlFromParts(String... urlParts) {
        String url = mobileApiBaseUrl;

        // a slash follows every part except the first and the last
        for (int i = 0; i < urlParts.length; i++) {
            url += urlParts[i];
            // Trace for (orderPath, "a", "b"): i = 0 appends "Order/"; i = 1 appends "a" and then
            // "/" because it is neither first nor last; i = 2 appends "b" with no slash, giving
            // base + "Order/a/b". Two parts, such as (orderPath, "x"), get no added slash at all.
            if (i != 0 && i != (urlParts.length - 1)) {
                url += "/";
            }
        }

        // Logs under the same "URL" tag as buildMobileUrl, once the whole string is built.
        ScreenUtils.log("URL", url);
        return url;
    }

    /**
     * The fixed-URL getters below build their strings straight from mobileApiBaseUrl and do not
     * log. getUpdateUrl gives base + "common/getUpdate".
     */
    public static String getUpdateUrl() {
        return mobileApiBaseUrl + commonPath + "getUpdate";
    }

    public static String getAllWarehousePaymentStylesUrl() {
        return mobileApiBaseUrl + orderPath + getAllWarehousePaymentStylesMethod;
    }

    /**
     * The method names "ShopTrolleyList" here and "getConsigneeList" below are written inline, not
     * held in constants, so renaming an endpoint means editing these getters.
     */
    public static String getShopTrolleyListUrl() {
        return mobileApiBaseUrl + orderPath + "ShopTrolleyList";
    }

    public static String getConsigneeListUrl() {
        return mobileApiBaseUrl + memberAddressPath + "getConsigneeList";
    }

    /**
     * Builds a one-entry map: pid 7 gives {pid=7}. Replacing paramsCache with a new map leaves a
     * map returned by an earlier call with its own entries.
     */
    public static Map<String, String> pidParams(int pid) {
        paramsCache = new HashMap<>();
        paramsCache.put(pidKey, String.valueOf(pid));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * type is taken as text here, while typeParams takes an int and converts it with
     * String.valueOf.
     */
    public static Map<String, String> mobileTypeParams(String mobile, String type) {
        paramsCache = new HashMap<>();
        paramsCache.put(mobileKey, mobile);
        paramsCache.put(typeKey, type);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /** The older home category pages: a page of promotions of one home category. */
    public static Map<String, String> pageCategoryParams(int pageIndex, String categoryId) {
        // pageIndex is converted with String.valueOf, so page 2 becomes "2". The text passed to
        // ScreenUtils.log is HashMap's toString, whose entry order follows the hash table, not the
        // order of the put calls.
        paramsCache = new HashMap<>();
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        paramsCache.put("categoryId", categoryId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * categoryId uses a literal key equal to categoryIdKey, so this map and legacyGoodsListParams
     * name the category with the same field.
     */
    public static Map<String, String> categoryIdParams(String categoryId) {
        paramsCache = new HashMap<>();
        paramsCache.put("categoryId", categoryId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /** The older home's recommend page: the strategy of one strategy group (v2/strategy/GetStrategyById). */
    public static Map<String, String> strategyParams(int groupId) {
        // groupId has no key constant. The int is sent as decimal text, so group 12 becomes "12".
        paramsCache = new HashMap<>();
        paramsCache.put("groupId", String.valueOf(groupId));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Keys are literals equal to openIdKey and typeKey. type is an int converted to text, so 2
     * becomes "2".
     */
    public static Map<String, String> openIdTypeParams(String openId, int type) {
        paramsCache = new HashMap<>();
        paramsCache.put("openId", openId);
        paramsCache.put("type", String.valueOf(type));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Sends both identifiers as given under literals equal to openIdKey and unionIdKey.
     */
    public static Map<String, String> openIdUnionIdParams(String openId, String unionId) {
        paramsCache = new HashMap<>();
        paramsCache.put("openId", openId);
        paramsCache.put("unionId", unionId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The same entries as openIdTypeParams plus nickname. Neither method calls the other, so a
     * change to one does not reach the other.
     */
    public static Map<String, String> nicknameOpenIdTypeParams(String nickname, String openId, int type) {
        paramsCache = new HashMap<>();
        paramsCache.put("nickname", nickname);
        paramsCache.put("openId", openId);
        paramsCache.put("type", String.valueOf(type));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The same entries as openIdUnionIdParams plus nickname.
     */
    public static Map<String, String> nicknameOpenIdUnionIdParams(String nickname, String openId, String unionId) {
        paramsCache = new HashMap<>();
        paramsCache.put("nickname", nickname);
        paramsCache.put("openId", openId);
        paramsCache.put("unionId", unionId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * typeParams and typeOnlyParams build the same one-entry map, one through typeKey and the
     * other through the equal literal "type".
     */
    public static Map<String, String> typeParams(int type) {
        paramsCache = new HashMap<>();
        paramsCache.put(typeKey, String.valueOf(type));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Uses smallPageSize ("10") rather than defaultPageSize. For example, status 1 and page 3 give
     * status=1, pageIndex=3, pageSize=10.
     */
    public static Map<String, String> statusPageParams(int status, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put("status", String.valueOf(status));
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", smallPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Same shape as cellphoneIdentifyCodeParams, but the number goes under "mobile" instead of
     * "cellphone".
     */
    public static Map<String, String> mobileIdentifyCodeParams(String mobile, String identifyCode) {
        paramsCache = new HashMap<>();
        paramsCache.put("mobile", mobile);
        paramsCache.put("identifyCode", identifyCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> resetPasswordParams(String newPassword, String memberId) {
        // memberId is stored under a literal equal to memberIdKey, the constant the reduced log
        // line uses, so the logged key matches the key sent.
        paramsCache = new HashMap<>();
        paramsCache.put("memberId", memberId);
        paramsCache.put("newPassword", newPassword);
        // the new password is kept out of the log
        ScreenUtils.log("params:", "{" + memberIdKey + "=" + memberId + "}");
        return paramsCache;
    }

    /**
     * Old and new password of a logged-in change; neither is logged.
     */
    public static Map<String, String> passwordParams(String oldPassword, String newPassword) {
        // oldPassword has no key constant. newPassword goes under newPasswordKey, the same text
        // resetPasswordParams writes as a literal.
        paramsCache = new HashMap<>();
        paramsCache.put("oldPassword", oldPassword);
        paramsCache.put(newPasswordKey, newPassword);
        ScreenUtils.log("params:", "{}");
        return paramsCache;
    }

    /**
     * orderCodeOnlyParams, orderCodeQueryParams and orderDetailParams build the same one-entry
     * map. They are separate methods, so changing one leaves the others as they are.
     */
    public static Map<String, String> orderCodeParams(String orderCode) {
        paramsCache = new HashMap<>();
        paramsCache.put(orderCodeKey, orderCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The keyword is sent under the literal "keyword", with no key constant. searchKeyPageParams
     * sends its text under searchKeyKey instead.
     */
    public static Map<String, String> keywordParams(String keyword) {
        paramsCache = new HashMap<>();
        paramsCache.put("keyword", keyword);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * messageIds is one string sent as given under "messageIDs". The builder does no splitting or
     * joining of ids.
     */
    public static Map<String, String> messageIdsParams(String messageIds) {
        paramsCache = new HashMap<>();
        paramsCache.put(messageIdsKey, messageIds);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Both values are text, so status is sent exactly as the caller formats it. statusPageParams,
     * by contrast, converts an int.
     */
    public static Map<String, String> mediaMessageStatusParams(String mediaMessageId, String status) {
        paramsCache = new HashMap<>();
        paramsCache.put("mediaMessageId", mediaMessageId);
        paramsCache.put("status", status);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Paging goes into the URL path, not a map. Page 3 gives base +
     * "Tickets/GetTicketByGoods/3/20", where the final segment is defaultPageSize.
     */
    public static String getTicketByGoodsUrl(int pageIndex) {
        return mobileApiBaseUrl + ticketsPath + getTicketByGoodsMethod + "/" + pageIndex + "/" + defaultPageSize;
    }

    /**
     * ticketCodeParams and ticketCodeOnlyParams build the same one-entry map under ticketCodeKey.
     */
    public static Map<String, String> ticketCodeParams(String ticketCode) {
        paramsCache = new HashMap<>();
        paramsCache.put(ticketCodeKey, ticketCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Same shape as mobileIdentifyCodeParams, with the number under "cellphone".
     */
    public static Map<String, String> cellphoneIdentifyCodeParams(String cellphone, String identifyCode) {
        paramsCache = new HashMap<>();
        paramsCache.put("cellphone", cellphone);
        paramsCache.put("identifyCode", identifyCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The reduced log line is assembled from usernameKey and the user name, so it names the same
     * key the map uses.
     */
    public static Map<String, String> usernamePasswordParams(String username, String password) {
        paramsCache = new HashMap<>();
        paramsCache.put(usernameKey, username);
        paramsCache.put(passwordKey, password);
        // the password is kept out of the log
        ScreenUtils.log("params:", "{" + usernameKey + "=" + username + "}");
        return paramsCache;
    }

    /**
     * goodsIdsParams and goodsIdsOnlyParams build identical maps. The id list is one string sent
     * as given.
     */
    public static Map<String, String> goodsIdsParams(String goodsIds) {
        paramsCache = new HashMap<>();
        paramsCache.put(goodsIdsKey, goodsIds);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * productIds is one string sent unchanged under productIdsKey.
     */
    public static Map<String, String> productIdsParams(String productIds) {
        paramsCache = new HashMap<>();
        paramsCache.put(productIdsKey, productIds);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The page size is defaultPageSize. For example, search key "milk" and page 1 give
     * searchKey=milk, pageIndex=1, pageSize=20.
     */
    public static Map<String, String> searchKeyPageParams(String searchKey, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(searchKeyKey, searchKey);
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * All three values are text. goodsNum is sent as the caller wrote it, unlike applyGoodsParams,
     * which converts an int count.
     */
    public static Map<String, String> goodsIdNumIdParams(String goodsId, String goodsNum, String id) {
        paramsCache = new HashMap<>();
        paramsCache.put(goodsIdKey, goodsId);
        paramsCache.put(goodsNumKey, goodsNum);
        paramsCache.put(idKey, id);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> goodsIdsOnlyParams(String goodsIds) {
        paramsCache = new HashMap<>();
        paramsCache.put(goodsIdsKey, goodsIds);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * score is converted from int with no range check, so 5 becomes "5" and -1 becomes "-1".
     */
    public static Map<String, String> commentScoreParams(String goodsIds, String orderId, String content, int score) {
        paramsCache = new HashMap<>();
        paramsCache.put(goodsIdsKey, goodsIds);
        paramsCache.put(orderIdKey, orderId);
        paramsCache.put("content", content);
        paramsCache.put("score", String.valueOf(score));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * isDefault becomes "true" or "false" in lower case through String.valueOf(boolean).
     * consigneeParams, by contrast, sends the caller's own text. A null argument is stored as a
     * null value, which HashMap allows, and appears as key=null in the log text.
     */
    public static Map<String, String> addressParams(String provinceName, String cityName, String areaName, String areaID, String address, String consignee, String mobile, boolean isDefault,
                                                    String tel, String zipCode) {

        paramsCache = new HashMap<>();
        paramsCache.put(provinceNameKey, provinceName);
        paramsCache.put(cityNameKey, cityName);
        paramsCache.put(areaNameKey, areaName);
        paramsCache.put(areaIdUpperKey, areaID);
        paramsCache.put(addressKey, address);
        paramsCache.put(consigneeKey, consignee);
        paramsCache.put(mobileKey, mobile);
        paramsCache.put(isDefaultKey, String.valueOf(isDefault));
        paramsCache.put(telKey, tel);
        paramsCache.put("zipCode", zipCode);

        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }


    /**
     * Puts the same ten entries as addressParams plus consigneeIdKey. Neither builder calls the
     * other, so the two key sets are kept alike by hand.
     */
    public static Map<String, String> addressWithConsigneeIdParams(String provinceName, String cityName, String areaName, String areaID, String address, String consignee, String consigneeID, String mobile, boolean isDefault,
                                                                   String tel, String zipCode) {

        paramsCache = new HashMap<>();
        paramsCache.put(provinceNameKey, provinceName);
        paramsCache.put(cityNameKey, cityName);
        paramsCache.put(areaNameKey, areaName);
        paramsCache.put(areaIdUpperKey, areaID);
        paramsCache.put(addressKey, address);
        paramsCache.put(consigneeKey, consignee);
        paramsCache.put(consigneeIdKey, consigneeID);
        paramsCache.put(mobileKey, mobile);
        paramsCache.put(isDefaultKey, String.valueOf(isDefault));
        paramsCache.put(telKey, tel);
        paramsCache.put("zipCode", zipCode);

        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * consigneeIdParams and consigneeIdOnlyParams build the same one-entry map under
     * consigneeIdKey ("consigneeID").
     */
    public static Map<String, String> consigneeIdParams(String consigneeID) {
        paramsCache = new HashMap<>();
        paramsCache.put(consigneeIdKey, consigneeID);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Takes twelve text values and stores them without conversion. The two passport card image
     * values use literal keys, and every entry, including the passport name and number, is in the
     * text passed to ScreenUtils.log.
     */
    public static Map<String, String> paymentOrderParams(
            String paymentID, String passportUserName, String passportUserIDNum, String remark,
            String invoiceType, String invoiceInfo, String invoiceTypeName,
            String ticketCode, String cashAmount, String consignedId, String passportCardFaceImage,
            String passportCardBackImage) {

        paramsCache = new HashMap<>();

        paramsCache.put(paymentIdKey, paymentID);
        paramsCache.put(passportUserNameKey, passportUserName);
        paramsCache.put(passportUserIdNumKey, passportUserIDNum);
        paramsCache.put(remarkKey, remark);
        paramsCache.put(invoiceTypeKey, invoiceType);
        paramsCache.put(invoiceInfoKey, invoiceInfo);
        paramsCache.put(invoiceTypeNameKey, invoiceTypeName);
        paramsCache.put(ticketCodeKey, ticketCode);
        paramsCache.put(cashAmountKey, cashAmount);
        paramsCache.put(consignedIdKey, consignedId);
        paramsCache.put("passportCardFaceImage", passportCardFaceImage);
        paramsCache.put("passportCardBackImage", passportCardBackImage);

        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * type is fixed at 3 and the page size is defaultPageSize. startTime is DateUtils.now() and
     * endTime is DateUtils.addDays(now, 1), each divided by 1000L with integer division, so a
     * value of 123,456,789 becomes "123456". DateUtils.now() is called separately for each entry.
     */
    public static Map<String, String> billHistoryParams(int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(typeKey, 3 + "");
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        // endTime is put before startTime. HashMap order does not follow insertion, so this order
        // has no effect on the map or the log text.
        paramsCache.put(endTimeKey, (DateUtils.addDays(DateUtils.now(), 1)) / 1000L + "");
        paramsCache.put(startTimeKey, (DateUtils.now()) / 1000L + "");
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Takes no arguments and fixes type 3, the first page and a page size of 100.
     */
    public static Map<String, String> type3Page100Params() {
        paramsCache = new HashMap<>();
        paramsCache.put(typeKey, 3 + "");
        paramsCache.put("pageIndex", String.valueOf(1));
        paramsCache.put("pageSize", "100");
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Fixes type 3, page 1 and page size 4, and differs from pmType2Params only in pmType "1".
     */
    public static Map<String, String> pmType1Params() {
        paramsCache = new HashMap<>();
        paramsCache.put(typeKey, 3 + "");
        paramsCache.put("pageIndex", String.valueOf(1));
        paramsCache.put("pageSize", "4");
        paramsCache.put("pmType", "1");
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Same entries as pmType1Params except pmType "2".
     */
    public static Map<String, String> pmType2Params() {
        paramsCache = new HashMap<>();
        paramsCache.put(typeKey, 3 + "");
        paramsCache.put("pageIndex", String.valueOf(1));
        paramsCache.put("pageSize", "4");
        paramsCache.put("pmType", "2");
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * type is fixed at 2, and the page size is defaultPageSize.
     */
    public static Map<String, String> type2PageParams(int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(typeKey, 2 + "");
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * ageType is an int sent as decimal text, so 3 becomes "3".
     */
    public static Map<String, String> ageTypeParams(int ageType) {
        paramsCache = new HashMap<>();
        paramsCache.put(ageTypeKey, String.valueOf(ageType));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Puts goodsIdKey ("goodsId"), the singular key. goodsIdsParams uses the plural goodsIdsKey.
     */
    public static Map<String, String> goodsIdOnlyParams(String goodsId) {
        paramsCache = new HashMap<>();
        paramsCache.put(goodsIdKey, goodsId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The barcode string is sent unchanged under "barCode". goodsCodeParams below uses "goodsCode"
     * for its code.
     */
    public static Map<String, String> barCodeParams(String barCode) {
        paramsCache = new HashMap<>();
        paramsCache.put(barCodeKey, barCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> goodsCodeParams(String goodsCode) {
        paramsCache = new HashMap<>();
        paramsCache.put(goodsCodeKey, goodsCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * productId goes under productIdKey, the same key productExchangeParams, productAddressParams
     * and commentStateParams use.
     */
    public static Map<String, String> productIdOnlyParams(String productId) {
        paramsCache = new HashMap<>();
        paramsCache.put(productIdKey, productId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Uses activityIdUpperKey ("ActivityId"), not activityIdKey ("activityId"), which
     * babyShowRegisterParams uses.
     */
    public static Map<String, String> activityIdParams(String activityId) {
        paramsCache = new HashMap<>();
        paramsCache.put(activityIdUpperKey, activityId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;

    }

    /**
     * productNumber and productType are converted from int: 2 and 1 become "2" and "1".
     */
    public static Map<String, String> productExchangeParams(String productId, String mobile, int productNumber, int productType) {
        paramsCache = new HashMap<>();
        paramsCache.put(productIdKey, productId);
        paramsCache.put(mobileKey, mobile);
        paramsCache.put(productNumberKey, String.valueOf(productNumber));
        paramsCache.put(productTypeKey, String.valueOf(productType));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * productNumber is put last, though it is the third parameter. The keys mix areaID, CityId and
     * provinceId casings, and each is sent exactly as written.
     */
    public static Map<String, String> productAddressParams(String productId, String mobile, int productNumber, String areaID, String cityId, String provinceId, String fullAddress, String addressee) {
        paramsCache = new HashMap<>();
        paramsCache.put(productIdKey, productId);
        paramsCache.put(mobileKey, mobile);
        paramsCache.put(areaIdUpperKey, areaID);
        paramsCache.put(cityIdCapKey, cityId);
        paramsCache.put(provinceIdKey, provinceId);
        paramsCache.put(fullAddressKey, fullAddress);
        paramsCache.put(addresseeKey, addressee);
        paramsCache.put(productNumberKey, String.valueOf(productNumber));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The page size is the literal "20", not defaultPageSize, so changing defaultPageSize leaves
     * this builder at 20. sort is an int here, while flashSaleParams takes sort as text.
     */
    public static Map<String, String> promotionGoodsParams(int pageIndex, String promotionID, int sort) {
        paramsCache = new HashMap<>();
        paramsCache.put(promotionIdKey, promotionID);
        paramsCache.put(sortKey, String.valueOf(sort));
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", "20");
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * stateListParams, paymentStateParams and stateListParams2 build identical maps: state and
     * page as decimal text plus defaultPageSize.
     */
    public static Map<String, String> stateListParams(int state, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(stateKey, String.valueOf(state));
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> orderCodeOnlyParams(String orderCode) {
        paramsCache = new HashMap<>();
        paramsCache.put(orderCodeKey, orderCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> paymentStateParams(int state, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(stateKey, String.valueOf(state));
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * pageIndexParams, pageOnlyParams, pageIndexParams2, pageIndexParams3 and pageIndexParams4 all
     * produce pageIndex plus defaultPageSize. Each is separate code, so edits do not carry across
     * them.
     */
    public static Map<String, String> pageIndexParams(int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The order goes under "orderID". reason is a literal key, and buildCancelParams also uses it
     * beside "itemId".
     */
    public static Map<String, String> orderCancelParams(String orderID, String reason) {
        paramsCache = new HashMap<>();
        paramsCache.put(orderIdUpperKey, orderID);
        paramsCache.put("reason", reason);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The "onLineStyle" literal equals onLineStyleKey. cashAmount is passed through as text with
     * no number formatting here.
     */
    public static Map<String, String> onlineStyleOrderParams(String onLineStyle, String orderID, String cashAmount) {
        paramsCache = new HashMap<>();
        paramsCache.put("onLineStyle", onLineStyle);
        paramsCache.put(orderIdUpperKey, orderID);
        paramsCache.put("cashAmount", cashAmount);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * applyType and goodsNum are converted from int, while goodsDetailId and sellerId are sent as
     * given.
     */
    public static Map<String, String> applyGoodsParams(int applyType, String goodsDetailId, int goodsNum, String sellerId) {
        paramsCache = new HashMap<>();
        paramsCache.put(applyTypeKey, String.valueOf(applyType));
        paramsCache.put(goodsDetailIdKey, goodsDetailId);
        paramsCache.put(goodsNumKey, String.valueOf(goodsNum));
        paramsCache.put(sellerIdKey, sellerId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * actId becomes decimal text and isSelected becomes "true" or "false". The lower-case actIdKey
     * is used here, not actIdUpperKey.
     */
    public static Map<String, String> actSelectionParams(int actId, String goodsId, boolean isSelected) {
        paramsCache = new HashMap<>();
        paramsCache.put(actIdKey, String.valueOf(actId));
        paramsCache.put(goodsIdKey, goodsId);
        paramsCache.put(isSelectedKey, String.valueOf(isSelected));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * A one-entry map under areaIdUpperKey ("areaID").
     */
    public static Map<String, String> areaIdParams(String areaID) {
        paramsCache = new HashMap<>();
        paramsCache.put(areaIdUpperKey, areaID);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * id goes under idKey ("id") and sellerId under sellerIdKey. The entry for the seller matches
     * sellerIdParams.
     */
    public static Map<String, String> idSellerParams(String id, String sellerId) {
        paramsCache = new HashMap<>();
        paramsCache.put(idKey, id);
        paramsCache.put(sellerIdKey, sellerId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * sellerIdParams and sellerIdOnlyParams build the same one-entry map.
     */
    public static Map<String, String> sellerIdParams(String sellerId) {
        paramsCache = new HashMap<>();
        paramsCache.put(sellerIdKey, sellerId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> ticketCodeOnlyParams(String ticketCode) {
        paramsCache = new HashMap<>();
        paramsCache.put(ticketCodeKey, ticketCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> typeOnlyParams(int type) {
        paramsCache = new HashMap<>();
        paramsCache.put("type", String.valueOf(type));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * orderIdParams, orderIdLowerParams and paymentListParams all send one entry under the
     * lower-case orderIdKey.
     */
    public static Map<String, String> orderIdParams(String orderId) {
        paramsCache = new HashMap<>();
        paramsCache.put(orderIdKey, orderId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * A single entry under goodsDetailIdKey, the key applyGoodsParams also uses.
     */
    public static Map<String, String> goodsDetailParams(String goodsDetailId) {
        paramsCache = new HashMap<>();
        paramsCache.put(goodsDetailIdKey, goodsDetailId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Uses orderBackIdKey ("orderBackId"). The proof image text is put unchanged and appears in
     * the log text.
     */
    public static Map<String, String> orderBackProofParams(String orderBackId, String proofImage) {
        paramsCache = new HashMap<>();
        paramsCache.put(orderBackIdKey, orderBackId);
        paramsCache.put(proofImageKey, proofImage);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> pageOnlyParams(int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);

        ScreenUtils.log("params:", paramsCache.toString());

        return paramsCache;
    }

    /**
     * Eight text entries put unchanged, with no conversions.
     */
    public static Map<String, String> bornInfoParams(String address, String areaName, String provinceName, String cityName, String bornCode, String image, String mobile, String realName) {

        paramsCache = new HashMap<>();
        paramsCache.put(addressKey, address);
        paramsCache.put(areaNameKey, areaName);
        paramsCache.put(provinceNameKey, provinceName);
        paramsCache.put(cityNameKey, cityName);
        paramsCache.put(bornCodeKey, bornCode);
        paramsCache.put(imageKey, image);
        paramsCache.put(mobileKey, mobile);
        paramsCache.put(realNameKey, realName);

        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The page size is the literal "20", and productType and sortType are converted from int.
     */
    public static Map<String, String> productSortParams(int productType, int sortType, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(productTypeKey, String.valueOf(productType));
        paramsCache.put(sortTypeKey, String.valueOf(sortType));
        paramsCache.put("pageSize", "20");
        paramsCache.put("pageIndex", String.valueOf(pageIndex));

        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> pageIndexParams2(int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);

        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> pageIndexParams3(int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);

        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * orderIndex goes under the capitalised "OrderIndex", with defaultPageSize as the page size.
     */
    public static Map<String, String> orderIndexParams(int orderIndex, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(orderIndexKey, String.valueOf(orderIndex));
        paramsCache.put("pageSize", defaultPageSize);
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The literal "id" equals idKey, so this map matches deleteServiceFavouriteParams, which uses
     * the constant.
     */
    public static Map<String, String> idParams(String id) {
        paramsCache = new HashMap<>();
        paramsCache.put("id", id);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * itemCode has no key constant and is sent as given.
     */
    public static Map<String, String> itemParams(String itemCode) {
        paramsCache = new HashMap<>();
        paramsCache.put("itemCode", itemCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * babyShowID is text, and pageIndex is converted. The page size is defaultPageSize.
     */
    public static Map<String, String> babyShowParams(String babyShowID, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(babyShowIdKey, babyShowID);
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * shippingFreight is sent as text exactly as given, and id uses the literal "id".
     */
    public static Map<String, String> backLogisticsParams(String backAddress, String id, String logisticsName, String logisticsOddNum, String shippingFreight) {
        paramsCache = new HashMap<>();
        paramsCache.put(backAddressKey, backAddress);
        paramsCache.put("id", id);
        paramsCache.put(logisticsNameKey, logisticsName);
        paramsCache.put(logisticsOddNumKey, logisticsOddNum);
        paramsCache.put(shippingFreightKey, shippingFreight);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> babyIdParams(String babyID) {
        paramsCache = new HashMap<>();
        paramsCache.put(babyIdKey, babyID);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> stateListParams2(int state, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(stateKey, String.valueOf(state));
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The title is a fixed literal, so callers supply only the content. Every call sends the same
     * title.
     */
    public static Map<String, String> feedbackParams(String content) {
        paramsCache = new HashMap<>();
        paramsCache.put("title", "意见反馈");
        paramsCache.put("content", content);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * goodsCommentTypeParams builds on this method, so any entry added here also appears in that
     * builder's map.
     */
    public static Map<String, String> goodsIdPageParams(String goodsId, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(goodsIdKey, goodsId);
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Goods/comment/getList of the tabbed comment pages (FragmentComment): goodsIdPageParams plus
     * type (0 all comments, 1 those with pictures).
     */
    public static Map<String, String> goodsCommentTypeParams(String goodsId, int pageIndex, int type) {
        // Fills paramsCache through goodsIdPageParams and ignores the returned reference. This
        // works because that call has just assigned the same map to the field. The log line
        // therefore comes from goodsIdPageParams and has no type entry.
        goodsIdPageParams(goodsId, pageIndex);
        // Adds type to the map goodsIdPageParams built. For example, goodsId "9", page 2 and type
        // 1 give goodsId=9, pageIndex=2, pageSize=20, type=1.
        paramsCache.put("type", String.valueOf(type));
        return paramsCache;
    }

    /**
     * Fixes the first page with a page size of "2", so the request names at most two items per
     * page.
     */
    public static Map<String, String> goodsIdFirstPageParams(String goodsId) {
        paramsCache = new HashMap<>();
        paramsCache.put(goodsIdKey, goodsId);
        paramsCache.put("pageIndex", String.valueOf(1));
        paramsCache.put("pageSize", "2");
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * commentState and pageIndex are converted from int. The page size is defaultPageSize.
     */
    public static Map<String, String> commentStateParams(String productId, int commentState, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(productIdKey, productId);
        paramsCache.put(commentStateKey, String.valueOf(commentState));
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> consigneeIdOnlyParams(String consigneeID) {
        paramsCache = new HashMap<>();
        paramsCache.put(consigneeIdKey, consigneeID);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * startTime, endTime and status are sent as given text, with no conversion of the time values.
     * The page size is smallPageSize ("10").
     */
    public static Map<String, String> timeRangeStatusParams(String startTime, String endTime, String status, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(startTimeKey, startTime);
        paramsCache.put(endTimeKey, endTime);
        paramsCache.put(statusKey, status);
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", smallPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> orderCodeQueryParams(String orderCode) {
        paramsCache = new HashMap<>();
        paramsCache.put(orderCodeKey, orderCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * A one-entry map under orderIdUpperKey ("orderID"), not orderIdKey.
     */
    public static Map<String, String> orderIdUpperParams(String orderID) {
        paramsCache = new HashMap<>();
        paramsCache.put(orderIdUpperKey, orderID);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> orderIdLowerParams(String orderId) {
        paramsCache = new HashMap<>();
        paramsCache.put(orderIdKey, orderId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> sellerIdOnlyParams(String sellerId) {
        paramsCache = new HashMap<>();
        paramsCache.put(sellerIdKey, sellerId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Builds fifteen entries. babyBrithday, a long, becomes decimal text and babySex an int, and
     * the keys mix proviceIdKey, cityIdCapKey and areaIdUpperKey. The image text is included in
     * the log text.
     */
    public static Map<String, String> babyShowRegisterParams(
            String activityId, String realName, String mobile, long babyBrithday,
            int babySex, String description, String proviceId, String proviceName, String cityId,
            String cityName, String areaID, String areaName, String address, String imageName,
            String image) {

        paramsCache = new HashMap<>();
        paramsCache.put(activityIdKey, activityId);
        paramsCache.put(realNameKey, realName);
        paramsCache.put(mobileKey, mobile);
        paramsCache.put(babyBirthdayKey, String.valueOf(babyBrithday));
        paramsCache.put(babySexKey, String.valueOf(babySex));
        paramsCache.put(descriptionKey, description);
        paramsCache.put(proviceIdKey, proviceId);
        paramsCache.put(proviceNameKey, proviceName);
        paramsCache.put(cityIdCapKey, cityId);
        paramsCache.put(cityNameKey, cityName);
        paramsCache.put(areaIdUpperKey, areaID);
        paramsCache.put(areaNameKey, areaName);
        paramsCache.put(addressKey, address);
        paramsCache.put(imageNameKey, imageName);
        paramsCache.put(imageKey, image);

        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * orderBackID goes under orderBackIdUpperKey ("orderBackID"). cashAmount and onLineStyle are
     * sent as given.
     */
    public static Map<String, String> refundParams(String cashAmount, String onLineStyle, String orderBackID) {
        paramsCache = new HashMap<>();
        paramsCache.put(cashAmountKey, cashAmount);
        paramsCache.put(onLineStyleKey, onLineStyle);
        paramsCache.put(orderBackIdUpperKey, orderBackID);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Builds eleven entries. babyBirthday, a long, and sex, an int, become decimal text, and most
     * keys are capitalised, except cityIdKey, addressKey, realNameKey and userNameKey.
     */
    public static Map<String, String> babyApplyParams(String applyNumber, long babyBirthday,
                                                      String provinceId, String cityId, String countyId, String phone, String scheduleId, int sex,
                                                      String address, String realName, String userName) {
        paramsCache = new HashMap<>();
        paramsCache.put(applyNumberKey, applyNumber);
        paramsCache.put(babyBirthdayUpperKey, String.valueOf(babyBirthday));
        paramsCache.put(provinceIdUpperKey, provinceId);
        paramsCache.put(cityIdKey, cityId);
        paramsCache.put(countyIdKey, countyId);
        paramsCache.put(phoneKey, phone);
        paramsCache.put(scheduleIdKey, scheduleId);
        paramsCache.put(sexKey, String.valueOf(sex));
        paramsCache.put(addressKey, address);
        paramsCache.put(realNameKey, realName);
        paramsCache.put(userNameKey, userName);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> commentSubmitParams(String commentContent, int expressScore,
                                                          int productScore, int serviceScore, String productId, boolean isAnonymous, String productExchangeId) {
        paramsCache = new HashMap<>();
        paramsCache.put(commentContentKey, commentContent);
        paramsCache.put(expressScoreKey, String.valueOf(expressScore));
        paramsCache.put(productScoreKey, String.valueOf(productScore));
        paramsCache.put(serviceScoreKey, String.valueOf(serviceScore));
        paramsCache.put(productIdKey, productId);
        paramsCache.put(isAnonymousKey, String.valueOf(isAnonymous));
        // String.valueOf with a String argument resolves to String.valueOf(Object). A null
        // productExchangeId is therefore stored as the four-letter text "null", while other null
        // arguments stay real nulls in the map.
        paramsCache.put(productExchangeIdKey, String.valueOf(productExchangeId));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }


    /**
     * Uses actIdUpperKey ("actID"), with defaultPageSize as the page size.
     */
    public static Map<String, String> actPageParams(String actID, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put(actIdUpperKey, actID);
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);

        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }


    /**
     * keyParam, not idKey, holds the text "key", so the two entries are "id" and "key".
     */
    public static Map<String, String> idKeyParams(String id, String key) {
        paramsCache = new HashMap<>();
        paramsCache.put(idKey, id);
        paramsCache.put(keyParam, key);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> pageIndexParams4(int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * startTime and endTime are boxed Long values divided by 1000 after auto-unboxing, so
     * 5,000,999 becomes "5000". A null argument throws NullPointerException after paramsCache has
     * already been replaced by the new, empty map. type is fixed at 1.
     */
    public static Map<String, String> timeRangeSearchParams(Long startTime, Long endTime, int pageIndex, int searchFlag) {
        paramsCache = new HashMap<>();
        paramsCache.put(startTimeKey, String.valueOf(startTime / 1000));
        paramsCache.put(endTimeKey, String.valueOf(endTime / 1000));
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        paramsCache.put(typeKey, String.valueOf(1));
        paramsCache.put("searchFlag", String.valueOf(searchFlag));

        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Unlike timeRangeSearchParams, sends the times unchanged, with no division by 1000. type is
     * also fixed at 1.
     */
    public static Map<String, String> timeRangeParams(long startTime, long endTime) {
        paramsCache = new HashMap<>();
        paramsCache.put(startTimeKey, String.valueOf(startTime));
        paramsCache.put(endTimeKey, String.valueOf(endTime));
        paramsCache.put(typeKey, String.valueOf(1));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The value is sent as given under showIdUpdateKey.
     */
    public static Map<String, String> showIdUpdateParams(String showIdUpdate) {
        paramsCache = new HashMap<>();
        paramsCache.put(showIdUpdateKey, showIdUpdate);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * product/GetGoodsList of the older goods lists: page (defaultPageSize), search type, keyword,
     * category, brand, price range, sort and the area ("Overseas", "Bonded" or country names
     * joined by "|"). Empty strings are sent as they are.
     */
    public static Map<String, String> legacyGoodsListParams(int pageIndex, String searchType, String keyword, String categoryId, String brandId,
            String minPrice, String maxPrice, String sortType, String area) {
        // Text arguments are put without checks, so a null argument becomes a null map value that
        // shows as key=null in the log text. Only pageIndex is converted, and pageSize is
        // defaultPageSize.
        paramsCache = new HashMap<>();
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        paramsCache.put("searchType", searchType);
        paramsCache.put("keyword", keyword);
        paramsCache.put(categoryIdKey, categoryId);
        paramsCache.put("brandId", brandId);
        paramsCache.put("minPrice", minPrice);
        paramsCache.put("maxPrice", maxPrice);
        paramsCache.put(sortTypeKey, sortType);
        paramsCache.put("area", area);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Takes no arguments and sends the fixed value "1".
     */
    public static Map<String, String> sourceTypeParams() {
        paramsCache = new HashMap<>();
        paramsCache.put("sourceType", "1");
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * isFace is sent as the caller's text, not converted from a boolean. The image text also
     * appears in the log.
     */
    public static Map<String, String> cardParams(String cardID, String isFace, String image) {
        paramsCache = new HashMap<>();
        paramsCache.put("cardID", cardID);
        paramsCache.put("isFace", isFace);
        paramsCache.put("image", image);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * inviteCode has no key constant and is sent as given.
     */
    public static Map<String, String> inviteCodeParams(String inviteCode) {
        paramsCache = new HashMap<>();
        paramsCache.put("inviteCode", inviteCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> awardsIdParams(String awardsId) {
        paramsCache = new HashMap<>();
        paramsCache.put("awardsId", awardsId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Uses the lower-case actIdKey, like actSelectionParams.
     */
    public static Map<String, String> activityResultParams(String actId) {
        paramsCache = new HashMap<>();
        paramsCache.put(actIdKey, actId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    // ---- parent-child services on the oto host (ye/service/, ye/order/) ----

    public static Map<String, String> serviceDetailParams(String serviceId, double latitude, double longitude) {
        // Latitude goes under "sLan" and longitude under "sLng". String.valueOf(double) gives
        // plain decimals such as "31.23" but switches to E-notation below 0.001, so 0.0005 becomes
        // "5.0E-4", and NaN becomes "NaN".
        paramsCache = new HashMap<>();
        paramsCache.put("serviceId", serviceId);
        paramsCache.put("sLan", String.valueOf(latitude));
        paramsCache.put("sLng", String.valueOf(longitude));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * A single "storeId" entry.
     */
    public static Map<String, String> storeParams(String storeId) {
        paramsCache = new HashMap<>();
        paramsCache.put("storeId", storeId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * favouriteParams and shareParams build the same one-entry "serviceId" map.
     */
    public static Map<String, String> favouriteParams(String serviceId) {
        paramsCache = new HashMap<>();
        paramsCache.put("serviceId", serviceId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> shareParams(String serviceId) {
        paramsCache = new HashMap<>();
        paramsCache.put("serviceId", serviceId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The page size is the literal "20", and the position uses the same sLan/sLng keys as
     * serviceDetailParams. sortType is converted under a literal equal to sortTypeKey.
     */
    public static Map<String, String> getServiceListByBrandIdParams(String brandId, String city, int pageIndex, double latitude, double longitude, int sortType) {
        paramsCache = new HashMap<>();
        paramsCache.put("brandId", brandId);
        paramsCache.put("city", city);
        paramsCache.put(pageIndexKey, String.valueOf(pageIndex));
        paramsCache.put(pageSizeKey, "20");
        paramsCache.put("sLan", String.valueOf(latitude));
        paramsCache.put("sLng", String.valueOf(longitude));
        paramsCache.put("sortType", String.valueOf(sortType));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * parentTypeId is sent as given.
     */
    public static Map<String, String> getServiceTypesParams(String parentTypeId) {
        paramsCache = new HashMap<>();
        paramsCache.put("parentTypeId", parentTypeId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Same paging and position entries as getServiceListByBrandIdParams, without brand, city or
     * sort.
     */
    public static Map<String, String> serviceFavouriteListParams(int pageIndex, double latitude, double longitude) {
        paramsCache = new HashMap<>();
        paramsCache.put(pageIndexKey, String.valueOf(pageIndex));
        paramsCache.put(pageSizeKey, "20");
        paramsCache.put("sLan", String.valueOf(latitude));
        paramsCache.put("sLng", String.valueOf(longitude));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * A single entry under idKey.
     */
    public static Map<String, String> deleteServiceFavouriteParams(String id) {
        paramsCache = new HashMap<>();
        paramsCache.put(idKey, id);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> orderDetailParams(String orderCode) {
        paramsCache = new HashMap<>();
        paramsCache.put("orderCode", orderCode);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }


    /**
     * Uses "itemId" and "reason". orderCancelParams uses "orderID" and "reason" instead.
     */
    public static Map<String, String> buildCancelParams(String itemId, String reason) {
        paramsCache = new HashMap<>();
        paramsCache.put("itemId", itemId);
        paramsCache.put("reason", reason);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * goods is one string sent as given, and no structure is built here.
     */
    public static Map<String, String> buildChangeNumParams(String goods) {
        paramsCache = new HashMap<>();
        paramsCache.put("goods", goods);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * count and op are text, sent exactly as the caller formats them.
     */
    public static Map<String, String> buildModifyCartParams(String goodsSN, String count, String op) {
        paramsCache = new HashMap<>();
        paramsCache.put("goodsSN", goodsSN);
        paramsCache.put("count", count);
        paramsCache.put("op", op);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> paymentListParams(String orderId) {
        paramsCache = new HashMap<>();
        paramsCache.put(orderIdKey, orderId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The literal "payment" is a different key from paymentIdKey ("paymentID"). cashAmount is
     * passed through as text.
     */
    public static Map<String, String> payParams(String payment, String orderCode, String cashAmount) {
        paramsCache = new HashMap<>();
        paramsCache.put("payment", payment);
        paramsCache.put("orderCode", orderCode);
        paramsCache.put("cashAmount", cashAmount);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * itemNum is converted from int, so 2 becomes "2".
     */
    public static Map<String, String> createServiceOrderParams(String serviceId, int itemNum) {
        paramsCache = new HashMap<>();
        paramsCache.put("serviceId", serviceId);
        paramsCache.put("itemNum", String.valueOf(itemNum));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> taskParams(String taskId) {
        paramsCache = new HashMap<>();
        paramsCache.put("taskId", taskId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    public static Map<String, String> ticketIdParams(String ticketId) {
        paramsCache = new HashMap<>();
        paramsCache.put("ticketId", ticketId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * ticketId is sent with pageIndex and the defaultPageSize page size.
     */
    public static Map<String, String> ticketGoodsParams(String ticketId, int pageIndex) {
        paramsCache = new HashMap<>();
        paramsCache.put("ticketId", ticketId);
        paramsCache.put(pageIndexKey, String.valueOf(pageIndex));
        paramsCache.put(pageSizeKey, defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * sort is taken as text here, while promotionGoodsParams converts an int. The page size is
     * defaultPageSize.
     */
    public static Map<String, String> flashSaleParams(String flashSaleId, int pageIndex, String sort) {
        paramsCache = new HashMap<>();
        paramsCache.put("flashSaleId", flashSaleId);
        paramsCache.put(sortKey, sort);
        paramsCache.put(pageIndexKey, String.valueOf(pageIndex));
        paramsCache.put(pageSizeKey, defaultPageSize);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Older favourites page (favorite/GetFavorites): page index, page size and the tab's state.
     */
    public static Map<String, String> favoritesParams(int pageIndex, String state) {
        // state is sent as the caller's text under stateKey, with defaultPageSize as the page
        // size.
        paramsCache = new HashMap<>();
        paramsCache.put(pageIndexKey, String.valueOf(pageIndex));
        paramsCache.put(pageSizeKey, defaultPageSize);
        paramsCache.put(stateKey, state);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The older address screens' form (order/PostAddOrMoidfyConsignee): district, city and
     * province by code, isDefault as "True" or "False"; an empty consigneeID adds a new address.
     */
    public static Map<String, String> consigneeParams(String consignee, String consigneeID, String address, String areaID, String cityID,
                                                      String provinceID, String tel, String mobile, String zipCode, String isDefault) {
        // cityID and provinceID are literal keys ending in "ID", unlike cityIdKey and
        // provinceIdKey. Only areaID comes from a constant, areaIdUpperKey.
        paramsCache = new HashMap<>();
        paramsCache.put(consigneeKey, consignee);
        paramsCache.put(consigneeIdKey, consigneeID);
        paramsCache.put(addressKey, address);
        paramsCache.put(areaIdUpperKey, areaID);
        paramsCache.put("cityID", cityID);
        paramsCache.put("provinceID", provinceID);
        paramsCache.put(telKey, tel);
        paramsCache.put(mobileKey, mobile);
        paramsCache.put("zipCode", zipCode);
        paramsCache.put(isDefaultKey, isDefault);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Older registration by user name (account/Register): name, password, channel, e-mail and
     * birthday (year/month/day).
     */
    public static Map<String, String> legacyRegisterParams(String userName, String password, String channel, String email, String birthday) {
        // The map keeps the password for sending, and its keys are literals. "userName" and
        // "email" equal userNameKey and emailKey.
        paramsCache = new HashMap<>();
        paramsCache.put("userName", userName);
        paramsCache.put("password", password);
        paramsCache.put("channel", channel);
        paramsCache.put("email", email);
        paramsCache.put("birthday", birthday);
        // the password is kept out of the log
        ScreenUtils.log("params:", "{userName=" + userName + ", channel=" + channel + ", email=" + email + ", birthday=" + birthday + "}");
        return paramsCache;
    }

    /**
     * The older payment-shipping screen (v2/order/GetPaymentShipping): the consignee's district and
     * the warehouse.
     */
    public static Map<String, String> paymentShippingParams(String areaID, String warehouseId) {
        // areaID goes under areaIdUpperKey, and warehouseId under a literal key.
        paramsCache = new HashMap<>();
        paramsCache.put(areaIdUpperKey, areaID);
        paramsCache.put("warehouseId", warehouseId);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Older goods review (product/AddGoodsComment): order and goods numbers, the text and the
     * goods, service and delivery scores.
     */
    public static Map<String, String> legacyCommentParams(String orderSN, String goodsSN, String content, int goodsScore, int serviceScore, int deliveryScore) {
        // The three scores are converted from int with no range check, so 4 becomes "4".
        paramsCache = new HashMap<>();
        paramsCache.put("orderSN", orderSN);
        paramsCache.put("goodsSN", goodsSN);
        paramsCache.put("content", content);
        paramsCache.put("goodsScore", String.valueOf(goodsScore));
        paramsCache.put("serviceScore", String.valueOf(serviceScore));
        paramsCache.put("deliveryScore", String.valueOf(deliveryScore));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Older goods comments (product/GetGoodsComment): page (defaultPageSize), goods number and the comment state.
     */
    public static Map<String, String> legacyGoodsCommentParams(int pageIndex, String goodsSN, String goodCommentState) {
        // goodCommentState is sent as the caller's text, while commentStateParams converts an int
        // under a different key.
        paramsCache = new HashMap<>();
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        paramsCache.put("goodsSN", goodsSN);
        paramsCache.put("goodCommentState", goodCommentState);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * Older gift application (Member/applyGift, GiftApplyActivity): name, mobile, the area codes,
     * the street address, the expected date or baby birthday and a remark; the certificate image is
     * added by SubmitGiftTask.
     */
    public static Map<String, String> giftApplyParams(String realName, String mobile, String provinceCode, String cityCode, String areaCode,
                                                      String address, String birthday, String remark) {
        // The area goes under the literal keys provinceCode, cityCode and areaCode, not the ID
        // keys the other address builders use. birthday and remark are sent as given.
        paramsCache = new HashMap<>();
        paramsCache.put(realNameKey, realName);
        paramsCache.put(mobileKey, mobile);
        paramsCache.put("provinceCode", provinceCode);
        paramsCache.put("cityCode", cityCode);
        paramsCache.put("areaCode", areaCode);
        paramsCache.put(addressKey, address);
        paramsCache.put("birthday", birthday);
        paramsCache.put(remarkKey, remark);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The older logistics screens (order/GetLogisticOfOrder): the order number.
     */
    public static Map<String, String> orderSnParams(String orderSN) {
        // A single "orderSN" entry, the same key legacyCommentParams uses for its order.
        paramsCache = new HashMap<>();
        paramsCache.put("orderSN", orderSN);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The older ticket list (ticket/GetTicketList): page (defaultPageSize) and state (1 the used tickets).
     */
    public static Map<String, String> legacyTicketListParams(int pageIndex, int state) {
        // state is converted from int, so 1 becomes "1", and the page size is defaultPageSize.
        paramsCache = new HashMap<>();
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        paramsCache.put("state", String.valueOf(state));
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

    /**
     * The older order list (order/GetOrderList): page (defaultPageSize), state type, state and the date range.
     */
    public static Map<String, String> legacyOrderListParams(int pageIndex, int stateTypes, int state, String startDate, String endDate) {
        // stateTypes and state are converted from int, while startDate and endDate are sent as the
        // caller's text.
        paramsCache = new HashMap<>();
        paramsCache.put("pageIndex", String.valueOf(pageIndex));
        paramsCache.put("pageSize", defaultPageSize);
        paramsCache.put("stateTypes", String.valueOf(stateTypes));
        paramsCache.put("state", String.valueOf(state));
        paramsCache.put("startDate", startDate);
        paramsCache.put("endDate", endDate);
        ScreenUtils.log("params:", paramsCache.toString());
        return paramsCache;
    }

}
