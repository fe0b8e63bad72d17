/*
 * Shows one points-exchange product. After views bind, it requests the product by productId and
 * binds the returned ProductBean into text views, images and two WebViews. It then handles
 * quantity buttons, favorites and exchange submission. Every network call is a VolleyApiCall with
 * this activity as callback, and onSuccess/onError route each response by its REQUEST_* id.
 * productBean stays null until the first successful fetch, and binding, clicks and callbacks all
 * read it. Submitting either opens the address screen (type 2) or shows pointsDialog, and an
 * exchange response fills and shows exchangeResultDialog.
 */
package cc.android.supu.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ExchangeProductBean;
import cc.android.supu.bean.ProductBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.CustomScrollView;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.EditDialog;
import cc.android.supu.view.ExchangeDialog;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_productdetails)
public class ProductDetailsActivity extends BaseActionBarActivity implements
		ApiCall.ResultCallback {
	/**
	 * Each id is passed to VolleyApiCall and comes back as requestActionId, so the switch in
	 * onSuccess and onError can tell the four calls apart.
	 */
	private static final int REQUEST_GETPRODUCT = 0;
	private static final int REQUEST_ADDFAVORITE = 1;
	private static final int REQUEST_REMOVEFAVORITE = 2;
	private static final int REQUEST_EXCHANGE = 3;
	/**
	 * Sent as the product id in the detail, favorite and exchange request parameters and passed on
	 * to the address screen.
	 */
	@Extra
	String productId;

	/**
	 * The field, not the submitExchange parameter that shadows it, is sent by requestExchange and
	 * checked against 2 when the exchange response arrives.
	 */
	@Extra
	int exchangeType;
	@ViewById(R.id.loading)
	LoadingView loadingView;
	@ViewById(R.id.sv)
	CustomScrollView scrollView;
	@ViewById(R.id.banner_view)
	RelativeLayout bannerLayout;
	@ViewById(R.id.sv_image)
	SimpleDraweeView productImage;
	@ViewById(R.id.img_merchant_head)
	SimpleDraweeView merchantHeadImage;
	@ViewById(R.id.tv_collection)
	TextView collectionText;
	@ViewById(R.id.img_collection)
	ImageView collectionIcon;
	@ViewById(R.id.tv_title)
	TextView titleText;
	@ViewById(R.id.tv_intro)
	TextView introText;
	@ViewById(R.id.tv_integral)
	TextView integralText;
	@ViewById(R.id.tv_price_market)
	TextView marketPriceText;
	@ViewById(R.id.tv_inventory)
	TextView inventoryText;
	@ViewById(R.id.tv_number)
	TextView numberText;
	@ViewById(R.id.btn_submit)
	Button submitButton;
	@ViewById(R.id.tv_merchant_title)
	TextView merchantTitleText;
	@ViewById(R.id.tv_merchant_join_time)
	TextView merchantJoinTimeText;
	@ViewById(R.id.tv_merchant_phone)
	TextView merchantPhoneText;
	@ViewById(R.id.tv_merchant_business_hours)
	TextView merchantHoursText;
	@ViewById(R.id.tv_merchant_qq)
	TextView merchantQqText;
	@ViewById(R.id.tv_merchant_address)
	TextView merchantAddressText;
	@ViewById(R.id.text_join_time)
	TextView joinTimeLabel;
	@ViewById(R.id.text_phone)
	TextView phoneLabel;
	@ViewById(R.id.text_business_hours)
	TextView hoursLabel;
	@ViewById(R.id.text_qq)
	TextView qqLabel;
	@ViewById(R.id.text_address)
	TextView addressView;

	@ViewById(R.id.product_detail_note)
	WebView detailWebView;
	@ViewById
	RelativeLayout detailLayout;
	@ViewById
	RelativeLayout tipsLayout;
	@ViewById(R.id.ll_consumption_reminds)
	LinearLayout consumptionRemindsLayout;
	@ViewById(R.id.consumption_tips)
	WebView consumptionTipsView;

	/**
	 * Null until a GETPRODUCT response with retCode "0" carries a product; onError shows the
	 * full-screen error state only while it is still null.
	 */
	private ProductBean productBean;

	private LoadingDialog loadingDialog;
	EditDialog pointsDialog;
	ExchangeDialog exchangeResultDialog;

	private WindowManager windowManager;
	private Display display;

	/**
	 * Sent with productId, exchangeCount and exchangeType in the exchange request.
	 */
	String extraCode;
	/**
	 * Set from the quantity text on submit, after it passes the 1..stock checks, and read by
	 * requestExchange and the address-screen intent.
	 */
	private int exchangeCount;
	/**
	 * Holds the list from the last successful non-address exchange response; its first item
	 * supplies the dialog's name and dates.
	 */
	private List<ExchangeProductBean> exchangeProducts;
	/**
	 * Lazily filled from the head.txt asset by getHeadHtml and reused for every wrapped page.
	 */
	private String headHtml;

	@AfterViews
	void initViews() {

		// setupViews must run first, since loadProductDetails uses loadingDialog, which is created
		// there.
		setupViews();
		// State 0 is set before the request; the callbacks later switch it to 4 when a product
		// binds, to 2 for an empty or failed result, and to 1 on a network error.
		loadingView.setLoadingState(0);
		loadProductDetails();
	}

	private void setupViews() {
		setTitle("兑换详情");
		windowManager = getActivity().getWindowManager();
		// The display is handed to both custom dialogs when they are built.
		display = windowManager.getDefaultDisplay();
		loadingDialog = new LoadingDialog(this);
		pointsDialog = new EditDialog(this, display);
		exchangeResultDialog = new ExchangeDialog(this, display, null);

		// Width and height are both set to the screen width, so the product image fills a square
		// as wide as the screen.
		ViewGroup.LayoutParams layoutParams = productImage.getLayoutParams();
		layoutParams.height = ScreenUtils.getScreenWidth(this);
		layoutParams.width = ScreenUtils.getScreenWidth(this);
		productImage.setLayoutParams(layoutParams);

		// Single-column layout plus overview mode fits the server HTML to the view width;
		// JavaScript is enabled for the injected page content.
		detailWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		detailWebView.getSettings().setJavaScriptEnabled(true);
		detailWebView.setVerticalScrollBarEnabled(false);
		detailWebView.setVerticalScrollbarOverlay(false);
		detailWebView.setHorizontalScrollBarEnabled(false);
		detailWebView.setHorizontalScrollbarOverlay(false);
		detailWebView.getSettings().setLoadWithOverviewMode(true);
		detailWebView
				.setOnLongClickListener(new ProductDetailsImageLongClickListener(
						this));
		loadingView.setOnErrorClickListener(new ProductDetailsLoadListener(this));
		detailWebView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ProductDetailsLayoutListener(this));

		// This is the first pass only; bindProduct sets the same visibility again and hides the
		// section when the product has no content.
		if (AppPrefs.getInstance().isThemeSupported()) {
			detailLayout.setVisibility(View.VISIBLE);
		} else {
			detailLayout.setVisibility(View.GONE);
		}

		consumptionTipsView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		consumptionTipsView.getSettings().setJavaScriptEnabled(true);
		consumptionTipsView.setVerticalScrollBarEnabled(false);
		consumptionTipsView.setVerticalScrollbarOverlay(false);
		consumptionTipsView.setHorizontalScrollBarEnabled(false);
		consumptionTipsView.setHorizontalScrollbarOverlay(false);
		consumptionTipsView.getSettings().setLoadWithOverviewMode(true);
		consumptionTipsView
				.setOnTouchListener(new ProductDetailsTouchListener(this));
		consumptionTipsView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ProductDetailsConsumptionTipsLayoutListener(this));

		if (AppPrefs.getInstance().isThemeSupported()) {
			tipsLayout.setVisibility(View.VISIBLE);
		} else {
			tipsLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Only sets the dialog text without showing it; the full-screen loading view shows progress,
	 * and the result arrives in the callbacks under REQUEST_GETPRODUCT.
	 */
	final void loadProductDetails() {

		loadingDialog.setMessage("正在获得兑换详情...");
		String path = "product/";
		String methodName = "getProductDetails";
		String url = ApiEndpoints.buildOtoUrl(path, methodName);
		new VolleyApiCall(url, ApiEndpoints.productIdOnlyParams(productId),
				this, REQUEST_GETPRODUCT).send();
	}

	/**
	 * Needs productBean with a non-null product and merchant, since both are dereferenced without
	 * checks.
	 */
	private void bindProduct() {

		titleText.setText(productBean.getProduct().getProductName());
		introText.setText(productBean.getProduct().getIntroduction());
		integralText.setText(productBean.getProduct().getScore() + "积分");
		marketPriceText.setText(MoneyFormat.formatPrice(String
				.valueOf(productBean.getProduct().getOriginalPrice())));
		// setFlags replaces the whole flag set, so the price paint keeps only strike-through and
		// anti-aliasing.
		marketPriceText.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		inventoryText.setText(productBean.getProduct().getStock() + "件");
		// Runs if either the merchant logo or the product image is set. Both quality branches
		// apply the same filter, gray with theme support and white without, but only the non-3
		// branch loads image URIs.
		if (!StringUtils.isNullOrBlank(productBean.getMerchant().getLogo())
				|| !StringUtils.isNullOrBlank(productBean.getProduct()
						.getImage())) {
			if (3 != AppPrefs.getInstance().getImgQuality()) {

				if (AppPrefs.getInstance().isThemeSupported()) {
					merchantHeadImage.setColorFilter(Color.GRAY,
							PorterDuff.Mode.MULTIPLY);
					productImage.setColorFilter(Color.GRAY,
							PorterDuff.Mode.MULTIPLY);
				} else {
					merchantHeadImage.setColorFilter(Color.WHITE,
							PorterDuff.Mode.MULTIPLY);
					productImage.setColorFilter(Color.WHITE,
							PorterDuff.Mode.MULTIPLY);
				}

				productImage.setImageURI(ImageUtil.getLargeImageUri(
						productBean.getProduct().getImage()));
				merchantHeadImage.setImageURI(ImageUtil
						.getMediumImageUri(productBean.getMerchant().getLogo()));
			} else {
				if (AppPrefs.getInstance().isThemeSupported()) {
					merchantHeadImage.setColorFilter(Color.GRAY,
							PorterDuff.Mode.MULTIPLY);
					productImage.setColorFilter(Color.GRAY,
							PorterDuff.Mode.MULTIPLY);
				} else {
					merchantHeadImage.setColorFilter(Color.WHITE,
							PorterDuff.Mode.MULTIPLY);
					productImage.setColorFilter(Color.WHITE,
							PorterDuff.Mode.MULTIPLY);
				}
			}
		}
		merchantTitleText.setText(productBean.getMerchant().getMerchantName());
		if (StringUtils.isNullOrBlank(productBean.getMerchant().getJoinTime())) {
			joinTimeLabel.setVisibility(View.GONE);
			merchantJoinTimeText.setVisibility(View.GONE);
		} else {
			joinTimeLabel.setVisibility(View.VISIBLE);
			merchantJoinTimeText.setVisibility(View.VISIBLE);
			// The join time must be a numeric string; anything else makes Long.parseLong throw
			// NumberFormatException, and the result is formatted as year and month.
			merchantJoinTimeText.setText(DateUtils
					.formatTime(Long.parseLong(productBean.getMerchant()
							.getJoinTime()),
							new SimpleDateFormat("yyyy年MM月")));
		}
		if (StringUtils.isNullOrBlank(productBean.getMerchant()
				.getBusinessHours())) {
			hoursLabel.setVisibility(View.GONE);
			merchantHoursText.setVisibility(View.GONE);
		} else {
			hoursLabel.setVisibility(View.VISIBLE);
			merchantHoursText.setVisibility(View.VISIBLE);
			merchantHoursText.setText(productBean.getMerchant()
					.getBusinessHours());
		}
		if (StringUtils.isNullOrBlank(productBean.getMerchant()
				.getMerchantAddress())) {
			addressView.setVisibility(View.GONE);
			merchantAddressText.setVisibility(View.GONE);
		} else {
			addressView.setVisibility(View.VISIBLE);
			merchantAddressText.setVisibility(View.VISIBLE);
			merchantAddressText.setText(productBean.getMerchant()
					.getMerchantAddress());
		}
		if (StringUtils.isNullOrBlank(productBean.getMerchant()
				.getContactPhone())) {
			phoneLabel.setVisibility(View.GONE);
			merchantPhoneText.setVisibility(View.GONE);
		} else {
			phoneLabel.setVisibility(View.VISIBLE);
			merchantPhoneText.setVisibility(View.VISIBLE);
			merchantPhoneText.setText(productBean.getMerchant()
					.getContactPhone());
		}
		if (StringUtils.isNullOrBlank(productBean.getMerchant().getQq())) {
			qqLabel.setVisibility(View.GONE);
			merchantQqText.setVisibility(View.GONE);
		} else {
			qqLabel.setVisibility(View.VISIBLE);
			merchantQqText.setVisibility(View.VISIBLE);
			merchantQqText.setText(productBean.getMerchant().getQq());
		}
		// With no stock the submit button is hidden, so only the quantity and favorite controls
		// remain.
		if (productBean.getProduct().getStock() == 0) {
			submitButton.setVisibility(View.GONE);

		} else {
			submitButton.setVisibility(View.VISIBLE);
		}
		// Sets the starting quantity. With stock 0 it shows "0"; with stock 5 and exchangeNumber
		// "0" it shows "0"; with stock 5 and a blank exchangeNumber it shows "1".
		if (productBean.getProduct().getStock() == 0) {
			numberText.setText("0");
		} else if (!StringUtils.isNullOrBlank(productBean
				.getProduct().getExchangeNumber())
				&& Integer.parseInt(productBean.getProduct()
						.getExchangeNumber()) < 1) {
			numberText.setText("0");
		} else {
			numberText.setText("1");
		}
		// 控制商品详情
		if (!StringUtils.isNullOrBlank(productBean.getProduct().getContent())) {
			// Both tag spellings get a 100% width attribute, and the uppercase form is rewritten
			// in lowercase.
			String htmlBody = productBean.getProduct().getContent()
					.replaceAll("<img ", "<img width=100% ")
					.replaceAll("<IMG ", "<img width=100% ");
			// Drops one leading empty paragraph so the page does not start with a blank line.
			if (htmlBody.startsWith("<p><br></p>")) {
				htmlBody = htmlBody.substring(11, htmlBody.length()); // <p><br></p>
																		// (11个字符)
			}
			// A null base URL means relative links in the HTML have no base to resolve against.
			detailWebView.loadDataWithBaseURL(null, wrapHtml(htmlBody),
					"text/html", "utf-8", null);
			detailWebView.setVisibility(View.VISIBLE);
			if (AppPrefs.getInstance().isThemeSupported()) {
				detailLayout.setVisibility(View.VISIBLE);
			} else {
				detailLayout.setVisibility(View.GONE);
			}
		} else {
			detailWebView.setVisibility(View.GONE);
			detailLayout.setVisibility(View.GONE);
		}
		if (!StringUtils.isNullOrBlank(productBean.getProduct()
				.getConsumptionTips())) { // 控制消费提醒的显示
			String htmlBody = productBean.getProduct().getConsumptionTips()
					.replaceAll("<img ", "<img width=100% ")
					.replaceAll("<IMG ", "<img width=100% ");
			if (htmlBody.startsWith("<p><br></p>")) {
				htmlBody = htmlBody.substring(11, htmlBody.length()); // <p><br></p>
																		// (11个字符)
			}
			consumptionTipsView.loadDataWithBaseURL(null, wrapHtml(htmlBody),
					"text/html", "utf-8", null);
			consumptionTipsView.setVisibility(View.VISIBLE);
			consumptionRemindsLayout.setVisibility(View.VISIBLE);
			if (AppPrefs.getInstance().isThemeSupported()) {
				tipsLayout.setVisibility(View.VISIBLE);
			} else {
				tipsLayout.setVisibility(View.GONE);
			}
		} else {
			consumptionTipsView.setVisibility(View.GONE);
			tipsLayout.setVisibility(View.GONE);
			consumptionRemindsLayout.setVisibility(View.GONE);
		}

		// Runs last so the favorite icon and label match the freshly bound product.
		updateCollectionState();
	}

	/**
	 * Reads only the product's in-favorites flag; the favorite callbacks update that flag first,
	 * then call this.
	 */
	private void updateCollectionState() {
		if (productBean.getProduct().isInFavorites()) {
			collectionIcon.setImageResource(R.mipmap.icon_collectioned);
			collectionText.setText("已收藏");
		} else {
			collectionIcon.setImageResource(R.mipmap.icon_collection);
			collectionText.setText("收藏");
		}
	}

	@Click({ R.id.btn_submit, R.id.rl_collection, R.id.btn_reduce,
			R.id.btn_add, R.id.tv_number })
	void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_submit: {

			// Logged-out users are sent to the login screen with request code 100, and nothing is
			// submitted.
			if (AppPrefs.getInstance().isLoggedIn()) {

				if (!StringUtils.isNullOrBlank(numberText.getText().toString()
						.trim())) {
					// The text comes from numberText, so a value that is not numeric makes
					// parseInt throw.
					exchangeCount = Integer.parseInt(numberText.getText()
							.toString().trim());

					// Example: stock 2 and "3" shown gives the insufficient-stock toast; "0" gives
					// the choose-quantity toast.
					if (exchangeCount <= 0) {
						CustomToast.showToast("请选择兑换数量", this);
						return;
					}

					if (exchangeCount > productBean.getProduct().getStock()) {
						CustomToast.showToast("商品存量不足", this);
						return;
					}

					// Goods go to the address screen even when the opener (the collection list) passed no type.
					submitExchange(productBean.getProduct().isGoods() ? 2 : exchangeType);
				} else {
					CustomToast.showToast("请选择兑换数量", this);
				}
			} else {
				LoginActivity_.intent(this).startForResult(100);
			}
		}
			break;

		case R.id.rl_collection: {

			if (AppPrefs.getInstance().isLoggedIn()) {
				if (productBean.getProduct().isInFavorites()) {
					cancelCollection();
				} else {
					addCollection();
				}
			} else {
				LoginActivity_.intent(this).startForResult(100);
			}
		}
			break;

		case R.id.btn_reduce:

			// A blank field counts as 0. The value never goes below 0, so "1" becomes "0" and "3"
			// becomes "2".
			int count = 0;
			if (!StringUtils.isNullOrBlank(numberText.getText().toString()
					.trim())) {
				count = Integer.valueOf(numberText.getText().toString());
			}
			count = count - 1;
			if (count < 1) {
				numberText.setText("0");
			} else {
				numberText.setText(String.valueOf(count));
			}
			break;
		// A blank field counts as 1, so the first press shows 2. The value is capped at
		// exchangeNumber with a toast: with exchangeNumber 3 and "2" shown, the press shows "3"
		// and the toast. A product with no exchangeNumber is not capped.
		case R.id.btn_add: {

			int add = 1;
			if (!StringUtils.isNullOrBlank(numberText.getText().toString()
					.trim())) {
				add = Integer.valueOf(numberText.getText().toString());
			}
			add = add + 1;
			// The add button does not check stock beyond zero; submit rejects counts above stock.
			if (productBean.getProduct().getStock() > 0) {

				if (!StringUtils.isNullOrBlank(productBean.getProduct()
						.getExchangeNumber())
						&& add >= Integer.parseInt(productBean.getProduct()
						.getExchangeNumber())) {

					numberText.setText(String.valueOf(productBean.getProduct()
							.getExchangeNumber()));

					CustomToast.showToast("当前可兑换  "
							+ productBean.getProduct().getExchangeNumber()
							+ "件", this);
				} else {
					numberText.setText(String.valueOf(add));
				}
			} else {

				numberText.setText(String.valueOf(0));
				CustomToast.showToast("商品存量不足", this);
			}

		}
			break;

		default:
			break;
		}
	}

	/**
	 * Both branches compare the user's points with one unit's score, not score times
	 * exchangeCount.
	 */
	void submitExchange(int exchangeType) {

		if (exchangeType == 2) {

			int shopPoint = AppPrefs.getInstance().getUserInfo().getPoints();

			if (shopPoint >= productBean.getProduct().getScore()) {

				if (StringUtils.isNullOrBlank(String.valueOf(productBean
						.getProduct().isGoods()))) {

					productBean.getProduct().setGoods(false);
				}

				if (Integer.parseInt(numberText.getText().toString().trim()) >= 0) {
					// Passes productId, the chosen type, exchangeCount and the goods flag to the
					// address screen, which takes over the exchange.
					AddressExchangeActivity_
							.intentFor(getActivity()).productId(productId)
							.exchangeType(exchangeType).exchangeCount(exchangeCount)
							.goods(productBean.getProduct().isGoods()).start();
				} else {
					CustomToast.showToast("请选择兑换数量", this);
				}
			} else {
				CustomToast.showToast("您当前可用积分不足!", this);
			}
		} else {
			int shopPoint = AppPrefs.getInstance().getUserInfo().getPoints();

			if (shopPoint >= productBean.getProduct().getScore()) {

				// The dialog is shown first, then its submit button gets a new listener, replacing
				// any listener left from an earlier submit.
				pointsDialog.show();
				pointsDialog.submitButton
						.setOnClickListener(new ProductDetailsPhoneClickListener(
								this));
			} else {
				CustomToast.showToast("您当前可用积分不足!", this);
			}
		}
	}

	/**
	 * The loading dialog stays up until the REQUEST_EXCHANGE callback, which dismisses it along
	 * with pointsDialog.
	 */
	void requestExchange() {
		loadingDialog.setMessage("兑换中...");
		loadingDialog.show();
		new VolleyApiCall(ApiEndpoints.buildOtoUrl("product/",
				"exchangeProduct"), ApiEndpoints.productExchangeParams(
				productId, extraCode, exchangeCount, exchangeType), this,
				REQUEST_EXCHANGE).send();

	}

	@Override
	public void onSuccess(JSONObject response, int requestActionId) {
		// A response arriving after the activity has started finishing is dropped, so no view or
		// dialog is touched.
		if (isFinishing()) {
			return;
		}
		switch (requestActionId) {
		case REQUEST_GETPRODUCT: {
			// The request id only decides which parse type is used; retCode "0" counts as success
			// for every call.
			ResultSingleBean r = (ResultSingleBean) ResponseParser
					.parseByType(response, 36);
			if ("0".equals(r.getRetCode())) {
				productBean = (ProductBean) r.getRetObj();
				if (productBean != null) {
					loadingView.setLoadingState(4);
					bindProduct();
				} else {
					loadingView.setLoadingState(2);
				}
			} else {
				// A failed response only switches to the error state while nothing is bound yet;
				// shown content stays otherwise.
				if (productBean == null) {
					loadingView.setLoadingState(2);
				}
			}
			break;
		}
		case REQUEST_ADDFAVORITE: {
			loadingDialog.dismiss();
			ResultBean r = ResponseParser.parseByType(response, 0);
			if (r.getRetCode().equals("0")) {

				CustomToast.showToast(r.getRetMessage(), this);
				// The local flag is flipped only after the server confirms, then the label and
				// icon are refreshed.
				productBean.getProduct().setInFavorites(true);
				updateCollectionState();
			} else {
				CustomToast.showToast(r.getRetMessage(), this);
			}
			break;
		}
		case REQUEST_REMOVEFAVORITE: {
			loadingDialog.dismiss();
			ResultBean r = ResponseParser.parseByType(response, 0);
			if ("0".equals(r.getRetCode())) {
				CustomToast.showToast(r.getRetMessage(), this);
				productBean.getProduct().setInFavorites(false);
				updateCollectionState();
			} else {
				CustomToast.showToast(r.getRetMessage(), getActivity());
			}
			break;
		}
		case REQUEST_EXCHANGE: {

			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}

			if (pointsDialog != null) {
				pointsDialog.dismiss();
			}

			ResultListBean r = (ResultListBean) ResponseParser.parseByType(
					response, 38);

			if ("0".equals(r.getRetCode())) {

				// Any type other than 2 shows the coupon panel with ticket numbers from the
				// response list.
				if (exchangeType != 2) {
					exchangeProducts = (ArrayList<ExchangeProductBean>) r
							.getListBean();
					exchangeResultDialog.toggleCouponPanel(true);

					if (exchangeProducts != null && exchangeProducts.size() > 0) {

						String productName = exchangeProducts.get(0)
								.getProductName();
						String effectiveDate = DateUtils.formatTime(
								exchangeProducts.get(0).getEffectiveDate(),
								new SimpleDateFormat("yyyy-MM-dd"));
						String expirationDate = DateUtils.formatTime(
								exchangeProducts.get(0).getExpirationDate(),
								new SimpleDateFormat("yyyy-MM-dd"));
						// Each ticket number ends with a newline, so two tickets A and B give
						// "A\nB\n".
						String ticketSN = "";
						for (int i = 0; i < exchangeProducts.size(); i++) {

							ticketSN += exchangeProducts.get(i).getTicketSN()
									+ "\n";
						}
						exchangeResultDialog.fillDetails(productName,
								effectiveDate, expirationDate, ticketSN);
						exchangeResultDialog.show();
						exchangeResultDialog.submitButton
								.setOnClickListener(new ProductDetailsDismissListener(
										this));
					} else {
						CustomToast.showToast("兑换失败", this);
					}
				} else {
					// For the address path the dialog is shown without coupon details and without
					// attaching a submit listener here.
					exchangeResultDialog.toggleCouponPanel(false);
					exchangeResultDialog.show();
				}
			} else {
				CustomToast.showToast(r.getRetMessage(), this);
			}
			break;
		}
		}
	}

	@Override
	public void onError(String error, int requestActionId) {
		// Each favorite or exchange error dismisses the dialogs it showed; the full-screen error
		// state appears only if no product is bound.
		switch (requestActionId) {
		case REQUEST_GETPRODUCT: {
			if (productBean == null) {
				loadingView.setLoadingState(1);
			}
			break;
		}
		case REQUEST_ADDFAVORITE: {
			loadingDialog.dismiss();
			if (productBean == null) {
				loadingView.setLoadingState(1);
			}
			break;
		}
		case REQUEST_REMOVEFAVORITE: {
			loadingDialog.dismiss();
			if (productBean == null) {
				loadingView.setLoadingState(1);
			}
			break;
		}
		case REQUEST_EXCHANGE: {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (pointsDialog != null) {
				pointsDialog.dismiss();
			}
			if (productBean == null) {
				loadingView.setLoadingState(1);
			}
			break;
		}
		}
	}

	/**
	 * Removal sends its id through productIdsParams, while adding uses productIdOnlyParams.
	 */
	private void cancelCollection() {
		loadingDialog.setMessage(getString(R.string.msg_goods_cancel_collection));
		loadingDialog.show();
		new VolleyApiCall(ApiEndpoints.buildOtoUrl("product/",
				"removeProductCollection"), ApiEndpoints.productIdsParams(productId),
				this, REQUEST_REMOVEFAVORITE).send();
	}

	private void addCollection() {
		loadingDialog.setMessage(getString(R.string.msg_goods_add_collection));
		loadingDialog.show();
		new VolleyApiCall(ApiEndpoints.buildOtoUrl("product/",
				"addProductCollection"), ApiEndpoints.productIdOnlyParams(productId),
				this, REQUEST_ADDFAVORITE).send();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_goodsdetail, menu);
		// The share item from the shared menu resource is hidden on this screen.
		menu.findItem(R.id.detail_menu_share).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.detail_menu_comment: {
			// Before the product loads, this item does nothing here; after load it opens comments
			// with the bean's own product id.
			if (productBean != null) {
				hideKeyboard();
				ProductCommentActivity_
						.createIntent(this)
						.productId(productBean.getProduct().getProductId()).start();
			}
			break;
		}
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Saves the image at downloadUrl into the image save directory, named by the URL's last path
	 * segment, and toasts the outcome on the UI thread. The execute params are ignored;
	 * downloadImage reads the downloadUrl field.
	 */
	class ImageDownloadTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return downloadImage((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((String) result);
		}

		protected String downloadImage(String... params) {
			String msg = "";
			try {
				int lastIndex = downloadUrl.lastIndexOf("/");
				String fileName = downloadUrl.substring(lastIndex + 1);
				File file = new File(ScreenUtils.getImageSaveDir(), fileName);
				// A file already there is not downloaded again and is still reported as saved.
				if (!file.exists()) {
					file.createNewFile();
					HttpURLConnection conn = null;
					InputStream is = null;
					FileOutputStream fos = null;
					boolean saved = false;
					try {
						URL url = new URL(downloadUrl);
						conn = (HttpURLConnection) url
								.openConnection();
						conn.setRequestMethod("GET");
						conn.setConnectTimeout(15000);
						// Any status other than 200 is thrown as an IOException and reported as a
						// failure.
						if (conn.getResponseCode() == 200) {
							is = conn.getInputStream();
						} else {
							throw new IOException("HTTP " + conn.getResponseCode());
						}
						// Copies in 4 KB chunks until read returns -1.
						byte[] buff = new byte[1024 * 4];
						fos = new FileOutputStream(file);
						int r = 0;
						while ((r = is.read(buff)) != -1) {
							fos.write(buff, 0, r);
						}
						// Closing here before setting saved surfaces a write error as a failure;
						// the second close in finally does nothing on a closed stream.
						fos.close();
						saved = true;
					} finally {
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException ignored) {
							}
						}
						if (is != null) {
							try {
								is.close();
							} catch (IOException ignored) {
							}
						}
						if (conn != null) {
							conn.disconnect();
						}
						// The empty file made by createNewFile is deleted if the copy failed, so a
						// retry does not take the already-exists branch.
						if (!saved) {
							file.delete();
						}
					}
					msg = "图片已保存至：" + ScreenUtils.getImageSaveDir() + " 文件夹";
				} else {
					msg = "图片已保存至：" + ScreenUtils.getImageSaveDir() + " 文件夹";
				}
			} catch (Exception e) {
				msg = "抱歉，图片保存失败！" + e.getLocalizedMessage();
			}
			return msg;
		}

		/**
		 * Runs through onPostExecute, so the toast is shown on the UI thread.
		 */
		protected void showResult(String result) {
			CustomToast.showToast(result + "", ProductDetailsActivity.this);

		}
	}

	String downloadUrl = "";

	/**
	 * 将html片段包装成完整html页面
	 *
	 * @param body
	 *            html片段
	 * @return 完整的html页面正文
	 * */
	private String wrapHtml(String body) {
		// The viewport disables user zoom and the style caps images at the view width; the head
		// HTML goes before the product fragment.
		return "<html><head><meta name=\"viewport\" content=\"width=device-width, "
				+ "initial-scale=1.0, user-scalable=no\"> <style type=\"text/css\">"
				+ "img{max-width: 100%; width:auto; height:auto;}</style></head>"
				+ "<body>" + this.getHeadHtml() + body + "</body></html>";
	}

	private String getHeadHtml() {
		// A blank result is treated as not loaded, so the asset is read again on the next call.
		if (StringUtils.isNullOrBlank(this.headHtml)) {
			this.headHtml = ScreenUtils.readAssetFile(this.getActivity(), "head.txt");
		}
		return this.headHtml;
	}
}
