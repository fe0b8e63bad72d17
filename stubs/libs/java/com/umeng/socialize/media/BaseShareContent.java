// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): title, text, link and image of a platform's share.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {

    private String title;
    private String shareContent;
    private String targetUrl;
    private UMImage shareImage;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
