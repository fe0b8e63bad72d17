/*
 * Shows the logged-in user's profile: avatar, account, level icon, balance, and count badges over
 * four order buttons. It draws first from the user cached in AppPrefs and redraws after each
 * refresh. On every onResume it requests member info when someone is logged in, and a successful
 * reply replaces the cached user and redraws through loadUserInfo. Taps on the detail buttons open
 * order, evaluation, ticket, address, collection or message screens; exit logs out, returns
 * RESULT_OK and closes. onDestroy cancels the pending request.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall.ResultCallback;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.common.BitmapCache;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.AppPrefs;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.readystatesoftware.viewbadger.BadgeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

@EActivity(R.layout.person_detail)
public class PersonDetailActivity extends TitleActivity implements ResultCallback {
	@StringRes(R.string.title_personDetail)
	String titleText;
	
	@ViewById(R.id.person_detail_headImage)
	NetworkImageView headImage;
	@ViewById(R.id.person_detail_name)
	TextView nameText;
	@ViewById(R.id.person_detail_level)
	ImageView levelImage;
	@ViewById(R.id.person_detail_price)
	TextView priceText;
	@ViewById(R.id.person_detail_paycount)
	Button paycountButton;
	@ViewById(R.id.person_detail_noReceipt)
	Button noReceiptButton;
	@ViewById(R.id.person_detail_noDelivery)
	Button noDeliveryButton;
	@ViewById(R.id.person_detail_eaid)
	Button eaidButton;
	
	/**
	 * The badges are created on the first loadUserInfo call and reused afterwards, so only their
	 * first appearance is animated.
	 */
	BadgeView paycountBadge;
	BadgeView noReceiptBadge;
	BadgeView noDeliveryBadge;
	BadgeView eaidBadge;
	BadgeView extraBadge;
	
	VolleyApiCall memberRequest;
	
	@AfterViews
	void initFlingView(){
		centerTitleText.setText(titleText);
		rightButton.setVisibility(View.INVISIBLE);
		// Draws the cached user at once; the network refresh starts in onResume.
		loadUserInfo();
		
	}
	
	@Click({R.id.person_detail_paycount,R.id.person_detail_noReceipt,R.id.person_detail_noDelivery,R.id.person_detail_eaid
		,R.id.person_detail_order,R.id.person_detail_ticket,R.id.person_detail_address,R.id.person_detail_favorites,R.id.person_detail_message,R.id.person_detail_exit})
	protected void setContent(View v){
		switch (v.getId()) {
		// Each button opens the order screen with its own type: paycount 1, noDelivery 2,
		// noReceipt 3, and the full order list 0.
		case R.id.person_detail_paycount:
			OrderActivity_.intent(this).orderType(1).start();
			break;
		case R.id.person_detail_noReceipt:
			OrderActivity_.intent(this).orderType(3).start();
			break;
		case R.id.person_detail_noDelivery:
			OrderActivity_.intent(this).orderType(2).start();
			break;
		case R.id.person_detail_eaid:
			ToEvaluateActivity_.intentBuilder(this).start();
			break;
		case R.id.person_detail_order:
			OrderActivity_.intent(this).orderType(0).start();
			break;
		case R.id.person_detail_ticket:
			TicketActivity_.intentBuilder(this).ticketType(0).start();
			break;
		case R.id.person_detail_address:
			ConsigneeActivity_.intentBuilder(this).consigneeMode(0).start();
			break;
		case R.id.person_detail_favorites:
			MyCollectionActivity_.intentBuilder(this).start();
			break;
		case R.id.person_detail_message:
			StationWithinActivity_.intentBuilder(this).start();
			break;
		case R.id.person_detail_exit:
			// Clears the login, reports RESULT_OK to the caller and closes this screen.
			AppPrefs.getInstance().logout();
			setResult(Activity.RESULT_OK);
			finish();
		default:
			break;
		}
	}
	
	private void loadUserInfo(){
		// Every line below dereferences this user, so a user must already be stored in AppPrefs.
		UserBean user = AppPrefs.getInstance().getUser();
		//加载头像
		ImageLoader iLoader = new ImageLoader(MyApplication.getInstance().getRequestQueue(),BitmapCache.getInstance());
		headImage.setDefaultImageResId(R.drawable.ic_logo);
		headImage.setErrorImageResId(R.drawable.ic_logo);
		// The logo shows while the avatar loads and when it fails; the loader shares the app's
		// request queue and the BitmapCache singleton.
		headImage.setImageUrl(user.getImageUrl(), iLoader);
		//加载昵称
		nameText.setText(user.getAccount());
		//加载级别
		if("1".equals(String.valueOf(user.getLevel()))){
			levelImage.setImageResource(R.drawable.wei);
		} else if("2".equals(String.valueOf(user.getLevel()))){
			levelImage.setImageResource(R.drawable.yin);
		} else if("3".equals(String.valueOf(user.getLevel()))){
			levelImage.setImageResource(R.drawable.jin);
		} else if("4".equals(String.valueOf(user.getLevel()))){
			levelImage.setImageResource(R.drawable.bo);
		}
		//加载余额
		priceText.setText("余额："+MoneyFormat.formatPrice(user.getPrice()));
		// One animation is shared by all new badges: a 1000 ms bounce that slides each badge in
		// from 100 px to the left.
		TranslateAnimation animation = new TranslateAnimation(-100.0f, 0.0f, 0.0f, 0.0f);
        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(1000);
		// Later calls only update the text, so refreshing the counts doesn't replay the animation.
		if(paycountBadge!=null){
			paycountBadge.setText(user.getPaycount());
		} else {
			paycountBadge = createBadge(paycountButton, user.getPaycount());
			paycountBadge.show(animation);
		}
		if(noReceiptBadge!=null){
			noReceiptBadge.setText(user.getNoReceipt());
		} else {
			noReceiptBadge = createBadge(noReceiptButton, user.getNoReceipt());
			noReceiptBadge.show(animation);
		}
		if(noDeliveryBadge!=null){
			noDeliveryBadge.setText(user.getNoDelivery());
		} else {
			noDeliveryBadge = createBadge(noDeliveryButton, user.getNoDelivery());
			noDeliveryBadge.show(animation);
		}
		if(eaidBadge!=null){
			eaidBadge.setText(user.getEaid());
		} else {
			eaidBadge = createBadge(eaidButton, user.getEaid());
			eaidBadge.show(animation);
		}
		
		
		
	}
	/**
	 * Builds a badge anchored to the given view, with the given text, margins of 10 and 0 and a
	 * fixed background colour; it stays hidden until the caller calls show.
	 */
	private BadgeView createBadge(View view,String text) {
		BadgeView badge = new BadgeView(this, view);
		badge.setText(text);
		badge.setBadgeMargin(10, 0);
		badge.setBadgeBackgroundColor(Color.parseColor("#DCD4D5"));
		return badge;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes on every return to this screen, so counts changed elsewhere appear when the
		// user comes back.
		requestMemberInfo();
	}
	private void requestMemberInfo(){
		// Logged-out users send no request, which leaves memberRequest null.
		if (AppPrefs.getInstance().isLoggedIn()) {
			memberRequest = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
					"account/", "GetMemberInfo"), this, 0);
			memberRequest.send();
		}
	}

	@Override
	public void onSuccess(JSONObject data, int requestCode) {
		switch (requestCode) {
		case 0:
			// Skips parsing and redrawing once the activity is finishing, for example after exit
			// was tapped while the request was in flight.
			if(!isFinishing()){
				ResultSingleBean result = (ResultSingleBean) ResponseParser
						.parseByType(data, 7);
				// On "0", the fresh user is stored before loadUserInfo reads it back from
				// AppPrefs; any other code shows the server's message instead.
				if ("0".equals(result.getRetCode())) {
					UserBean bean = (UserBean) result.getRetObj();
					AppPrefs.getInstance().setUser(bean);
					loadUserInfo();
				} else
					showMessage(result.getRetMessage());
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onError(String errMsg, int requestCode) {
		// Failed requests show their error text through showMessage.
		showMessage(errMsg);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the request only exists when a logged-in user resumed this screen
		if (memberRequest != null) {
			memberRequest.cancel();
		}
	}
	
	
}
