/*
 * Configures the shared Umeng social service for WeChat friends, WeChat Moments, Sina Weibo and
 * Tencent Weibo, then loads it with the title, text, link and image to share. initWeixin registers
 * only the WeChat handler, using the application context, and returns the same service.
 * getShareUrl builds a lottery share link on the home URL's host. socialService is one static
 * instance, so each shareContent call replaces the content set by the previous one.
 */
package cc.android.supu.util;

import android.content.Context;

import cc.android.supu.app.MyApplication;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {
	public static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";

	static String wxAppId = "YOUR_WEIXIN_APP_ID";

	static String wxAppSecret = "YOUR_WEIXIN_APP_SECRET";

	/**
	 * Created once at class load and shared by both methods.
	 */
	public static UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	
	public static void shareContent(Context context , String title , String content , 
			String url , String shareText , String picUrl){
		
		 // Sets the four platforms this service is configured for, with single sign-on handlers
		 // for the two Weibo services.
		 socialService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT);
		 socialService.getConfig().setSsoHandler(new SinaSsoHandler());
		 socialService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		 
		 
		 UMWXHandler wxHandler = new UMWXHandler(context,wxAppId,wxAppSecret);
	     wxHandler.addToSocialSDK();
	  
	    // A second handler with the same credentials and setToCircle(true) registers Moments
	    // separately from friend chats.
	    UMWXHandler wxCircleHandler = new UMWXHandler(context,wxAppId,wxAppSecret);
	    wxCircleHandler.setToCircle(true);
	    wxCircleHandler.addToSocialSDK();  
	    
	    //设置微信好友分享内容  
	    WeiXinShareContent weixinContent = new WeiXinShareContent();  
	    //设置分享文字  
	    weixinContent.setShareContent(content);  
	    //设置title  
	    weixinContent.setTitle(title);  
	    //设置分享内容跳转URL  
	    weixinContent.setTargetUrl(url);  
	    //设置分享图片  
	    weixinContent.setShareImage(new UMImage(context,picUrl));   
	    // WeChat friends get their own content object; Moments get theirs below.
	    socialService.setShareMedia(weixinContent);  
	    
	    
	    CircleShareContent circleMedia = new CircleShareContent();  
	    circleMedia.setShareContent(content);  
	    //设置朋友圈title  
	    circleMedia.setTitle(title);  
	    circleMedia.setShareImage(new UMImage(context, picUrl));    
	    circleMedia.setTargetUrl(url);  
	    socialService.setShareMedia(circleMedia);  
	    
	    
	    // 设置默认分享文字和分享图片, 图片参数2为图片的url地址  
	    socialService.setShareContent(shareText);  
	    // The plain text and UMImage serve as the default content for the other platforms.
	    socialService.setShareMedia(new UMImage(context,  
	                                      picUrl));
		
		
	}
	
	
    public static UMSocialService initWeixin(){
	    UMWXHandler wxHandler = new UMWXHandler(MyApplication.getInstance(),wxAppId,wxAppSecret);
	    // Unlike shareContent, this uses the application instance as context and turns off token
	    // refresh.
	    wxHandler.setRefreshTokenAvailable(false);
	    wxHandler.addToSocialSDK();
	    return socialService;
    }

    /**
     * 抽奖结果分享页：首页地址所在站点下的lottery/share
     */
    public static String getShareUrl(int type, int amount) {
        android.net.Uri home = android.net.Uri.parse(AppPrefs.getInstance().getHomeUrl());
        return home.getScheme() + "://" + home.getAuthority() + "/app/lottery/share?type=" + type + "&amount=" + amount;
    }
}
