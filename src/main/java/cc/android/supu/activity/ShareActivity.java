/*
 * Hosts a tabbed pager of share pages and a share dialog, and asks the server for a daily share
 * reward each time the dialog reports a successful share. Page code fills the dialog through
 * showShare or shareInvite and shows it with showSharePopup. A reward reply with return code "0"
 * tells the page adapter to refresh its money figure. Activity results are also handed to the
 * social SDK's SSO handler, so a sign-in started while sharing can complete.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import cc.android.supu.R;
import cc.android.supu.util.ShareHelper;
import cc.android.supu.adapter.SharePageAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.view.ShareDialog;

import com.smarttablayout.SmartTabLayout;
import com.umeng.socialize.sso.UMSsoHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_share)
public class ShareActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
	@ViewById
	SmartTabLayout tabLayout;
	@ViewById
	ViewPager viewPager;
	@ViewById
	LinearLayout mainLayout;
	private SharePageAdapter pageAdapter;
	private ShareDialog sharePopup;

	@AfterViews
	void initViews() {
		// The pager gets its adapter before the tab strip is bound to it.
		pageAdapter = new SharePageAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pageAdapter);
		tabLayout.setViewPager(viewPager);

		// The dialog exists only once views are bound, so showShare, shareInvite and
		// showSharePopup must not be called before this method has run.
		sharePopup = new ShareDialog(this);
		sharePopup.setOnShareListener(new ShareDialog.OnShareListener() {
			@Override
			public void onShareSuccess() {
				requestReward();
			}
		});
	}

	private void requestReward() {
		// Request code 0 sends the reply to the only case in onSuccess; failures reach onError,
		// which ignores them.
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/","dailyShareReward"),this, 0).send();
	}

	@Override
	public void onSuccess(JSONObject response, int requestCode) {
		switch (requestCode) {
			case 0:
				// 分享成功
				if ("0".equals(ResponseParser.parseByType(response, 0).getRetCode()))
					// 今日分享已奖励，刷新
					pageAdapter.refreshMoney();
				break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
	}

	/**
	 * Only passes the content to the dialog. showSharePopup is the method here that anchors the
	 * dialog to mainLayout.
	 */
	public void showShare(String title,String content,String url,String msg,int imgRes) {
		sharePopup.setShareContent(title,content,url,msg,imgRes);
	}

	public void shareInvite(String code) {
		String title = "邀请好友，拼人气，拿奖励，新人注册就送188元现金大礼包~";
		String content = "每天奖励5元起，示例商城最新惠民季全面开启，“来就送，每天奖”。";
		String url = buildInviteUrl(code);
		// The message is the content followed directly by the invite link, with no separator.
		String msg = content+url;
		showShare(title, content, url, msg, R.mipmap.ic_logo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//如果是授权请求，必须执行回调
		UMSsoHandler ssoHandler = ShareHelper.socialService.getConfig().getSsoHandler(requestCode);
		// A request code with no SSO handler is left to super alone.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * The invite code is appended as the last path segment without any encoding.
	 */
	public String buildInviteUrl(String code){
		return "http://m.shop.example/huodong/haoyouyaoqing/code/"+code;
	}

	public void showSharePopup() {
		sharePopup.showPopup(mainLayout);
	}
}
