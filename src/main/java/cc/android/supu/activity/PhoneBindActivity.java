/*
 * Binds a phone number to the account through a verification code. The get-code button validates
 * the typed number, stores it in phoneNumber and sends request 0; success starts the TimeButton
 * countdown and failure resets it. The bind button needs a non-empty code and sends request 1 with
 * the stored phoneNumber rather than the current field text, so a code has to be requested first.
 * On success the activity finishes after a delay.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.EditText;

import cc.android.supu.R;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.TimeButton;
import cc.android.supu.view.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_phone_bind)
public class PhoneBindActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
    @ViewById
    EditText phoneInput, codeInput;
    @ViewById
    TimeButton codeButton;
    @InstanceState
    String phoneNumber;
    private LoadingDialog progressDialog;

    @AfterViews
    void setupViews() {
        initTimerButton();
    }

    private void initTimerButton() {
        progressDialog = new LoadingDialog(getContext());
        // The countdown lasts 45 s; the idle text asks the user to get a code, and the prefix
        // reads as get-again while counting.
        codeButton.setCountdownPrefix("重新获取").setIdleText("获取验证码")
                .setTotalMillis(45 * 1000L);
    }

    private void requestIdentifyCode() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getIdentifyCode"),
                ApiEndpoints.mobileTypeParams(phoneNumber, "validate"), this, 0).send();
    }

    private void bindPhoneOrEmail() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "bondEmailOrPhone"), ApiEndpoints
                .mobileIdentifyCodeParams(phoneNumber,
                        codeInput.getText().toString().trim()), this, 1).send();
    }

    @Click({R.id.btn_getcode, R.id.button_bind})
    void onClick3(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                if (validatePhone()) {
                    // The grey background is set as soon as the request goes out; a failed
                    // response calls reset.
                    codeButton.setBackgroundResource(R.drawable.button_greg_bg);
                    requestIdentifyCode();
                }
                break;
            case R.id.button_bind:
                if (!StringUtils.isEmpty(codeInput.getText().toString().trim())) {
                    progressDialog.show();
                    bindPhoneOrEmail();
                } else {
                    CustomToast.showToast("请输入验证码", getContext());
                }
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, int request) {
        // Dismissed for every response, including request 0, which does not show it.
        progressDialog.dismiss();
        switch (request) {
            case 0:
                ResultBean resultBean = ResponseParser.parseByType(response, 0);
                if ("0".equals(resultBean.getRetCode())) {
                    // The countdown starts only after the server accepts the request, so a
                    // rejected number can be retried at once.
                    codeButton.startCountdown();
                } else {
                    codeButton.reset();
                    CustomToast.showToast(resultBean.getRetMessage(), getContext());
                }
                break;
            case 1:
                resultBean = ResponseParser.parseByType(response, 0);
                CustomToast.showToast(resultBean.getRetMessage(), getContext());
                // The message is shown whatever the result; only retCode "0" closes the screen.
                if ("0".equals(resultBean.getRetCode())) {
                    finishDelayed();
                }
                break;
        }
    }

    @Override
    public void onError(String error, int request) {
        progressDialog.dismiss();
        switch (request) {
            case 0:
                CustomToast.showToast(error, getContext());
                // Resetting lets the user ask for a code again after a network error.
                codeButton.reset();
                break;
            case 1:
                CustomToast.showToast(error, getContext());
                break;
        }
    }

    /**
     * Stores the trimmed number in phoneNumber only when it is valid, so a failed check keeps
     * the stored number.
     */
    private boolean validatePhone() {
        boolean validated = true;
        String number = phoneInput.getText().toString().trim();
        if (!ScreenUtils.isMobileNumber(number)) {
            CustomToast.showToast(
                    this.getString(R.string.register_notphone), getContext());
            validated = false;
        } else {
            phoneNumber = number;
        }
        return validated;
    }

    /**
     * Runs about 1000 ms later on a background executor, so the success toast is seen before
     * finish.
     */
    @Background(delay = 1000)
    void finishDelayed() {
        finish();
    }
}
