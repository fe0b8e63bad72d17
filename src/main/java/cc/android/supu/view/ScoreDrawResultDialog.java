/*
 * Shows empty title and prize lines until setPrize or setNoPrize fills them. Both methods
 * overwrite the same views, so the last call wins. shareButton is public so callers can attach its
 * click handler directly; the box sets no handler and does not dismiss itself when the button is
 * pressed.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.util.ScreenUtils;

/**
 * Lucky-draw result box. setPrize names the prize and shows the share button (whose click the
 * caller sets); setNoPrize shows the consolation line without it. The close row dismisses the box
 * and tells the OnCloseListener.
 */
public class ScoreDrawResultDialog extends Dialog {

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Has no listener of its own, so a click does nothing until the caller sets one.
     */
    public Button shareButton;
    private final TextView titleText;
    private final TextView prizeText;
    private OnCloseListener onCloseListener;

    public ScoreDrawResultDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = ScreenUtils.dip2px(16);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(padding, padding, padding, padding);

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(17);
        panel.addView(titleText);

        prizeText = new TextView(context);
        prizeText.setGravity(Gravity.CENTER);
        prizeText.setPadding(0, padding, 0, padding);
        panel.addView(prizeText);

        shareButton = new Button(context);
        shareButton.setText("分享给好友");
        panel.addView(shareButton);

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, padding, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only the close row notifies. Other ways of dismissing, such as the back key,
                // close the box without calling onClose.
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
        panel.addView(close);
        setContentView(panel);
        getWindow().setLayout(ScreenUtils.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setPrize(String prize) {
        titleText.setText("恭喜您");
        // A prize of "X" gives the line "获得 X". A null prize shows as the word null through string
        // concatenation.
        prizeText.setText("获得 " + prize);
        shareButton.setVisibility(View.VISIBLE);
    }

    public void setNoPrize() {
        titleText.setText("很遗憾");
        prizeText.setText("这次没有中奖，再接再厉哦~");
        // GONE also removes the button's space, so the panel shrinks to the title, text and close
        // row.
        shareButton.setVisibility(View.GONE);
    }
}
