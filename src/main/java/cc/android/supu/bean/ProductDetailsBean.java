/*
 * Describes one product: its id, name, image, price, point cost, stock, introduction and content
 * text, first- and second-level category codes with their names, and flags such as evaluated,
 * favourite and goods. Fields are plain values behind getters and setters with no validation, so a
 * fresh instance reads null strings, zero numbers and false flags. ProductBean holds one of these
 * and creates an empty one on first read when none is set.
 */
package cc.android.supu.bean;

public class ProductDetailsBean extends BaseBean {
	/**
	 * 商品id
	 */
	private String productId;
	/**
	 * 商品名称
	 */
	private String productName;
	/**
	 * 图片
	 */
	private String image;
	/**
	 * 原始价格
	 */
	private double originalPrice;
	/**
	 * 消费积分
	 */
	private int score;
	/**
	 * 库存
	 */
	private int stock;
	/**
	 * 消费提示
	 */
	private String consumptionTips;
	/**
	 * 商品介绍
	 */
	private String introduction;
	/**
	 * 商品详情
	 */
	private String content;
	/**
	 * 是否已经评价
	 */
	private boolean isEvaluate;
	/**
	 * 兑换状态
	 */
	private boolean isSupuy;
	/**
	 * 是否是商品
	 */
	private boolean isGoods;
	/**
	 * 累计兑换数量
	 */
	private String exchangeNumber;
	/**
	 * 一级分类
	 */
	private String industryClass1;
	/**
	 * 一级分类名称
	 */
	private String industryClassName1;
	/**
	 * 二级分类
	 */
	private String industryClass2;
	/**
	 * 二级分类名称
	 */
	private String industryClassName2;
	
	/**
	 * 是否在收藏夹中
	 */
	private boolean inFavorites;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getConsumptionTips() {
		return consumptionTips;
	}

	public void setConsumptionTips(String consumptionTips) {
		this.consumptionTips = consumptionTips;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public String getIndustryClass1() {
		return industryClass1;
	}

	public void setIndustryClass1(String industryClass1) {
		this.industryClass1 = industryClass1;
	}

	public String getIndustryClass2() {
		return industryClass2;
	}

	public void setIndustryClass2(String industryClass2) {
		this.industryClass2 = industryClass2;
	}

	/**
	 * A count kept as a string, unlike the int stock and score, so it is returned as text with no
	 * parsing.
	 */
	public String getExchangeNumber() {
		return exchangeNumber;
	}

	public void setExchangeNumber(String exchangeNumber) {
		this.exchangeNumber = exchangeNumber;
	}

	/**
	 * False until setInFavorites is called; nothing in this bean changes it on its own.
	 */
	public boolean isInFavorites() {
		return inFavorites;
	}

	public void setInFavorites(boolean inFavorites) {
		this.inFavorites = inFavorites;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * The boolean fields isEvaluate, isSupuy and isGoods are set through setEvaluate, setSupuy and
	 * setGoods, without the is prefix, while their getters keep it.
	 */
	public boolean isEvaluate() {
		return isEvaluate;
	}

	public void setEvaluate(boolean isEvaluate) {
		this.isEvaluate = isEvaluate;
	}

	public boolean isSupuy() {
		return isSupuy;
	}

	public void setSupuy(boolean isSupuy) {
		this.isSupuy = isSupuy;
	}

	public boolean isGoods() {
		return isGoods;
	}

	public void setGoods(boolean isGoods) {
		this.isGoods = isGoods;
	}

	/**
	 * A double, whereas OrderBean keeps its amounts as strings; the value is returned as stored,
	 * without rounding.
	 */
	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * An int stock count stored as given, negative values included; nothing here ties it to
	 * exchangeNumber.
	 */
	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	/**
	 * The code and the name for each category level are set separately, so nothing keeps
	 * industryClassName1 in step with industryClass1, or the level-2 pair in step.
	 */
	public String getIndustryClassName1() {
		return industryClassName1;
	}

	public void setIndustryClassName1(String industryClassName1) {
		this.industryClassName1 = industryClassName1;
	}

	public String getIndustryClassName2() {
		return industryClassName2;
	}

	public void setIndustryClassName2(String industryClassName2) {
		this.industryClassName2 = industryClassName2;
	}

}
