/*
 * Turns a server JSON reply of the form {errorCode, message, data} into a result bean. parseByType
 * maps an integer code to one parser, and each parser copies errorCode and message first. Every
 * parser except parseBase reads data only when errorCode is the string "0". Every parser sets code
 * "1" with DATA_EXCEPTION_MESSAGE when it catches an exception. Single objects go through
 * parseInto and arrays through parseList or a list parser with a fixed token. Paged replies go
 * through the pager parsers, which deserialise the page object once as PagerBean and then
 * deserialise its nested "list" again with the element type. Gson instances are created inside
 * each call, and the class keeps only constant fields.
 */
package cc.android.supu.net;

import cc.android.supu.bean.ActivityListBean;
import cc.android.supu.bean.BoutiqueListBean;
import cc.android.supu.bean.BoutiqueSaleListBean;
import cc.android.supu.bean.AppVersionBaseBean;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.bean.BabyShowResultBean;
import cc.android.supu.bean.BabyVoteBean;
import cc.android.supu.bean.BackBean;
import cc.android.supu.bean.BackDetailsBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BindBean;
import cc.android.supu.bean.BuyingBean;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CateBrandListBean;
import cc.android.supu.bean.CommentListBean;
import cc.android.supu.bean.CommentScoreBean;
import cc.android.supu.bean.ConsigneeDefaultBean;
import cc.android.supu.bean.GoodsBean;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.bean.GoodsSearchBean;
import cc.android.supu.bean.MCBean;
import cc.android.supu.bean.MCDetailBean;
import cc.android.supu.bean.MyCollectionListBean;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderStatusBean;
import cc.android.supu.bean.PCServiceDetailBean;
import cc.android.supu.bean.PCServiceItemBean;
import cc.android.supu.bean.PCServiceOrderBean;
import cc.android.supu.bean.PCStoreBaseBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.PayDataBean;
import cc.android.supu.bean.PaymentShippingBean;
import cc.android.supu.bean.ProductBean;
import cc.android.supu.bean.ProductConditionsListBean;
import cc.android.supu.bean.RecommendBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.bean.ShareBean;
import cc.android.supu.bean.SignInfoBean;
import cc.android.supu.bean.SignInfoSucceedBean;
import cc.android.supu.bean.StatusBean;
import cc.android.supu.bean.TicketBean;
import cc.android.supu.bean.TicketDetailBean;
import cc.android.supu.bean.ToEvaluateGoodsBean;
import cc.android.supu.bean.TopOfTheHourSaleBean;
import cc.android.supu.bean.UpdateBean;
import cc.android.supu.bean.UploadBean;
import cc.android.supu.bean.UserBean;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 参数解析
 */
public class ResponseParser {

	/**
	 * Keys of the reply envelope: errorCode holds a string code, which the parsers below treat as
	 * success when it is "0"; message holds a text; data holds the payload.
	 */
	public static final String KEY_ERROR_CODE = "errorCode";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_DATA = "data";
	/**
	 * Keys inside data: list holds a page's items, ticket holds the object read by parseTicket,
	 * and areaList holds the areas read by parseAreaList.
	 */
	public static final String KEY_LIST = "list";
	public static final String KEY_TICKET = "ticket";
	public static final String KEY_AREA_LIST = "areaList";
	/**
	 * Message stored together with code "1" whenever a parser catches an exception.
	 */
	private static final String DATA_EXCEPTION_MESSAGE = "数据异常";
	/**
	 * Key of the nested page object read by parsePagerInfoKeyed and parseGoodsSearch.
	 * parsePagerInfo and parsePagerInfoAlt use the literal "pageInfo" instead.
	 */
	public static final String KEY_PAGER_INFO = "pagerInfo";
	/**
	 * Timeout of 15000 ms, which is 15 seconds.
	 */
	public static final int TIMEOUT_MS = 15000;

