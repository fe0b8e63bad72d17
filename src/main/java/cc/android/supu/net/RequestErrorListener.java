package cc.android.supu.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands a transport error to the request's callback as the text ErrorMessages picks, with the
 * request's id, unless the request was cancelled.
 */
class RequestErrorListener implements Response.ErrorListener {

    private final NetworkRequest request;

    RequestErrorListener(NetworkRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!request.cancelled) {
            request.listener.onError(ErrorMessages.getErrorMessage(error), request.maxRetries);
        }
    }
}
