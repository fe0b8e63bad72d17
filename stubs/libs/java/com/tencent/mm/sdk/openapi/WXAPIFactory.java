// Stand-in for the WeChat SDK (com.tencent.mm.sdk, old package name): creates the API object. As on a device without WeChat, isWXAppInstalled is false and sendReq sends nothing (returns false), so no payment happens; a test may call setWXAppInstalled(true), and then a payment request is answered, as WeChat does, by starting the app's own <package>.wxapi.WXPayEntryActivity, whose handleIntent hands it the answer: cancelled (-2) unless a test has set the next answer with setNextPayResult. A paid answer (0) is also sent, as WeChat's server does, to the merchant's notify address the test gives, with the request's prepayId.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WXAPIFactory {

    private static final String COMMAND_TYPE = "_wxapi_command_type";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String PREPAY_ID = "_wxapi_payresp_prepayid";

    private static boolean wxAppInstalled;
    private static Integer nextPayResult;
    private static String notifyUrl;

    /** Test hook; no app code calls it. */
    public static void setWXAppInstalled(boolean installed) {
        wxAppInstalled = installed;
    }

    /** Test hook: the errCode the next payment answers (0 paid), and where a paid answer is notified (null: nowhere). */
    public static synchronized void setNextPayResult(int errCode, String merchantNotifyUrl) {
        nextPayResult = errCode;
        notifyUrl = merchantNotifyUrl;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return wxAppInstalled;
            }

            @Override
            public boolean isWXAppInstalled() {
                return wxAppInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (wxAppInstalled && req instanceof PayReq) {
                    pay(context, (PayReq) req);
                }
                return wxAppInstalled;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.prepayId = intent.getStringExtra(PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static void pay(Context context, PayReq req) {
        int errCode;
        String url;
        synchronized (WXAPIFactory.class) {
            errCode = nextPayResult != null ? nextPayResult : BaseResp.ErrCode.ERR_USER_CANCEL;
            url = notifyUrl;
            nextPayResult = null;
            notifyUrl = null;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK && url != null) {
            notifyMerchant(url, req.prepayId);
        }
        Intent answer = new Intent();
        answer.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"));
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
        answer.putExtra(ERR_CODE, errCode);
        answer.putExtra(PREPAY_ID, req.prepayId);
        context.startActivity(answer);
    }

    /** WeChat's server-side notification of a successful payment to the merchant. */
    private static void notifyMerchant(String url, String prepayId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("prepayid=" + URLEncoder.encode(prepayId, "UTF-8") + "&errCode=0").getBytes("UTF-8"));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (Exception ignored) {
            // the merchant's server is not reachable: the order stays unpaid, as with a lost notification
        }
    }
}
