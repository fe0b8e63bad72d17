/*
 * Acts as the header UI for a PtrFrameLayout. The frame calls the PtrUIHandler methods as a pull
 * goes through reset, prepare, begin and complete, and each one sets the spinner visibility and
 * the status text. While the finger pulls, onUIPositionChange switches between the pull and
 * release prompts by comparing the pull distance with the frame's refresh offset.
 */
package cc.android.supu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部：进度圈与状态文字
 */
public class SupuHeaderView extends LinearLayout implements PtrUIHandler {

    private ProgressBar progressBar;
    private TextView titleText;

    public SupuHeaderView(Context context) {
        this(context, null);
    }

    public SupuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // A fixed 20 dp square spinner with 8 dp of space before the text.
        LayoutParams lp = new LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(8);
        addView(progressBar, lp);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleText.setTextColor(Color.GRAY);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Sets the idle state at build time; onUIReset never reads its frame argument, so null is
        // fine here.
        onUIReset(null);
    }

    /**
     * The int cast rounds down: 12 dp at density 1.5 gives 18 pixels, and 20 dp at density 1.75
     * gives 35.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // INVISIBLE keeps the spinner's 20 dp slot, so the text does not shift when the spinner
        // appears.
        progressBar.setVisibility(INVISIBLE);
        titleText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(INVISIBLE);
        titleText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        titleText.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(INVISIBLE);
        titleText.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Reacts only while the finger is down in the prepare state. During release, refresh or
        // return, the text set by the other callbacks stays.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        // At or past the refresh offset, letting go starts a refresh, so the prompt switches to
        // release. Pulling back below the offset switches it back.
        if (indicator.getCurrentPosY() >= indicator.getOffsetToRefresh()) {
            titleText.setText("释放刷新");
        } else {
            titleText.setText("下拉刷新");
        }
    }
}
