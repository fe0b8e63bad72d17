/*
 * Builds its whole layout in code in the constructor. setResult therefore only refills the two
 * text views and swaps the confirm callback, and it can be called before or after show. The width
 * is taken from the given Display once, at construction.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.util.ScreenUtils;

/**
 * Result box of the invite-code form, four fifths of the screen wide. setResult picks the heading
 * by type (2 bound, 3 not bound) and shows the message under it; the confirm row closes the box
 * and then runs the given click listener, if any.
 */
public class ResultDialog extends Dialog {

    private final TextView titleText;
    private final TextView messageText;
    private View.OnClickListener confirmListener;

    public ResultDialog(Context context, Display display) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The same pixel value pads the panel on every side and also pads the message above and
        // below.
        int padding = ScreenUtils.dip2px(16);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(padding, padding, padding, padding);

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(17);
        panel.addView(titleText);

        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setPadding(0, padding, 0, padding);
        panel.addView(messageText);

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is dismissed before the callback runs, so a listener that opens another
                // screen or dialog does so with this box already closing.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        panel.addView(confirm);
        setContentView(panel);
        // Display.getWidth is in pixels, so a 1080-pixel-wide screen gives a box 864 pixels wide.
        getWindow().setLayout(display.getWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setResult(int type, String message, View.OnClickListener confirmListener) {
        // Any type other than 2 gets the failure heading, not just 3.
        titleText.setText(type == 2 ? "绑定成功" : "绑定失败");
        messageText.setText(message);
        // Replaces any earlier listener. With null, the confirm row only closes the box.
        this.confirmListener = confirmListener;
    }
}
