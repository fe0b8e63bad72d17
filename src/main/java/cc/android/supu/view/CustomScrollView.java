/*
 * Scroll view that reports each new vertical scroll position to at most one listener, set through
 * setOnScrollListener.
 */
package cc.android.supu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 通知滚动变化的ScrollView
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrolled(int scrollY);
    }

    private OnScrollChangedListener scrollListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(t);
        }
    }
}
