/*
 * Lucky draw result dialog that switches one layout between a win view, a loss view and a free
 * message view. The one-argument constructor applies the CustomProgressDialog style, inflates the
 * layout and wires the views. The close icon, the main button and the main layout all report
 * through the same OnPrizeActionListener, which must be set for any of them to close the dialog.
 * The show methods only toggle visibility and texts, so they can be called again on the same
 * instance.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

public class LuckyDrawDialog extends Dialog {

    /**
     * Each of the three click handlers calls this just before dismissing the dialog.
     */
    public interface OnPrizeActionListener {
        void onAction();
    }

    private RelativeLayout mainLayout;

    private RelativeLayout iconLayout;

    public TextView luckHintButton;

    public TextView drawButton;

    public TextView boxText;

    public TextView stateText;

    public TextView prizeText;

    public TextView loserText;

    public ImageView closeIcon;

    public RelativeLayout buttonLayout;

    public LinearLayout winLayout;

    OnPrizeActionListener listener;

    public LuckyDrawDialog(Context context) {
        // Only this constructor builds the content; after the two-argument constructor alone, the
        // view fields stay null and the show methods would fail.
        this(context, R.style.CustomProgressDialog);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_lucky_draw, null));
        initViews();
    }

    public LuckyDrawDialog(Context context, int theme) {
        super(context, theme);
    }

    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.dialog_main);
        iconLayout = (RelativeLayout) findViewById(R.id.dialog_luck_icon);
        luckHintButton = (TextView) findViewById(R.id.dialog_luck_btn);
        drawButton = (TextView) findViewById(R.id.dialog_luck_button);
        boxText = (TextView) findViewById(R.id.dialog_luck_box);
        stateText = (TextView) findViewById(R.id.dialog_luck_state);
        prizeText = (TextView) findViewById(R.id.dialog_luck_prize);
        loserText = (TextView) findViewById(R.id.tv_loser);
        closeIcon = (ImageView) findViewById(R.id.dialog_luck_close);
        buttonLayout = (RelativeLayout) findViewById(R.id.layout_button);
        winLayout = (LinearLayout) findViewById(R.id.layout_to_win);
        // The box background and the button color are set once here, whichever result is shown
        // later.
        iconLayout.setBackgroundResource(R.drawable.icon_luck_draw_box);
        drawButton.setTextColor(Color.parseColor("#f9ab00"));
        closeIcon.setOnClickListener(new LuckyDrawCloseListener(this));
        drawButton.setOnClickListener(new LuckyDrawButtonListener(this));
        mainLayout.setOnClickListener(new LuckyDrawOutsideListener(this));
    }

    public void setListener(OnPrizeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the win block and hint button, hides the loss text and wraps prizeCode in quotes; the
     * draw button keeps whatever text it already had.
     */
    public void showWinner(String prizeCode) {
        winLayout.setVisibility(View.VISIBLE);
        luckHintButton.setVisibility(View.VISIBLE);
        loserText.setVisibility(View.GONE);
        prizeText.setText("“" + prizeCode + "”");
        boxText.setText("你是朋友圈的运气王吗？ \n邀请好友，一决高低！");
    }

    /**
     * Hides the win block and the hint button, and changes the button text to invite another try.
     */
    public void showLoser() {
        loserText.setVisibility(View.VISIBLE);
        winLayout.setVisibility(View.GONE);
        luckHintButton.setVisibility(View.GONE);
        loserText.setText("很遗憾，您没有中奖~");
        boxText.setText("换个姿势再试一次！\n听说刚洗过的手和中奖更配哦~");
        drawButton.setText("再来一次");
    }

    /**
     * Uses loserText as the title line and sets the button back to the start-drawing text.
     */
    public void showMessage(String title, String text) {
        loserText.setVisibility(View.VISIBLE);
        loserText.setText(title);
        winLayout.setVisibility(View.GONE);
        luckHintButton.setVisibility(View.GONE);
        boxText.setText(text);
        drawButton.setText("立即抽奖");
    }
}
