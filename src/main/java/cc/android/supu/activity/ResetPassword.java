/*
 * Password reset screen where the user types a new password twice and can switch either field
 * between masked and plain text. On confirm, the trimmed password is checked and sent with the
 * account extra to the Member/reSetPassword endpoint, with a loading dialog shown. The reply
 * arrives in onSuccess or onError with callback code 0 and dismisses the dialog. A retCode of "0"
 * sets RESULT_OK and closes the screen. A Timer opens the keyboard on the first field 800 ms after
 * the views bind and is cancelled in onDestroy.
 */
package cc.android.supu.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cc.android.supu.R;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_resetpassword)
public class ResetPassword extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.first_password)
    EditText firstPassword;

    @ViewById(R.id.confirmat_password)
    EditText confirmPassword;

    @ViewById(R.id.login_eye1)
    ImageView eyeButton1;

    @ViewById(R.id.login_eye2)
    ImageView eyeButton2;

    @Extra
    String account;

    LoadingDialog loadingDialog;

    /**
     * Owned by this activity: replaced in initViews and cancelled in onDestroy so its pending task
     * does not outlive the screen.
     */
    private Timer keyboardTimer;

    /**
     * Filled by validateInput from the trimmed field text; password is the value sent to the
     * server.
     */
    String password = "";
    String confirmPasswordText = "";
    /**
     * When true, the next tap on the matching eye icon shows the text and sets the flag false;
     * when false, the tap masks the text again and sets it true.
     */
    boolean passwordVisible1 = true;
    boolean passwordVisible2 = true;

    @AfterViews
    void initViews() {
        loadingDialog = new LoadingDialog(this);
        firstPassword.setFocusable(true);
        firstPassword.setFocusableInTouchMode(true);
        firstPassword.requestFocus();
        // Cancels any earlier timer so a repeat of initViews cannot leave two keyboard tasks
        // pending.
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
        }
        keyboardTimer = new Timer();
        // A one-shot task, 800 ms after focus is requested on the first field.
        keyboardTimer.schedule(new ResetPasswordShowKeyboardTask(this), 800);
    }

    @Click({R.id.button_confirm, R.id.login_eye1, R.id.login_eye2})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.login_eye1:
                if(passwordVisible1){
                    // The theme setting picks the night or day variant of the icon.
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        eyeButton1.setImageResource(R.mipmap.login_eye_night);
                    } else {
                        eyeButton1.setImageResource(R.mipmap.login_eye);
                    }
                    passwordVisible1 = !passwordVisible1;
                    firstPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor back to the end of the text after the transformation method
                    // is swapped.
                    firstPassword.setSelection(firstPassword.getText().toString().length());
                }else{
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        eyeButton1.setImageResource(R.mipmap.login_eye_press_night);
                    } else {
                        eyeButton1.setImageResource(R.mipmap.login_eye_press);
                    }
                    passwordVisible1 = !passwordVisible1;
                    firstPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    firstPassword.setSelection(firstPassword.getText().toString().length());
                }
                break;
            case R.id.login_eye2:
                if(passwordVisible2){
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        eyeButton2.setImageResource(R.mipmap.login_eye_night);
                    } else {
                        eyeButton2.setImageResource(R.mipmap.login_eye);
                    }
                    passwordVisible2 = !passwordVisible2;
                    confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPassword.setSelection(confirmPassword.getText().toString().length());
                }else{
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        eyeButton2.setImageResource(R.mipmap.login_eye_press_night);
                    } else {
                        eyeButton2.setImageResource(R.mipmap.login_eye_press);
                    }
                    passwordVisible2 = !passwordVisible2;
                    confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPassword.setSelection(confirmPassword.getText().toString().length());
                }
                break;
            case R.id.button_confirm:
                if (validateInput()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog.setMessage("重置中...");
                    loadingDialog.show();
                    // Callback code 0 ties the reply to case 0 in onSuccess; this activity
                    // receives both callbacks.
                    new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "reSetPassword"), ApiEndpoints.resetPasswordParams(password, account), this, 0).send();
                }
                break;
        }
    }

    private boolean validateInput() {
        boolean result = false;
        // Trimming means surrounding spaces neither count toward the length nor get sent.
        password = firstPassword.getText().toString().trim();
        confirmPasswordText = confirmPassword.getText().toString().trim();
        // The password must be 6 to 16 characters and both fields must match; only the first
        // failing rule shows a toast. For example, "abc123" confirmed as "abc123 " passes because
        // both trim to the same six characters, while "abc12" fails the minimum.
        if (password.length() < 6) {
            CustomToast.showToast(getString(R.string.register_minPwd), this);
        } else if (password.length() > 16) {
            CustomToast.showToast(getString(R.string.register_maxPwd), this);
        } else if (!password.equals(confirmPasswordText)) {
            CustomToast.showToast(getString(R.string.register_pwd_identical), this);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onSuccess(JSONObject result, int callbackCode) {
        switch (callbackCode) {
            case 0: {
                // Parsed as result type 0 into a ResultBean carrying retCode and retMessage.
                ResultBean resultBean = ResponseParser.parseByType(result, 0);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A retCode of "0" counts as success; the server message is shown either way, and
                // only success reports RESULT_OK and closes the screen.
                if (resultBean.getRetCode().equals("0")) {
                    CustomToast.showToast(resultBean.getRetMessage(), this);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    CustomToast.showToast(resultBean.getRetMessage(), this);
                }
                break;
            }
        }
    }

    @Override
    public void onError(String errorMsg, int callbackCode) {
        // Shows the error and dismisses the dialog; the screen stays open so the user can try
        // again.
        CustomToast.showToast(errorMsg, this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels and drops the timer before super.onDestroy so the keyboard task cannot run
        // against a destroyed activity.
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
            keyboardTimer = null;
        }
        super.onDestroy();
    }
}
