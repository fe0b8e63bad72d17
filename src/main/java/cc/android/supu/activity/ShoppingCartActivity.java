/*
 * Shows the shopping cart in a pull-to-refresh swipe list, with totals, item add and remove, and a
 * submit that opens checkout. Replies use two request codes. Code 1 is the cart load from
 * loadCart: a success shows content, enables submit and rebuilds the list and totals, while an
 * error goes to showError. Code 2 is a quantity change from modifyCart, whose progress dialog both
 * callbacks dismiss. cartList is shared state: it stays null until a reply succeeds, and then
 * decides whether errors become a toast or the full error page, and whether submit may proceed.
 * onResume and retry both start a pull refresh.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.ShoppingCartAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.AppPrefs;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lee.pullrefresh.ui.PullToRefreshSwipeListView;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

@EActivity(R.layout.shopping_cart)
public class ShoppingCartActivity extends TitleActivity implements
		ApiCall.ResultCallback, TitleActivity.RetryListener, ShoppingCartAdapter.CartItemListener {
	@ViewById(R.id.shopping_cart_list)
	PullToRefreshSwipeListView refreshList;
	@ViewById(R.id.shopping_cart_sumAmount)
	TextView sumAmountText;
	@ViewById(R.id.shopping_cart_discountAmount)
	TextView discountAmountText;
	@ViewById(R.id.shopping_cart_submit)
	Button submitButton;
	@ViewById(R.id.cart_empty)
	View emptyView;
	@ViewById(R.id.shopcart)
	RelativeLayout cartContainer;
	/**
	 * Looked up in initFlingView, the two texts inside the empty view and the image across the
	 * whole layout.
	 */
	TextView emptyTextView, backTextView;
	ImageView emptyImage;
	SwipeListView listView;
	ShoppingCartAdapter adapter;
	/**
	 * Null until a code 1 or 2 reply succeeds; showError and checkCart branch on it.
	 */
	CartListBean cartList;
	@StringRes(R.string.title_shopp_cart)
	String title;
	/**
	 * Created by modifyCart and dismissed in both code 2 branches.
	 */
	DialogFragment progressDialog;

	@AfterViews
	void initFlingView() {
		centerTitleText.setText(title);
		rightButton.setVisibility(View.INVISIBLE);
		setRetryListener(this);
		// Stays disabled until a code 1 reply succeeds.
		submitButton.setEnabled(false);
		emptyTextView = (TextView) emptyView
				.findViewById(R.id.shopping_cart_empty_txt);
		backTextView = (TextView) emptyView
				.findViewById(R.id.shopping_cart_back_txt);

		emptyImage = (ImageView) findViewById(R.id.shopping_cart_empty_img);
		listView = refreshList.getRefreshableView();
		// The list shows emptyView whenever its adapter has no rows.
		listView.setEmptyView(emptyView);
		listView.setSwipeListViewListener(new CartSwipeListener(this));
		refreshList.setOnRefreshListener(new CartRefreshListener(this));
		// Pull-down refresh only; pull-up and scroll loading are off, and every reply also sets no
		// more data.
		refreshList.setPullRefreshEnabled(true);
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(false);

	}

	/**
	 * Adds a full-size tip over the cart, only for a logged-in user; the listener is given the tip
	 * view itself.
	 */
	private void addPointView() {
		if (AppPrefs.getInstance().isLoggedIn()) {
			View pointView = getLayoutInflater().inflate(
					R.layout.shopcart_point, null);
			pointView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			pointView.setOnClickListener(new PointViewClickListener(this,
					pointView));
			// Only while no tip shows: each load (every return, every pull) stacked one more, and a
			// tap closed only the top one.
			if (cartContainer != null && cartContainer.getChildCount() == 0) {
				cartContainer.addView(pointView);
			}
		}
	}

	void loadCart() {
		// Request code 1, with no parameters besides the URL.
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/", "GetShoppingCart"), this,
				1).send();
	}

	@Click({ R.id.shopping_cart_submit, R.id.cart_empty })
	void setContent(View v) {
		switch (v.getId()) {
		case R.id.shopping_cart_submit:
			// Checkout opens only when checkCart passes, and receives the current cartList.
			if (checkCart())
				ComputeActivity_.intent(this).cartList(cartList).start();
			break;
		case R.id.cart_empty:
			// Tapping the empty view opens the home screen.
			Intent intent = new Intent(this, HomeActivity_.class);
			startActivity(intent);
			break;
		default:

			break;
		}
	}

	@ItemClick(R.id.shopping_cart_list)
	void onItemClick(CartBean cartBean) {
		showToast(cartBean.getGoodsName());
	}

	@Override
	public void retry() {
		showContent();
		// Shows the content again, then starts a pull refresh.
		refreshList.doPullRefreshing(true, 100);
	}

	@Override
	public void onSuccess(JSONObject response, int requestCode) {
		switch (requestCode) {
		case 1:
			// Parsed with type 116, the same type used for the modify reply.
			ResultSingleBean<CartListBean> responseBean = (ResultSingleBean<CartListBean>) ResponseParser
					.parseByType(response, 116);
			if ("0".equals(responseBean.getRetCode())) {
				showContent(); // a load on return after a failed one (请先登录 before a login)
				submitButton.setEnabled(true);
				cartList = responseBean.getRetObj();

				refreshList.onPullDownRefreshComplete();
				refreshList.onPullUpRefreshComplete();
				refreshList.setHasMoreData(false);
				// Made visible so the empty view shows its text and image if the new list has no
				// rows.
				emptyTextView.setVisibility(View.VISIBLE);
				backTextView.setVisibility(View.VISIBLE);
				emptyImage.setVisibility(View.VISIBLE);

				// A fresh adapter is built on every load rather than updating the old one.
				adapter = new ShoppingCartAdapter(this, cartList, this);
				listView.setAdapter(adapter);
				sumAmountText.setText(String.format(
						getString(R.string.Sumtotal),
						MoneyFormat.formatPrice(cartList.getSumAmount())));
				discountAmountText
						.setText(String.format(
								getString(R.string.discountAmount),
								MoneyFormat.formatPrice(cartList.getDiscountAmount())));
				// The tip is offered only when the cart holds at least one row.
				if (cartList != null && cartList.getCartList().size() > 0) {
					addPointView();
				}
			} else {
				showError(responseBean.getRetMessage());
			}
			break;
		case 2:
			// Dismissed first, so the dialog closes whether the change succeeded or not.
			progressDialog.dismiss();
			ResultSingleBean<CartListBean> modifyResultBean = (ResultSingleBean<CartListBean>) ResponseParser
					.parseByType(response, 116);
			if ("0".equals(modifyResultBean.getRetCode())) {
				// The server message is shown on success too. The returned cart replaces the list
				// and totals, but submit and the tip are left as they were.
				showToast(modifyResultBean.getRetMessage());
				cartList = modifyResultBean.getRetObj();

				refreshList.onPullDownRefreshComplete();
				refreshList.onPullUpRefreshComplete();
				refreshList.setHasMoreData(false);
				emptyTextView.setVisibility(View.VISIBLE);
				backTextView.setVisibility(View.VISIBLE);
				emptyImage.setVisibility(View.VISIBLE);

				adapter = new ShoppingCartAdapter(this, cartList, this);
				listView.setAdapter(adapter);
				sumAmountText.setText(String.format(
						getString(R.string.Sumtotal),
						MoneyFormat.formatPrice(cartList.getSumAmount())));
				discountAmountText
						.setText(String.format(
								getString(R.string.discountAmount),
								MoneyFormat.formatPrice(cartList.getDiscountAmount())));
			} else {
				showToast(modifyResultBean.getRetMessage());
			}
			break;
		}
	}

	@Override
	public void onError(String errorMessage, int requestCode) {
		switch (requestCode) {
		case 1:
			showError(errorMessage);
			break;
		case 2:
			progressDialog.dismiss();
			showToast(errorMessage);
			break;
		}
	}

	/**
	 * Stops both refresh indicators. If a cart was already loaded, only a toast appears and the
	 * list stays; otherwise showErrorMessage replaces the content.
	 */
	protected void showError(String message) {
		refreshList.onPullDownRefreshComplete();
		refreshList.onPullUpRefreshComplete();
		refreshList.setHasMoreData(false);
		if (cartList != null) {
			showToast(message);
		} else {
			showErrorMessage(message);
		}
	}

	@Override
	public void onRemoveItem(CartBean cartBean, String count) {
		modifyCart(cartBean, count, false);
	}

	@Override
	public void onAddItem(CartBean cartBean, String count) {
		modifyCart(cartBean, count, true);
	}

	@Override
	public void onMessage(String msg) {
		showToast(msg);
	}

	/**
	 * isAdd chooses the dialog text and the operator, "+=" or "-=". count is passed through
	 * unchanged to the request parameters, and the reply comes back as code 2.
	 */
	private void modifyCart(CartBean cartBean, String count, boolean isAdd) {
		String msg = "", op = "";

		if (isAdd) {
			msg = "添加商品...";
			op = "+=";
		} else {
			msg = "删除商品...";
			op = "-=";
		}
		// Any row left swiped open is closed before the blocking dialog appears.
		listView.closeOpenedItems();
		progressDialog = ProgressDialogFragment
				.createBuilder(this, getSupportFragmentManager())
				.setCancelable(false).setCancelableOnTouchOutside(false)
				.setTitle("提示").setMessage(msg).show();
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/", "PostModifyShoppingCart"),
				ApiEndpoints.buildModifyCartParams(cartBean.getGoodsSN(), count, op), this,
				2).send();
	}

	/**
	 * Returns false with a toast when the cart is null or empty. Otherwise the rows are scanned in
	 * order and the scan ends at the first gift row, so only rows before it are checked. Each
	 * checked row needs IsOnSale equal to "1" and must not be out of stock; the first that fails
	 * shows its toast.
	 */
	private boolean checkCart() {
		if (cartList != null && !cartList.getCartList().isEmpty()) {
			for (int i = 0; i < cartList.getCartList().size(); i++) {
				CartBean cartBean = cartList.getCartList().get(i);
				if (cartBean.isIsGift()) {
					break;
				}
				if (!"1".equals(cartBean.getIsOnSale())) {
					showToast("购物车中含有已下架的商品");
					return false;
				}
				if (cartBean.isIsNoStock()) {
					showToast("购物车中含有已售完的商品");
					return false;
				}
			}
			return true;
		} else {
			showToast("购物车还没有商品,赶紧选购去吧");
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every return to the screen closes open rows and starts a pull refresh.
		listView.closeOpenedItems();
		refreshList.doPullRefreshing(true, 500);
	}
}