    /**
     * Picks a parser for the integer code, and the code must match the shape of the endpoint's
     * reply. For example, a single-object code applied to an array reply makes Gson throw, and the
     * parser turns that into code "1". A code with no case, such as 19, leaves bean null, so the
     * caller gets null rather than a failed result. The runtime class of the result is ResultBean,
     * ResultListBean or ResultSingleBean, depending on the parser chosen.
     */
    public static ResultBean parseByType(JSONObject data, int type) {
        ResultBean bean = null;
        switch (type) {

            // Code 0 does no typing: data stays a string (see parseBase).
            case 0:
                bean = parseBase(data);
                break;

            // Single-object codes such as this one pass a fresh bean to parseInto. Its runtime
            // class picks the Gson target, and the bean itself is returned when data is missing.
            case 1:
                bean = parseInto(data, new RecommendBean());
                break;

            // Code 2 expects data to be an object that holds areaList.
            case 2:
                bean = parseAreaList(data);
                break;

            // Code 3 expects data to be a bare array.
            case 3:
                bean = parseRawList(data);
                break;

            // parent-child services: a service with its stores and descriptions
            case 89:
                bean = parseInto(data, new PCServiceDetailBean());
                break;
            // a store with its descriptions
            case 90:
                bean = parseInto(data, new PCStoreBaseBean());
                break;
            // a store's images
            case 91:
                bean = parseList(data, new PCImageListToken().getType());
                break;
            // a page of services (lists, collected services)
            case 92:
                bean = parsePagerList(data, new PCServiceListToken().getType());
                break;
            // service types under a parent type
            case 93:
                bean = parseList(data, new PCCateListToken().getType());
                break;
            // a page of service orders
            case 94:
                bean = parsePagerList(data, new PCServiceOrderListToken().getType());
                break;
            // a service order with its items
            case 95:
                bean = parseInto(data, new PCServiceOrderBean());
                break;
            // a service's share texts
            case 98:
                bean = parseList(data, new PCServiceShareListToken().getType());
                break;

            // a parent-child service item (the service card)
            case 97:
                bean = parseInto(data, new PCServiceItemBean());
                break;

            // Codes 4, 5 and 6 each use a list parser with its own fixed token and expect an array
            // under data.
            case 4:
                bean = parseDataList(data);
                break;

            case 5:
                bean = parseItemList(data);
                break;

            case 6:
                bean = parseSpecialList(data);
                break;

            case 7:
                bean = parseInto(data, new UserBean());
                break;

            // Codes 8, 9, 12, 14 and 16 are paged replies. They differ in where the page object
            // sits (data, data.pagerInfo or data.pageInfo) and in the element type given to the
            // list.
            case 8:
                bean = parsePagerSingle(data);
                break;

            case 9:
                bean = parsePagerData(data);
                break;

            case 10:
                bean = parseInto(data, new AppVersionBaseBean());
                break;

            case 11:
                bean = parseNoticeList(data);
                break;

            case 12:
                bean = parsePagerInfoKeyed(data);
                break;

            // Code 13 parses data itself as a TicketBean, whereas parseTicket reads the bean from
            // data.ticket.
            case 13:
                bean = parseInto(data, new TicketBean());
                break;

            case 14:
                bean = parsePagerWithArray(data);
                break;
            // Code 15 returns a GoodsSearchBean whose pager info carries the typed goods list.
            case 15:
                bean = parseGoodsSearch(data);
                break;

			case 16:
				bean =  parsePagerInfo(data);
				break;

            // The LogisticsProcessListType token makes the list hold LogisticsProcessBean items.
            case 17:
                bean = parseList(data, new LogisticsProcessListType().getType());
                break;
			case 18:
				bean = parseInto(data, new CateBrandListBean());
				break;
			case 20:
				bean = parseInto(data, new GoodsBean());
				break;
			// The parsePagerList codes (21, 27, 37, 50, 54, 60, 71, 72, 84, 87, 92, 94, 100, 101)
			// share one shape: a page object under data with its items under data.list. Only the
			// token differs.
			case 21:
				bean = parsePagerList(data, new CommentListToken().getType());
				break;
			// parseList codes expect data to be a JSON array. Blank data gives an empty list
			// rather than an error.
			case 22:
				bean = parseList(data, new InvoiceListToken().getType());
				break;
			case 23:
				bean = parseInto(data, new PaymentShippingBean());
				break;
			case 24:
				bean = parseInto(data, new CartBean());
				break;
			case 25:
				bean = parseList(data, new ConsigneeListToken().getType());
				break;
			case 26:
				bean = parseInto(data, new ConsigneeDefaultBean());
				break;
			case 27:
				bean = parsePagerList(data, new OrderListToken().getType());
				break;
			case 28:
				bean = parseInto(data, new OrderBean());
				break;
			case 29:
				bean = parseInto(data, new MCDetailBean());
				break;
			case 30:
				bean = parseInto(data, new OrderStatusBean());
				break;
			case 31:
				bean = parseList(data, new ListType31().getType());
				break;
			case 32:
				bean = parseInto(data, new SearchGoodsListBean());
				break;
			case 33:
				bean = parseList(data, new CategoryListListToken().getType());
				break;
			case 34:
				bean = parseInto(data, new ProductConditionsListBean());
				break;
			case 35:
				bean = parseInto(data, new ToEvaluateGoodsBean());
				break;
			case 36:
				bean = parseInto(data, new ProductBean());
				break;
			case 37:
				bean = parsePagerList(data, new CollectionScoreListToken().getType());
				break;
			case 38:
				bean = parseList(data, new ExchangeProductListToken().getType());
				break;
			case 39:
				bean = parseInto(data, new MCBean());
				break;
			case 40:
				bean = parseList(data, new PayStyleListToken().getType());
				break;
			case 41:
				bean = parseInto(data, new PayDataBean());
				break;
			case 42:
				bean = parseInto(data, new StatusBean());
				break;
			case 43:
				bean = parseInto(data, new BackDetailsBean());
				break;
			case 44:
				bean = parseInto(data, new BackBean());
				break;
			case 45:
				bean = parseList(data, new ApplyReasonListToken().getType());
				break;
			case 46:
				bean = parseList(data, new ActListToken().getType());
				break;
			case 47:
				bean = parseInto(data, new UpdateBean());
				break;
			// Codes 10 and 48 both parse into AppVersionBaseBean, so either code gives the same
			// result shape.
			case 48:
				bean = parseInto(data, new AppVersionBaseBean());
				break;
			case 49:
				bean = parseList(data, new HotListToken().getType());
				break;
			case 50:
				bean = parsePagerList(data, new BSHistoryListToken().getType());
				break;
			case 51:
				bean = parseInto(data, new BabyVoteBean());
				break;
			case 52:
				bean = parseInto(data, new BabyShowBean());
				break;
			case 53:
				bean = parseList(data, new DictionaryListToken().getType());
				break;
			case 54:
				bean = parsePagerList(data, new CabbageGoodsListToken().getType());
				break;
			case 55:
				bean = parseList(data, new BannerListToken().getType());
				break;
			case 56:
				bean = parseList(data, new BondedCategoryListToken().getType());
				break;
			case 57:
				bean = parseList(data, new OpenPurchaseListToken().getType());
				break;
			case 58:
				bean = parseList(data, new FloorListToken().getType());
				break;
			case 59:
				bean = parseList(data, new ListType59().getType());
				break;
			case 60:
				bean = parsePagerList(data, new ToEvaluateScoreDetailListToken().getType());
				break;
			case 61:
				bean = parseInto(data, new CommentScoreBean());
				break;
			case 62:
				bean = parseInto(data, new TopOfTheHourSaleBean());
				break;
			case 63:
				bean = parseList(data, new NYuanListToken().getType());
				break;
			case 64:
				bean = parseInto(data, new SignInfoBean());
				break;
			case 65:
				bean = parseInto(data, new SignInfoSucceedBean());
				break;
			case 66:
				bean = parseInto(data, new BuyingBean());
				break;
			case 67:
				bean = parseList(data, new TicketBeanListToken().getType());
				break;
			case 68:
				bean = parseInto(data, new UploadBean());
				break;
			case 69:
				bean = parseList(data, new RankingListListToken().getType());
				break;
			case 70:
				bean = parseList(data, new AwardsListListToken().getType());
				break;
			case 71:
				bean = parsePagerList(data, new MyPrizeListToken().getType());
				break;
			// act/getActivityResult: the winners' page of an older baby-show act
			case 78:
				bean = parseInto(data, new BabyShowResultBean());
				break;
			// activity/getAwardsHisByDay: a page of today's prizes of all members
			case 84:
				bean = parsePagerList(data, new PrizeListToken().getType());
				break;
			// Member/getRewardByInvitedCode on the share screen: whose code was bound, and when
			case 85:
				bean = parseInto(data, new BindBean());
				break;
			// Member/getMyReward: the share rewards and their total
			case 86:
				bean = parseInto(data, new ShareBean());
				break;
			// BabyShow/getBabyShowHistory on the older history screen: a page of past shows
			case 87:
				bean = parsePagerList(data, new BabyShowListToken().getType());
				break;


			case 72:
				bean = parsePagerList(data, new ActivitiesListToken().getType());
				break;
			// the older payment-shipping screen: payments and shipping name (v2/order/GetPaymentShipping)
			case 121:
				bean = parseInto(data, new cc.android.supu.bean.PaymentShipBaseBean());
				break;
			// sign-in page: goods the member may like
			case 99:
				bean = parseList(data, new GoodsLikeListToken().getType());
				break;
			// a page of coupons to exchange for points
			case 100:
				bean = parsePagerList(data, new CouponsListToken().getType());
				break;
			// a page of the goods a coupon applies to
			case 101:
				bean = parsePagerList(data, new CouponsGoodsListToken().getType());
				break;
			// the member's point tasks
			case 102:
				bean = parseList(data, new PointsListToken().getType());
				break;
			// legacy home pages: an activity's goods (common/GetActivity)
			case 111:
				bean = parseInto(data, new ActivityListBean());
				break;
			// legacy home pages: a page of flash sales (v2/temai/GetTemaiToPager)
			case 112:
				bean = parseInto(data, new BoutiqueSaleListBean());
				break;
			// legacy home pages: a page of one flash sale's goods (v2/temai/GetTemaiDetaild)
			case 113:
				bean = parseInto(data, new BoutiqueListBean());
				break;
			// legacy home pages: today's promotions (v2/promotion/GetPromotionList)
			case 114:
				bean = parseList(data, new BoutiqueSaleListToken().getType());
				break;
			// legacy home pages: a home category's sub-categories (Goods/HomePageCategory/getCategoryListByParentId)
			case 83:
				bean = parseList(data, new CateListToken().getType());
				break;
			// Code 81 returns a list typed by CountryListToken, and code 82 returns a single
			// GoodsListBean.
			case 81:
				bean = parseList(data, new CountryListToken().getType());
				break;
			case 82:
				bean = parseInto(data, new GoodsListBean());
				break;
			// the bonded area's filter groups (cached as "BondedAreaSearch")
			case 140:
				bean = parseList(data, new BondedScreenListToken().getType());
				break;
			// an older ticket detail (ticket/GetTicket)
			case 103:
				bean = parseInto(data, new TicketDetailBean());
				break;
			// an older page of favourites (favorite/GetFavorites)
			case 104:
				bean = parseInto(data, new MyCollectionListBean());
				break;
			// the older cart's warehouse groups (v2/order/GetShoppingCart, ChangeProductNumInCart)
			case 115:
				bean = parseList(data, new CartListListToken().getType());
				break;
			// the older cart as one list of items (order/GetShoppingCart, PostModifyShoppingCart)
			case 116:
				bean = parseInto(data, new cc.android.supu.bean.CartListBean());
				break;
			// an older page of goods comments (product/GetGoodsComment)
			case 105:
				bean = parseInto(data, new CommentListBean());
				break;
			// the older home's top goods (common/GetIndexTopGoods)
			case 117:
				bean = parseList(data, new GoodsBaseListToken().getType());
				break;
			// the older recommend page: one strategy group's strategies (v2/strategy/GetStrategyById)
			case 131:
				bean = parseInto(data, new cc.android.supu.bean.StrategyBean());
				break;
			// an older page of station messages (account/GetUserMessage)
			case 106:
				bean = parseInto(data, new cc.android.supu.bean.MessageListBean());
				break;
			// the older tracking steps of one order (order/GetLogisticOfOrder)
			case 151:
				bean = parseInto(data, new cc.android.supu.bean.LogisticBean());
				break;
			// an older page of tickets (ticket/GetTicketList)
			case 152:
				bean = parseInto(data, new cc.android.supu.bean.TicketListBean());
				break;
			// an older ticket check (ticket/GetTicketInfo)
			case 153:
				bean = parseInto(data, new cc.android.supu.bean.TicketInfoBean());
				break;
			// an older page of orders (order/GetOrderList)
			case 154:
				bean = parseInto(data, new cc.android.supu.bean.OrderListBean());
				break;
			// an older Alipay order string (payment/GetAlipaydata)
			case 155:
				bean = parseInto(data, new cc.android.supu.bean.AlipayDataBean());
				break;
			// an older UnionPay trade (payment/GetUPPayData)
			case 156:
				bean = parseInto(data, new cc.android.supu.bean.UPPayBean());
				break;

        }

        return bean;
    }




