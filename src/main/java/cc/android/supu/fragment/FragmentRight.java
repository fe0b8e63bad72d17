/*
 * Right-hand slide menu that shows either a login/register header or the signed-in member's
 * avatar, account name, level icon and four count badges, and opens the matching screen for each
 * menu entry. On every resume it redraws the header from the UserBean cached in AppPrefs. For a
 * signed-in member it then sends a GetMemberInfo request, whose success callback stores the fresh
 * UserBean back in AppPrefs and updates the badges from it. Badges are created lazily on the first
 * signed-in refresh and reused afterwards, so refreshBadges and applyColorTheme only touch badges
 * that already exist.
 */
package cc.android.supu.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.GoodsCartActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.MoreActivity_;
import cc.android.supu.activity.OrderActivity_;
import cc.android.supu.activity.RegisterActivity_;
import cc.android.supu.activity.SettingActivity_;
import cc.android.supu.activity.ToEvaluateActivity_;
import cc.android.supu.activity.UserCenterActivity_;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;

import com.facebook.drawee.view.SimpleDraweeView;
import com.readystatesoftware.viewbadger.BadgeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(2130903133)
public class FragmentRight extends BaseFragment implements ApiCall.ResultCallback {

	/**
	 * These view fields are bound by AndroidAnnotations from the listed ids once the view exists;
	 * they are null before that, so every method below that touches them must run after view
	 * creation.
	 */
	@ViewById(R.id.layout_slide_menu_headers_logged_out)
	LinearLayout loggedOutLayout;

	@ViewById(R.id.layout_slide_menu_headers_logged_in)
	LinearLayout loggedInLayout;

	@ViewById(R.id.button_slide_menu_login)
	LinearLayout loginLayout;

	@ViewById(R.id.button_slide_menu_register)
	RelativeLayout registerLayout;

	@ViewById(R.id.image_slide_menu_avatar)
	SimpleDraweeView avatar;

	@ViewById(R.id.image_slide_menu_vip_level)
	ImageView levelIcon;

	@ViewById(R.id.text_slide_menu_name)
	TextView accountName;

	@ViewById(R.id.button_slide_menu_pay)
	Button payButton;

	@ViewById(R.id.button_slide_menu_receipt)
	Button receiptButton;

	@ViewById(R.id.button_slide_menu_evaluate)
	Button evaluateButton;

	@ViewById(R.id.button_slide_menu_cart)
	Button cartButton;

	@ViewById(R.id.button_slide_menu_setting)
	Button settingButton;

	@ViewById(R.id.button_slide_menu_more)
	Button moreButton;
	
	@ViewById(R.id.text_slide_menu_date)
	TextView dateText;

	@ViewById(R.id.layout_slide_menu_header)
	RelativeLayout headerLayout;

	/**
	 * Null until the first refreshUserInfo with a signed-in member, which creates all four in one
	 * pass; after that they are kept and only given new text, shown or hidden.
	 */
	BadgeView payBadge;
	BadgeView receiptBadge;
	BadgeView evaluateBadge;
	BadgeView cartBadge;

	/**
	 * Holds the latest member-info request; each signed-in resume replaces it with a new one.
	 */
	VolleyApiCall request;

	/**
	 * Attaches a badge to the given view with badge margins (20, 0) and a fixed background colour;
	 * createBadgeWithMargin below differs only in its second margin of 12 dp and is used for the
	 * cart badge.
	 */
	private BadgeView createBadge(View view, String text) {
		BadgeView badge = new BadgeView(getActivity(), view);
		badge.setText(text);
		badge.setBadgeMargin(20, 0);
		badge.setBadgeBackgroundColor(Color.parseColor("#e5004a"));
		badge.bringToFront();
		return badge;
	}

