package cc.android.supu.net;

import com.android.volley.Request;

import org.json.JSONObject;

import java.util.Map;

/**
 * One API call: its URL, its form parameters, and sending or cancelling it. NetworkRequest
 * implements it; screens implement the nested ResultCallback to get the answers.
 */
public interface ApiCall {

    String getUrl();

    Map<String, String> getParams();

    Request send();

    Request sendWithRetry(int timeout);

    void cancel();

    /**
     * Answer of a call. id is the request id the caller gave the call, so one callback can tell
     * its requests apart. message is the text to show for a transport error.
     */
    interface ResultCallback {

        void onSuccess(JSONObject response, int id);

        void onError(String message, int id);
    }
}
