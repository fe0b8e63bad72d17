/*
 * Three parallel arrays drive the tile loop, so index i of TITLES, ICONS and MEDIA must describe
 * the same platform and all three must keep the same length. Content is handed to ShareHelper, not
 * kept by the dialog, so setShareContent must run before a tile is tapped. A tap closes the sheet
 * before posting; the result arrives later in the SnsPostListener and appears as a toast.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ShareHelper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

/**
 * Bottom share sheet: WeChat, Moments, Sina and Tencent tiles and a cancel row. setShareContent
 * prepares the content on the shared umeng service (ShareHelper); a tile posts it to its platform,
 * and a post answered with status 200 is told to the OnShareListener.
 */
public class ShareDialog extends Dialog {

    public interface OnShareListener {
        void onShareSuccess();
    }

    /**
     * Indexed together with ICONS and MEDIA by tile position; TITLES.length sets the number of
     * tiles.
     */
    private static final String[] TITLES = {"微信", "朋友圈", "新浪", "腾讯"};
    private static final int[] ICONS = {R.mipmap.icon_share_wx, R.mipmap.icon_share_wx_circle,
            R.mipmap.icon_share_sina, R.mipmap.icon_share_tencent};
    private static final SHARE_MEDIA[] MEDIA = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT};

    /**
     * Used for the ShareHelper calls and for the result toasts, which run after the sheet has been
     * dismissed.
     */
    private final Context context;
    private OnShareListener onShareListener;

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout tiles = new LinearLayout(context);
        tiles.setOrientation(LinearLayout.HORIZONTAL);
        int padding = ScreenUtils.dip2px(12);
        tiles.setPadding(0, padding, 0, padding);
        for (int i = 0; i < TITLES.length; i++) {
            // A final copy of i for the anonymous listener, which cannot capture the changing loop
            // variable.
            final int index = i;
            TextView tile = new TextView(context);
            tile.setText(TITLES[i]);
            tile.setGravity(Gravity.CENTER);
            // Puts the icon in the top slot, above the label.
            tile.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[i], 0, 0);
            tile.setCompoundDrawablePadding(ScreenUtils.dip2px(6));
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes first, and the post and its result toast run without it.
                    dismiss();
                    shareTo(MEDIA[index]);
                }
            });
            // Zero width with weight 1 splits the row equally, so four tiles take a quarter each.
            tiles.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(tiles);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(cancel);
        setContentView(panel);

        Window window = getWindow();
        // A transparent window background, bottom gravity and full width make the white panel sit
        // flush along the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /**
     * @param title 分享标题
     * @param content 微信好友及朋友圈的分享文字
     * @param url 分享内容跳转URL
     * @param shareText 其他平台的分享文字
     * @param imageUrl 分享图片的地址
     */
    public void setShareContent(String title, String content, String url, String shareText, String imageUrl) {
        // All five values go straight to ShareHelper; the dialog keeps none of them.
        ShareHelper.shareContent(context, title, content, url, shareText, imageUrl);
    }

    /**
     * Same as the image-address form, with a drawable resource as the picture.
     */
    public void setShareContent(String title, String content, String url, String shareText, int imageRes) {
        // An empty image address is passed first. setShareMedia then runs after shareContent, so
        // the resource image is the last media set on socialService.
        ShareHelper.shareContent(context, title, content, url, shareText, "");
        ShareHelper.socialService.setShareMedia(new UMImage(context, imageRes));
    }

    /**
     * show, showAt and showPopup all ignore the anchor and show the sheet at the bottom; they
     * differ only in name.
     */
    public void show(View anchor) {
        show();
    }

    public void showAt(View anchor) {
        show();
    }

    public void showPopup(View anchor) {
        show();
    }

    private void shareTo(SHARE_MEDIA platform) {
        // The listener runs after the sheet is gone and reports through the stored context.
        ShareHelper.socialService.postShare(context, platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
                // 200 is the only status treated as success. Every other code shows the failure
                // toast and skips onShareSuccess.
                if (stCode == 200) {
                    CustomToast.showToast("分享成功", context);
                    if (onShareListener != null) {
                        onShareListener.onShareSuccess();
                    }
                } else {
                    CustomToast.showToast("分享失败", context);
                }
            }
        });
    }
}
