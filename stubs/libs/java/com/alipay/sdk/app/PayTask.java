// Stand-in for the Alipay SDK (com.alipay.sdk.app, old pay(String)/auth(String) API): a blocking payment call. It answers as when the user backs out of the cashier (resultStatus 6001) unless a test has set the next answer with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static final String CANCELLED = "resultStatus={6001};memo={操作已经取消。};result={}";
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the raw result string the next pay call returns (e.g. with resultStatus={9000}). */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : CANCELLED;
            nextResult = null;
            return result;
        }
    }
}
