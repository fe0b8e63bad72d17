package cc.android.supu.task;

import android.content.Context;

import cc.android.supu.umeng.AliasBindTask;

/**
 * After the push registration callback, binds the logged-in user's id as push alias.
 */
public class UmengRegisterTask extends AliasBindTask {

    public UmengRegisterTask(String userId, Context context) {
        super(userId, context);
    }
}
