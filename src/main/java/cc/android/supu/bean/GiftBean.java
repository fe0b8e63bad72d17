/*
 * Holds the data for one gift item as fields, each with one getter and one setter and no logic in
 * between. Prices are kept as strings exactly as set. Counts, points, promotion codes and two of
 * the IDs are ints, which read 0 when never set. Nothing here parses a price, checks a code
 * against its listed meanings or relates one field to another, such as count to points.
 */
package cc.android.supu.bean;

/**
 * No constructor is declared, so a new instance has every String null, every int 0 and every
 * boolean false until its setters run.
 */
public class GiftBean extends BaseBean {
    /**
     * An unset int reads 0, which is also the first listed code for actType, so 0 cannot tell
     * "never set" apart from an ordinary activity.
     */
    private int actType;// 0:普通活动 1:优购现货 2:预约活动
    private int activityId;// 活动ID
    private String brandId;// 品牌ID
    private String categoryId;// 品类ID
    private String categoryTax;// 品类税率
    /**
     * count is a plain int with no bound here, so 0 or a negative value is stored as given.
     */
    private int count;// 购买数量
    private int giftSetId;// 赠品设置ID
    private int giftType;// 赠品类型
    private String goodsId;// 商品id
    private String goodsName;// 商品名称
    private String imageSD;// 图片地址
    private boolean isMainPrice;
    private boolean isNoStock;// 无库存预售标识
    private boolean isOnSale;// 是否在售
    private boolean isShippingFreight;// 是否计算运费
    private String mandatedPackId;// 套装组ID
    private int mandatedPackType;// 赠品组类型　0　满赠　1　换购
    /**
     * The four prices (mobile, order, original, shop) are independent strings, and none is derived
     * from or compared with another here. Arithmetic on them needs parsing first, and a null price
     * reaches the caller as null.
     */
    private String mobilePrice;// 移动端优惠价格
    private String orderPrice;// 下单价格
    private int orderSource;// 定金来源 ：“同期匹配活动”：0；“定制生产活动”：1；“普通活动”：2
    private String originalPrice;// 商品原价
    private int points;// 赠送积分
    /**
     * promotionType is an int here, unlike the String promotionType in
     * CurrentAndFutureGoodsListBean, so values from the two classes compare by different rules.
     */
    private int promotionType;// 活动类型 10.闪购 11.供货商 12.广告 13.赠品 14.优购拍卖
    /**
     * salesPromotion holds a single code, so an item carries only one of the listed kinds at a
     * time.
     */
    private int salesPromotion;// 活动 0) 无： 1) 满减： 2) 打折： 3) 满赠： 4) 邮费：5) 捆绑：6) 福袋：7) 每满送池：8) 将心比心：9) 抽奖：10) 个人关税：11) 税费：12) 营销活动：
    private boolean selected;// 是否被选中
    private String sellerId;// 商户id
    private String sellerName;// 商户名称
    private String shopPrice;// 本店售价
    private String shopTrolleyId;// 购物车商品id
    private String storeId;// 门店ID
    private String warehouseName;// 仓库名称
    private String wid;// 仓库id

    public int getActType() {
        return actType;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTax() {
        return categoryTax;
    }

    public void setCategoryTax(String categoryTax) {
        this.categoryTax = categoryTax;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGiftSetId() {
        return giftSetId;
    }

    public void setGiftSetId(int giftSetId) {
        this.giftSetId = giftSetId;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImageSD() {
        return imageSD;
    }

    public void setImageSD(String imageSD) {
        this.imageSD = imageSD;
    }

    /**
     * Getter and setter names differ in form. By JavaBeans naming, isMainPrice() describes a
     * property mainPrice while setIsMainPrice() describes isMainPrice, so introspection-based
     * tools see two different names. The same pattern holds for isNoStock, isOnSale and
     * isShippingFreight.
     */
    public boolean isMainPrice() {
        return isMainPrice;
    }

    public void setIsMainPrice(boolean isMainPrice) {
        this.isMainPrice = isMainPrice;
    }

    public boolean isNoStock() {
        return isNoStock;
    }

    public void setIsNoStock(boolean isNoStock) {
        this.isNoStock = isNoStock;
    }

    public boolean isOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(boolean isOnSale) {
        this.isOnSale = isOnSale;
    }

    public boolean isShippingFreight() {
        return isShippingFreight;
    }

    public void setIsShippingFreight(boolean isShippingFreight) {
        this.isShippingFreight = isShippingFreight;
    }

    public String getMandatedPackId() {
        return mandatedPackId;
    }

    public void setMandatedPackId(String mandatedPackId) {
        this.mandatedPackId = mandatedPackId;
    }

    public int getMandatedPackType() {
        return mandatedPackType;
    }

    public void setMandatedPackType(int mandatedPackType) {
        this.mandatedPackType = mandatedPackType;
    }

    public String getMobilePrice() {
        return mobilePrice;
    }

    public void setMobilePrice(String mobilePrice) {
        this.mobilePrice = mobilePrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getSalesPromotion() {
        return salesPromotion;
    }

    public void setSalesPromotion(int salesPromotion) {
        this.salesPromotion = salesPromotion;
    }

    /**
     * selected has the usual isSelected and setSelected pair, unlike the is-prefixed flags above.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getShopTrolleyId() {
        return shopTrolleyId;
    }

    public void setShopTrolleyId(String shopTrolleyId) {
        this.shopTrolleyId = shopTrolleyId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWid() {
        return wid;
    }

    /**
     * wid is stored as given, and no link between wid and warehouseName is kept here, so setting
     * one leaves the other as it was.
     */
    public void setWid(String wid) {
        this.wid = wid;
    }


}