	private BadgeView createBadgeWithMargin(View view, String text) {
		BadgeView badge = new BadgeView(getActivity(), view);
		badge.setText(text);
		badge.setBadgeMargin(20, ScreenUtils.dpToPx(12));
		badge.setBadgeBackgroundColor(Color.parseColor("#e5004a"));
		badge.bringToFront();
		return badge;
	}

	/**
	 * Called on every resume. For a logged-out user the two header layouts are swapped and the
	 * badges of the member who logged out are hidden.
	 */
	private void refreshUserInfo() {
		if (AppPrefs.getInstance().isLoggedIn()) {
			UserBean userBean = AppPrefs.getInstance().getUserBean();

			this.loggedOutLayout.setVisibility(View.GONE);
			this.loggedInLayout.setVisibility(View.VISIBLE);

			// An empty image URL falls back to a bundled default drawable, set as both background
			// and image.
			if (StringUtils.isEmpty(userBean.getImageUrl())) {
				avatar.setBackgroundResource(2130837743);
				avatar.setImageResource(2130837743);
			} else {
				avatar.setImageURI(Uri.parse(userBean.getImageUrl()));
			}

			this.accountName.setText(userBean.getAccount());

			// Level is compared as text, so only levels 1 to 4 change the icon; any other level
			// leaves the icon as it was. VIP and non-VIP members each have their own set of four
			// icons.
			if (AppPrefs.getInstance().isVip()) {
				if ("1".equals(String.valueOf(userBean.getLevel()))) {
					levelIcon.setImageResource(2130837852);
				} else if ("2".equals(String.valueOf(userBean.getLevel()))) {
					levelIcon.setImageResource(2130837854);
				} else if ("3".equals(String.valueOf(userBean.getLevel()))) {
					levelIcon.setImageResource(2130837850);
				} else if ("4".equals(String.valueOf(userBean.getLevel()))) {
					levelIcon.setImageResource(2130837848);
				}
			} else {
				if ("1".equals(String.valueOf(userBean.getLevel()))) {
					levelIcon.setImageResource(2130837851);
				} else if ("2".equals(String.valueOf(userBean.getLevel()))) {
					levelIcon.setImageResource(2130837853);
				} else if ("3".equals(String.valueOf(userBean.getLevel()))) {
					levelIcon.setImageResource(2130837849);
				} else if ("4".equals(String.valueOf(userBean.getLevel()))) {
					levelIcon.setImageResource(2130837847);
				}
			}

			// One animation instance serves all four badges: each slides in from 100 pixels to the
			// left and bounces to rest over one second.
			TranslateAnimation anim = new TranslateAnimation(-100, 0, 0, 0);
			BounceInterpolator interpolator = new BounceInterpolator();
			anim.setInterpolator(interpolator);
			anim.setDuration(1000L);

			// The first signed-in refresh creates the badge; later refreshes only replace its
			// text.
			if ( this.payBadge != null) {
				this.payBadge.setText(userBean.getPaycount());
			} else {
				this.payBadge = createBadge(this.payButton, userBean.getPaycount());
			}

			// A count of "0" clears and hides the badge; any other text, such as "3", shows it
			// with the slide-in animation.
			if ("0".equals(userBean.getPaycount())) {
				this.payBadge.setText("");
				this.payBadge.hide();
			} else {
				this.payBadge.show(anim);
			}

			if (this.receiptBadge != null) {
				this.receiptBadge.setText(userBean.getNoReceipt());
			} else {
				this.receiptBadge = createBadge(this.receiptButton, userBean.getNoReceipt());
			}

			if ("0".equals(userBean.getNoReceipt())) {
				this.receiptBadge.setText("");
				this.receiptBadge.hide();
			} else {
				this.receiptBadge.show(anim);
			}

			if (this.evaluateBadge != null) {
				this.evaluateBadge.setText(userBean.getEaid());
			} else {
				this.evaluateBadge = createBadge(this.evaluateButton, userBean.getEaid());
			}

			if ("0".equals(userBean.getEaid())) {
				this.evaluateBadge.setText("");
				this.evaluateBadge.hide();
			} else {
				this.evaluateBadge.show(anim);
			}

			// The cart count goes through String.valueOf both for the badge text and for the "0"
			// test, and its badge is built with the extra margin.
			if (this.cartBadge != null) {
				this.cartBadge.setText(String.valueOf(userBean.getCartCount()));
			} else {
				this.cartBadge = createBadgeWithMargin(this.cartButton, String.valueOf(userBean.getCartCount()));
			}

			if ("0".equals(String.valueOf(userBean.getCartCount()))) {
				this.cartBadge.setText("");
				this.cartBadge.hide();
			} else {
				this.cartBadge.show(anim);
			}
		} else {
			this.loggedOutLayout.setVisibility(View.VISIBLE);
			this.loggedInLayout.setVisibility(View.GONE);
			// Badges that were never created are still null here and are skipped.
			for (BadgeView badge : new BadgeView[] { this.payBadge, this.receiptBadge, this.evaluateBadge, this.cartBadge }) {
				if (badge != null) {
					badge.hide();
				}
			}
		}
	}

