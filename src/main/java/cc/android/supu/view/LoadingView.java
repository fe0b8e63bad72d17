/*
 * Full-size placeholder built in code: a progress bar, an image, a message and a button, stacked
 * and centred. setLoadingState is the single switch that decides which of them show and what the
 * message says. The setters for empty text, image and button store their value, and apply it at
 * once only when the view is already in the empty state. Clicks reach callers through one shared
 * LoadingCallbacks object: the view's own click is wrapped so it fires only in the two error
 * states, and the button forwards to the action listener set last.
 */
package cc.android.supu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.android.supu.util.AppPrefs;

/**
 * 加载状态视图：0 加载中，1 网络错误（点击重试），2 加载失败（点击重试），3 空数据，4 隐藏
 */
public class LoadingView extends LinearLayout {

    /**
     * State codes for setLoadingState; a value other than 0 to 3 falls into the default branch and
     * hides the view, as STATE_GONE does.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_NETWORK_ERROR = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_GONE = 4;

    /** 重试 */
    public interface LoadingRetryListener {
        void onRetry();
    }

    /** 错误视图点击 */
    public interface OnErrorClickListener {
        /**
         * Both methods are empty by default, so a caller overrides only the one it needs; on
         * retry, onErrorClick runs before onRetryClick.
         */
        default void onErrorClick() {
        }

        default void onRetryClick() {
        }
    }

    /** 空数据按钮 */
    public interface EmptyActionListener {
        void onEmptyAction();
    }

    /** 空数据按钮 */
    public interface ButtonClickListener {
        void onButtonClick();
    }

    /** 操作按钮 */
    public interface ActionListener {
        void onActionClick();
    }

    /**
     * 点击监听所用的状态与回调
     */
    public static class LoadingCallbacks {
        /**
         * Handed to both click listeners in place of a fixed listener. Its retry and action fields
         * are replaced by the setOnErrorClickListener and setOnButtonClickListener calls.
         */
        final LoadingView view;
        LoadingRetryListener retryListener;
        ActionListener actionListener;

        LoadingCallbacks(LoadingView view) {
            this.view = view;
        }

        void setState(int state) {
            view.setLoadingState(state);
        }
    }

    private final LoadingCallbacks callbacks = new LoadingCallbacks(this);
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView messageText;
    private Button actionButton;

