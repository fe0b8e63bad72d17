package cc.android.supu.net;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Hands a response to the request's callback with the request's id (the int NetworkRequest keeps
 * in maxRetries), unless the request was cancelled.
 */
class RequestSuccessListener implements Response.Listener<JSONObject> {

    private final NetworkRequest request;

    RequestSuccessListener(NetworkRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!request.cancelled) {
            request.listener.onSuccess(response, request.maxRetries);
        }
    }
}
