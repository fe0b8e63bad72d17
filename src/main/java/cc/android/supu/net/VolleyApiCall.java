package cc.android.supu.net;

import cc.android.supu.app.MyApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.Map;

/**
 * The screens' API call: new VolleyApiCall(url[, params or JSON text][, singleAttempt], callback, id).send().
 * Without parameters it is a GET; form parameters or a JSON text are POSTed. The id goes to
 * NetworkRequest's last constructor argument and comes back in callback.onSuccess/onError.
 * singleAttempt (used for creates such as Order/submit) sends once, without the retry of send().
 */
public class VolleyApiCall extends NetworkRequest {

    private String json;
    private boolean singleAttempt;

    public VolleyApiCall(String url, ResultCallback callback, int id) {
        super(url, Request.Method.GET, null, callback, id);
    }

    public VolleyApiCall(String url, Map<String, String> params, ResultCallback callback, int id) {
        super(url, Request.Method.POST, params, callback, id);
    }

    public VolleyApiCall(String url, Map<String, String> params, boolean singleAttempt, ResultCallback callback, int id) {
        super(url, Request.Method.POST, params, callback, id);
        this.singleAttempt = singleAttempt;
    }

    public VolleyApiCall(String url, String json, ResultCallback callback, int id) {
        super(url, Request.Method.POST, null, callback, id);
        this.json = json;
    }

    @Override
    public Request send() {
        if (json == null) {
            return singleAttempt ? sendWithRetry(ResponseParser.TIMEOUT_MS) : super.send();
        }
        final ApiJsonRequest request = new ApiJsonRequest(getUrl(), getMethod(), json, new RequestSuccessListener(this), new RequestErrorListener(this));
        request.setTag(getUrl());
        request.setRetryPolicy(new DefaultRetryPolicy(ResponseParser.TIMEOUT_MS, 1, 1.0f));
        return MyApplication.getInstance().getRequestQueue().add(request);
    }
}
