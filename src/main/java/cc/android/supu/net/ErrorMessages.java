/*
 * Maps a Volley request failure to a message string from the app's resources, or to text taken
 * from the server's reply. getErrorMessage picks a branch by the error's class. Network and server
 * errors go on to getResponseErrorMessage, which checks for a missing connection first and then
 * for the HTTP status code of any response. Every resource lookup goes through
 * MyApplication.getInstance(), so the application instance must exist before these methods run.
 */
package cc.android.supu.net;

import cc.android.supu.R;
import cc.android.supu.app.MyApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 网络请求错误辅助类
 */
public class ErrorMessages {

	public static String getErrorMessage(VolleyError error) {
		String errorStr;
		if (error instanceof TimeoutError) {
			errorStr = MyApplication.getInstance().getString(R.string.volley_error_timeout);
		} else if (isNetworkError(error)) {
			errorStr = getResponseErrorMessage(error);
		} else if (error instanceof ParseError) {
			errorStr = MyApplication.getInstance().getString(R.string.volley_error_parse);
		} else if (isServerError(error)) {
			errorStr = getResponseErrorMessage(error);
		} else {
			// Errors that match none of the four tests, such as a plain VolleyError, get the
			// generic message.
			errorStr = MyApplication.getInstance().getString(R.string.generic_error);
		}

		return errorStr;
	}

	private static boolean isNetworkError(Object error) {
		return (error instanceof NetworkError) || (error instanceof NoConnectionError);
	}

	private static boolean isServerError(VolleyError error) {
		return (error instanceof ServerError) || (error instanceof AuthFailureError);
	}

	private static String getResponseErrorMessage(VolleyError error) {

		String errorStr;
		NetworkResponse response = error.networkResponse;

		// 无网络
		if (error instanceof NoConnectionError) {
			errorStr = MyApplication.getInstance().getString(R.string.volley_error_noConnection);
			return errorStr;
		}

		// Only reached for errors other than NoConnectionError. An error that carries no response,
		// such as a ServerError built without one, gets the generic message.
		if (response != null) {
			switch (response.statusCode) {
				case 404:
					errorStr = MyApplication.getInstance().getString(R.string.volley_error_network);
					break;

				case 401:
					// For 401 the body is read as a JSON object and its "error" field is shown, so
					// {"error":"login expired"} gives "login expired". A body without that key, or
					// one whose parsing throws into the catch, falls back to error.getMessage(),
					// which may be null.
					try {
						JSONObject jsonObject = new JSONObject(new String(response.data));
						if (jsonObject != null && jsonObject.has("error")) {
							errorStr = jsonObject.optString("error");
						} else {
							errorStr = error.getMessage();
						}
					} catch (Exception e) {
						e.printStackTrace();
						errorStr = error.getMessage();
					}

					break;
				case 403:
					errorStr = MyApplication.getInstance().getString(R.string.volley_error_403);
					break;

				case 422:
					errorStr = MyApplication.getInstance().getString(R.string.generic_error);
					break;

				// Any status not listed above, such as 500, gets the server-down text.
				default:
					errorStr = MyApplication.getInstance().getString(R.string.generic_server_down);
					break;
			}
		} else {
			errorStr = MyApplication.getInstance().getString(R.string.generic_error);
		}

		return errorStr;
	}
}
