// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): Sina Weibo single sign-on.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    @Override
    public int getRequestCode() {
        return 5668;
    }
}
