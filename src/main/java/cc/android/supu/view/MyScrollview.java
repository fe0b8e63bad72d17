/*
 * Passes each new vertical scroll offset to the one listener set through setOnScrollListener. A
 * later call replaces the earlier listener, and null stops the callbacks.
 */
package cc.android.supu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 通知纵向滚动位置的ScrollView
 */
public class MyScrollview extends ScrollView {

    public interface ScrollYListener {
        void onScrollY(int scrollY);
    }

    private ScrollYListener scrollListener;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollYListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // t is the new top offset in pixels. It is sent on every scroll change, horizontal or
            // vertical, without being compared with oldt.
            scrollListener.onScrollY(t);
        }
    }
}
