// Stand-in for the SwiftPass payment SDK (com.switfpass.pay, sic): hands the payment to WeChat. As when WeChat is absent or the user backs out, nothing is paid and nothing answers; a test may read the last request with getLastRequest.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    private static RequestMsg lastRequest;

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        lastRequest = msg;
    }

    /** Test hook; no app code calls it. */
    public static RequestMsg getLastRequest() {
        return lastRequest;
    }
}
