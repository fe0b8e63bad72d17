// Stand-in for the Alipay SDK (com.alipay.sdk.app, old pay(String)/auth(String) API): a blocking payment call. It answers as when the user backs out of the cashier (resultStatus 6001) unless a test has set the next answer with setNextResult; a paid answer (9000) is also sent, as Alipay's server does, to the order's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            if (result.contains("resultStatus={9000}")) {
                notifyMerchant(orderInfo);
            }
            return result;
        }
    }

    private static String field(String orderInfo, String name) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : null;
    }

    /** The provider's server-side notification of a successful payment to the merchant's notify_url. */
    private static void notifyMerchant(String orderInfo) {
        String url = field(orderInfo, "notify_url");
        String token = field(orderInfo, "pay_token");
        if (url == null || token == null) {
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("pay_token=" + URLEncoder.encode(token, "UTF-8") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (Exception ignored) {
            // the merchant's server is not reachable: the order stays unpaid, as with a lost notification
        }
    }
}
