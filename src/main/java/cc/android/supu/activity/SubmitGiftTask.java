/*
 * Submits a gift application in two steps. First the certificate image is scaled and
 * Base64-encoded off the main thread into activity.params. Then the request is sent from
 * onPostExecute on the main thread. The loading dialog opens before the work starts and is
 * dismissed on either reply; only a retCode of "0" closes the screen after a delay.
 */
package cc.android.supu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import cc.android.supu.bean.ResultBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ImageUtil;

import org.json.JSONObject;

/**
 * Sends GiftApplyActivity's application (its params plus the certificate as Base64) to
 * Member/applyGift; the server's message is shown and a success closes the screen.
 */
class SubmitGiftTask extends AsyncTask<Void, Void, Void> implements ApiCall.ResultCallback {

    final GiftApplyActivity activity;

    SubmitGiftTask(GiftApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Writes into the activity's shared params map, which the request sent in onPostExecute
        // carries along with the other fields.
        activity.params.put(ApiEndpoints.imageKey, ImageUtil.encodeBitmapToBase64(ImageUtil.loadScaledBitmap(activity.proofPath)));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "applyGift"), activity.params, this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject response, int type) {
        activity.loadingDialog.dismiss();
        // Only one request is ever sent, with type 0, so the type argument is not checked.
        ResultBean result = ResponseParser.parseByType(response, 0);
        Toast.makeText(activity, result.getRetMessage(), Toast.LENGTH_LONG).show();
        if ("0".equals(result.getRetCode())) {
            activity.finishAfterDelay();
        }
    }

    @Override
    public void onError(String errorMessage, int type) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
    }
}
