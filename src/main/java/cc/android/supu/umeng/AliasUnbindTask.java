/*
 * Removes the alias of type "supu" from this device's push registration in the background and logs
 * success or failure when done, mirroring AliasBindTask. doInBackground delegates to unbindAlias,
 * which turns any exception from removeAlias into false, and onPostExecute passes that result to
 * onUnbindResult on the main thread.
 */
package cc.android.supu.umeng;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.message.PushAgent;

import cc.android.supu.util.ScreenUtils;

public class AliasUnbindTask extends AsyncTask<Void, Void, Boolean> {
    private static final String ALIAS_TAG = "supu";

    String alias;

    PushAgent pushAgent;

    public AliasUnbindTask(String alias, Context context) {
        this.alias = alias;
        this.pushAgent = PushAgent.getInstance(context);
    }

    protected Boolean unbindAlias(Void... params) {
        try {
            // Uses the same alias type "supu" as AliasBindTask, so the removal matches that
            // binding.
            return pushAgent.removeAlias(alias, ALIAS_TAG);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void onUnbindResult(Boolean success) {
        // A null result counts as failure, since equals is false for null.
        if (Boolean.TRUE.equals(success)) {
            ScreenUtils.log("umeng---", "解绑成功-" + alias);
        } else {
            ScreenUtils.log("umeng---", "解绑失败-" + alias);
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return unbindAlias(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onUnbindResult(aBoolean);
    }
}
