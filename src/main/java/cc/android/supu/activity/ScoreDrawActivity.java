/*
 * Runs a ten-slot points lottery screen. The award-list request comes first, and its success fires
 * the user-detail and winners-history requests. All replies arrive in onSuccess or onError, keyed
 * by the request code passed to VolleyApiCall. A start tap picks the winning slot on the device
 * from the award probabilities and reports it to the server. Only after the server accepts does
 * the handler walk a highlight around the ten images, slow down and show the result dialog. The
 * same handler also loops the winners list, and onDestroy removes both of its message kinds.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ShareHelper;
import cc.android.supu.util.ShareHelper;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.adapter.PrizeAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.AwardsListBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.PrizeBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.ScoreDrawResultDialog;
import cc.android.supu.view.RuleDialog;
import cc.android.supu.view.ShareDialog;
import cc.android.supu.view.SpeedLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_scroe_draw)
public class ScoreDrawActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
	
	@ViewById
	LoadingView loadingView;
	
	@ViewById
	ImageView bannerView;
	
	@ViewById
	ImageView startButton;
	
	@ViewById
	SimpleDraweeView prizeImage1;
	@ViewById
	SimpleDraweeView prizeImage2;
	@ViewById
	SimpleDraweeView prizeImage3;
	@ViewById
	SimpleDraweeView prizeImage4;
	@ViewById
	SimpleDraweeView prizeImage5;
	@ViewById
	SimpleDraweeView prizeImage6;
	@ViewById
	SimpleDraweeView prizeImage7;
	@ViewById
	SimpleDraweeView prizeImage8;
	@ViewById
	SimpleDraweeView prizeImage9;
	@ViewById
	SimpleDraweeView prizeImage10;
	
	@ViewById
	TextView scoreText;
	
	@ViewById
	RecyclerView prizeList;
	
	@ViewById
	LinearLayout prizeLayout;
	
	/**
	 * Draw number in [0, 1000000), made fresh on every start tap because pickAward subtracts from
	 * it as it walks the awards.
	 */
	private int randomValue;
	/**
	 * Index of the chosen award in awards; the spin stops once displayedCount reaches
	 * awardIndex+60.
	 */
	private int awardIndex;
	/**
	 * Must hold exactly ten AwardsListBean entries for a draw, because pickAward, getAward,
	 * setAwardImages and the slot mapping index it directly.
	 */
	private List<BaseBean> awards;
	/**
	 * Null until the user-detail response arrives, which blocks drawing; reloaded after every
	 * finished spin so the score matches the server.
	 */
	private UserBean user;
	private ScoreDrawResultDialog resultDialog;
	private ShareDialog shareDialog;
	private PagerBean<PrizeBean> prizePager;
	private PrizeAdapter prizeAdapter;
	/**
	 * Spin step counter; displayedCount%10 picks the highlighted image, so remainders 0..9 map to
	 * prizeImage1..prizeImage10.
	 */
	private int displayedCount;
	/**
	 * Applied with MULTIPLY: white leaves the pixels unchanged, while the highlight color tints
	 * the current slot.
	 */
	private String normalColor = "#FFFFFF";
	private String highlightColor = "#F3AE40";
	/**
	 * Milliseconds between spin steps; set back to 50 for each draw and raised during the final
	 * steps.
	 */
	private int frameDelay = 50;
	private RuleDialog ruleDialog;
	private LoadingDialog loadingDialog;
	/**
	 * Message 0 runs one spin step and message 1 one winners-list scroll step; both post
	 * themselves again, which is why onDestroy removes them.
	 */
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 抽奖转盘动画，接近目标时逐渐减速
				if (displayedCount < awardIndex+60) {
					// Only the last nine steps slow down: remaining distances 9 down to 1 each add
					// 100 ms, so the delays run 150, 250, ... 950 ms. For awardIndex 3 the spin
					// takes 63 steps, six laps plus three slots, and the last highlighted step is
					// slot 3.
					if (awardIndex+60-displayedCount < 10) {
						frameDelay += 100;
					}
					displayedCount ++;
					updateHighlight(false);
					handler.sendEmptyMessageDelayed(0, frameDelay);
				} else {
					// Reached on the message after the final step, when displayedCount equals
					// awardIndex+60; the start button is enabled again before the dialog is
					// filled.
					updateHighlight(true);
					startButton.setClickable(true);
					// Type 1 is a points prize whose awardDes must parse as an integer for the
					// share amount; type 2 shows remark1 and shares the integer in remark3; any
					// other type shows the no-prize dialog.
					if (getAward(awardIndex).getAwardType() == 1) {
						resultDialog.setPrize(getAward(awardIndex).getAwardDes()+"积分");
						resultDialog.shareButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showShareDialog(getAward(awardIndex).getAwardDes()+"积分", 2, Integer.parseInt(getAward(awardIndex).getAwardDes()));
								resultDialog.dismiss();
							}
							
						});
						resultDialog.setOnCloseListener(new ScoreDrawResultDialog.OnCloseListener() {
							
							@Override
							public void onClose() {
								
							}
						});
					}else if (getAward(awardIndex).getAwardType() == 2) {
						resultDialog.setPrize(getAward(awardIndex).getRemark1());
						
						resultDialog.shareButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								showShareDialog(getAward(awardIndex).getRemark1(), 1,Integer.parseInt(getAward(awardIndex).getRemark3()));
								resultDialog.dismiss();
							}
						});
						resultDialog.setOnCloseListener(new ScoreDrawResultDialog.OnCloseListener() {
							
							@Override
							public void onClose() {
								
							}
						});
					} else {
						resultDialog.setNoPrize();
						resultDialog.setOnCloseListener(new ScoreDrawResultDialog.OnCloseListener() {
							
							@Override
							public void onClose() {
								
							}
						});
					}
					// The final step can arrive after the user has left, so the dialog is not
					// shown on a finishing activity.
					if (!isFinishing()) {
						resultDialog.show();
					}
					// Reloads the user so the shown points and the 20-point check follow the
					// server after the draw.
					loadUserInfo();
				}
				break;
			case 1:
				// 中奖名单循环滚动
				if (scrollPosition == prizePager.getList().size()) {
					scrollPosition = 0;
					prizeList.scrollToPosition(0);
					handler.sendEmptyMessage(1);
				} else {
					// At position 0 the list is already at the top, so this step only waits
					// briefly.
					if (scrollPosition == 0) {
						handler.sendEmptyMessageDelayed(1, 100);
					} else {
						prizeList.smoothScrollToPosition(scrollPosition);
						handler.sendEmptyMessageDelayed(1, 1500);
					}
				}
				scrollPosition ++;
				break;
			}
		}
		
	};
	/**
	 * Next winners-list row to scroll to; set to 1 when looping starts and set back to 0 on each
	 * wrap.
	 */
	private int scrollPosition;

	/**
	 * Runs once the views are bound; the award request starts the chain that later loads user
	 * details and history.
	 */
	@AfterViews
	void initViews () {
		setupViews();
		loadAwards();
		loadingView.setLoadingState(4);
	}
	
	private void setupViews() {
		ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
		lp.width = ScreenUtils.getScreenWidth(this);
		// The banner keeps a 72:23 aspect at full screen width, e.g. 1080 px wide gives 1080*23/72
		// = 345 px high.
		lp.height = ScreenUtils.getScreenWidth(this)*23/72;
		bannerView.setLayoutParams(lp);
		resultDialog = new ScoreDrawResultDialog(this);
		shareDialog = new ShareDialog(this);
		// A tap on the error state retries only the award list, whose success then requests user
		// details and history again.
		loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
			
			@Override
			public void onErrorClick() {
				loadAwards();
			}
		});
		SpeedLayoutManager layoutManager = new SpeedLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		layoutManager.initSpeed();
		prizeList.setLayoutManager(layoutManager);
		ruleDialog = new RuleDialog(this, 2);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("加载中...");
	}
	
	@Click({R.id.img_start, R.id.btn_my_prize, R.id.btn_rule})
	void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.img_start:
			// A tap does nothing until both the award list (exactly ten entries) and the user have
			// loaded.
			if(awards != null && user != null && awards.size() == 10) {
				// A draw costs 20 points; the same amount is taken off the shown score once the
				// server accepts.
				if (user.getPoints() >= 20) {
					// Stays disabled until the spin ends or the save fails, so a second draw
					// cannot start mid-spin.
					startButton.setClickable(false);
					randomValue = new Random().nextInt(1000000);
					// The winner is chosen here and then sent to the server; the spin waits for
					// that reply.
					awardIndex = pickAward(0);
					saveAward(getAward(awardIndex).getId());
					loadingDialog.show();
				} else {
					CustomToast.showToast("您的积分不足抽奖一次的哦，记得每日签到可获得更多积分~！还有购物下单也能获得积分哦！", this);
				}
			}
			break;
		case R.id.btn_my_prize:
			MyPrizeActivity_.intent(this).start();
			break;
		case R.id.btn_rule:
			ruleDialog.showAt(loadingView);
			break;
		}
	}
	
	// 按各奖项概率依次扣减随机数，落在哪个区间即为中奖位置
	private int pickAward(int i) {
		// Each award's probability times 10000 is its share of the 0..999999 range. With
		// probabilities 50, 30 and 20 and randomValue 650000: 650000 ≥ 500000 leaves 150000, which
		// is below 300000, so index 1 wins. The scaled shares must add up to at least 1000000 for
		// the walk to stop inside the list.
		if (randomValue >= ((int)(getAward(i).getProbability()*10000))) {
			randomValue -= ((int)(getAward(i).getProbability()*10000));
			return pickAward(++i);
		} else {
			return i;
		}
	}
	
	private AwardsListBean getAward(int position) {
		// Casts the stored BaseBean; position must lie inside awards.
		return (AwardsListBean) awards.get(position);
	}
	
	private void loadUserInfo() {
		// Request code 2; on success onSuccess stores the user in AppPrefs and updates the score
		// text.
		VolleyApiCall userRequst = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getUserDetails"), this, 2);
		userRequst.send();
	}
	
	private void loadAwards() {
		// Request code 0; a failure puts loadingView into the error state that retries this call.
		VolleyApiCall listRequst = new VolleyApiCall(ApiEndpoints.buildMobileUrl("activity/", "getAwardsListFromCache"), this, 0);
		listRequst.send();
	}
	
	private void saveAward(String id) {
		// Request code 1; the spin starts only on success, and a failure enables the start button
		// again and closes the loading dialog.
		VolleyApiCall saveRequst = new VolleyApiCall(ApiEndpoints.buildMobileUrl("activity/", "saveUserAwards"), ApiEndpoints.awardsIdParams(id), this, 1);
		saveRequst.send();
	}
	
	private void loadAwardHistory() {
		// Request code 3, first page only; the reply fills the looping winners list.
		VolleyApiCall historyRequst = new VolleyApiCall(ApiEndpoints.buildMobileUrl("activity/", "getAwardsHisByDay"), ApiEndpoints.pageOnlyParams(1), this, 3);
		historyRequst.send();
	}

	@Override
	public void onSuccess(JSONObject obj, int what) {
		switch (what) {
		case 0:
			ResultListBean resultList = (ResultListBean) ResponseParser.parseByType(obj, 70);
			if (resultList.getRetCode().equals("0")) {
				awards = resultList.getListBean();
				if (awards != null) {
					// An exception while setting the ten images, such as from a list shorter than
					// ten, is swallowed so the user and history requests below still run.
					try {
						setAwardImages();
					} catch (Exception e) {
					}
				}
				loadUserInfo();
				loadAwardHistory();
			} else {
				CustomToast.showToast(resultList.getRetMessage(), this);
				loadingView.setLoadingState(2);
			}
			break;
		case 1:
			loadingDialog.dismiss();
			ResultBean result = ResponseParser.parseByType(obj, 0);
			if (result.getRetCode().equals("0")) {
				// Shows the reduced balance at once from the cached user; loadUserInfo after the
				// spin replaces it with the server value.
				scoreText.setText("剩余积分："+(user.getPoints()-20));
				// Both counters are reset so each draw starts its spin from step 0 at 50 ms per
				// step.
				displayedCount = 0;
				frameDelay = 50;
				handler.sendEmptyMessageDelayed(0, frameDelay);
			} else {
				startButton.setClickable(true);
				CustomToast.showToast(result.getRetMessage(), this);
			}
			break;
		case 2:
			ResultSingleBean singleRresult = (ResultSingleBean) ResponseParser.parseByType(obj, 7);
			if (singleRresult.getRetCode().equals("0")) {
				user = (UserBean) singleRresult.getRetObj();
				AppPrefs.getInstance().setUser(user);
				scoreText.setText("剩余积分："+user.getPoints());
			} else {
				CustomToast.showToast(singleRresult.getRetMessage(), this);
			}
			break;
		case 3:
			ResultSingleBean listResult = (ResultSingleBean) ResponseParser.parseByType(obj, 84);
			if("0".equals(listResult.getRetCode())) {
				prizePager = (PagerBean<PrizeBean>) listResult.getRetObj();
				// An empty history hides the whole section and leaves the list without an adapter.
				if (prizePager.getList().size() == 0) {
					prizeLayout.setVisibility(View.GONE);
					return;
				}
				prizeLayout.setVisibility(View.VISIBLE);
				// Only lists longer than four rows loop. The first four rows are appended at the
				// end, so the last rows repeat the top rows shown after the handler jumps back to
				// position 0. Shorter lists stay still.
				if (prizePager.getList().size() > 4) {
					prizePager.getList().add(prizePager.getList().get(0));
					prizePager.getList().add(prizePager.getList().get(1));
					prizePager.getList().add(prizePager.getList().get(2));
					prizePager.getList().add(prizePager.getList().get(3));
					scrollPosition = 1;
					handler.sendEmptyMessageDelayed(1, 1000);
				}
				prizeAdapter = new PrizeAdapter(prizePager, this);
				prizeList.setAdapter(prizeAdapter);
			} else {
				CustomToast.showToast(listResult.getRetMessage(), this);
			}
			break;
		}
	}

	@Override
	public void onError(String message, int what) {
		CustomToast.showToast(message, this);
		switch (what) {
		// Only award-list and save failures change the screen; user-detail and history failures
		// show only the toast.
		case 0:
			loadingView.setLoadingState(1);
			break;
		case 1:
			startButton.setClickable(true);
			loadingDialog.dismiss();
			break;
		}
	}
	
	private void setAwardImages() throws Exception {
		// Image k shows award index k-1, the same mapping updateHighlight uses, so the highlighted
		// slot shows the drawn award.
		prizeImage1.setImageURI(ImageUtil.getOriginalImageUri(((AwardsListBean)awards.get(0)).getImage()));
		prizeImage2.setImageURI(ImageUtil.getOriginalImageUri(((AwardsListBean)awards.get(1)).getImage()));
		prizeImage3.setImageURI(ImageUtil.getOriginalImageUri(((AwardsListBean)awards.get(2)).getImage()));
		prizeImage4.setImageURI(ImageUtil.getOriginalImageUri(((AwardsListBean)awards.get(3)).getImage()));
		prizeImage5.setImageURI(ImageUtil.getOriginalImageUri(((AwardsListBean)awards.get(4)).getImage()));
		prizeImage6.setImageURI(ImageUtil.getOriginalImageUri(((AwardsListBean)awards.get(5)).getImage()));
		prizeImage7.setImageURI(ImageUtil.getOriginalImageUri(((AwardsListBean)awards.get(6)).getImage()));
		prizeImage8.setImageURI(ImageUtil.getOriginalImageUri(((AwardsListBean)awards.get(7)).getImage()));
		prizeImage9.setImageURI(ImageUtil.getOriginalImageUri(((AwardsListBean)awards.get(8)).getImage()));
		prizeImage10.setImageURI(ImageUtil.getOriginalImageUri(((AwardsListBean)awards.get(9)).getImage()));
	}
	
	private void showShareDialog(String result, int type, int amount) {
		// The share text includes the prize label; type and amount pick the share URL through
		// ShareHelper.
		shareDialog.setShareContent("抽疯了！我在示例网店中了"+result+"！还有机会赢ipad~", 
				"掐指一算，今日大吉！超值优惠券、万能积分等你来拿！中奖率这么高，简直就是白送！",
				ShareHelper.getShareUrl(type,amount) ,
				"掐指一算，今日大吉！超值优惠券、万能积分等你来拿！中奖率这么高，简直就是白送！"+ShareHelper.getShareUrl(type,amount),
				R.mipmap.ic_logo);
		// Anchored to the LoadingView, whose id is loading.
		shareDialog.showAt(findViewById(R.id.loading));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);   
	    /** 将SSO授权结果交给分享组件处理 */
	    UMSsoHandler ssoHandler = ShareHelper.socialService.getConfig().getSsoHandler(requestCode) ;
	    // Results are forwarded only for request codes that have an SSO handler in the share
	    // service's config.
	    if(ssoHandler != null){
	       ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The handler keeps posting spin and scroll steps; removing them stops callbacks that
		// would touch this activity's views after it is destroyed.
		handler.removeMessages(0);
		handler.removeMessages(1);
	}
	
	private void updateHighlight(boolean clearAll) {
		// Every image is reset first, so at most one stays highlighted; with clearAll true, all
		// ten end plain.
		prizeImage1.setColorFilter(Color.parseColor(normalColor),PorterDuff.Mode.MULTIPLY);
		prizeImage2.setColorFilter(Color.parseColor(normalColor),PorterDuff.Mode.MULTIPLY);
		prizeImage3.setColorFilter(Color.parseColor(normalColor),PorterDuff.Mode.MULTIPLY);
		prizeImage4.setColorFilter(Color.parseColor(normalColor),PorterDuff.Mode.MULTIPLY);
		prizeImage5.setColorFilter(Color.parseColor(normalColor),PorterDuff.Mode.MULTIPLY);
		prizeImage6.setColorFilter(Color.parseColor(normalColor),PorterDuff.Mode.MULTIPLY);
		prizeImage7.setColorFilter(Color.parseColor(normalColor),PorterDuff.Mode.MULTIPLY);
		prizeImage8.setColorFilter(Color.parseColor(normalColor),PorterDuff.Mode.MULTIPLY);
		prizeImage9.setColorFilter(Color.parseColor(normalColor),PorterDuff.Mode.MULTIPLY);
		prizeImage10.setColorFilter(Color.parseColor(normalColor),PorterDuff.Mode.MULTIPLY);
		if (!clearAll) {
			switch (displayedCount%10) {
			case 0:
				prizeImage1.setColorFilter(Color.parseColor(highlightColor),PorterDuff.Mode.MULTIPLY);
				break;
			case 1:
				prizeImage2.setColorFilter(Color.parseColor(highlightColor),PorterDuff.Mode.MULTIPLY);
				break;
			case 2:
				prizeImage3.setColorFilter(Color.parseColor(highlightColor),PorterDuff.Mode.MULTIPLY);
				break;
			case 3:
				prizeImage4.setColorFilter(Color.parseColor(highlightColor),PorterDuff.Mode.MULTIPLY);
				break;
			case 4:
				prizeImage5.setColorFilter(Color.parseColor(highlightColor),PorterDuff.Mode.MULTIPLY);
				break;
			case 5:
				prizeImage6.setColorFilter(Color.parseColor(highlightColor),PorterDuff.Mode.MULTIPLY);
				break;
			case 6:
				prizeImage7.setColorFilter(Color.parseColor(highlightColor),PorterDuff.Mode.MULTIPLY);
				break;
			case 7:
				prizeImage8.setColorFilter(Color.parseColor(highlightColor),PorterDuff.Mode.MULTIPLY);
				break;
			case 8:
				prizeImage9.setColorFilter(Color.parseColor(highlightColor),PorterDuff.Mode.MULTIPLY);
				break;
			case 9:
				prizeImage10.setColorFilter(Color.parseColor(highlightColor),PorterDuff.Mode.MULTIPLY);
				break;
			}
		}
	}
}
