/*
 * Binds the given alias to this device's push registration off the main thread, under the fixed
 * alias type "supu", and logs the outcome on the main thread. doInBackground calls bindAlias, and
 * onPostExecute hands its result to onBindResult; any exception from addAlias counts as failure.
 */
package cc.android.supu.umeng;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.message.PushAgent;

import cc.android.supu.util.ScreenUtils;

public class AliasBindTask extends AsyncTask<Void, Void, Boolean> {
    private static final String ALIAS_TAG = "supu";

    String alias;

    PushAgent pushAgent;

    public AliasBindTask(String alias, Context context) {
        this.alias = alias;
        // The PushAgent is obtained at construction, on the calling thread, not in the background
        // step.
        this.pushAgent = PushAgent.getInstance(context);
    }

    protected Boolean bindAlias(Void... params) {
        try {
            return pushAgent.addAlias(alias, ALIAS_TAG);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void onBindResult(Boolean success) {
        // Boolean.TRUE.equals treats a null result as failure without unboxing.
        if (Boolean.TRUE.equals(success)) {
            ScreenUtils.log("umeng---", "绑定成功-" + alias);
        } else {
            ScreenUtils.log("umeng---", "绑定失败-" + alias);
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return bindAlias(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onBindResult(aBoolean);
    }
}
