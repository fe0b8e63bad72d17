/*
 * Shows whether the user's phone is bound and links to the phone-binding and password screens.
 * init fills in the status from the stored user at once. Each onResume then fetches the user
 * details, stores the returned user in AppPrefs and rewrites the status with the number masked.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_safe)
public class SafeActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById
    TextView statusText;

    @AfterViews
    void init() {
        // Uses the stored user, so the label appears before any network reply. An unverified user
        // gets the not-bound text, and a verified one gets the full number.
        if (!AppPrefs.getInstance().getUser().isMobileverify()) {
            statusText.setText("尚未绑定");
        } else {
            statusText.setText(AppPrefs.getInstance().getUser().getPhoneNumber());
        }
    }

    private void loadUserDetails() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getUserDetails"),this, 0).send();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserDetails();
    }

    @Override
    public void onSuccess(JSONObject response, int requestCode) {
        switch (requestCode) {
            case 0:
                // Parsed with type 7 and cast to a single-object result. A retCode other than "0"
                // leaves the label as it was.
                ResultSingleBean detail = (ResultSingleBean) ResponseParser.parseByType(response, 7);
                if (detail.getRetCode().equals("0")) {
                    UserBean userBean = (UserBean) detail.getRetObj();
                    AppPrefs.getInstance().setUser(userBean);
                    if (!AppPrefs.getInstance().getUser().isMobileverify()) {
                        statusText.setText("尚未绑定");
                    } else {
                        String phoneNum = AppPrefs.getInstance().getUser().getPhoneNumber();
                        // Keeps the first four and the last four of eleven characters, so
                        // "13812345678" becomes "1381****5678". The number needs at least 11
                        // characters, or substring throws.
                        statusText.setText(phoneNum.subSequence(0,4) + "****"  + phoneNum.substring(7, 11));
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int requestCode) {
    }

    @Click({R.id.ll_phone, R.id.ll_password})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                PhoneBindActivity_.createIntentBuilder(getContext()).start();
                break;
            case R.id.ll_password:
                ResetPasswordActivity_.createIntentBuilder(getContext()).start();
                break;
        }
    }

}