	/** 基本解析,Data为String */
	private static ResultBean parseBase(JSONObject data) {
		// Unlike every other parser, this one copies data whatever errorCode says. optString turns
		// a nested object or array into its JSON text and a missing key into "". For example,
		// {"errorCode":"0","data":{"id":1}} stores data as the string {"id":1}. optString does not
		// throw on a missing key, so the catch covers cases such as a null data argument.
		ResultBean ret = new ResultBean();
		try {
			ret.setRetCode(data.optString(KEY_ERROR_CODE));
			ret.setRetMessage(data.optString(KEY_MESSAGE));
			ret.setData(data.optString(KEY_DATA));
		} catch (Exception e) {
			ret.setRetCode("1");
			ret.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return ret;
	}


	/**Data中的ArrayList，每个子类 1:1 对应, 可通过 type 区分每个接口进行解析*/
	private static ResultListBean parseList(JSONObject data, Type type) {
		// The caller's type tells Gson the element class. {"errorCode":"0","data":[{...},{...}]}
		// gives a two-item list. errorCode "3" keeps "3" and the message but sets no list. A data
		// object in place of an array makes fromJson throw, and the result becomes code "1".
		ResultListBean retList = new ResultListBean();
		try {

			retList.setRetCode(data.optString(KEY_ERROR_CODE));
			retList.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retList.getRetCode())) {
				List<BaseBean> retObj = new ArrayList<BaseBean>();
				Gson gson = new Gson();
				String listStr = data.optString(KEY_DATA);

				// Blank data leaves retObj as the empty ArrayList, so a success reply with no
				// items yields an empty list.
				if (!cc.android.supu.util.StringUtils.isNullOrBlank(listStr)) {
					retObj = gson.fromJson(listStr, type);
				}
				retList.setListBean(retObj);
			}

		} catch (Exception e) {
			retList.setRetCode("1");
			retList.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retList;
	}

