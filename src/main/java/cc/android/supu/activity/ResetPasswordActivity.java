/*
 * Lets a logged-in user change the password. The submit click runs validateInput, which reads and
 * trims the three fields into oldPwd, newPwd and repeatPwd. Only if it passes is the dialog shown
 * and updatePassword sent with the old and new values. On success the server message is toasted.
 * For retCode "0", logoutAndGoHome then clears the login and opens the home screen with a "login"
 * flag, after a delay and on a background thread.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cc.android.supu.R;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_reset_password)
public class ResetPasswordActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById
    EditText oldPassword;

    @ViewById
    EditText newPassword;

    @ViewById
    EditText repeatPassword;

    private LoadingDialog progressDialog;

    /**
     * Set by validateInput and read by submitPassword, so submitPassword must follow a passing
     * validateInput.
     */
    private String oldPwd;

    private String newPwd;

    private String repeatPwd;

    @AfterViews
    void init() {
        progressDialog = new LoadingDialog(getContext());
        progressDialog.setMessage("密码重置中...");
    }

    @Click(R.id.button_submit)
    void onSubmitClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                if (validateInput()) {
                    progressDialog.show();
                    submitPassword();
                }
                break;
        }
    }

    private void submitPassword() {
        // Request code 0 is the only code the callbacks handle.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "updatePassword"), ApiEndpoints.passwordParams(oldPwd, newPwd), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject response, int requestCode) {
        progressDialog.dismiss();
        switch (requestCode) {
            case 0:
                ResultBean repassword = ResponseParser.parseByType(response, 0);
                CustomToast.showToast(repassword.getRetMessage(), getContext());
                if ("0".equals(repassword.getRetCode())) {
                    logoutAndGoHome();
                }
                break;
        }

    }

    @Override
    public void onError(String errorMsg, int requestCode) {
        progressDialog.dismiss();
        switch (requestCode) {
            case 0:
                CustomToast.showToast(errorMsg, getContext());
                break;
        }

    }


    /**
     * The checks stop at the first failure and toast its reason, in this order: old empty, new
     * empty, new shorter than 6 or longer than 16 characters after trimming, repeat different, new
     * equal to old. For example, "abc12" has 5 characters, so it fails the minimum check before
     * the repeat is compared.
     */
    private boolean validateInput() {
        oldPwd = oldPassword.getText().toString().trim();
        newPwd = newPassword.getText().toString().trim();
        repeatPwd = repeatPassword.getText().toString().trim();
        boolean flag = false;
        if (StringUtils.isEmpty(oldPwd)) {
            CustomToast.showToast("请输入旧密码", getContext());
        } else if (StringUtils.isEmpty(newPwd)) {
            CustomToast.showToast("请输入新密码", getContext());
        } else if (newPwd.length() < 6) {
            CustomToast.showToast(getString(R.string.register_minPwd), getContext());
        } else if (newPwd.length() > 16) {
            CustomToast.showToast(getString(R.string.register_maxPwd), getContext());
        } else if (!newPwd.equals(repeatPwd)) {
            CustomToast.showToast("新密码两次输入不一致，请重新输入。", getContext());
        } else if (newPwd.equals(oldPwd)) {
            CustomToast.showToast("新密码不能与原密码相同，请重新输入。", getContext());
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * The caller returns at once. The body runs on a background executor about 1000 ms later, a
     * delay set here and applied by the subclass override.
     */
    @Background(delay = 1000)
    void logoutAndGoHome() {
        AppPrefs.getInstance().logout();
        Intent intent = HomeActivity_.createIntentBuilder(getContext()).get();
        intent.putExtra("login", true);
        startActivity(intent);
    }
}
