/*
 * Holds one home-screen entry from the server: a raw type string plus title, data, search and
 * product fields, an image, and a login flag. getType() turns the raw string into one of the T_
 * constants each time it is called, so callers switch on ints while the stored value stays a
 * string. Unknown, null or blank type strings all come back as T_DEFAULT.
 */
package cc.android.supu.bean;

import cc.android.supu.util.StringUtils;

public class HomeTypeBean extends BaseBean {

	/**
	 * Fallback result of getType() for a null, blank or unrecognised type string.
	 */
	public static final int T_DEFAULT = 0;
	public static final int T_GOODSDETAILS = 1;
	public static final int T_ACTIVITY = 2;
	public static final int T_BOUTIQUESALE = 3;
	public static final int T_BOUTIQUESALEGOODS = 4;
	public static final int T_WAP = 5;
	public static final int T_SEARCHGOODS = 6;
	public static final int T_GOODSCART = 7;
	public static final int T_MEMBERCLUB = 8;
	public static final int T_BABYSHOW = 9;
	/**
	 * Shared by two type strings, "BondedArea" and "BsqSearchGoods", so a caller cannot tell them
	 * apart from getType() alone.
	 */
	public static final int T_BONDEDAREA = 10;
	public static final int T_SETTING = 11;
	public static final int T_MORE = 12;
	public static final int T_ABOUTSUPU = 13;
	public static final int T_PCACTIVITYLIST = 14;
	public static final int T_PCACTIVITYDETAILS = 15;
	public static final int T_PRODUCTDETAILS = 16;
	public static final int T_RESPONSE = 17;
	public static final int T_PREGNANTMOTHERGIFT = 18;
	public static final int T_CABBAGEAREA = 19;
	public static final int T_PANICBUYING = 20;
	public static final int T_BONDEDAREAHOME = 21;
	/**
	 * 母婴服务
	 */
	public static final int T_CHILDCARESERVICE = 22;
    /**
     * 新用户专享
     */
    public static final int T_REGISTER = 23;
    /**
     * 农园精选
     */
    public static final int T_NYCHOOSE = 24;

	/**
	 * Raw type string as received; it is only exposed through the int mapping in getType().
	 */
	private String type;// type

	private String code;// code
	private String title;// title

	private String data;// 具体内容

	private String searchKey;// 搜索关键字

	private String categoryIds;// 分类ID

	private String brandIds;// 品牌ID

	private String productId;

	private int productType;// 商品类型

	private String singlePackId;

	/**
	 * Named isNeedLogin, so the getter is isNeedLogin() and the setter is setIsNeedLogin().
	 */
	private boolean isNeedLogin;

	public boolean isNeedLogin() {
		return isNeedLogin;
	}

	public void setIsNeedLogin(boolean isNeedLogin) {
		this.isNeedLogin = isNeedLogin;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Maps the stored string to a T_ constant by exact, case-sensitive comparison and takes the
	 * first match, re-evaluated on every call. For example "Activity" gives T_ACTIVITY (2),
	 * "BsqSearchGoods" gives T_BONDEDAREA (10), and "activity" or "" gives T_DEFAULT (0).
	 */
	public int getType() {
		int result = T_DEFAULT;

		// Guards the equals chain so a null type cannot throw and a blank one skips straight to
		// T_DEFAULT.
		if (!StringUtils.isNullOrBlank(type)) {
			if (type.equals("GoodsDetails")) {// 商品详情
				result = T_GOODSDETAILS;
			} else if (type.equals("Activity")) {// 专题
				result = T_ACTIVITY;
			} else if (type.equals("BoutiqueSale")) {// 专卖列表
				result = T_BOUTIQUESALE;
			} else if (type.equals("BoutiqueSaleGoods")) {// 专卖商品列表
				result = T_BOUTIQUESALEGOODS;
			} else if (type.equals("Wap")) {// 页面
				result = T_WAP;
			} else if (type.equals("SearchGoods")) {// 商品搜索
				result = T_SEARCHGOODS;
			} else if (type.equals("GoodsCart")) {// 购物车链接
				result = T_GOODSCART;
			} else if (type.equals("MemberClub")) {// 会员俱乐部
				result = T_MEMBERCLUB;
			} else if (type.equals("BabyShow")) {// 宝贝秀
				result = T_BABYSHOW;
			} else if (type.equals("BondedArea")) {// 保税区
				result = T_BONDEDAREA;
			} else if (type.equals("Setting")) {// 预留 固定格式的设置项
				result = T_SETTING;
			} else if (type.equals("More")) {// 首页品牌馆
				result = T_MORE;
			} else if (type.equals("AboutSupu")) {// 关于速普
				result = T_ABOUTSUPU;
			} else if (type.equals("PCActivityList")) {// 活动列表
				result = T_PCACTIVITYLIST;
			} else if (type.equals("PCActivityDetails")) {// 活动详情
				result = T_PCACTIVITYDETAILS;
			} else if (type.equals("ProductDetails")) {// 广告商品详情
				result = T_PRODUCTDETAILS;
			} else if (type.equals("Response")) {// Response
				result = T_RESPONSE;
			} else if (type.equals("PregnantMotherGift")) {// 孕妈礼包
				result = T_PREGNANTMOTHERGIFT;
			} else if (type.equals("BsqSearchGoods")) {// 保税区搜索
				result = T_BONDEDAREA;
			} else if (type.equals("CabbageArea")) {// 大白菜
				result = T_CABBAGEAREA;
			} else if (type.equals("PanicBuying")) {// 抢购
				result = T_PANICBUYING;
			} else if (type.equals("BondedAreaHome")) {// 保税区类型2
				result = T_BONDEDAREAHOME;
			} else if (type.equals("ChildCareService")) {// 母婴服务
				result = T_CHILDCARESERVICE;
			} else if (type.equals("Register")) {// 新用户注册专享
				result = T_REGISTER;
			} else if (type.equals("NYUANChoose")) {// 农园精选
                result = T_NYCHOOSE;
            }
		}
		return result;
	}

	/**
	 * Stores the string unchanged; no check is made here, and an unknown value only shows up later
	 * as T_DEFAULT from getType().
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public String getCategoryIds() {
		return categoryIds;
	}

	public void setCategoryIds(String categoryIds) {
		this.categoryIds = categoryIds;
	}

	public String getBrandIds() {
		return brandIds;
	}

	public void setBrandIds(String brandIds) {
		this.brandIds = brandIds;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public String getSinglePackId() {
		return singlePackId;
	}

	public void setSinglePackId(String singlePackId) {
		this.singlePackId = singlePackId;
	}

	/**
	 * Declared after the other accessors but serialised like any other field.
	 */
	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
