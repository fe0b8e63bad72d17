/*
 * Shows whether the Sina and Tencent Weibo accounts are bound, and lets the user bind or unbind
 * each one through the shared social service held in ShareHelper. Once views are ready,
 * refreshBindState sets each row's label from OauthHelper's authentication check. For a bound
 * account it also requests that platform's info. Tapping a row starts OAuth/SSO verification if
 * the account is unbound, or opens a yes/no dialog if it is bound. The dialog's request code sends
 * a "yes" to unbindPlatform, and SSO results come back through onActivityResult.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ShareHelper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * Binds this activity to the acticity_unbound layout, whose row and text IDs the fields below
 * refer to.
 */
@EActivity(R.layout.acticity_unbound)
public class UnboundActivity extends TitleActivity implements
		ISimpleDialogListener {

	@ViewById(R.id.sinaTV)
	TextView sinaText;
	@ViewById(R.id.tecentTV)
	TextView tencentText;

	@ViewById(R.id.sinaUNTV)
	TextView sinaUnbindText;
	@ViewById(R.id.tecentUNTV)
	TextView tencentUnbindText;
	@ViewById(R.id.setting_sinaToken)
	RelativeLayout sinaTokenLayout;
	@ViewById(R.id.setting_tecentToken)
	RelativeLayout tencentTokenLayout;

	@StringRes(R.string.title_bound)
	String title;
	/**
	 * Holds the most recently shown confirmation dialog; it is only assigned here, never read.
	 */
	DialogFragment dialogFragment;

	@AfterViews
	void initFlingView() {
		// centerTitleText and rightButton come from TitleActivity; the right button is hidden but
		// keeps its space, because INVISIBLE is used rather than GONE.
		centerTitleText.setText(title);
		rightButton.setVisibility(View.INVISIBLE);

		// Runs only after the view fields are injected, since refreshBindState writes to them.
		refreshBindState();

	}

	/**
	 * Index 0 means Sina and 1 means Tencent; any other value shows no dialog. Request codes 42
	 * and 43 must match the cases in onPositiveButtonClicked, or confirming does nothing.
	 */
	private void inflateContent(int index) {

		switch (index) {
		case 0:
			dialogFragment = SimpleDialogFragment
					.createBuilder(this, getSupportFragmentManager())
					.setNegativeButtonText("否").setPositiveButtonText("是")
					.setTitle("提示").setMessage("是否确认解除新浪微博绑定？")
					.setCancelable(true).setCancelableOnTouchOutside(false)
					.setRequestCode(42).show();
			break;
		case 1:
			dialogFragment = SimpleDialogFragment
					.createBuilder(this, getSupportFragmentManager())
					.setNegativeButtonText("否").setPositiveButtonText("是")
					.setTitle("提示").setMessage("是否确认解除腾讯微博绑定？")
					.setCancelable(true).setCancelableOnTouchOutside(false)
					.setRequestCode(43).show();
			break;
		default:
			break;
		}

	}

	/**
	 * Recomputes both rows from the stored authentication state. An unbound account gets a "bind"
	 * label and an empty secondary line. A bound account gets an "unbind" label and a
	 * platform-info request instead.
	 */
	final void refreshBindState() {
		if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA)) {
			sinaText.setText("解除新浪微博绑定");
			loadPlatformInfo(SHARE_MEDIA.SINA);

		} else {
			sinaText.setText("绑定新浪微博");
			sinaUnbindText.setText("");
		}

		if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.TENCENT)) {
			tencentText.setText("解除腾讯微博绑定");
			loadPlatformInfo(SHARE_MEDIA.TENCENT);
		} else {
			tencentText.setText("绑定腾讯微博");
			tencentUnbindText.setText("");

		}

	}

	@Click({ R.id.setting_sinaToken, R.id.setting_tecentToken })
	void setContent(View view) {
		// The action depends on the authentication state at click time, not on the label text. So
		// a stale label still leads to the right bind or unbind path.
		switch (view.getId()) {
		case R.id.setting_sinaToken:
			if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA)) {

				inflateContent(0);

			} else {
				bindPlatform(this, SHARE_MEDIA.SINA);
			}
			break;
		case R.id.setting_tecentToken:
			if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.TENCENT)) {

				inflateContent(1);
			} else {
				bindPlatform(this, SHARE_MEDIA.TENCENT);
			}
			break;
		}
	}

	/**
	 * 解除微博绑定
	 */

	public void unbindPlatform(final Context act, final SHARE_MEDIA platform) {
		// Deletes the stored authorization for the platform; handling of the outcome is left to
		// UnboundActivity's UnbindCallback.
		ShareHelper.socialService.deleteOauth(act, platform,
				new UnbindCallback(UnboundActivity.this));
	}

	/**
	 * 绑定微博
	 *      调用onActivityResult完成授权操作Oauth/sso
	 */
	public void bindPlatform(final Context act, final SHARE_MEDIA platform) {
		// Both SSO handlers are registered whichever platform is chosen, so onActivityResult can
		// find a handler for either platform's request code.
		ShareHelper.socialService.getConfig().setSsoHandler(new SinaSsoHandler());
		ShareHelper.socialService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		ShareHelper.socialService.doOauthVerify(act, platform,
				new BindCallback(UnboundActivity.this));
	}

	/**
	 * 获取已绑定平台的用户信息
	 */

	private void loadPlatformInfo(SHARE_MEDIA platform) {
		ShareHelper.socialService.getPlatformInfo(this, platform, new PlatformInfoCallback(this,platform));
	}

	/**
	 * 解绑定对话框的确认回调
	 */

	@Override
	public void onPositiveButtonClicked(int requestCode) {

		// 42 is Sina and 43 is Tencent, matching inflateContent; other request codes are ignored.
		switch (requestCode) {
		case 42: {
			unbindPlatform(this, SHARE_MEDIA.SINA);
			break;
		}
		case 43: {
			unbindPlatform(this, SHARE_MEDIA.TENCENT);
			break;
		}
		}
	}

	/**
	 * Answering "no" needs no work, because nothing has changed yet.
	 */
	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	/**
	 * 授权回调 返回到客户端 完成授权操作
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO login returns here through the activity result. The handler is looked up by the same
		// request code it used to launch.
		UMSsoHandler ssoHandler = ShareHelper.socialService.getConfig()
				.getSsoHandler(requestCode);
		// A null handler means the result did not come from a registered SSO flow, so it is
		// skipped.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}

}
