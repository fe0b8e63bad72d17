/*
 * The leaf of the strategy tree, held in a StrategyBaseBean's StrategyItemList. Besides its own
 * id, name, two slogans and two images, it carries BrandId, CategoryId, TopCategoryId and GoodsSN,
 * all as Strings, with no rule here about which of them are filled in.
 */
package cc.android.supu.bean;

public class StrategyItemBaseBen extends BaseBean {
	private String BrandId;
	private String CategoryId;
	private String GoodsSN;
	/**
	 * Like the other sort fields, a String: "10" sorts before "9" as text, so parse it before
	 * ordering.
	 */
	private String SortIndex;
	/**
	 * Kept alongside the parent's own StrategyId; nothing here checks that the two agree.
	 */
	private String StrategyId;
	private String StrategyItemId;
	private String StrategyItemImage;// 专区大图
	private String StrategyItemName;
	/**
	 * The two slogan lines are stored separately, and either may be null.
	 */
	private String StrategyItemSlogan1;
	private String StrategyItemSlogan2;
	private String StrategyItemSmallImage;// 专区小图
	private String TopCategoryId;

	public String getBrandId() {
		return BrandId;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	public String getGoodsSN() {
		return GoodsSN;
	}

	public String getSortIndex() {
		return SortIndex;
	}

	public String getStrategyId() {
		return StrategyId;
	}

	public String getStrategyItemId() {
		return StrategyItemId;
	}

	public String getStrategyItemImage() {
		return StrategyItemImage;
	}

	public String getStrategyItemName() {
		return StrategyItemName;
	}

	public String getStrategyItemSlogan1() {
		return StrategyItemSlogan1;
	}

	public String getStrategyItemSlogan2() {
		return StrategyItemSlogan2;
	}

	public String getStrategyItemSmallImage() {
		return StrategyItemSmallImage;
	}

	public String getTopCategoryId() {
		return TopCategoryId;
	}

	public void setBrandId(String brandId) {
		BrandId = brandId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public void setGoodsSN(String goodsSN) {
		GoodsSN = goodsSN;
	}

	public void setSortIndex(String sortIndex) {
		SortIndex = sortIndex;
	}

	public void setStrategyId(String strategyId) {
		StrategyId = strategyId;
	}

	public void setStrategyItemId(String strategyItemId) {
		StrategyItemId = strategyItemId;
	}

	public void setStrategyItemImage(String strategyItemImage) {
		StrategyItemImage = strategyItemImage;
	}

	public void setStrategyItemName(String strategyItemName) {
		StrategyItemName = strategyItemName;
	}

	public void setStrategyItemSlogan1(String strategyItemSlogan1) {
		StrategyItemSlogan1 = strategyItemSlogan1;
	}

	public void setStrategyItemSlogan2(String strategyItemSlogan2) {
		StrategyItemSlogan2 = strategyItemSlogan2;
	}

	public void setStrategyItemSmallImage(String strategyItemSmallImage) {
		StrategyItemSmallImage = strategyItemSmallImage;
	}

	public void setTopCategoryId(String topCategoryId) {
		TopCategoryId = topCategoryId;
	}

}
