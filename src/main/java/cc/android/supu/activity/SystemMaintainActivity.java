/*
 * Screen with a retry button. A tap shows a loading dialog and sends the dictionary request with
 * this activity as the ResultCallback and call id 0. Both callbacks dismiss the dialog. A parsed
 * result either opens the home screen or toasts the server message, and a network error is
 * toasted.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.ImageView;

import cc.android.supu.R;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 系统维护: shown by HomeActivity when Member/getDictionary answers retCode "11". The button asks
 * again; once the answer is no longer "11" the home screen opens and this one closes.
 */
@EActivity(R.layout.activity_system_maintain)
public class SystemMaintainActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.img_bottom)
    ImageView imgBottom;

    private LoadingDialog loadingDialog;

    @AfterViews
    void setupViews() {
        setTitle("系统维护");
        loadingDialog = new LoadingDialog(this);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_button:
                loadingDialog.show();
                new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getDictionary"),
                        ApiEndpoints.idKeyParams("1", "supumall:image:url"), this, 0).send();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, int call) {
        loadingDialog.dismiss();
        // The parse with type 53 is cast to ResultListBean; when it returns null, only the dialog
        // is dismissed and nothing is shown.
        ResultListBean result = (ResultListBean) ResponseParser.parseByType(response, 53);
        // Any retCode other than "11", null included, ends maintenance: "0" opens the home screen
        // and closes this one, while "11" toasts the message and stays here.
        if (result != null && !"11".equals(result.getRetCode())) {
            HomeActivity_.createIntentBuilder(this).start();
            finish();
        } else if (result != null) {
            CustomToast.showToast(result.getRetMessage(), this);
        }
    }

    @Override
    public void onError(String error, int call) {
        loadingDialog.dismiss();
        CustomToast.showToast(error, this);
    }

}
