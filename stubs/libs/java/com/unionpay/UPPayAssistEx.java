// Stand-in for the UnionPay payment plugin (com.unionpay): startPay answers, through the calling activity's onActivityResult (request code 10, extra pay_result), as when the user cancels; a test can set the next answer with setNextResult.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    private static final int REQUEST_CODE = 10;
    private static String nextResult;

    /** Test hook: "success", "fail" or "cancel" for the next startPay. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent();
        synchronized (UPPayAssistEx.class) {
            data.putExtra("pay_result", nextResult != null ? nextResult : "cancel");
            nextResult = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod(
                            "onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return 0;
    }

    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
