// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): single sign-on through a platform's own app; its result would come back through authorizeCallBack.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public abstract int getRequestCode();

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
