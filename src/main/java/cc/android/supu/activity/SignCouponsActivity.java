/*
 * Runs the sign-in screen. Once the user is logged in, it loads the sign info and then a goods
 * list, and shows both in a two-column grid. Signing in posts a sign request and opens a dialog
 * with the points earned and any milestone reward. Request codes 0, 1 and 2 tie the goods,
 * sign-info and sign replies to their cases in onSuccess and onError. A signed-out user is sent to
 * login for a result, and onResume finishes setup once login has happened. The loaded sign info
 * and the day counters it sets are shared by computeReward and the share link.
 */
package cc.android.supu.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.adapter.SignCouponsAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.SignInfoBean;
import cc.android.supu.bean.SignInfoSucceedBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.ShareDialog;
import cc.android.supu.view.SignDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_sign_coupons)
public class SignCouponsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

	@ViewById
	LoadingView loadingView;
	@ViewById
	RecyclerView recyclerView;
	/**
	 * Also marks that setup has run: onResume calls initViews only while this is still null.
	 */
	GridLayoutManager layoutManager;
	private SignDialog dialog;
	private ShareDialog sharePopup;
	private SignCouponsAdapter adapter;
	private SignInfoBean signInfo;
	private SignInfoSucceedBean signSucceed;
	/**
	 * Set to continuousDays on every sign-info reply, then moved forward or wrapped by
	 * computeReward.
	 */
	private int dayIndex;
	private int continuousDays;
	private int shareDays;
	/**
	 * -1 means no milestone amount has been set on this instance yet.
	 */
	private int rewardAmount = -1;

	@AfterViews
	void initViews() {
		if (AppPrefs.getInstance().isLogin()) {
			sharePopup = new ShareDialog(this);
			dialog = new SignDialog(this);
			layoutManager = new GridLayoutManager(this, 2);
			layoutManager.setOrientation(GridLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(layoutManager);
			loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
				@Override
				public void onErrorClick() {
					requestSignInfo();
				}
			});
			requestSignInfo();
		} else {
			// Nothing else is set up on this path, which leaves layoutManager null for onResume to
			// detect after login.
			LoginActivity_.intent(SignCouponsActivity.this).returnResult(true).startForResult(1001);
		}
	}

	/**
	 * Back from a page it opened (the calendar's sign-in, coupons bought with points, task rewards),
	 * a loaded page asks for its sign info, and so its points and sign button, again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (signInfo != null) {
			requestSignInfo();
		} else if (layoutManager == null && AppPrefs.getInstance().isLogin()) {
			initViews();
		}
	}

	void requestGoodsList() {
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "getGuessYouLikeGoodsList"), this, 0).send();
	}

	void requestSignInfo() {
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getSignInfo"), this, 1).send();
	}

	public void requestSign() {
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "memberSign"), this, 2).send();
	}

	@Override
	public void onSuccess(JSONObject response, int requestCode) {
		switch (requestCode) {
			case 0:
				ResultListBean resultListBean = (ResultListBean) ResponseParser.parseByType(response, 99);
				if ("0".equals(resultListBean.getRetCode())) {
					// The adapter takes the sign info held at this moment, so it is built only
					// after a sign-info reply. The grid manager is passed in as well.
					adapter = new SignCouponsAdapter(signInfo, resultListBean.getListBean(), layoutManager, this);
					recyclerView.setAdapter(adapter);
					loadingView.setLoadingState(4);
				} else loadingView.setLoadingState(2);
				break;
			case 1:
				ResultSingleBean resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(response, 64);
				if ("0".equals(resultSingleBean.getRetCode())) {
					signInfo = (SignInfoBean) resultSingleBean.getRetObj();
					// A null sign object with return code "0" leaves the loading view as it is and
					// requests no goods.
					if (signInfo != null) {
						continuousDays = signInfo.getContinuousDays();
						// Resetting dayIndex here undoes any step or wrap applied by an earlier
						// computeReward call.
						dayIndex = continuousDays;
						requestGoodsList();
					}
				} else {
					CustomToast.showToast(resultSingleBean.getRetMessage(), this);
					loadingView.setLoadingState(2);
				}
				break;
			case 2:
				ResultSingleBean singleBean = (ResultSingleBean) ResponseParser.parseByType(response, 65);
				if ("0".equals(singleBean.getRetCode())) {
					signSucceed = (SignInfoSucceedBean) singleBean.getRetObj();
					if (signSucceed != null) {
						dialog.show();
						// The reward text is computed before the requestSignInfo call below resets
						// the counters. getPoints() is joined with an empty string to make text
						// for the dialog.
						dialog.showSuccess(signSucceed.getPoints() + "", computeReward());
						dialog.setCallback(new SignDialog.SignCallback() {
							@Override
							public void onConfirm() {

							}
						});
						// shareSignSuccess reads signInfo when the button is tapped, so the link
						// uses the day count from the refresh below once that refresh has arrived.
						dialog.actionButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								shareSignSuccess();
								dialog.dismiss();
							}
						});
						requestSignInfo();
					}
				} else if ("03".equals(singleBean.getRetCode())) {
					// Return code "03" gets only a toast and a refresh, with no dialog.
					CustomToast.showToast(singleBean.getRetMessage(), this);
					requestSignInfo();
				} else {
					dialog.show();
					dialog.showFailure();
					dialog.setCallback(new SignDialog.SignCallback() {
						@Override
						public void onConfirm() {
						}
					});
				}
				break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		// Every failed request sets state 2, the same state a non-zero goods or sign-info reply
		// sets.
		switch (requestCode) {
			case 0:
				loadingView.setLoadingState(2);
				break;
			case 1:
				loadingView.setLoadingState(2);
				break;
			case 2:
				loadingView.setLoadingState(2);
				break;
		}
	}

	/**
	 * 签到计算奖励
	 */
	private String computeReward() {
		// Steps one day ahead only while dayIndex still equals continuousDays, so a second call
		// before the next sign-info reply does not step again. For example, continuousDays 4 gives
		// day 5 and an amount of 5. 44 gives 45, which wraps to 15 and 35. 59 gives 60, which
		// wraps to 0 and 45.
		dayIndex = dayIndex == continuousDays ? ++dayIndex : dayIndex;
		if (dayIndex <= 30) {
			if (dayIndex == 5) {
				rewardAmount = 5;
			} else if (dayIndex == 10) {
				rewardAmount = 5;
			} else if (dayIndex == 15) {
				rewardAmount = 35;
			} else if (dayIndex == 20) {
				rewardAmount = 5;
			} else if (dayIndex == 25) {
				rewardAmount = 5;
			} else if (dayIndex == 30) {
				rewardAmount = 45;
			}
		} else {
			// Past 30, the day is taken modulo 30, so day 30 of each later cycle becomes 0. That
			// is why this branch tests 0 rather than 30.
			dayIndex = dayIndex % 30;
			if (dayIndex == 5) {
				rewardAmount = 5;
			} else if (dayIndex == 10) {
				rewardAmount = 5;
			} else if (dayIndex == 15) {
				rewardAmount = 35;
			} else if (dayIndex == 20) {
				rewardAmount = 5;
			} else if (dayIndex == 25) {
				rewardAmount = 5;
			} else if (dayIndex == 0) {
				rewardAmount = 45;
			}
		}
		// Returns an empty string only while rewardAmount still holds -1. The field keeps its
		// value between calls.
		return rewardAmount == -1 ? "" : (rewardAmount + "");
	}
	/**
	 * 分享签到成功
	 * */
	private void shareSignSuccess() {
		// Falls back to 0 days when no sign info has loaded. The count is appended, unencoded, to
		// the end of the link.
		shareDays = signInfo != null ? signInfo.getContinuousDays() : 0;
		String title = "签到赚积分，真的能当钱花，以后不用到处抢券了！";
		String content = "太划算啦！连续签到5天就送5元红包，还有线下好礼、超值优惠券狂欢派兑进行中！";
		String url = "http://m.shop.example/huodong/qiandao/value/" + shareDays;
		String msg = content + url;
		sharePopup.setShareContent(title, content, url, msg, R.mipmap.ic_logo);
		// The popup is anchored to the loading view, found by its id.
		sharePopup.showPopup(findViewById(R.id.loading));
	}
}
