/*
 * Handles the phone step of resetting a password: the user asks for a code, then submits phone and
 * code for checking. Tag 0 answers the code request and starts or resets the countdown button. Tag
 * 1 answers the check and, on success, opens ResetPassword_ with the returned user id under
 * request code 105. When that screen returns RESULT_OK, the hosting activity is finished. phone
 * and code hold the last values read from the inputs and are shared by the click handler and
 * validateInput.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cc.android.supu.R;
import cc.android.supu.activity.ResetPassword_;
import cc.android.supu.bean.ResultBean;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_find_phone)
public class FragmentFindByPhone extends BaseFragment implements ApiCall.ResultCallback {

    @ViewById(R.id.et_find_phone)
    EditText phoneInput;
    @ViewById(R.id.et_find_code)
    EditText codeInput;
    @ViewById(R.id.btn_getcode)
    TimeButton getCodeButton;

    /**
     * Taken from the data of a successful check. It keeps its earlier value, null at first, if
     * that data cannot be parsed.
     */
    String userId;
    String phone = "";
    String code = "";
    LoadingDialog loadingDialog;

    @AfterViews
    void  initViews() {
        // Created here, before any click can use it.
        loadingDialog = new LoadingDialog(getActivity());
        getCodeButton.restoreState(2);
        // 45000 ms is 45 seconds. The countdown itself starts only once the server accepts the
        // code request.
        getCodeButton
                .setCountdownPrefix("重新获取")
                .setIdleText("获取验证码")
                .setTotalMillis(45000L);
        phoneInput.setFocusable(true);
        phoneInput.setFocusableInTouchMode(true);
        phoneInput.requestFocus();
        // The keyboard task runs 800 ms after focus is requested.
        phoneInput.postDelayed(new FindByPhoneShowKeyboardTask(this), 800);
        if(phoneInput.getText().toString().length()<0){
            phoneInput.setFocusable(true);
          phoneInput.setFocusableInTouchMode(true);
            phoneInput.requestFocus();
        }
    }

    @Click({R.id.button_confirm, R.id.btn_getcode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // phone is read here as well, so the code request uses the trimmed current input
                // even when validateInput has not run.
                phone = phoneInput.getText().toString().trim();
                if (ScreenUtils.isValidPhone(phone)) {
                    // The background is chosen from the theme setting before the request goes out.
                    if(AppPrefs.getInstance().isThemeSupported()){
                        getCodeButton.setBackgroundResource(R.drawable.button_greg_bg_night);
                    }else{
                        getCodeButton.setBackgroundResource(R.drawable.button_greg_bg);
                    }
                    new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getIdentifyCode"),
                            ApiEndpoints.mobileTypeParams(phone, "resetPwd"), this,
                            0).send();
                } else {
                    CustomToast.showToast("请输入正确的手机号码", getActivity());
                }
                break;
            case R.id.button_confirm:
                // validateInput refreshes phone and code, which the check request then sends.
                if (validateInput()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog.setMessage("验证中...");
                    loadingDialog.show();
                    new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "checkIdentifyCode"),
                            ApiEndpoints.mobileIdentifyCodeParams(phone, code), this,
                            1).send();
                }
                break;
        }
    }

    private boolean validateInput() {
        // Phone is checked before code, so only the first problem is reported. A valid phone with
        // a blank code gives the code message and returns false.
        phone = phoneInput.getText().toString().trim();
        code = codeInput.getText().toString().trim();
        if (!ScreenUtils.isValidPhone(phone)) {
            CustomToast.showToast(getString(R.string.register_notphone),getActivity());
            return false;
        }
        if (StringUtils.isNullOrBlank(code)) {
            CustomToast.showToast(getString(R.string.register_nocode),getActivity());
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int tag) {
        switch (tag) {
            case 0:
                ResultBean resultBean = ResponseParser.parseByType(jsonObject, 0);
                // The countdown starts only on success; otherwise the button is reset and the
                // server's message is shown.
                if (resultBean.getRetCode().equals("0")) {
                    getCodeButton.startCountdown();
                } else {
                    getCodeButton.reset();
                    CustomToast.showToast(resultBean.getRetMessage(),getActivity());
                }
                break;
            case 1:
                ResultBean resultBeanPosition = ResponseParser.parseByType(jsonObject, 0);
                if (resultBeanPosition.getRetCode().equals("0")) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    JSONObject jsonObjectData = null;
                    try {
                        // data is parsed again from its string form to read userId. A failure is
                        // printed, and the next screen still opens with the current userId.
                        jsonObjectData = new JSONObject(resultBeanPosition.getData().toString());
                        userId = jsonObjectData.getString("userId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 105 matches onPasswordReset, which handles the result.
                    ResetPassword_.intentBuilder(this).memberId(userId).startForResult(105);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    CustomToast.showToast(resultBeanPosition.getRetMessage(),getActivity());
                }

                break;
        }
    }

    @Override
    public void onError(String message, int tag) {
        switch (tag) {
            case 0:
                CustomToast.showToast(message,getActivity());
                // A failed code request resets the button, just as a refused one does.
                getCodeButton.reset();
                break;
            case 1:
                CustomToast.showToast(message,getActivity());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the parent's teardown, so the countdown does not keep
        // running after the fragment is destroyed.
        getCodeButton.stopTimer();
        super.onDestroy();
    }

    @OnActivityResult(value = 105)
    void onPasswordReset(int resultCode, Intent data) {
        // Any other result leaves the user on this screen.
        if (resultCode == getActivity().RESULT_OK) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
        }
    }
}