    /**
     * Starts as loading; it is kept so the setters and the click wrapper can check the current
     * state.
     */
    private int loadingState = STATE_LOADING;
    /**
     * 0 means no empty image, and STATE_EMPTY then hides the image view.
     */
    private int emptyDrawableRes = 0;
    private String emptyText = "暂无数据";
    /**
     * The empty-state button stays hidden unless setButtonVisible changes this.
     */
    private int buttonVisibility = GONE;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable so that, while shown, it takes taps itself instead of letting them reach the
        // content beneath.
        setClickable(true);

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(dp(40), dp(40)));

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        messageText = new TextView(context);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(12);
        addView(messageText, textParams);

        actionButton = new Button(context);
        actionButton.setText("去逛逛");
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        addView(actionButton, buttonParams);
        actionButton.setOnClickListener(new LoadingActionClickListener(callbacks));

        // applyTheme needs messageText, and setLoadingState needs every child, so both run after
        // all four views are built.
        applyTheme();
        setLoadingState(STATE_LOADING);
    }

    private int dp(int value) {
        // The cast truncates toward zero: 40dp at density 2.75 gives 110px, and 12dp at density
        // 1.5 gives 18px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Each visible case sets every child it uses, so switching states never leaves an earlier
     * child showing. The default case only hides the whole view and leaves the children as they
     * were.
     */
    public void setLoadingState(int state) {
        loadingState = state;
        switch (state) {
            case STATE_LOADING:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                messageText.setText("正在加载...");
                actionButton.setVisibility(GONE);
                break;
            case STATE_NETWORK_ERROR:
            case STATE_ERROR:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                imageView.setVisibility(GONE);
                // Both error states share this branch and differ only in the message.
                messageText.setText(state == STATE_NETWORK_ERROR ? "网络不给力，点击屏幕重试" : "加载失败，点击屏幕重试");
                actionButton.setVisibility(GONE);
                break;
            case STATE_EMPTY:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                if (emptyDrawableRes != 0) {
                    imageView.setImageResource(emptyDrawableRes);
                    imageView.setVisibility(VISIBLE);
                } else {
                    imageView.setVisibility(GONE);
                }
                messageText.setText(emptyText);
                // Uses the stored visibility, so a setButtonVisible call made before entering the
                // empty state still applies.
                actionButton.setVisibility(buttonVisibility);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    public int getLoadingState() {
        return loadingState;
    }

    /**
     * 点击错误视图时先回到加载中，再回调
     */
    private void setRetryListener(LoadingRetryListener listener) {
        callbacks.retryListener = listener;
        setOnClickListener(new LoadingReloadClickListener(callbacks));
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Only the reload listener is wrapped. Any other listener replaces the wrapper outright,
        // and after that error taps no longer retry.
        if (l instanceof LoadingReloadClickListener) {
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 只有错误状态可重试
                    if (loadingState == STATE_NETWORK_ERROR || loadingState == STATE_ERROR) {
                        l.onClick(v);
                    }
                }
            });
        } else {
            super.setOnClickListener(l);
        }
    }

    /**
     * The three overloads each adapt a different listener type into one LoadingRetryListener, and
     * each call replaces the previous retry listener.
     */
    public void setOnErrorClickListener(LoadingRetryListener listener) {
        setRetryListener(listener);
    }

    public void setOnErrorClickListener(final OnErrorClickListener listener) {
        setRetryListener(new LoadingRetryListener() {
            @Override
            public void onRetry() {
                listener.onErrorClick();
                listener.onRetryClick();
            }
        });
    }

    public void setOnErrorClickListener(final OnClickListener listener) {
        setRetryListener(new LoadingRetryListener() {
            @Override
            public void onRetry() {
                // The listener receives this LoadingView as the clicked view.
                listener.onClick(LoadingView.this);
            }
        });
    }

    public void setOnButtonClickListener(final EmptyActionListener listener) {
        // Both button overloads wrap the listener into the single ActionListener held in
        // callbacks, so the last call wins.
        callbacks.actionListener = new ActionListener() {
            @Override
            public void onActionClick() {
                listener.onEmptyAction();
            }
        };
    }

    public void setOnButtonClickListener(final ButtonClickListener listener) {
        callbacks.actionListener = new ActionListener() {
            @Override
            public void onActionClick() {
                listener.onButtonClick();
            }
        };
    }

    /**
     * 空数据时的提示文字
     */
    public void setTextError(String text) {
        emptyText = text;
        // Outside the empty state only the stored text changes; it is shown the next time the
        // state is set to empty.
        if (loadingState == STATE_EMPTY) {
            messageText.setText(text);
        }
    }

    /**
     * 空数据时的图片
     */
    public void setDrawableEmptyRes(int resId) {
        emptyDrawableRes = resId;
        // Re-entering the empty state reruns that whole branch, so the image is shown or hidden to
        // match the new resource.
        if (loadingState == STATE_EMPTY) {
            setLoadingState(STATE_EMPTY);
        }
    }

    /**
     * 空数据时按钮的可见性（View.VISIBLE / GONE）
     */
    public void setButtonVisible(int visibility) {
        buttonVisibility = visibility;
        if (loadingState == STATE_EMPTY) {
            // Unlike the image setter, this touches only the button and does not rerun the state.
            actionButton.setVisibility(visibility);
        }
    }

    /**
     * 按夜间模式设置颜色
     */
    public void applyTheme() {
        // Reads the night-mode setting at call time, so the colours do not follow a later change
        // until this method is called again.
        if (AppPrefs.getInstance().isNightMode()) {
            setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
            messageText.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        } else {
            setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
            messageText.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        }
    }

    public void setPage() {
        // Only reapplies the theme colours.
        applyTheme();
    }
}
