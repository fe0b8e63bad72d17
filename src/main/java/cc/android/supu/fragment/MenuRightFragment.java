/*
 * Right-hand side menu that shows the signed-in user's profile and order-count badges, and links
 * to the account, order, cart, settings and more screens. On each resume it redraws the panel from
 * the user stored in AppPrefs. When logged in, it also sends a GetMemberInfo request with task id
 * 0, and a successful reply replaces the stored user and updates the badge texts. Badge views are
 * created the first time a logged-in user is shown and are reused after that. Login and
 * registration are started for result with code 10, and the profile screen with code 11.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.MoreActivity_;
import cc.android.supu.activity.OrderActivity_;
import cc.android.supu.activity.PersonDetailActivity_;
import cc.android.supu.activity.RegistActivity_;
import cc.android.supu.activity.SettingActivity_;
import cc.android.supu.activity.ShoppingCartActivity_;
import cc.android.supu.activity.ToEvaluateActivity_;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.BitmapCache;
import cc.android.supu.util.AppPrefs;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.readystatesoftware.viewbadger.BadgeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.menu_right_fragment)
public class MenuRightFragment extends BaseFragment implements ApiCall.ResultCallback {

	@ViewById(R.id.menu_right_fragment_versionName)
	TextView versionName;

	@ViewById(R.id.menu_right_fragment_shopping_cart)
	Button cartButton;

	@ViewById(R.id.menu_right_fragment_personNo)
	LinearLayout loggedOutPanel;

	@ViewById(R.id.menu_right_fragment_regist)
	Button registButton;

	@ViewById(R.id.menu_right_fragment_personYes)
	LinearLayout loggedInPanel;

	@ViewById(R.id.menu_right_fragment_personName)
	TextView personName;

	@ViewById(R.id.menu_right_fragment_level)
	ImageView levelImage;

	@ViewById(R.id.menu_right_fragment_personImage)
	NetworkImageView avatar;

	@ViewById(R.id.menu_right_fragment_Paycount)
	Button payCountButton;

	@ViewById(R.id.menu_right_fragment_NoReceipt)
	Button noReceiptButton;

	@ViewById(R.id.menu_right_fragment_NoDelivery)
	Button noDeliveryButton;

	@ViewById(R.id.menu_right_fragment_Eaid)
	Button evaluateButton;

	/**
	 * Each badge stays null until refreshUserInfo first shows a logged-in user; after that it is
	 * reused and only its text changes.
	 */
	BadgeView payBadge;

	BadgeView receiptBadge;

	BadgeView deliveryBadge;

	BadgeView evaluateBadge;

	BadgeView cartBadge;

	/**
	 * Holds the most recent member-info request; a new one replaces it on every resume while
	 * logged in.
	 */
	VolleyApiCall request;

	@AfterViews
	void showVersion() {
		// Runs once the views are bound; the version text comes from ScreenUtils.
		versionName.setText(ScreenUtils.getVersionName());
	}

	private void refreshUserInfo() {
		// When logged in, this shows the profile panel, avatar, name, level icon and animated
		// badges. When logged out, it shows the login panel and hides whichever badges already
		// exist.
		if (AppPrefs.getInstance().isLogin()) {
			UserBean user = AppPrefs.getInstance().getUser();
			loggedOutPanel.setVisibility(View.GONE);
			loggedInPanel.setVisibility(View.VISIBLE);
			// A new ImageLoader is built on each refresh, but it shares the application's request
			// queue and the BitmapCache instance. The default and error images are set before the
			// URL so that they apply while loading and on failure.
			ImageLoader loader = new ImageLoader(MyApplication.getInstance()
					.getRequestQueue(), BitmapCache
					.getInstance());
			avatar.setDefaultImageResId(R.drawable.face_big_normal);
			avatar.setErrorImageResId(R.drawable.face_big_normal);
			avatar.setImageUrl(user.getImageUrl(), loader);
			personName.setText(user.getAccount());
			// The level is turned into a string before each comparison. A level outside 1 to 4
			// leaves the image as it was.
			if ("1".equals(String.valueOf(user.getLevel()))) {
				levelImage.setImageResource(R.drawable.wei);
			}
			else if ("2".equals(String.valueOf(user.getLevel()))) {
				levelImage.setImageResource(R.drawable.yin);
			}
			else if ("3".equals(String.valueOf(user.getLevel()))) {
				levelImage.setImageResource(R.drawable.jin);
			}
			else if ("4".equals(String.valueOf(user.getLevel()))) {
				levelImage.setImageResource(R.drawable.bo);
			}
			// One animation is shared by all five badges: each slides in from 100 pixels to the
			// left, with a bounce, over 1000 ms.
			TranslateAnimation animation = new TranslateAnimation(-100, 0, 0, 0);
			animation.setInterpolator(new BounceInterpolator());
			animation.setDuration(1000);

			// An existing badge only gets new text; a new badge is made only on the first
			// logged-in refresh.
			if (payBadge != null) {
				payBadge.setText(user.getPaycount());
			}
			else {
				payBadge = createBadge(payCountButton, user.getPaycount());
			}
			payBadge.show(animation);

			if (receiptBadge != null) {
				receiptBadge.setText(user.getNoReceipt());
			}
			else {
				receiptBadge = createBadge(noReceiptButton,
						user.getNoReceipt());
			}
			receiptBadge.show(animation);

			if (deliveryBadge != null) {
				deliveryBadge.setText(user.getNoDelivery());
			}
			else {
				deliveryBadge = createBadge(noDeliveryButton,
						user.getNoDelivery());
			}
			deliveryBadge.show(animation);

			if (evaluateBadge != null) {
				evaluateBadge.setText(user.getEaid());
			}
			else {
				evaluateBadge = createBadge(evaluateButton, user.getEaid());
			}
			evaluateBadge.show(animation);

			if (cartBadge != null) {
				cartBadge.setText(String.valueOf(user.getCartCount()));
			}
			else {
				// The cart count goes through String.valueOf before it is set, while the other
				// counts are passed to setText as they are.
				cartBadge = createCartBadge(cartButton, String.valueOf(user.getCartCount()));
			}
			cartBadge.show(animation);
		}
		else {
			loggedOutPanel.setVisibility(View.VISIBLE);
			loggedInPanel.setVisibility(View.GONE);
			// Badges that were never created are still null here, hence the null check inside the
			// loop.
			for (BadgeView badge : new BadgeView[] { payBadge, receiptBadge, deliveryBadge, evaluateBadge, cartBadge }) {
				if (badge != null) {
					badge.hide();
				}
			}
		}
	}

	@Click({ R.id.menu_right_fragment_personNo, R.id.menu_right_fragment_headimg,
			R.id.menu_right_fragment_regist,
			R.id.menu_right_fragment_personImage,
			R.id.menu_right_fragment_Paycount,
			R.id.menu_right_fragment_NoReceipt,
			R.id.menu_right_fragment_NoDelivery, R.id.menu_right_fragment_Eaid,
			R.id.menu_right_fragment_shopping_cart,
			R.id.menu_right_fragment_setting, R.id.menu_right_fragment_more, })
	protected void onClick(View btn) {
		// Login, head image and register start for result with code 10, and the avatar opens the
		// profile with code 11. The order buttons open OrderActivity_ with types 1, 3 and 2. Cart,
		// settings and more are started from the host activity rather than from this fragment.
		switch (btn.getId()) {
		case R.id.menu_right_fragment_personNo: {
			LoginActivity_.intent(this).startForResult(10);
			break;
		}
		case R.id.menu_right_fragment_headimg: {
			LoginActivity_.intent(this).startForResult(10);
			break;
		}
		case R.id.menu_right_fragment_regist: {
			RegistActivity_.intent(this).startForResult(10);
			break;
		}
		case R.id.menu_right_fragment_personImage: {
			PersonDetailActivity_.intent(this).startForResult(11);
			break;
		}
		case R.id.menu_right_fragment_Paycount: {
			OrderActivity_.intent(this).orderType(1).start();
			break;
		}
		case R.id.menu_right_fragment_NoReceipt: {
			OrderActivity_.intent(this).orderType(3).start();
			break;
		}
		case R.id.menu_right_fragment_NoDelivery: {
			OrderActivity_.intent(this).orderType(2).start();
			break;
		}
		case R.id.menu_right_fragment_Eaid: {
			ToEvaluateActivity_.intent(this).start();
			break;
		}
		case R.id.menu_right_fragment_shopping_cart: {
			ShoppingCartActivity_.intent(getActivity()).start();
			break;
		}
		case R.id.menu_right_fragment_setting: {
			SettingActivity_.intent(getActivity()).start();
			break;
		}
		case R.id.menu_right_fragment_more: {
			MoreActivity_.intent(getActivity()).start();
			break;
		}

		default:
			break;
		}
	}

	/**
	 * After returning from login or registration, onResume redraws the panel from AppPrefs and
	 * requests member info again.
	 */
	@OnActivityResult(10)
	void onLoginResult(int resultCode, Intent data) {
	}
	
	@OnActivityResult(11)
	void onPersonResult(int resultCode, Intent data) {
	}

	/**
	 * Badges for the order buttons get a horizontal margin of 10, a vertical margin of 0 and a
	 * fixed background color.
	 */
	private BadgeView createBadge(View anchor, String text) {
		BadgeView badge = new BadgeView(getActivity(), anchor);
		badge.setText(text);
		badge.setBadgeMargin(10, 0);
		badge.setBadgeBackgroundColor(Color.parseColor("#DCD4D5"));
		return badge;
	}
	
	/**
	 * Same as createBadge, except that the vertical margin is 12 dp converted to pixels, for the
	 * cart button.
	 */
	private BadgeView createCartBadge(View anchor, String text) {
		BadgeView badge = new BadgeView(getActivity(), anchor);
		badge.setText(text);
		badge.setBadgeMargin(10, ScreenUtils.dpToPx(12));
		badge.setBadgeBackgroundColor(Color.parseColor("#DCD4D5"));
		return badge;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The panel is drawn first from the stored user so that it appears at once; the network
		// reply later updates only the badge texts.
		refreshUserInfo();
		fetchMemberInfo();
	}
	
	private void fetchMemberInfo() {
		// Nothing is sent when logged out, so the badges stay hidden without a request.
		if (AppPrefs.getInstance().isLogin()) {
			// Task id 0 is what onSuccess switches on to recognise this reply.
			request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("account/", "GetMemberInfo"),
					this, 0);
			request.send();
		}
	}

	@Override
	public void onSuccess(JSONObject response, int taskId) {
		switch (taskId) {
		case 0: {
			// member info response
			ResultSingleBean obj = (ResultSingleBean) ResponseParser.parseByType(
					response, 7);
			if ("0".equals(obj.getRetCode())) {
				UserBean u = (UserBean) obj.getRetObj();
				AppPrefs.getInstance().setUser(u);
				// Only the badge texts change here; panel visibility, name, avatar and level stay
				// as drawn until the next refreshUserInfo.
				refreshBadges();				
			}
			else {
				showInfo(obj.getRetMessage());
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onError(String msg, int taskId) {
		// Any request failure is shown to the user as a message, whatever its task id.
		showInfo(msg);

	}
	
	/**
	 * Only badges that already exist are updated. If the reply arrives before a logged-in refresh
	 * has created them, the new counts appear at the next refreshUserInfo.
	 */
	private void refreshBadges() {
		UserBean user = AppPrefs.getInstance().getUser();
		if (payBadge != null) {
			payBadge.setText(user.getPaycount());
		}
		
		if (receiptBadge != null) {
			receiptBadge.setText(user.getNoReceipt());
		}
		
		if (deliveryBadge != null) {
			deliveryBadge.setText(user.getNoDelivery());
		}
		
		if (evaluateBadge != null) {
			evaluateBadge.setText(user.getEaid());
		}
		
		if (cartBadge != null) {
			cartBadge.setText(String.valueOf(user.getCartCount()));
		}
	}
}
