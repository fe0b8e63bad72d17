package cc.android.supu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import cc.android.supu.R;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.CryptoUtils;
import cc.android.supu.util.ShareHelper;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with account and password (Member/login, request 0) or with a WeChat, Sina Weibo or
 * Alipay identity. A third-party identity is looked up with Member/getUserIdByOpenId or
 * Member/getUserIdByWeChat (request 1): a linked one logs in, an unlinked one goes on to
 * RegisterActivity with userBundle, where it can also be bound to an existing account. Alipay first
 * asks pay/getAuthInfo (request 2) for the string its AuthTask signs. Every login ends with
 * RESULT_OK and finish, so a caller that started this screen for a result gets it.
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * Set when a push message opened this screen: the app may have no other screen, so home is
     * opened after the login.
     */
    @Extra
    boolean fromPush;

    /**
     * Passed by callers that wait for a result; the result is set on every successful login.
     */
    @Extra
    boolean returnResult;

    @ViewById(R.id.login_account)
    EditText inputEdit;

    @ViewById(R.id.login_pwd)
    EditText passwordEdit;

    @ViewById(R.id.cb_login_red)
    CheckBox rememberCheckBox;

    @ViewById(R.id.login_eye)
    ImageView passwordEyeIcon;

    private LoadingDialog loadingDialog;

    /**
     * Platform codes sent to the server; RegisterActivity and BindAccountActivity take 0 as WeChat.
     */
    final int typeWeixin = 0;
    final int typeAlipay = 1;
    final int typeWeibo = 2;

    /**
     * Bundle keys read by RegisterActivity, FragmentRegisterByPhone and BindAccountActivity.
     */
    final String keyOpenId = "openId";
    final String keyNickName = "nickname";
    final String keyLoginType = "type";
    final String keyUnionId = "unionid";

    /**
     * RegisterActivity types: 0 links a WeChat account, 1 another platform, any other value
     * registers without a link.
     */
    private static final int REGISTER_WEIXIN = 0;
    private static final int REGISTER_THIRD = 1;
    private static final int REGISTER_NORMAL = -1;

    private static final int REQUEST_REGISTER = 2001;

    String openId;
    String nickName;
    String unionId;
    Bundle userBundle;
    private int loginType;

    Handler alipayHandler = new LoginAlipayHandler(this);

    String username = "", password = "";
    private boolean passwordHidden = true;
    private Timer keyboardTimer;

    @AfterViews
    void setUp() {
        loadingDialog = new LoadingDialog(this);
        rememberCheckBox.setChecked(AppPrefs.getInstance().isSavePw());
        inputEdit.setText(AppPrefs.getInstance().loadUser().getAccountUser());
        if (AppPrefs.getInstance().isSavePw()) {
            // Stored encrypted with the account name as key, as BindAccountActivity does.
            try {
                passwordEdit.setText(CryptoUtils.decrypt(AppPrefs.getInstance().loadUser().getAccountUser(),
                        AppPrefs.getInstance().loadUser().getUserPassword()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        keyboardTimer = new Timer();
        keyboardTimer.schedule(new LoginShowKeyboardTask(this), 800);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The layout has its own back button and title.
        actionBar.hide();
    }

    @Override
    protected void onDestroy() {
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
        }
        super.onDestroy();
    }

    @Click({R.id.button_login, R.id.tv_register, R.id.tv_forgetpwd, R.id.login_eye, R.id.rl_wechat,
            R.id.rl_sina, R.id.rl_zfb, R.id.img_back, R.id.btn_clear})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.button_login:
                if (validateInput()) {
                    hideKeyboard();
                    loadingDialog.setMessage("登录中,请稍等...");
                    loadingDialog.show();
                    new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", ApiEndpoints.loginMethod),
                            ApiEndpoints.usernamePasswordParams(username.trim(), password.trim()), this, 0).send();
                }
                break;
            case R.id.tv_register:
                RegisterActivity_.intent(this).type(REGISTER_NORMAL).startForResult(REQUEST_REGISTER);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.tv_forgetpwd:
                ForgetPWDActivity_.intentFor(this).startForResult(200);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.login_eye:
                if (passwordHidden) {
                    passwordEyeIcon.setImageResource(R.mipmap.login_eye);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEyeIcon.setImageResource(R.mipmap.login_eye_press);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordHidden = !passwordHidden;
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;
            case R.id.rl_wechat:
                doOauth(SHARE_MEDIA.WEIXIN, typeWeixin);
                break;
            case R.id.rl_sina:
                doOauth(SHARE_MEDIA.SINA, typeWeibo);
                break;
            case R.id.rl_zfb:
                loginType = typeAlipay;
                loadingDialog.setMessage("加载中...");
                loadingDialog.show();
                new VolleyApiCall(ApiEndpoints.buildMobileUrl("pay/", ApiEndpoints.getAuthInfoMethod), "", this, 2).send();
                break;
            case R.id.img_back:
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            case R.id.btn_clear:
                inputEdit.setText("");
                break;
            default:
                break;
        }
    }

    @CheckedChange(R.id.cb_login_red)
    void onCheckedChange(CompoundButton compoundButton, boolean b) {
        AppPrefs.getInstance().setSavePw(b);
    }

    /**
     * Fills username and password; an empty field is reported before any request.
     */
    private boolean validateInput() {
        username = inputEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (StringUtils.isNullOrBlank(username)) {
            CustomToast.showToast("用户名不能为空", this);
            return false;
        } else if (StringUtils.isNullOrBlank(password)) {
            CustomToast.showToast("密码不能为空", this);
            return false;
        }
        return true;
    }

    private void doOauth(SHARE_MEDIA platform, int type) {
        loginType = type;
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
        // A token kept from an earlier sign-in is dropped so the platform asks again.
        ShareHelper.initWeixin().deleteOauth(this, platform, new LoginShareListener(this));
        ShareHelper.initWeixin().getConfig().setSsoHandler(new SinaSsoHandler());
        ShareHelper.initWeixin().doOauthVerify(this, platform, new LoginUmAuthListener(this, type));
    }

    void getPlatformInfo(SHARE_MEDIA platform, int type) {
        ShareHelper.initWeixin().getPlatformInfo(this, platform, new LoginUmDataListener(this, type));
    }

    /**
     * Sina Weibo and Alipay identities are looked up by openId and platform type.
     */
    void doLogin(String openId, int type) {
        loginType = type;
        loadingDialog.setMessage("登录中,请稍等...");
        loadingDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", ApiEndpoints.getUserIdByOpenIdMethod),
                ApiEndpoints.openIdTypeParams(openId, type), this, 1).send();
    }

    void loginWithUnionId(String openId, String unionId) {
        loginType = typeWeixin;
        loadingDialog.setMessage("登录中,请稍等...");
        loadingDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", ApiEndpoints.getUserIdByWeChatMethod),
                ApiEndpoints.openIdUnionIdParams(openId, unionId), this, 1).send();
    }

    /**
     * Cancelled, refused or failed sign-ins all end here; the user stays logged out.
     */
    void onAuthFailed() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CustomToast.showToast("授权失败", this);
    }

    private void onLoggedIn() {
        setResult(Activity.RESULT_OK);
        if (fromPush) {
            HomeActivity_.createIntentBuilder(this).start();
        }
        finish();
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }

    @Override
    public void onSuccess(JSONObject json, int reqId) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        switch (reqId) {
            case 0: {
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(json, 7);
                if (result.getRetCode().equals("0")) {
                    UserBean userBean = (UserBean) result.getRetObj();
                    try {
                        password = CryptoUtils.encrypt(username, password);
                    } catch (Exception e) {
                        e.printStackTrace();
                        password = "";
                    }
                    userBean.setAccountUser(username);
                    userBean.setUserPassword(password);
                    AppPrefs.getInstance().saveUser(userBean);
                    onLoggedIn();
                } else {
                    CustomToast.showToast(result.getRetMessage(), this);
                }
                break;
            }
            case 1: {
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(json, 7);
                if (result.getRetCode().equals("0")) {
                    UserBean userBean = (UserBean) result.getRetObj();
                    if (userBean != null && !StringUtils.isNullOrBlank(userBean.getUserId())
                            && !userBean.getUserId().equalsIgnoreCase("null")) {
                        AppPrefs.getInstance().saveUser(userBean);
                        onLoggedIn();
                    } else {
                        // Not linked to a member yet: register, or bind from the register screen.
                        RegisterActivity_.intent(this)
                                .type(loginType == typeWeixin ? REGISTER_WEIXIN : REGISTER_THIRD)
                                .mBundle(userBundle).startForResult(REQUEST_REGISTER);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                    }
                } else {
                    CustomToast.showToast(result.getRetMessage(), this);
                }
                break;
            }
            case 2: {
                ResultBean result = ResponseParser.parseByType(json, 0);
                if (result.getRetCode().equals("0")) {
                    try {
                        String authInfo = new JSONObject(result.getData().toString()).getString("authInfo");
                        new Thread(new LoginAlipayAuthRunnable(this, authInfo)).start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    CustomToast.showToast(result.getRetMessage(), this);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(String error, int reqId) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CustomToast.showToast(error, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sina SSO answers here.
        UMSsoHandler ssoHandler = ShareHelper.initWeixin().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // A registration, or a binding started from the register screen, has saved the user; the
        // register screen does not pass the binding's result on, so the saved login state decides.
        if (requestCode == REQUEST_REGISTER && AppPrefs.getInstance().isLoggedIn()) {
            onLoggedIn();
        }
    }
}