	/**AreaList类型*/
	private static ResultListBean parseAreaList(JSONObject data) {
		ResultListBean retList = new ResultListBean();
		try {
			retList.setRetCode(data.optString(KEY_ERROR_CODE));
			retList.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retList.getRetCode())) {
				List<BaseBean> retObj = new ArrayList<BaseBean>();
				Gson gson = new Gson();
				// Data must be an object. optJSONObject returns null for a missing or non-object
				// data, the opt call on the next line then throws, and the result ends as code
				// "1".
				JSONObject jObj = data.optJSONObject(KEY_DATA);
				Object areaList = jObj.opt(KEY_AREA_LIST);
				Type type = new GreenAreaListToken().getType();

				// A missing areaList key keeps the empty list. Otherwise its JSON text is parsed
				// with the GreenAreaListToken type.
				if (areaList != null) {
					retObj = gson.fromJson(areaList.toString(), type);
				}
				retList.setListBean(retObj);
			}

		} catch (Exception e) {
			retList.setRetCode("1");
			retList.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retList;
	}

	/**Data = [...]类型*/
	private static ResultListBean parseRawList(JSONObject data) {
		ResultListBean retList = new ResultListBean();
		try {

			retList.setRetCode(data.optString(KEY_ERROR_CODE));
			retList.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retList.getRetCode())) {
				List<BaseBean> retObj = new ArrayList<BaseBean>();
				String listStr = data.optString(KEY_DATA);
				Gson gson = new Gson();
				// Code 3 uses a fixed RawListType token; the rest of the flow matches parseList.
				Type type = new RawListType().getType();

				// optString returns "" for a missing key; missing or blank data keeps the empty list.
				if (!cc.android.supu.util.StringUtils.isNullOrBlank(listStr)) {
					retObj = gson.fromJson(listStr, type);
				}
				retList.setListBean(retObj);
			}

		} catch (Exception e) {
			retList.setRetCode("1");
			retList.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retList;
	}

	/**DataList类型*/
	private static ResultListBean parseDataList(JSONObject data) {
		ResultListBean retList = new ResultListBean();
		try {

			retList.setRetCode(data.optString(KEY_ERROR_CODE));
			retList.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retList.getRetCode())) {

				List<BaseBean> retObj = new ArrayList<BaseBean>();
				Gson gson = new Gson();

				String listStr = data.optString(KEY_DATA);
				// Code 4 uses a fixed DataListType token; the flow matches parseList.
				Type type = new DataListType().getType();

				if (!cc.android.supu.util.StringUtils.isNullOrBlank(listStr)) {
					retObj = gson.fromJson(listStr, type);
				}

				retList.setListBean(retObj);
			}

		} catch (Exception e) {
			retList.setRetCode("1");
			retList.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retList;
	}

	private static ResultListBean parseItemList(JSONObject data) {
		ResultListBean retList = new ResultListBean();
		try {

			retList.setRetCode(data.optString(KEY_ERROR_CODE));
			retList.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retList.getRetCode())) {

				List<BaseBean> retObj = new ArrayList<BaseBean>();
				Gson gson = new Gson();

				String listStr = data.optString(KEY_DATA);
				// Code 5 uses a fixed ItemListType token; blank data keeps the empty list as in
				// parseList.
				Type type = new ItemListType().getType();

				if (!cc.android.supu.util.StringUtils.isNullOrBlank(listStr)) {
					retObj = gson.fromJson(listStr, type);
				}

				retList.setListBean(retObj);
			}

		} catch (Exception e) {
			retList.setRetCode("1");
			retList.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retList;
	}

	private static ResultListBean parseNoticeList(JSONObject data) {
		ResultListBean retList = new ResultListBean();
		try {

			retList.setRetCode(data.optString(KEY_ERROR_CODE));
			retList.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retList.getRetCode())) {

				List<BaseBean> retObj = new ArrayList<BaseBean>();
				Gson gson = new Gson();

				String listStr = data.optString(KEY_DATA);
				// Code 11 uses a fixed NoticeListType token; the flow matches parseList.
				Type type = new NoticeListType().getType();

				if (!cc.android.supu.util.StringUtils.isNullOrBlank(listStr)) {
					retObj = gson.fromJson(listStr, type);
				}

				retList.setListBean(retObj);
			}

		} catch (Exception e) {
			retList.setRetCode("1");
			retList.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retList;
	}

	private static ResultListBean parseTypedList(JSONObject data) {
		ResultListBean retList = new ResultListBean();
		try {

			retList.setRetCode(data.optString(KEY_ERROR_CODE));
			retList.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retList.getRetCode())) {

				List<BaseBean> retObj = new ArrayList<BaseBean>();

				Gson gson = new Gson();

				String listStr = data.optString(KEY_DATA);
				// Same flow as parseList, with the TypedListType token fixed.
				Type type = new TypedListType().getType();

				if (!cc.android.supu.util.StringUtils.isNullOrBlank(listStr)) {
					retObj = gson.fromJson(listStr, type);
				}

				retList.setListBean(retObj);
			}

		} catch (Exception e) {
			retList.setRetCode("1");
			retList.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retList;
	}

	private static ResultListBean parseSpecialList(JSONObject data) {
		ResultListBean retList = new ResultListBean();
		try {

			retList.setRetCode(data.optString(KEY_ERROR_CODE));
			retList.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retList.getRetCode())) {

				List<BaseBean> retObj = new ArrayList<BaseBean>();

				Gson gson = new Gson();

				String listStr = data.optString(KEY_DATA);
				// Code 6 uses a fixed SpecialListType token; the flow matches parseList.
				Type type = new SpecialListType().getType();

				if (!cc.android.supu.util.StringUtils.isNullOrBlank(listStr)) {
					retObj = gson.fromJson(listStr, type);
				}

				retList.setListBean(retObj);
			}

		} catch (Exception e) {
			retList.setRetCode("1");
			retList.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retList;
	}

	/** 单返回值,PagerBean中包含单独的类List */
	private static ResultSingleBean parsePagerSingle(JSONObject data) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {

				PagerBean retObj = null;
				Gson gson = new Gson();

				// opt accepts any data value, but the list step calls optJSONObject. Data that is
				// not an object therefore throws there, and the result becomes code "1".
				Object jobj = data.opt(KEY_DATA);
				if (jobj != null) {
					// Two passes: the paging fields come from the whole data object, then the
					// items under data.list are parsed again with BoutiqueSaleListToken and set on
					// the bean. For example, {"data":{...,"list":[a,b]}} gives a PagerBean holding
					// two typed items.
					retObj = gson.fromJson(jobj.toString(), PagerBean.class);
					List<BaseBean> listObj = gson.fromJson(data.optJSONObject(KEY_DATA).optString(KEY_LIST), new BoutiqueSaleListToken().getType());
					retObj.setList(listObj);
				}

				retSingle.setRetObj(retObj);
			}

		} catch (Exception e) {
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}

	/** 单返回值,PagerBean中包含单独的类List,并指定类 */
	private static ResultSingleBean parsePagerList(JSONObject data, Type type) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {

				PagerBean retObj = null;
				Gson gson = new Gson();

				// Data is read with optJSONObject, so a missing or non-object data skips parsing.
				// With errorCode "0", the result then carries a null object instead of failing.
				JSONObject jobj = data.optJSONObject(KEY_DATA);
				if (jobj != null) {
					retObj = gson.fromJson(jobj.toString(), PagerBean.class);
					// The "list" text is parsed with the caller's type so the items get their
					// concrete class. A missing list gives optString "", which Gson turns into
					// null, so the bean's list is set to null.
					List<BaseBean> listObj = gson.fromJson(data.optJSONObject(KEY_DATA).optString(KEY_LIST), type);
					retObj.setList(listObj);
				}

				retSingle.setRetObj(retObj);
			}

		} catch (Exception e) {
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}

	/** 单返回值,PagerBean中包含单独的类List,并指定类和key */
	private static ResultSingleBean parsePagerByKey(JSONObject data, Type type, String key) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {

				PagerBean retObj = null;
				Gson gson = new Gson();

				// The paging fields come from data[key], while the items are still read from
				// data.list rather than from inside data[key]. A missing data makes this line
				// throw and gives code "1". A missing key object gives a null result object and
				// keeps the server's code.
				JSONObject jobj = data.optJSONObject(KEY_DATA).optJSONObject(key);
				if (jobj != null) {
					retObj = gson.fromJson(jobj.toString(), PagerBean.class);
					List<BaseBean> listObj = gson.fromJson(data.optJSONObject(KEY_DATA).optString(KEY_LIST), type);
					retObj.setList(listObj);
				}

				retSingle.setRetObj(retObj);
			}

		} catch (Exception e) {
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}

	/** 单返回PagerBean,其中含listBean */
	private static ResultSingleBean parsePagerWithArray(JSONObject data) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {

				PagerBean retObj = null;
				Gson gson = new Gson();

				JSONObject jobj = data.optJSONObject(KEY_DATA);
				if (jobj != null) {
					retObj = gson.fromJson(jobj.toString(), PagerBean.class);
					// Code 14: same as parsePagerList, with the items typed by TicketListToken.
					List<BaseBean> listObj = gson.fromJson(data.optJSONObject(KEY_DATA).optString(KEY_LIST), new TicketListToken().getType());
					retObj.setList(listObj);
				}

				retSingle.setRetObj(retObj);
			}

		} catch (Exception e) {
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}

	/** 单返回PagerBean,其中含listBean */
	private static ResultSingleBean parsePagerData(JSONObject data) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {

				PagerBean retObj = null;
				Gson gson = new Gson();

				Object jobj = data.opt(KEY_DATA);
				if (jobj != null) {
					retObj = gson.fromJson(jobj.toString(), PagerBean.class);
					// Code 9: like parsePagerSingle, with the items typed by PagerDataListType.
					// Data that is not an object throws here and gives code "1".
					List<BaseBean> listObj = gson.fromJson(data.optJSONObject(KEY_DATA).optString(KEY_LIST), new PagerDataListType().getType());
					retObj.setList(listObj);
				}

				retSingle.setRetObj(retObj);
			}

		} catch (Exception e) {
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}

	/** 单返回PagerBean,其中含listBean, 指定key为:pageInfo */
	private static ResultSingleBean parsePagerInfo(JSONObject data) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {

				PagerBean retObj = null;
				Gson gson = new Gson();

				// Both the paging fields and the items sit one level down, as in
				// {"data":{"pageInfo":{...,"list":[...]}}}. The key is spelled pageInfo here,
				// unlike KEY_PAGER_INFO. A missing data throws and gives code "1", and a missing
				// pageInfo gives a null result object.
				Object jobj = data.optJSONObject(KEY_DATA).opt("pageInfo");
				if (jobj != null) {
					retObj = gson.fromJson(jobj.toString(), PagerBean.class);
					// Code 16 types the items by CollectionGoodsListToken.
					List<BaseBean> listObj = gson.fromJson(data.optJSONObject(KEY_DATA).optJSONObject("pageInfo").optString(KEY_LIST), new CollectionGoodsListToken().getType());
					retObj.setList(listObj);
				}

				retSingle.setRetObj(retObj);
			}

		} catch (Exception e) {
			e.printStackTrace();
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}

	/** 单返回PagerBean,其中含listBean, 指定key为:pageInfo */
	private static ResultSingleBean parsePagerInfoAlt(JSONObject data) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {

				PagerBean retObj = null;
				Gson gson = new Gson();

				Object jobj = data.optJSONObject(KEY_DATA).opt("pageInfo");
				if (jobj != null) {
					retObj = gson.fromJson(jobj.toString(), PagerBean.class);
					// Same as parsePagerInfo, but the items are typed by PagerInfoAltListType.
					List<BaseBean> listObj = gson.fromJson(data.optJSONObject(KEY_DATA).optJSONObject("pageInfo").optString(KEY_LIST), new PagerInfoAltListType().getType());
					retObj.setList(listObj);
				}

				retSingle.setRetObj(retObj);
			}

		} catch (Exception e) {
			e.printStackTrace();
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}

	/** 单返回PagerBean,其中含listBean, 指定key为:pagerInfo */
	private static ResultSingleBean parsePagerInfoKeyed(JSONObject data) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {

				PagerBean retObj = null;
				Gson gson = new Gson();

				// Code 12 reads the page object and its list under data.pagerInfo, with the items
				// typed by StationMessageListToken. If pagerInfo is absent or not an object, the
				// result object stays null while errorCode keeps the server's value.
				JSONObject jobj = data.optJSONObject(KEY_DATA).optJSONObject(KEY_PAGER_INFO);
				if (jobj != null) {
					retObj = gson.fromJson(jobj.toString(), PagerBean.class);
					List<BaseBean> listObj = gson.fromJson(data.optJSONObject(KEY_DATA).optJSONObject(KEY_PAGER_INFO)
						.optString(KEY_LIST), new StationMessageListToken().getType());
					retObj.setList(listObj);
				}

				retSingle.setRetObj(retObj);
			}

		} catch (Exception e) {
			e.printStackTrace();
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}

	/** 用于商品查询的Data */
	private static ResultSingleBean parseGoodsSearch(JSONObject data) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {

				GoodsSearchBean goodSearchBean = null;
				Gson gson = new Gson();

				Object jobj = data.opt(KEY_DATA);
				if (jobj != null) {

					// The whole data object becomes a GoodsSearchBean first. Without pagerInfo,
					// the bean keeps whatever Gson filled in from data.
					goodSearchBean = gson.fromJson(jobj.toString(), GoodsSearchBean.class);
					// Data that is present but not an object makes optJSONObject return null and
					// this line throw, so the result becomes code "1".
					Object pager = data.optJSONObject(KEY_DATA).opt(KEY_PAGER_INFO);

					if (pager != null) {
						// pagerInfo is parsed a second time as a PagerBean. Its list, typed by
						// GoodsSearchListType, is then attached through getPagerInfo(), so
						// setPagerInfo must run before the list step.
						goodSearchBean.setPagerInfo(gson.fromJson(pager.toString(), PagerBean.class));

						List<BaseBean> listObj = gson.fromJson(data.optJSONObject(KEY_DATA).optJSONObject(KEY_PAGER_INFO)
							.optString(KEY_LIST), new GoodsSearchListType().getType());
						goodSearchBean.getPagerInfo().setList(listObj);
					}
					retSingle.setRetObj(goodSearchBean);
				}

				retSingle.setRetObj(goodSearchBean);
			}

		} catch (Exception e) {
			e.printStackTrace();
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}

	/** ticket */
	private static ResultSingleBean parseTicket(JSONObject data) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {

				TicketBean retObj = null;
				Gson gson = new Gson();

				// Data must be an object, or the optString call throws into the catch and gives
				// code "1". A missing ticket key gives "", which Gson turns into a null
				// TicketBean.
				JSONObject jObj = data.optJSONObject(KEY_DATA);
				String objStr = jObj.optString(KEY_TICKET);

				if (jObj != null) {
					retObj = gson.fromJson(objStr, TicketBean.class);
				}

				retSingle.setRetObj(retObj);
			}

		} catch (Exception e) {
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}

	/** 单返回值,Data中是单独的类 */
	private static ResultSingleBean parseInto(JSONObject data, BaseBean baseBean) {
		ResultSingleBean retSingle = new ResultSingleBean();
		try {
			retSingle.setRetCode(data.optString(KEY_ERROR_CODE));
			retSingle.setRetMessage(data.optString(KEY_MESSAGE));

			// retCode等于0时解析数据
			if ("0".equals(retSingle.getRetCode())) {
				// The passed bean does two jobs: its runtime class tells Gson what to build, and
				// it is returned unchanged when data is missing. For example, code 7 passes new
				// UserBean(). {"errorCode":"0","data":{...}} yields a new UserBean from Gson,
				// while a reply without data yields the empty one passed in. A data array in place
				// of an object makes Gson throw, giving code "1".
				BaseBean retObj = baseBean;
				Gson gson = new Gson();
				Object jobj = data.opt(KEY_DATA);
				if (jobj != null) {
					retObj = gson.fromJson(jobj.toString(), baseBean.getClass());
				}
				retSingle.setRetObj(retObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			retSingle.setRetCode("1");
			retSingle.setRetMessage(DATA_EXCEPTION_MESSAGE);
		}
		return retSingle;
	}


}
