/*
 * Links a third-party sign-in to an existing account. The launch Bundle supplies nickname, openId,
 * unionid and a type, and the user logs in with an account name and password. The login request
 * (callback code 0) goes first; on success the user is saved with an encrypted password, and a
 * second request (code 1) binds the third-party identity. That request goes to weChatUserAuth when
 * the type is 0 and to thirdUserAuth otherwise. onSuccess tells the two replies apart by callback
 * code, and the screen closes once the bind succeeds.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.CryptoUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_bind_account)
public class BindAccountActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

	/**
	 * Required, because populateFields reads it without checking for null.
	 */
	@Extra
	Bundle extras;

	@ViewById(R.id.bind_account)
	EditText accountEdit;

	@ViewById(R.id.bind_pwd)
	EditText passwordEdit;

	@ViewById(R.id.cb_login_red)
	CheckBox rememberCheckBox;

	@ViewById(R.id.button_login)
	Button loginButton;

	@ViewById(R.id.tv_forgetpwd)
	TextView forgetPwdText;
	
	@ViewById(R.id.login_eye)
	ImageView passwordEyeIcon;

	/**
	 * Created in populateFields; onSuccess and onError dismiss it after either request.
	 */
	private LoadingDialog loadingDialog;

	private String openId;
	private String nickname;
	private int loginType;
	private String unionId;

	private String openIdKey = "openId";
	private String nicknameKey = "nickname";
	private String loginTypeKey = "type";
	private String unionIdKey = "unionid";
	private int normalLoginType = 0; // 0则不需要调用Member/thirdUserAuth

	@AfterViews
	void setUp() {

		populateFields();

	}

	private void populateFields() {
		// Prefills the account from the saved user. The password is restored only when password
		// saving is switched on.
		rememberCheckBox.setChecked(AppPrefs.getInstance().isSavePw());
		accountEdit.setText(AppPrefs.getInstance().loadUser().getAccountUser());

		nickname = extras.getString(nicknameKey);
		openId = extras.getString(openIdKey);
		unionId = extras.getString(unionIdKey);
		// getInt returns 0 when the key is missing, which sends the bind step down the
		// weChatUserAuth path.
		loginType = extras.getInt(loginTypeKey);

		if (AppPrefs.getInstance().isSavePw()) {
			try {
				// The saved account name is the key, matching onSuccess, which encrypts with the
				// username. If decryption throws, password keeps its previous value (an empty
				// string on first entry), and the box is filled with that.
				password = CryptoUtils.decrypt(AppPrefs.getInstance().loadUser().getAccountUser(), AppPrefs.getInstance()
						.loadUser().getUserPassword());
			} catch (Exception e) {
				e.printStackTrace();
			}
			passwordEdit.setText(password);
		}
		loadingDialog = new LoadingDialog(this);

		accountEdit.setFocusable(true);
		accountEdit.setFocusableInTouchMode(true);
		accountEdit.requestFocus();
		// After 800 ms the soft keyboard opens for the focused account box, which gives the window
		// time to lay out. The Timer is cancelled inside its only run so that its thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager)
						accountEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(accountEdit, 0);
				timer.cancel();
			}
		}, 800);
	}

	private boolean validateInput() {
		// Copies both boxes into the shared username and password fields, which the login request
		// and onSuccess then use.
		username = accountEdit.getText().toString();
		password = passwordEdit.getText().toString();

		// The emptiness checks use the untrimmed text, while the request sends the trimmed values.
		if (username.equals("")) {
			CustomToast.showToast("用户名不能为空", BindAccountActivity.this);
			return false;
		} else if (password.equals("")) {
			CustomToast.showToast("密码不能为空", BindAccountActivity.this);
			return false;
		}
		return true;
	}

	String username = "", password = "";

	@Click({ R.id.button_login, R.id.tv_forgetpwd, R.id.login_eye})
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_login:
			if (validateInput()) {
				hideKeyboard();
				loadingDialog.setMessage("登录中,请稍等...");
				loadingDialog.show();
				// Callback code 0 marks this as the login reply in onSuccess.
				new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "login"),
						ApiEndpoints.usernamePasswordParams(username.trim(), password.trim()), this, 0).send();

			}

			break;
		case R.id.tv_forgetpwd:
			// Opens the password reset screen for a result, under request code 200.
			ForgetPWDActivity_.intentFor(this).startForResult(200);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			break;
		case R.id.login_eye:
			// passwordHidden tracks the current masking. Each tap flips it, swaps the eye icon and
			// the transformation, and moves the cursor back to the end of the text.
			if(passwordHidden){
				passwordEyeIcon.setImageResource(R.mipmap.login_eye);
				passwordHidden = !passwordHidden;
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
			}else{
				passwordEyeIcon.setImageResource(R.mipmap.login_eye_press);
				passwordHidden = !passwordHidden;
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
			}
			break;
		default:
			break;

		}
	}

	private boolean passwordHidden = true;
	
	@CheckedChange(R.id.cb_login_red)
	protected void onRememberChecked(CompoundButton compoundButton, boolean b) {
		// The choice is saved immediately, so it holds even if login is never completed.
		AppPrefs.getInstance().setSavePw(b);

	}

	private void requestThirdUserAuth() {
		// Callback code 1 marks this as the bind reply in onSuccess.
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "thirdUserAuth"),
				ApiEndpoints.nicknameOpenIdTypeParams(nickname, openId, loginType), this, 1).send();

	}

	private void requestWeChatUserAuth(){
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "weChatUserAuth"),
				ApiEndpoints.nicknameOpenIdUnionIdParams(nickname, openId, unionId), this, 1).send();
	}

	@Override
	public void onSuccess(JSONObject jsonObject, int callbackCode) {
		// The dialog is dismissed for both callback codes before the reply is handled.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		switch (callbackCode) {
		case 0: {
			loadingDialog.dismiss();
			// Parser type 7 yields a ResultSingleBean whose retObj is the UserBean; a retCode of
			// "0" means success.
			ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 7);
			if (result.getRetCode().equals("0")) {
				UserBean userBean = ((UserBean) result.getRetObj());
				try {
					// Encrypted with the username as key so that populateFields can decrypt it
					// with the saved account name. If encryption fails, an empty password is
					// stored.
					password = CryptoUtils.encrypt(username, password);
				} catch (Exception e) {
					e.printStackTrace();
					password = "";
				}
				userBean.setAccountUser(username);
				userBean.setUserPassword(password);
				AppPrefs.getInstance().saveUser(userBean);
				// RESULT_OK is set right after login, before the bind request, so the caller sees
				// OK even if binding fails later.
				setResult(Activity.RESULT_OK);
				//微信登陆
				if(loginType == normalLoginType){
					requestWeChatUserAuth();
				}else{
					requestThirdUserAuth();
				}
			} else {
				CustomToast.showToast(result.getRetMessage(), BindAccountActivity.this);
			}
			break;
		}
		case 1: {
			// Type 0 parsing is enough because only retCode and retMessage are read. The message
			// is shown in both cases, but only success closes the screen.
			ResultBean result = ResponseParser.parseByType(jsonObject, 0);
			if (result.getRetCode().equals("0")) {
				CustomToast.showToast(result.getRetMessage(), BindAccountActivity.this);
				this.finish();

			} else {
				CustomToast.showToast(result.getRetMessage(), BindAccountActivity.this);

			}
			break;
		}
		}
	}

	@Override
	public void onError(String errorMessage, int callbackCode) {
		// Any failure, of login or of bind, only dismisses the dialog and shows the message, so
		// the screen stays open for another try.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		CustomToast.showToast(errorMessage, BindAccountActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK under request code 100 closes this screen too; finish already plays the
		// slide animation.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			this.finish();
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
		}

	}
}
