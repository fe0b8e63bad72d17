/*
 * Sends a Volley request whose body is either form fields or a caller-supplied JSON string, and
 * turns the reply bytes into a JSONObject. Exactly one of params and json is set by the chosen
 * constructor, and getBodyContentType and getBody both test json for null to choose between
 * Volley's own form encoding and the raw JSON bytes. Headers are rebuilt on every send, adding the
 * userId only while the user is logged in. The reply is decoded and parsed in
 * parseNetworkResponse, and deliverResponse passes the parsed object to the listener.
 */
package cc.android.supu.net;

import cc.android.supu.util.AppPrefs;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request whose answer is the JSON envelope {"errorCode","message","data"}. The body is
 * either form parameters (getParams) or a JSON text. A logged-in user is identified to the
 * backend by the header userId (AppPrefs.getUserId()).
 */
public class ApiJsonRequest extends Request<JSONObject> {

    private static final String CHARSET = "utf-8";
    public static final String HEADER_USER_ID = "userId";

    private final Map<String, String> params;
    private final String json;
    private final Response.Listener<JSONObject> listener;

    public ApiJsonRequest(String url, int method, Map<String, String> params, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.json = null;
        this.listener = listener;
    }

    public ApiJsonRequest(String url, int method, String json, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = null;
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map each time, so a logout between two requests drops the userId header from the
        // later one.
        Map<String, String> headers = new HashMap<String, String>();
        if (AppPrefs.getInstance().isLoggedIn()) {
            headers.put(HEADER_USER_ID, AppPrefs.getInstance().getUserId());
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // With form parameters the base class supplies its form-urlencoded type, and its getBody
        // encodes what getParams returns.
        if (json == null) {
            return super.getBodyContentType();
        }
        return "application/json; charset=" + CHARSET;
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        if (json == null) {
            return super.getBody();
        }
        try {
            return json.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset is read from the Content-Type header and falls back to utf-8 when the
            // header names none.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both a bad encoding and non-JSON text go to the error listener as a ParseError,
            // never to the success listener.
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
