/*
 * Holds one API call's URL, method, parameter map and result callback, and sends it on the
 * application's shared Volley queue. send and sendWithRetry both build an ApiJsonRequest, but each
 * attaches its own pair of success and error listener classes and its own retry policy. Both tag
 * the request with its URL so that cancel can drop it. cancel also sets a package-visible flag
 * that code in this package can read.
 */
package cc.android.supu.net;

import cc.android.supu.app.MyApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.Map;

public class NetworkRequest implements ApiCall {

    boolean cancelled = false;
    private String             url;
    private int                method;
    private Map<String, String> headers;
    ResultCallback listener;
    int            maxRetries;

    public NetworkRequest(String url, int method, Map<String, String> headers, ResultCallback listener, int maxRetries) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.listener = listener;
        this.maxRetries = maxRetries;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getParams() {
        return headers;
    }

    @Override
    public Request send() {

        final ApiJsonRequest request = new ApiJsonRequest(getUrl(), getMethod(), getParams(), new RequestSuccessListener(this), new RequestErrorListener(this));

        request.setTag(getUrl());

        // 15 s initial timeout and one retry; with a backoff multiplier of 1.0 the retry also
        // waits 15 s.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));

        return MyApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public Request sendWithRetry(int timeout) {

        final ApiJsonRequest request = new ApiJsonRequest(getUrl(), getMethod(), getParams(), new SuccessCallbackListener(this), new ErrorCallbackListener(this));

        request.setTag(getUrl());
        // Zero retries: the request gets a single attempt that waits the given timeout, e.g. 10000
        // means 10 s.
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1.0f));

        return MyApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void cancel() {

        // Set before the queue is cancelled, so the flag is already true when the cancel call
        // runs.
        cancelled = true;

        // Cancels every queued request tagged with this URL, including requests sent by other
        // NetworkRequest objects for the same URL.
        MyApplication.getInstance().getRequestQueue().cancelAll(getUrl());
    }
}
