/*
 * Runs the phone-number registration screen: it requests an SMS code, checks the form, posts the
 * registration and handles the replies. Click handling in onViewClick starts network calls that
 * are tagged 0 (get code), 1 (register) or 2 (account linking), and onSuccess/onError switch on
 * that tag to handle each reply. After a successful registration the saved user may be linked to a
 * third-party or WeChat account taken from RegisterActivity's bundle, and then the profile editor
 * opens. The countdown state of the code button is restored in setupViews and saved again in
 * onDestroy.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.AgreementActivity_;
import cc.android.supu.activity.EditPersionInfoActivity_;
import cc.android.supu.activity.RegisterActivity;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.TimeButton;

import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_reg_phone)
public class FragmentRegisterByPhone extends BaseFragment
		implements ApiCall.ResultCallback {

	@ViewById(R.id.regist_phone)
	EditText phoneInput;
	@ViewById(R.id.regist_code)
	EditText codeInput;
	@ViewById(R.id.regist_password)
	EditText passwordInput;
	@ViewById(R.id.button_register)
	Button registerButton;
	
	@ViewById(R.id.btn_getcode)
	TimeButton getCodeButton;
	@ViewById(R.id.regist_agreement)
	TextView agreementText;
    @ViewById(R.id.login_eye)
    ImageView eyeImage;
	
	/**
	 * Hold the trimmed form values copied by validateInput (phone also by the get-code click);
	 * phone is reused as the account user name once registration succeeds.
	 */
	private String phone;
	private String code;
	private String password;

	/**
	 * True means the password is masked, so the next eye tap reveals it.
	 */
	private boolean showpwd = true;

	/**
	 * Filled only by authThirdUser or authWeChatUser, from RegisterActivity's bundle.
	 */
	private Bundle authBundle;
	private String openId;
	private String nickname;
	private int accountType;
	
	/**
	 * Keys used to read the linking data out of that bundle.
	 */
	private String openIdKey = "openId";
	private String nicknameKey = "nickname";
	private String typeKey = "type";

	private String unionIdKey = "unionid";
	private String unionId;

	private LoadingDialog loadingDialog;

	@AfterViews
	void setupViews() {
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.setCancelable(false);
		// Resumes the countdown state that onDestroy saved; the argument 1 is passed through
		// unchanged.
		getCodeButton.restoreState(1);
		// The countdown lasts 45 * 1000 = 45000 ms before the idle text comes back.
		getCodeButton.setCountdownPrefix("重新获取").setIdleText("获取验证码")
				.setTotalMillis(45 * 1000);
		// 自动弹出键盘
		phoneInput.setFocusable(true);
		// In touch mode, requestFocus only succeeds on a view that is focusable in touch mode, so
		// this line must come before it.
		phoneInput.setFocusableInTouchMode(true);
		phoneInput.requestFocus();
		// The task runs 800 ms later on the UI thread.
		phoneInput.postDelayed(new PhoneShowKeyboardTask(this), 800);
	}

	@Click({R.id.login_eye, R.id.btn_getcode, R.id.regist_agreement, R.id.button_register})
	void onViewClick(View v) {
		// One handler serves all four clickable views, chosen by view id.
		switch (v.getId()) {
            case R.id.login_eye:
                // On the first tap showpwd is true, so the text is shown in plain form and the
                // flag flips to false; the next tap masks it again, and the icon switches between
                // the plain and pressed images in the night or day variant.
                if(showpwd)
                {
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        eyeImage.setImageResource(R.mipmap.login_eye_night);
                    } else {
                        eyeImage.setImageResource(R.mipmap.login_eye);
                    }
                    showpwd = !showpwd;
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    // Moves the cursor to the end of the text after the transformation changes.
                    passwordInput.setSelection(passwordInput.getText().toString()
                            .length());
                }
                else
                {
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        eyeImage.setImageResource(R.mipmap.login_eye_press_night);
                    } else {
                        eyeImage.setImageResource(R.mipmap.login_eye_press);
                    }
                    showpwd = !showpwd;
                    passwordInput.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString()
                            .length());
                }
                break;
			case R.id.btn_getcode:
				phone = phoneInput.getText().toString().trim();
				// The code request is sent only for a phone number that passes
				// ScreenUtils.isPhoneNumber; otherwise only a toast appears.
				if (!ScreenUtils.isPhoneNumber(phone)) {
					CustomToast.showToast("请输入正确的手机号码", getActivity());
				} else {
					if (AppPrefs.getInstance().isThemeSupported()) {
						getCodeButton.setBackgroundResource(R.drawable.button_greg_bg_night);
					} else {
						getCodeButton.setBackgroundResource(R.drawable.button_greg_bg);
					}
					String url = ApiEndpoints.buildMobileUrl("Member/",
							"getIdentifyCode");
					// The phone number is sent with the purpose "register".
					java.util.Map<String, String> params = ApiEndpoints.mobileTypeParams(phone,
							"register");
					// Tag 0 routes the reply to the get-code branches of onSuccess and onError.
					VolleyApiCall apiCall = new VolleyApiCall(url, params,
							FragmentRegisterByPhone.this, 0);
					apiCall.send();
				}
				break;
			case R.id.regist_agreement:
				AgreementActivity_.intentFor(FragmentRegisterByPhone.this)
						.type(2).start();
				break;
			case R.id.button_register:
				// Nothing is sent unless every field check passes.
				if (validateInput()) {
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					loadingDialog.setMessage("注册中...");
					loadingDialog.show();
					String params;
					try {
						// If building the JSON throws, an empty body is sent.
						params = buildRegisterJson();
					} catch (Exception e) {
						params = "";
					}
					String url = ApiEndpoints.buildMobileUrl("Member/",
							"register");
					// Tag 1 routes the reply to the registration branches.
					VolleyApiCall apiCall = new VolleyApiCall(url, params,
							FragmentRegisterByPhone.this, 1);
					apiCall.send();
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Re-reads all three fields and runs the checks in order, so only the first failing check
	 * shows its toast. Passwords of 6 to 16 characters after trimming pass: "abc12" (5) fails, a
	 * 16-character password passes, a 17-character one fails.
	 */
	private boolean validateInput()
	{
		phone = phoneInput.getText().toString().trim();
		code = codeInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		if (!ScreenUtils.isPhoneNumber(phone)) {
			CustomToast.showToast(getString(R.string.register_notphone), getActivity());
		}else if (StringUtils.isNullOrBlank(code)) {
			CustomToast.showToast(getString(R.string.register_nocode), getActivity());
		}else if(password.length() < 6){
			CustomToast.showToast(getString(R.string.register_minPwd), getActivity());
		}else if(password.length() > 16){
			CustomToast.showToast(getString(R.string.register_maxPwd), getActivity());
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Reads openId, nickname and an int account type from the activity bundle and sends them with
	 * tag 2, so only a success message or an error toast comes back.
	 */
	private void authThirdUser() {
		authBundle = ((RegisterActivity)getActivity()).getBundle();
		openId = authBundle.getString(openIdKey);
		nickname = authBundle.getString(nicknameKey);
		accountType = authBundle.getInt(typeKey);
		String url = ApiEndpoints.buildMobileUrl("Member/", "thirdUserAuth");
		java.util.Map<String, String> params = ApiEndpoints.nicknameOpenIdTypeParams(nickname, openId, accountType);
		VolleyApiCall apiCall = new VolleyApiCall(url, params, this,
				2);
		apiCall.send();
	}

	/**
	 * Same as authThirdUser, but sends the union id in place of the account type.
	 */
	private void authWeChatUser() {
		authBundle = ((RegisterActivity)getActivity()).getBundle();
		openId = authBundle.getString(openIdKey);
		nickname = authBundle.getString(nicknameKey);
		unionId = authBundle.getString(unionIdKey);
		String url = ApiEndpoints.buildMobileUrl("Member/", "weChatUserAuth");
		java.util.Map<String, String> params = ApiEndpoints.nicknameOpenIdUnionIdParams(nickname, openId, unionId);
		VolleyApiCall apiCall = new VolleyApiCall(url, params, this,
				2);
		apiCall.send();
	}
	

	@Override
	public void onSuccess(JSONObject result, int callType) {
		switch (callType) {
			case 1: {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				// Parser type 7 yields a ResultSingleBean whose payload is cast to UserBean.
				ResultSingleBean response = (ResultSingleBean) ResponseParser
						.parseByType(result, 7);
				if (response.getRetCode().equals(
						"0")) {
					UserBean user = (UserBean)response.getRetObj();
					// The phone number typed by the user becomes the stored account name before
					// the user is saved.
					user.setAccountUser(phone);
					AppPrefs.getInstance().saveUser(user);
					// Activity type 1 links a third-party account, 0 links WeChat, and any other
					// value links nothing. The linking request is sent just before the activity
					// finishes.
					if (((RegisterActivity)getActivity()).getType() == 1) {
						authThirdUser();
					} else if (((RegisterActivity)getActivity()).getType() == 0) {
						authWeChatUser();
					}
					EditPersionInfoActivity_.intent(getActivity()).start();
					getActivity().setResult(FragmentActivity.RESULT_OK);
					getActivity().finish();
				} else {
					CustomToast.showToast(response.getRetMessage(), getActivity());
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
				}
				break;
			}
			case 0: {
				ResultBean getCodeResponse = ResponseParser
						.parseByType(result, 0);
				if (getCodeResponse.getRetCode().equals(
						"0")) {
					// The countdown starts only when the server returns code "0"; any other code
					// resets the button and shows the server message.
					getCodeButton.startCountdown();
				} else {
					getCodeButton.reset();
					CustomToast.showToast(getCodeResponse.getRetMessage(),
							getActivity());
				}
				break;
			}
			case 2: {
				ResultBean authUserResponse = ResponseParser
						.parseByType(result, 0);
				// A message is shown only on success; a failed code is ignored here.
				if (authUserResponse.getRetCode().equals(
						"0")) {
					ScreenUtils.showMessage(authUserResponse.getRetMessage());
				}
				break;
			}
			default: {
				break;
			}
		}
	}

	@Override
	public void onError(String error, int callType) {
		// Every error shows a toast; the get-code case also resets the button, and the other two
		// close the loading dialog.
		switch (callType) {
			case 0: {
				CustomToast.showToast(error, getActivity());
				getCodeButton.reset();
				break;
			}
			case 2: {
				CustomToast.showToast(error, getActivity());
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				break;
			}
			case 1: {
				CustomToast.showToast(error, getActivity());
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				break;
			}
			default: {
				break;
			}
		}
	}
	
	@Override
	public void onDestroy()
	{
		// Saves the countdown before teardown so that restoreState in the next setupViews can pick
		// it up.
		getCodeButton.saveState();
		super.onDestroy();
	}

	/**
	 * Produces {"member":{"cellphone":phone,"password":password},"identifyCode":code}; it needs
	 * the fields that validateInput has just filled.
	 */
	private String buildRegisterJson() throws Exception {
		JSONObject memberObject = new JSONObject();
		memberObject.put("cellphone", phone);
		memberObject.put("password", password);
		JSONObject registerObject = new JSONObject();
		registerObject.put("member", memberObject);
		registerObject.put("identifyCode", code);
		return registerObject.toString();
	}
}
