// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): the platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE
}