	/**
	 * Only a signed-in member triggers the request; request code 0 is what routes the reply to the
	 * member-info branch of onSuccess.
	 */
	private void requestMemberInfo() {
		if (AppPrefs.getInstance().isLoggedIn()) {
			request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("v2/account/", "GetMemberInfo"),
					this, 0);
			request.send();
		}
	}

	private void refreshBadges() {
		// Reads the UserBean that onSuccess has just stored. Badges not yet created are left
		// alone, and unlike in refreshUserInfo they are shown without animation.
		UserBean userBean = AppPrefs.getInstance().getUserBean();
		if (this.payBadge != null) {
			if (!"0".equals(userBean.getPaycount())) {
				this.payBadge.setText(userBean.getPaycount());
				this.payBadge.show();
			} else {
				this.payBadge.setText("");
				this.payBadge.hide();
			}
		}

		if (this.receiptBadge != null) {
			if (!"0".equals(userBean.getNoReceipt())) {
				this.receiptBadge.setText(userBean.getNoReceipt());
				this.receiptBadge.show();
			} else {
				this.receiptBadge.setText("");
				this.receiptBadge.hide();
			}
		}

		if (this.evaluateBadge != null) {
			if (!"0".equals(userBean.getEaid())) {
				this.evaluateBadge.setText(userBean.getEaid());
				this.evaluateBadge.show();
			} else {
				this.evaluateBadge.setText("");
				this.evaluateBadge.hide();
			}
		}

		if (this.cartBadge != null) {
			if (!"0".equals(String.valueOf(userBean.getCartCount()))) {
				this.cartBadge.setText(String.valueOf(userBean.getCartCount()));
				this.cartBadge.show();
			} else {
				this.cartBadge.setText("");
				this.cartBadge.hide();
			}
		}
	}

	private void adjustDateMargin() {
		// The date text's bottom margin is 8 dp on devices with a hardware menu key and 50 dp
		// otherwise; the right margin is 8 dp in both cases. The cast requires the parent to use
		// margin-capable layout params.
		if (ViewConfiguration.get(getActivity()).hasPermanentMenuKey()) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.dateText.getLayoutParams();
			params.setMargins(0, 0, ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(8));
			this.dateText.setLayoutParams(params);
		} else {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.dateText.getLayoutParams();
			params.setMargins(0, 0, ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(50));
			this.dateText.setLayoutParams(params);
		}
	}

	/**
	 * VIP members get grey badge text, a grey multiply filter on the avatar and one account-name
	 * colour. Others get white text, a white multiply filter, which leaves the avatar's colours
	 * unchanged, and another colour. Checking payBadge alone stands for all four badges because
	 * refreshUserInfo creates them together.
	 */
	public void applyColorTheme() {
		if ( AppPrefs.getInstance().isVip() ) {
			if (this.payBadge != null) {
				this.payBadge.setTextColor(Color.parseColor("#cccccc"));
				this.receiptBadge.setTextColor(Color.parseColor("#cccccc"));
				this.evaluateBadge.setTextColor(Color.parseColor("#cccccc"));
				this.cartBadge.setTextColor(Color.parseColor("#cccccc"));
			}
			
			this.avatar.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			this.accountName.setTextColor(getResources().getColor(2131296352));
		} else {
			if (this.payBadge != null) {
				this.payBadge.setTextColor(Color.WHITE);
				this.receiptBadge.setTextColor(Color.WHITE);
				this.evaluateBadge.setTextColor(Color.WHITE);
				this.cartBadge.setTextColor(Color.WHITE);
			}
			
			this.avatar.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
			this.accountName.setTextColor(getResources().getColor(2131296371));
		}
	}
	
	@Click({
		R.id.button_slide_menu_login,
		R.id.button_slide_menu_register,
		R.id.image_slide_menu_avatar,
		R.id.button_slide_menu_pay,
		R.id.button_slide_menu_receipt,
		R.id.button_slide_menu_evaluate,
		R.id.button_slide_menu_cart,
		R.id.button_slide_menu_setting,
		R.id.button_slide_menu_more
	})
	void onItemClick(View view) {
		// Each menu entry opens its own activity; ids outside the list fall to the default case
		// and do nothing.
		switch (view.getId()) {
		case R.id.button_slide_menu_login:
			LoginActivity_.intent(getActivity()).start();
			break;

		case R.id.button_slide_menu_register:
			RegisterActivity_.intent(getActivity()).start();
			break;
			
		case R.id.image_slide_menu_avatar:
			UserCenterActivity_.intent(getActivity()).start();
			break;

		// Pay and receipt open the same order screen, told apart only by orderType 1 or 3.
		case R.id.button_slide_menu_pay:
			OrderActivity_.intent(getActivity()).orderType(1).start();
			break;

		case R.id.button_slide_menu_receipt:
			OrderActivity_.intent(getActivity()).orderType(3).start();
			break;

		case R.id.button_slide_menu_evaluate:
			// The evaluate screen is the only one whose intent is built from the fragment itself
			// rather than from its activity.
			ToEvaluateActivity_.intent(this).start();
			break;

		case R.id.button_slide_menu_cart:
			GoodsCartActivity_.intent(getActivity()).start();
			break;

		case R.id.button_slide_menu_setting:
			SettingActivity_.intent(getActivity()).start();
			break;

		case R.id.button_slide_menu_more:
			MoreActivity_.intent(getActivity()).start();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onError(String msg, int reqCode) {
		// Shows the error text for any failed request, whatever its request code.
		CustomToast.show(msg, getActivity());
	}

	@Override
	public void onSuccess(JSONObject jsonObj, int reqCode) {
		switch (reqCode) {
		case 0:
			// A retCode of "0" marks success. The member is saved to AppPrefs before refreshBadges
			// runs, because refreshBadges reads the counts back from there; any other code shows
			// the server message instead.
			ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(jsonObj, 7);
			if ("0".equals(resultBean.getRetCode())) {
				UserBean userBean = (UserBean) resultBean.getRetObj();
				AppPrefs.getInstance().setUserBean(userBean);
				refreshBadges();
			} else {
				CustomToast.show(resultBean.getRetMessage(), getActivity());
			}
			
			break;

		default:
			break;
		}
	}
	
	@AfterViews
	void initDateText() {
		// Runs once after view binding, so the date is set when the view is created rather than on
		// each resume.
		this.dateText.setText(ScreenUtils.getCurrentDate());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Order matters: refreshUserInfo creates the badges from cached data before the
		// asynchronous reply to requestMemberInfo can reach refreshBadges, which only updates
		// badges that already exist.
		refreshUserInfo();
		requestMemberInfo();
		adjustDateMargin();
	}

}
