/*
 * Shows the user's phone number, email and linked Sina, WeChat and Alipay accounts, and links or
 * unlinks those accounts. Tapping a row starts OAuth through the social SDK, or shows an unbind
 * dialog when an open ID is already stored. Alipay instead asks the server for auth info and hands
 * it to a worker thread. Server calls report to onSuccess or onError with a request id that picks
 * the branch; bind and unbind replies lead to loadUserDetails, whose reply is saved in AppPrefs
 * before a message goes to handler.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import cc.android.supu.util.ShareHelper;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_authority)
public class AuthorityManageActivity extends BaseActionBarActivity
        implements ApiCall.ResultCallback {
    /**
     * One dialog serves every request. showProgress sets its message and shows it, and
     * hideProgress dismisses it.
     */
    private LoadingDialog loadingDialog;

    @ViewById(R.id.tv_mobile)
    TextView mobileText;
    @ViewById(R.id.tv_email)
    TextView emailText;
    @ViewById(R.id.tv_sina_auth)
    TextView sinaAuthText;
    @ViewById(R.id.tv_sina)
    TextView sinaText;
    @ViewById(R.id.tv_zfb_auth)
    TextView zfbAuthText;
    @ViewById(R.id.tv_zfb)
    TextView zfbText;
    @ViewById(R.id.tv_wechat_auth)
    TextView wechatAuthText;
    @ViewById(R.id.tv_wechat)
    TextView wechatText;
    @ViewById(R.id.tv_tecent_auth)
    TextView tecentAuthText;
    @ViewById(R.id.tv_tecent)
    TextView tecentText;

    /**
     * Filled from the reqId 1 reply's data and compared with the literal text null, which decides
     * between binding and a toast.
     */
    String userId;
    MaterialDialog dialog;
    Bundle bundle;
    /**
     * thirdUserAuth and weChatAuth send these three as they stand, so they must be filled before
     * either call runs.
     */
    String openId;
    String accessToken;
    String unionId;

    /**
     * Progress states for showProgress. That method also accepts 3, which shows the unbinding
     * message.
     */
    private static final int STATE_BINDING = 1;
    private static final int STATE_LOADING = 2;
    private int currentAction;

    /**
     * Type codes sent to the server and used by unbindByType: 0 for WeChat, 1 for Alipay, 2 for
     * Sina. The Tencent row passes a literal 4 instead.
     */
    int sinaType = 2;
    int alipayType = 1;
    int wechatType = 0;
    String openIdKey = "openId";
    String nicknameKey = "nickname";
    private String unionIdKey = "unionid";
    String typeKey = "type";

    /**
     * Receives the what = 2 message that onSuccess sends after saving the reloaded user.
     */
    Handler handler = new AuthResultHandler(this);

    @AfterViews
    void setup() {
        loadingDialog = new LoadingDialog(this);
        // Paints the rows from the stored user once the views are bound.
        refreshAuthState();
    }

    @Click({2131624071, 2131624074, 2131624077, 2131624081, 2131624085, 2131624089})
    void onAuthClick(View anchor) {
        // Sina and WeChat check the stored open ID. A blank ID starts OAuth; otherwise the row's
        // current label becomes the unbind dialog text. The Tencent row always starts OAuth.
        switch (anchor.getId()) {
            case R.id.rl_sina:
                if (StringUtils.isNullOrBlank(AppPrefs.getInstance().loadUser().getThirdAuth().getSinaOpenID())) {
                    doOauth(this, SHARE_MEDIA.SINA, sinaType);
                } else {
                    unbindByType(sinaType, sinaAuthText.getText().toString().trim(), SHARE_MEDIA.SINA);
                }
                break;
            case R.id.rl_zfb:
                if (StringUtils.isNullOrBlank(AppPrefs.getInstance().loadUser().getThirdAuth().getAlipayOpenID())) {
                    // Alipay does not use doOauth here. requestAuthInfo asks the server for an
                    // auth string, and the reqId 2 branch passes it to the worker thread.
                    requestAuthInfo();
                } else {
                    unbindByType(alipayType, zfbAuthText.getText().toString().trim(), null);
                }
                break;
            case R.id.rl_tecent:
                doOauth(this, SHARE_MEDIA.TENCENT, 4);
                break;
            case R.id.rl_wechat:
                if (StringUtils.isNullOrBlank(AppPrefs.getInstance().loadUser().getThirdAuth().getWeiXinOpenID())) {
                    doOauth(this, SHARE_MEDIA.WEIXIN, wechatType);
                } else {
                    unbindByType(wechatType, wechatAuthText.getText().toString().trim(), SHARE_MEDIA.WEIXIN);
                }
                break;
            default:
                break;
        }
    }

    private void unbindByType(int type, String title, SHARE_MEDIA media) {
        // Types 0, 1 and 2 all open the same dialog; any other type does nothing.
        switch (type) {
            case 0:
                showUnbindDialog(title, media, type);
                break;
            case 1:
                showUnbindDialog(title, media, type);
                break;
            case 2:
                showUnbindDialog(title, media, type);
                break;
            default:
                break;
        }
    }

    private void showUnbindDialog(String title, SHARE_MEDIA media, int type) {
        // The theme flag changes only the colours and the callback class. The title, the buttons
        // and the question built from the row's label stay the same.
        if (AppPrefs.getInstance().isThemeSupported()) {
            dialog = new MaterialDialog.Builder(getActivity())
                    .backgroundColor(getColorCompat(R.color.allBackground_white_night))
                    .title("解除绑定").titleColor(getColorCompat(R.color.textColor_red_night))
                    .content("是否" + title + "?").contentColor(getColorCompat(R.color.textColor_default_night))
                    .positiveText("确认").positiveColor(getColorCompat(R.color.textColor_red_night))
                    .callback(new ShareDialogCallback(this, type, media))
                    .negativeText("取消").negativeColor(getColorCompat(R.color.textColor_gray_night))
                    .build();
        } else {
            dialog = new MaterialDialog.Builder(getActivity())
                    .backgroundColor(getColorCompat(R.color.allBackground_white_normal))
                    .title("解除绑定").titleColor(getColorCompat(R.color.textColor_red))
                    .content("是否" + title + "?").contentColor(getColorCompat(R.color.textColor_default))
                    .positiveText("确认").positiveColor(getColorCompat(R.color.textColor_red))
                    .callback(new AuthorityManageDialogCallback(this, type, media))
                    .negativeText("取消").negativeColor(getColorCompat(R.color.textColor_gray))
                    .build();
        }
        dialog.show();
    }

    private void runOnWorkerThread(String authInfo, int type) {
        // AlipayAuthRunnable runs on a new thread, so its work stays off the UI thread.
        new Thread(new AlipayAuthRunnable(this, authInfo)).start();
    }

    void cancelThirdAuth(int type) {
        // The reply arrives as reqId 0, which reloads the user details whether or not the server
        // accepted the unbind.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "cancelThirdUserAuth"),
                ApiEndpoints.typeParams(type), this, 0).send();
    }

    final void thirdUserAuth(int type) {
        // Shows the binding message; the reply comes back as reqId 3.
        showProgress(STATE_BINDING);
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "thirdUserAuth"),
                ApiEndpoints.nicknameOpenIdTypeParams(openId, accessToken, type), this, 3).send();
    }

    final void weChatAuth() {
        // Uses the same reply path as thirdUserAuth (reqId 3), but sends unionId instead of a type
        // code.
        showProgress(STATE_BINDING);
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "weChatUserAuth"),
                ApiEndpoints.nicknameOpenIdUnionIdParams(openId, accessToken, unionId), this, 3).send();
    }

    final void refreshAuthState() {
        // Phone and email are written only when non-blank, so a blank value leaves whatever text
        // the view already shows.
        UserBean user = AppPrefs.getInstance().loadUser();
        if (!StringUtils.isNullOrBlank(user.getPhoneNumber())) {
            mobileText.setText(user.getPhoneNumber());
        }

        if (!StringUtils.isNullOrBlank(user.getEmail())) {
            emailText.setText(user.getEmail());
        }


        // For each platform, a non-blank stored open ID shows the nickname and the cancel label.
        // Otherwise the text is cleared and the bind label is shown.
        if (!StringUtils.isNullOrBlank(user.getThirdAuth().getSinaOpenID())) {
            sinaText.setText(user.getThirdAuth().getSinaNickname());
            sinaAuthText.setText(R.string.str_cancel_sina);
        } else {
            sinaText.setText("");
            sinaAuthText.setText(R.string.str_auth_sina);
        }

        if (!StringUtils.isNullOrBlank(user.getThirdAuth().getWeiXinOpenID())) {
            wechatText.setText(user.getThirdAuth().getWeiXinNickname());
            wechatAuthText.setText(R.string.str_cancel_we);
        } else {
            wechatText.setText("");
            wechatAuthText.setText(R.string.str_auth_we);
        }

        if (!StringUtils.isNullOrBlank(user.getThirdAuth().getAlipayOpenID())) {
            // When Alipay has no stored nickname, the row falls back to a fixed bound label.
            if (StringUtils.isNullOrBlank(user.getThirdAuth().getAlipayNickname())) {
                zfbText.setText("已绑定");
            } else {
                zfbText.setText(user.getThirdAuth().getAlipayNickname());
            }
            zfbAuthText.setText(R.string.str_cancel_zfb);
        } else {
            zfbText.setText("");
            zfbAuthText.setText(R.string.str_auth_zfb);
        }
    }

    public void revokeOauth(Context context, SHARE_MEDIA type, int authType, boolean isNeedAuth) {
        // Removes the stored OAuth for the platform and passes isNeedAuth and authType on to
        // SocializeClientCallback.
        ShareHelper.initWeixin().deleteOauth(context, type, new SocializeClientCallback(this, isNeedAuth, authType));
    }

    public void doOauth(Context context, SHARE_MEDIA type, int authType) {
        showProgress(STATE_LOADING);
        // Both SSO handlers are set before doOauthVerify, so a sign-in result for either platform
        // that returns through onActivityResult finds its handler.
        ShareHelper.initWeixin().getConfig().setSsoHandler(new SinaSsoHandler());
        ShareHelper.initWeixin().getConfig().setSsoHandler(new TencentWBSsoHandler());
        ShareHelper.initWeixin().doOauthVerify(context, type, new UmAuthCallback(this, authType));
    }

    final void hideProgress() {
        // Guards against a call before setup has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    final void showProgress(int state) {
        // Unknown states leave the dialog untouched. Unlike hideProgress, this has no null check,
        // so setup must have run first.
        switch (state) {
            case STATE_BINDING:
                loadingDialog.setMessage("绑定中,请稍等...");
                loadingDialog.show();
                break;
            case STATE_LOADING:
                loadingDialog.setMessage("加载中...");
                loadingDialog.show();
                break;
            case 3:
                loadingDialog.setMessage("解绑中,请稍等...");
                loadingDialog.show();
                break;
            default:
                break;
        }
    }

    void fetchPlatformInfo(SHARE_MEDIA type, int authType) {
        // Fetches the platform profile; authType is passed along to UmUserInfoListener.
        ShareHelper.initWeixin().getPlatformInfo(this, type, new UmUserInfoListener(this, authType));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO sign-in returns through this activity's result. The handler registered for the
        // request code, if there is one, receives it so the OAuth started in doOauth can finish.
        UMSsoHandler ssoHandler = ShareHelper.initWeixin().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void requestAuthInfo() {
        // Sent with an empty body; the reply comes back as reqId 2.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("pay/", "getAuthInfo"), "",
                this, 2).send();
    }

    @Override
    public void onSuccess(JSONObject json, int reqId) {
        // Request ids sent by this class: 0 unbind, 2 Alipay auth info, 3 bind, 4 user details.
        // Each branch hides the progress dialog first and then checks for retCode "0".
        switch (reqId) {
            case 1:
                hideProgress();
                ResultBean bean = ResponseParser.parseByType(json, 0);
                if (bean.getRetCode().equals("0")) {
                    String data = bean.getData().toString();
                    try {
                        userId = new JSONObject(data).getString("userId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A userId equal to the text null leads to an Alipay bind through
                    // thirdUserAuth. Any other id only shows the server message.
                    if (userId.equalsIgnoreCase("null")) {
                        hideProgress();
                        thirdUserAuth(alipayType);
                    } else {
                        hideProgress();
                        if (StringUtils.isEqual(AppPrefs.getInstance().loadUser().getUserId(), userId)) {
                            CustomToast.showToast(bean.getRetMessage(), this);
                        } else {
                            CustomToast.showToast(bean.getRetMessage(), this);
                        }
                    }
                } else {
                    CustomToast.showToast(bean.getRetMessage(), this);
                }
                break;
            case 2:
                hideProgress();
                bean = ResponseParser.parseByType(json, 0);
                if (bean.getRetCode().equals("0")) {
                    String data = bean.getData().toString();
                    // The authInfo field of the data JSON goes to the worker thread. A parse
                    // failure is only printed, and nothing else happens.
                    if (data != null) {
                        try {
                            String authInfo = new JSONObject(data).get("authInfo").toString();
                            runOnWorkerThread(authInfo, alipayType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    CustomToast.showToast(bean.getRetMessage(), this);
                }
                break;
            case 3:
                // Bind responses land here, and a retCode of "0" reloads user details.
                hideProgress();
                bean = ResponseParser.parseByType(json, 0);
                if (bean.getRetCode().equals("0")) {
                    loadUserDetails();
                } else {
                    CustomToast.showToast(bean.getRetMessage(), this);
                }
                break;
            case 0:
                hideProgress();
                bean = ResponseParser.parseByType(json, 0);
                if (bean.getRetCode().equals("0")) {
                    loadUserDetails();
                } else {
                    CustomToast.showToast(bean.getRetMessage(), this);
                    // An unbind reply reloads the user details even on failure, so the stored user
                    // is refreshed either way.
                    loadUserDetails();
                }
                break;
            case 4:
                hideProgress();
                // Parser type 7 yields a ResultSingleBean holding a UserBean. Saving it before
                // sending the message means the stored user is current when handler gets what = 2.
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(json, 7);
                if (result.getRetCode().equals("0")) {
                    UserBean user = (UserBean) result.getRetObj();
                    AppPrefs.getInstance().saveUser(user);
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                } else {
                    CustomToast.showToast(result.getRetMessage(), this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String error, int reqId) {
        // Every failed request ends the same way: the dialog is hidden and the error text is
        // shown.
        hideProgress();
        CustomToast.showToast(error, this);
    }

    private void loadUserDetails() {
        // The reply arrives as reqId 4.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getUserDetails"), this, 4).send();
    }
}
