// Stand-in for the Alipay SDK (com.alipay.sdk.app, old pay(String)/auth(String) API): a blocking sign-in call. It answers as when the user backs out (resultStatus 6001) unless a test has set the next answer with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class AuthTask {

    private static String nextResult;

    public AuthTask(Activity activity) {
    }

    /** Test hook: the raw result string the next auth call returns (e.g. resultStatus={9000} with result_code=200 and alipay_open_id). */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String auth(String authInfo) {
        synchronized (AuthTask.class) {
            String result = nextResult != null ? nextResult : PayTask.CANCELLED;
            nextResult = null;
            return result;
        }
    }
}
