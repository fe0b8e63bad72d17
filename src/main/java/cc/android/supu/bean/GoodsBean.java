/*
 * Carries the data of one goods item as private fields with getters and setters, but several
 * getters also change state as they read it. List getters replace a null list with an empty one
 * and keep it; getGoodsImages and getAttributes delete entries from the stored list,
 * getPositiveRate overwrites its field with a percent string, and getGoodsRecAndPackMandatedDetail
 * inserts this goods into each package's goods list. These changes stay in the fields, so what a
 * later read sees depends on which getters ran before; getGoodsImage, for one, reads the raw image
 * list. Several string getters return "0" for null or blank text.
 */
package cc.android.supu.bean;

import cc.android.supu.util.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoodsBean extends BaseBean{

    private String id;
    private String sellerId;
    private String storeId;
    private String sellerName;
    private int brandId;
    private String brandName;
    private String brandLogo;
    private String brandDesc;
    private String goodsTmplId;
    private String categoryId;
    private String goodsName;
    /**
     * Has no private modifier; getGoodsImages filters this list in place, while getGoodsImage
     * reads it directly without filtering.
     */
    List<GoodsImageBean> goodsImages;
    private String defaultGoodsImagePath;
    private String goodsSlogan;
    private String goodsCode;
    private String specification;
    private String goodsLabels;
    private String costPrice;
    private String marketPrice;
    private String mobilePrice;
    private String supuPrice;
    private int soldNumber;
    private String goodsTemplateName;
    private String productionDate;
    private String expirationDate;
    private String validityDay;
    private int commentCount;
    private int consultCount;
    private String goodsScore;
    /**
     * Holds the raw rate text until getPositiveRate rewrites it in place as a percent string.
     */
    private String positiveRate;
    private String goodsService;
    private String weight;
    private String goodsLength;
    private String goodsWidth;
    private String goodsHeight;
    private boolean noReason;
    private List<AttributeBean> attributes;
    private List<SinglePackBean> singlePackList;
    private GoodsRecommendBean goodsRecAndPackMandatedDetail;
    private String activityIcon;
    private List<GoodsActivityBean> activityList;
    private boolean buyDirect;
    private boolean inFavorites;
    private boolean freeShipping;
    private String goodsChannel;
    private boolean isGift;
    private PromotionBean promotion;
    private int status;
    private boolean isEvaluate;
    private String shareText;
    private String shareUrl;
    private String sellerFlag;
    private String sourceType;
    private String nationalPicture;
    private String countryName;
    private double postTax;
    private String monthlySales;
    private String note;

    /**
     * Returns the stored image list itself after removing, in place, every entry whose size type
     * is 0; a null list is first replaced by an empty one that stays stored. Example: size types
     * [0, 1, 0, 2] leave [1, 2], and later calls find nothing more to remove.
     */
    public List<GoodsImageBean> getGoodsImages() {
        if(goodsImages==null){
            goodsImages = new ArrayList<GoodsImageBean>();
        }
        // Matches are gathered in a second list first, because removing from goodsImages while the
        // for-each loop walks it would throw ConcurrentModificationException.
        List<GoodsImageBean> goodsImagesBak = new ArrayList<GoodsImageBean>();
        for (GoodsImageBean goodsImageBean : goodsImages) {
            if (goodsImageBean.getImageSizeType() == 0) {
                goodsImagesBak.add(goodsImageBean);
            }
        }
        if (goodsImagesBak.size() > 0) {
            // removeAll drops every element for which equals matches a collected entry.
            goodsImages.removeAll(goodsImagesBak);
        }
        return goodsImages;
    }

    public void setGoodsImages(List<GoodsImageBean> goodsImages) {
        this.goodsImages = goodsImages;
    }

    /**
     * Returns the stored attribute list after deleting, in place, each attribute with one value or
     * none, so only attributes with two or more values remain. A null list becomes an empty stored
     * one. Example: value counts [1, 3, 0] leave only the attribute with 3 values.
     */
    public List<AttributeBean> getAttributes() {
        if(attributes==null){
            attributes = new ArrayList<AttributeBean>();
        }
        // Uses the same two-step removal as getGoodsImages, so the list is never changed while the
        // loop is still reading it.
        List<AttributeBean> attributesBak = new ArrayList<AttributeBean>();
        for (AttributeBean attributeBean : attributes) {
            if(attributeBean.getValues().size()<=1){
                attributesBak.add(attributeBean);
            }
        }
        attributes.removeAll(attributesBak);
        return attributes;
    }

    public void setAttributes(List<AttributeBean> attributes) {
        this.attributes = attributes;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Replaces a null activity list with an empty ArrayList that stays stored, so the result can
     * be added to and later reads return that same list.
     */
    public List<GoodsActivityBean> getActivityList() {
        if(activityList==null){
            activityList = new ArrayList<GoodsActivityBean>();
        }
        return activityList;
    }

    public void setActivityList(List<GoodsActivityBean> activityList) {
        this.activityList = activityList;
    }

    public String getGoodsTemplateName() {
        return goodsTemplateName;
    }

    public void setGoodsTemplateName(String goodsTemplateName) {
        this.goodsTemplateName = goodsTemplateName;
    }

    public boolean isInFavorites() {
        return inFavorites;
    }

    public void setInFavorites(boolean inFavorites) {
        this.inFavorites = inFavorites;
    }

    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getGoodsChannel() {
        return goodsChannel;
    }

    public void setGoodsChannel(String goodsChannel) {
        this.goodsChannel = goodsChannel;
    }

    public String getGoodsService() {
        return goodsService;
    }

    public void setGoodsService(String goodsService) {
        this.goodsService = goodsService;
    }

    public boolean isNoReason() {
        return noReason;
    }

    public void setNoReason(boolean noReason) {
        this.noReason = noReason;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public String getGoodsSlogan() {
        return goodsSlogan;
    }

    public void setGoodsSlogan(String goodsSlogan) {
        this.goodsSlogan = goodsSlogan;
    }

    public String getMobilePrice() {
        return mobilePrice;
    }

    public void setMobilePrice(String mobilePrice) {
        this.mobilePrice = mobilePrice;
    }

    public String getGoodsLength() {
        return goodsLength;
    }

    public void setGoodsLength(String goodsLength) {
        this.goodsLength = goodsLength;
    }

    public String getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(String goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getGoodsHeight() {
        return goodsHeight;
    }

    public void setGoodsHeight(String goodsHeight) {
        this.goodsHeight = goodsHeight;
    }

    public String getGoodsWidth() {
        return goodsWidth;
    }

    public void setGoodsWidth(String goodsWidth) {
        this.goodsWidth = goodsWidth;
    }

    /**
     * Returns "0" when the price is null or blank; the field itself keeps its original value.
     * getGoodsRecAndPackMandatedDetail copies this result into package entries.
     */
    public String getSupuPrice() {
        if (StringUtils.isNullOrBlank(supuPrice)) {
            return "0";
        }
        return supuPrice;
    }

    public void setSupuPrice(String supuPrice) {
        this.supuPrice = supuPrice;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSoldNumber() {
        return soldNumber;
    }

    public void setSoldNumber(int soldNumber) {
        this.soldNumber = soldNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    /**
     * Same "0" fallback as getSupuPrice, applied to a null or blank production date.
     */
    public String getProductionDate() {
        if (StringUtils.isNullOrBlank(productionDate)) {
            return "0";
        }
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    /**
     * Same "0" fallback for null or blank monthly sales.
     */
    public String getMonthlySales() {
        if (StringUtils.isNullOrBlank(monthlySales)) {
            return "0";
        }
        return monthlySales;
    }

    public void setMonthlySales(String monthlySales) {
        this.monthlySales = monthlySales;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }

    public String getGoodsScore() {
        return goodsScore;
    }

    public void setGoodsScore(String goodsScore) {
        this.goodsScore = goodsScore;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDefaultGoodsImagePath() {
        return defaultGoodsImagePath;
    }

    public void setDefaultGoodsImagePath(String defaultGoodsImagePath) {
        this.defaultGoodsImagePath = defaultGoodsImagePath;
    }

    /**
     * Before returning the package detail, makes sure every package's goods list contains this
     * goods. A package with no entry matching this goods id gets a new SuitGoodsBean, built from
     * this goods, inserted at index 0. Example: a package listing ids [A, B] read from goods C
     * becomes [C, A, B]; a second call finds C and adds nothing. The stored lists are changed, so
     * the insertion persists between calls. Nothing happens when the detail or its package list is
     * null.
     */
    public GoodsRecommendBean getGoodsRecAndPackMandatedDetail() {

        if (goodsRecAndPackMandatedDetail != null
                && goodsRecAndPackMandatedDetail.getPackageMandatedDetailList() != null) {
            for (int i = 0; i < goodsRecAndPackMandatedDetail.getPackageMandatedDetailList().size(); i++) {
                SuitBean mSuitBean = goodsRecAndPackMandatedDetail.getPackageMandatedDetailList().get(i);
                boolean flag = false;
                // Scans the whole list without stopping early; flag only records whether any
                // entry's goods id equals getId().
                for (int j = 0; j < mSuitBean.getGoodsList().size(); j++) {
                    if(mSuitBean.getGoodsList().get(j).getGoodsId().equals(getId())){
                        flag = true;
                    }
                }
                if(!flag){
                    SuitGoodsBean mSuitGoodsBean = new SuitGoodsBean();
                    mSuitGoodsBean.setGoodsId(getId());
                    // The image comes from getGoodsImage, which reads the first raw image entry,
                    // and the price from getSupuPrice, so a blank price is stored as "0".
                    mSuitGoodsBean.setDefaultGoodsImagePath(getGoodsImage());
                    mSuitGoodsBean.setGoodsTmplId(getGoodsTmplId());
                    mSuitGoodsBean.setMarketPrice(getMarketPrice());
                    mSuitGoodsBean.setMobilePrice(getMobilePrice());
                    mSuitGoodsBean.setProductName(getGoodsName());
                    mSuitGoodsBean.setSupuPrice(getSupuPrice());
                    mSuitGoodsBean.setProductCode(getGoodsCode());
                    mSuitGoodsBean.setMinBuyCount(1);
                    // Index 0 puts this goods ahead of the package's existing goods.
                    goodsRecAndPackMandatedDetail.getPackageMandatedDetailList().get(i).getGoodsList().add(0, mSuitGoodsBean);
                }
            }
        }
        return goodsRecAndPackMandatedDetail;
    }

    public void setGoodsRecAndPackMandatedDetail(GoodsRecommendBean goodsRecAndPackMandatedDetail) {
        this.goodsRecAndPackMandatedDetail = goodsRecAndPackMandatedDetail;
    }

    /**
     * Replaces a null list with an empty stored ArrayList, as the other list getters do.
     */
    public List<SinglePackBean> getSinglePackList() {
        if(singlePackList==null){
            singlePackList = new ArrayList<SinglePackBean>();
        }
        return singlePackList;
    }

    public void setSinglePackList(List<SinglePackBean> singlePackList) {
        this.singlePackList = singlePackList;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public void setPromotion(PromotionBean promotion) {
        this.promotion = promotion;
    }

    /**
     * Returns the first image's name, or "" when the list is null or empty. Because it reads the
     * field directly, a size type 0 entry can still be first unless getGoodsImages has already
     * removed it.
     */
    public String getGoodsImage() {
        return goodsImages != null && goodsImages.size() > 0 ? goodsImages.get(0).getImageName(): "";
    }

    public String getGoodsTmplId() {
        return goodsTmplId;
    }

    public void setGoodsTmplId(String goodsTmplId) {
        this.goodsTmplId = goodsTmplId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns "100%" for a null or blank rate. Otherwise it parses the stored text as a fraction,
     * multiplies by 100, truncates to int and appends "%": "0.75" becomes "75%", and "0.759" also
     * becomes "75%". The result is written back to the field. On a later call, parsing "75%"
     * throws, the exception is ignored, and the stored "75%" is returned.
     */
    public String getPositiveRate() {
        if (StringUtils.isNullOrBlank(positiveRate)) {
            return "100%";
        } else {
            try {
                // Any parse failure, including text already ending in "%", leaves the field
                // unchanged.
                positiveRate = (int)(Double.valueOf(positiveRate) * 100) + "%";
            } catch (Exception e) {
            }
        }
        return positiveRate;
    }

    public void setPositiveRate(String positiveRate) {
        this.positiveRate = positiveRate;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public double getPostTax() {
        return postTax;
    }

    public void setPostTax(double postTax) {
        this.postTax = postTax;
    }

    public String getNationalPicture() {
        return nationalPicture;
    }

    public void setNationalPicture(String nationalPicture) {
        this.nationalPicture = nationalPicture;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    /**
     * Same "0" fallback for a null or blank validity day count.
     */
    public String getValidityDay() {
        if (StringUtils.isNullOrBlank(validityDay)) {
            return "0";
        }
        return validityDay;
    }

    public void setValidityDay(String validityDay) {
        this.validityDay = validityDay;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public boolean isBuyDirect() {
        return buyDirect;
    }

    public void setBuyDirect(boolean buyDirect) {
        this.buyDirect = buyDirect;
    }

    public String getSellerFlag() {
        return sellerFlag;
    }

    public void setSellerFlag(String sellerFlag) {
        this.sellerFlag = sellerFlag;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }
    /**
     * Holds one AttributeSortComparator instance for ordering attributes.
     */
    Comparator comp = new AttributeSortComparator();
    /**
     * Orders AttributeBean objects by ascending sort type: 1 comes before 3, and equal types
     * compare as 0. As a raw Comparator it casts both arguments, so any other type throws
     * ClassCastException.
     */
    class AttributeSortComparator implements Comparator{

        @Override
        public int compare(Object lhs, Object rhs) {
            int result = 0;
            AttributeBean brand1 = (AttributeBean)lhs;
            AttributeBean brand2 = (AttributeBean)rhs;
            if (brand1.getSortType()<brand2.getSortType()) {
                result = -1;
            } else if (brand1.getSortType() == brand2.getSortType()) {
                result = 0;
            } else if (brand1.getSortType()>brand2.getSortType()) {
                result = 1;
            } else{
                result = 0;
            }
            return result;
        }

    }
}
