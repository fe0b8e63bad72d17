/*
 * Holds one goods item as shown in an activity: identifiers, prices, stock, points, labels, status
 * and an attached TemplateBean. Every method reads or writes one field directly, with no checks or
 * conversion. Prices such as supuPrice, marketPrice, mobilePrice and costPrice stay Strings, so
 * comparing them means parsing first. The gift flag can be written by two setters, setIsGift and
 * setGift, which have the same effect.
 */
package cc.android.supu.bean;

public class ActGoodsBean extends BaseBean {

	/**模板*/
	private TemplateBean template;
	/**库存*/
	private int stock;
	/**商品ID*/
	private String id;
	/**商品打分*/
	private String goodsScore;
	/**优惠价*/
	private String supuPrice;
	/**商品条形码*/
	private String barCode;
	/**商品积分*/
	private int points;
	/**创建时间*/
	private String createTime;
	/**商品编码*/
	private String goodsCode;
	/**重量*/
	private String weight;
	/**市场价*/
	private String marketPrice;
	/**成本价*/
	private String costPrice;
	/**
	 * Has no note of its own; like the other String fields it is null until setStoreName runs.
	 */
	private String storeName;
	/**手机专享价*/
	private String mobilePrice;
	/**商品名字*/
	private String goodsName;
	/**展示图片*/
	private String defaultImage;
	/**商品种类id*/
	private String categoryId;
	/**卖家名称*/
	private String sellerName;
	/**商品状态*/
	private int status;
	
	/**
	 * Read and written by getActivityIcon and setActivityIcon, which sit near the end of the
	 * class; null until set.
	 */
	private String activityIcon;
	/**是否赠品*/
	private boolean isGift;
	/**商品标签*/
	
	private String goodsLabels;
	
	/**商品描述*/
	
	private String goodsSlogan;
	/**评价数量*/
	private int commentCount;
	
	
	/**
	 * Only stored and returned; no method here compares any price against costPrice, so nothing in
	 * this class acts on the flag.
	 */
	private boolean allowBelowCostPrice;
	
	
	/**
	 * Returns the held TemplateBean reference, null until setTemplate runs; changes made through
	 * it affect the object this bean holds.
	 */
	public TemplateBean getTemplate() {
		return template;
	}

	public void setTemplate(TemplateBean template) {
		this.template = template;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getGoodsSlogan() {
		return goodsSlogan;
	}

	public void setGoodsSlogan(String goodsSlogan) {
		this.goodsSlogan = goodsSlogan;
	}

	public String getGoodsLabels() {
		return goodsLabels;
	}

	public void setGoodsLabels(String goodsLabels) {
		this.goodsLabels = goodsLabels;
	}

	public boolean isAllowBelowCostPrice() {
		return allowBelowCostPrice;
	}

	public void setAllowBelowCostPrice(boolean allowBelowCostPrice) {
		this.allowBelowCostPrice = allowBelowCostPrice;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Stock defaults to 0, so a bean whose stock was never set cannot be told apart from one that
	 * reports zero stock.
	 */
	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public String getGoodsScore() {
		return goodsScore;
	}

	public void setGoodsScore(String goodsScore) {
		this.goodsScore = goodsScore;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDefaultImage() {
		return defaultImage;
	}

	public void setDefaultImage(String defaultImage) {
		this.defaultImage = defaultImage;
	}

	public String getMobilePrice() {
		return mobilePrice;
	}

	public void setMobilePrice(String mobilePrice) {
		this.mobilePrice = mobilePrice;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
	
	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	public boolean isGift() {
		return isGift;
	}

	/**
	 * Writes the same isGift field as setGift below; either name works.
	 */
	public void setIsGift(boolean isGift) {
		this.isGift = isGift;
	}
	
	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	
	public String getSupuPrice() {
        return supuPrice;
    }

    public void setSupuPrice(String supuPrice) {
        this.supuPrice = supuPrice;
    }
    
    /** 来源类型 */
    private int                    sourceType;

    /**
     * The sourceType field is declared among the methods, which Java allows; it starts at 0 like
     * the other ints.
     */
    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    /**
     * Same effect as setIsGift; both names write the single isGift flag.
     */
    public void setGift(boolean isGift) {
        this.isGift = isGift;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    
}
