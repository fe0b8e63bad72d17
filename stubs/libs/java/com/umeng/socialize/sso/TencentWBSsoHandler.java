// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): Tencent Weibo single sign-on.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
    @Override
    public int getRequestCode() {
        return 5658;
    }
}
