// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): shared configuration (platforms offered, SSO handlers by request code).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
    private final List<UMSsoHandler> ssoHandlers = new ArrayList<UMSsoHandler>();

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms.clear();
        this.platforms.addAll(Arrays.asList(platforms));
    }

    public void setSsoHandler(UMSsoHandler handler) {
        for (int i = 0; i < ssoHandlers.size(); i++) {
            if (ssoHandlers.get(i).getRequestCode() == handler.getRequestCode()) {
                ssoHandlers.set(i, handler);
                return;
            }
        }
        ssoHandlers.add(handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        for (UMSsoHandler handler : ssoHandlers) {
            if (handler.getRequestCode() == requestCode) {
                return handler;
            }
        }
        return null;
    }
}
