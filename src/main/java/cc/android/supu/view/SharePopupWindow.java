/*
 * Bottom sheet with a four-cell grid of share targets, built on the Umeng social SDK. One of the
 * three shareWith methods must be called first. Each one registers the platforms, their SSO and
 * WeChat handlers, and the title, text, link and image on the static shareService. Tapping a cell
 * then closes the popup and posts to the matching platform, reporting the result in a toast. Cell
 * data comes from parallel arrays indexed by grid position, and the theme preference switches the
 * cancel background and icons between day and night sets.
 */
package cc.android.supu.view;

import cc.android.supu.common.CustomToast;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.ViewHolders;
import cc.android.supu.util.AppPrefs;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class SharePopupWindow extends PopupWindow {
	/**
	 * Used to load the slide-in animation, build UMImage objects, create WeChat handlers and show
	 * toasts.
	 */
	Context context;
	private View contentView;
	private ShareAdapter adapter;
	private GridView menuGrid;
	private TextView cancelButton;
	/**
	 * Animated by show(); its top edge separates backdrop touches, which close the popup, from
	 * touches on the sheet.
	 */
	LinearLayout panelLayout;
	//微信的AppID和AppSecret
	static String wxAppId = "YOUR_WX_APP_ID";
	/**
	 * Static, so every instance builds its WeChat handlers from the same two values.
	 */
	static String wxAppSecret = "YOUR_WX_APP_SECRET";
	/**
	 * shareTitles, both icon arrays and shareMedia must keep the same length and order, since
	 * index i of each describes grid cell i. getCount uses only shareTitles.length, so a shorter
	 * partner array throws ArrayIndexOutOfBoundsException for the last cells.
	 */
	private String[] shareTitles = { "微信", "朋友圈", "新浪", "腾讯" };
	private int[] shareIconsDay = { R.mipmap.icon_share_wx,
			R.mipmap.icon_share_wx_circle, R.mipmap.icon_share_sina,
			R.mipmap.icon_share_tencent };
	private int[] shareIconsNight = { R.mipmap.icon_share_wx_night,
			R.mipmap.icon_share_wx_circle_night,
			R.mipmap.icon_share_sina_night, R.mipmap.icon_share_tencent_night };
	private SHARE_MEDIA[] shareMedia = { SHARE_MEDIA.WEIXIN,
			SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT };
    /**
     * Static, so configuration applied through any popup goes to the same object that every popup
     * posts through.
     */
    public static UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	public SharePopupWindow(Context context) {
		super(context);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.pw_share,null);
		menuGrid = (GridView) contentView.findViewById(R.id.pw_menu);
		cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
		// The same preference decides between day and night icons in ShareAdapter.getView.
		if(AppPrefs.getInstance().isThemeSupported()){
			cancelButton.setBackgroundResource(R.drawable.bg_share_cancel_night);
		}else{
			cancelButton.setBackgroundResource(R.drawable.bg_share_cancel);
		}
		panelLayout = (LinearLayout) contentView.findViewById(R.id.pw_layout);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(-1342177280));
		// Any release whose y lies above the panel's top dismisses, such as 200 when the panel
		// begins at 640. Returning true consumes each event the root receives.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int top = panelLayout.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}
				return true;
			}
		});
		adapter = new ShareAdapter(context);
		menuGrid.setAdapter(adapter);
	}

	public void show(View view) {
		// The anchor view only supplies the window to attach to. The sheet is pinned to the bottom
		// centre, and then the panel plays the slide-up animation.
		showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.popwindow_up);
		panelLayout.startAnimation(animation);
	}

	/**
	 * 启动分享
	 */
	private void shareToPlatform(int index) {
		// index is a grid position and selects the platform from shareMedia. The listener only
		// acts on completion: status 200 shows the success toast and any other code shows the
		// failure toast.
		shareService.postShare(context, shareMedia[index],
				new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode,
							SocializeEntity entity) {
						if (stCode == 200) {
							CustomToast.showToast("分享成功", context);
						} else {
							CustomToast.showToast("分享失败", context);
						}
					}
				});
	}
	
	
	/**
	 * 分享- 含图片地址
	 * @param title 分享内容的标题
	 * @param content 微信好友及朋友圈的分享文字
	 * @param targetUrl 分享内容跳转URL
	 * @param shareContent 其他平台的分享文字
	 * @param imagePath  分享图片的地址
	 */
    public void shareWithUrlImage(String title, String content, String targetUrl,
			String shareContent, String imagePath) {
    	// Repeats the full platform and handler setup on each call before setting content. Content
    	// goes three ways: WeChat friends and Moments each get the title, text, link and the image
    	// from imagePath, while the generic slot gets shareContent plus the same image.
    	shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT);
        // 设置新浪SSO handler
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        // 设置腾讯微博SSO handler
        shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
        UMWXHandler wxHandler = new UMWXHandler(context,wxAppId, wxAppSecret);
        wxHandler.addToSocialSDK();
        
        //支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context,wxAppId, wxAppSecret);
        // The second handler is switched to Moments mode, so friends and Moments are registered as
        // separate WeChat targets.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        
    	//设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        //设置分享文字
        weixinContent.setShareContent(content);
        //设置title
        weixinContent.setTitle(title);
        //设置分享内容跳转URL
        weixinContent.setTargetUrl(targetUrl);
        //设置分享图片
        weixinContent.setShareImage(new UMImage(context,imagePath));
        shareService.setShareMedia(weixinContent);

        //设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        //设置朋友圈title
        circleMedia.setTitle(title);
        circleMedia.setShareImage(new UMImage(context,imagePath));
        circleMedia.setTargetUrl(targetUrl);
        shareService.setShareMedia(circleMedia);
        
        
        shareService.setShareContent(shareContent);
        //设置图片
        shareService.setShareMedia(new UMImage(context,imagePath));
	}
    
    /**
     * 分享
     * @param title 分享内容的标题
     * @param content 微信好友及朋友圈的分享文字
     * @param targetUrl 分享内容跳转URL
     * @param shareContent 其他平台的分享文字
     * @param imageResource  分享图片的资源id
     */
    public void shareWithResImage(String title, String content, String targetUrl,
			String shareContent, int imageResource) {
    	// Same setup and content routing as shareWithUrlImage, except every image is built from
    	// the drawable resource id instead of a path.
    	shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT);
        // 设置新浪SSO handler
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        // 设置腾讯微博SSO handler
        shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
        UMWXHandler wxHandler = new UMWXHandler(context,wxAppId, wxAppSecret);
        wxHandler.addToSocialSDK();
        
        //支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context,wxAppId, wxAppSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        
        
    	//设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        //设置分享文字
        weixinContent.setShareContent(content);
        //设置title
        weixinContent.setTitle(title);
        //设置分享内容跳转URL
        weixinContent.setTargetUrl(targetUrl);
        //设置分享图片
        weixinContent.setShareImage(new UMImage(context,imageResource));
        shareService.setShareMedia(weixinContent);

        //设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        //设置朋友圈title
        circleMedia.setTitle(title);
        circleMedia.setShareImage(new UMImage(context,imageResource));
        circleMedia.setTargetUrl(targetUrl);
        shareService.setShareMedia(circleMedia);
        
        shareService.setShareContent(shareContent);
        //设置图片
        shareService.setShareMedia(new UMImage(context,imageResource));
	}
    
    /**
     * 分享
     * @param title 分享内容的标题
     * @param content 微信好友及朋友圈的分享文字
     * @param targetUrl 分享内容跳转URL
     * @param shareContent 其他平台的分享文字
     */
    public void shareWithoutImage(String title, String content, String targetUrl,
			String shareContent) {
    	// Same setup as the other two share methods, but the WeChat friend and Moments contents
    	// are given no image.
    	shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT);
        // 设置新浪SSO handler
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        // 设置腾讯微博SSO handler
        shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
        UMWXHandler wxHandler = new UMWXHandler(context,wxAppId, wxAppSecret);
        wxHandler.addToSocialSDK();
        
        //支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context,wxAppId, wxAppSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        
        
    	//设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        //设置分享文字
        weixinContent.setShareContent(content);
        //设置title
        weixinContent.setTitle(title);
        //设置分享内容跳转URL
        weixinContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(weixinContent);

        //设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        //设置朋友圈title
        circleMedia.setTitle(title);
        circleMedia.setTargetUrl(targetUrl);
        shareService.setShareMedia(circleMedia);
        
        shareService.setShareContent(shareContent);
        //设置图片
        shareService.setShareMedia(new UMImage(context,""));
	}

	/**
	 * Grid adapter over shareTitles. Item ids are all 0, and each bind wires the cell's click to
	 * close the popup and share to that position's platform.
	 */
	class ShareAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		public ShareAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return shareTitles != null ? shareTitles.length : 0;
		}
		@Override
		public Object getItem(int index) {
			return getTitle(index);
		}
		public String getTitle(int index) {
			return shareTitles[index];
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.item_share, null);
			LinearLayout mainLayout = ViewHolders.findCachedView(convertView, R.id.item_main);
			ImageView icon = ViewHolders.findCachedView(convertView, R.id.item_img);
			TextView btn = ViewHolders.findCachedView(convertView, R.id.item_btn);
			btn.setText(getTitle(position));
			//不支持主题的都使用浅色风格
			//判断主题
			if(AppPrefs.getInstance().isThemeSupported()){
				icon.setImageResource(shareIconsNight[position]);
			}else{
				icon.setImageResource(shareIconsDay[position]);
			}
			// The listener is replaced on every bind, so a recycled cell always shares the
			// position it currently shows. The sheet is dismissed before the post starts.
			mainLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					shareToPlatform(position);
				}
			});
			return convertView;
		}
	}
}
