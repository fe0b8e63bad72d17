package cc.android.supu.task;

import android.content.Context;

import cc.android.supu.umeng.AliasUnbindTask;

/**
 * On logout, removes the push alias the user was bound under, so pushes for that user stop.
 */
public class LogoutTask extends AliasUnbindTask {

    public LogoutTask(String token, Context context) {
        super(token, context);
    }
}
