/*
 * Builds a dialog in code: a white vertical panel with a centred title, a web view 360dp high and
 * a close row, in a window 320dp wide. setTitle and setUrl fill the panel before it is shown.
 * show(View) shows it the same way as show() and does not place it by the anchor.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.util.ScreenUtils;

/**
 * Box showing a rules page (coupon usage notes) in a web view under a title and over a close row.
 */
public class CouponRulePopup extends Dialog {

    private final TextView titleText;
    private final WebView webView;

    public CouponRulePopup(Context context) {
        super(context);
        // Must come before setContentView below, because window features can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        int padding = ScreenUtils.dip2px(12);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(17);
        titleText.setPadding(padding, padding, padding, padding);
        panel.addView(titleText);

        webView = new WebView(context);
        // With its own client set, links tapped in the page load in this web view instead of being
        // handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        panel.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(360)));

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(close);
        setContentView(panel);
        // Called after setContentView so the window exists; the height follows the panel's
        // content.
        getWindow().setLayout(ScreenUtils.dip2px(320), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * The anchor is not used; the dialog appears wherever its window places it.
     */
    public void show(View anchor) {
        show();
    }
}
