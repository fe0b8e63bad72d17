package cc.android.supu.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;

import cc.android.supu.R;
import cc.android.supu.adapter.SharePoliteAdapter;
import cc.android.supu.view.SharePopupWindow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.smarttablayout.SmartTabLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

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


    public static UMSocialService shareController = SharePopupWindow.shareService;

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
     * Sets, through SharePopupWindow, the content that shareController (its shared service) posts: title,
     * text and link for WeChat and Moments, shareContent for the other platforms, and the image for all.
     */
    public void shareWithImageResource(String title, String content, String targetUrl,
                                       String shareContent, int imageResource) {
        new SharePopupWindow(this).shareWithResImage(title, content, targetUrl, shareContent, imageResource);
    }
}
