package cc.android.supu.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;

import cc.android.supu.R;
import cc.android.supu.adapter.SharePoliteAdapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.smarttablayout.SmartTabLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Invite friends (FragmentInvitingFriends) and redeem an invite code
 * (FragmentInviteCodeConversion) in two tabs. The fragments share through shareController with
 * the content set by shareWithImageResource, indexing platforms by share tile, and show the
 * invite link as a QR code made by createQrCode.
 */
@EActivity(R.layout.activity_share_polite)
public class SharePoliteActivity extends BaseActionBarActivity {

    static String wxAppId = "YOUR_WX_APP_ID";
    static String wxAppSecret = "YOUR_WX_APP_SECRET";

    public static UMSocialService shareController = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * Share tiles 0 to 3: WeChat, Moments, Sina Weibo, Tencent Weibo.
     */
    public SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT};

    @ViewById(R.id.tabs)
    SmartTabLayout tabLayout;

    @ViewById(R.id.pager)
    ViewPager viewPager;

    SharePoliteAdapter pagerAdapter;

    @AfterViews
    void initViews() {
        pagerAdapter = new SharePoliteAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Registration page that carries the inviter's code.
     */
    public String buildInviteUrl(String inviteCode) {
        return "http://m.shop.example/app/home/register?inviteCode=" + inviteCode;
    }

    /**
     * Black-on-white QR code of the text, 400 by 400 pixels.
     */
    public Bitmap createQrCode(String text) throws WriterException {
        int size = 400;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    /**
     * Sets the content that shareController posts: title, text and link for WeChat and Moments,
     * shareContent for the other platforms, and the image resource for all.
     */
    public void shareWithImageResource(String title, String content, String targetUrl,
                                       String shareContent, int imageResource) {
        shareController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        shareController.getConfig().setSsoHandler(new SinaSsoHandler());
        shareController.getConfig().setSsoHandler(new TencentWBSsoHandler());
        UMWXHandler wxHandler = new UMWXHandler(this, wxAppId, wxAppSecret);
        wxHandler.addToSocialSDK();
        UMWXHandler wxCircleHandler = new UMWXHandler(this, wxAppId, wxAppSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareImage(new UMImage(this, imageResource));
        shareController.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setShareImage(new UMImage(this, imageResource));
        circleMedia.setTargetUrl(targetUrl);
        shareController.setShareMedia(circleMedia);

        shareController.setShareContent(shareContent);
        shareController.setShareMedia(new UMImage(this, imageResource));
    }
}
