// Stand-in for the WeChat SDK (com.tencent.mm.sdk, old package name): creates the API object. As on a device without WeChat, isWXAppInstalled is false and sendReq sends nothing (returns false), so no payment happens; a test may call setWXAppInstalled(true), but a payment's answer reaches the app only through its own WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static boolean wxAppInstalled;

    /** Test hook; no app code calls it. */
    public static void setWXAppInstalled(boolean installed) {
        wxAppInstalled = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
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
                return wxAppInstalled;
            }
        };
    }
}
