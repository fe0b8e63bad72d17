/*
 * Builds its tab row by hand from a HeaderTextAdapter inside one horizontal LinearLayout, framed
 * by spacer views. It converts between scroll offsets and tab indices using a single column width.
 * Touch handling only marks the scroll type and cancels or queues the idle check through the
 * handler given by setHandler. Snapping and the scroll callback therefore depend on that handler
 * being set.
 */
package cc.android.supu.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cc.android.supu.adapter.HeaderTextAdapter;

/**
 * Horizontal strip of time-slot tabs, each one column (a fifth of the screen) wide. Two empty
 * columns pad each end, so scrolling to tab i puts it in the middle. When a drag or fling comes to
 * rest (ScrollIdleRunnable) the strip snaps to the nearest tab and tells the scroll listener; a tap
 * on a tab goes to the tab click listener.
 */
public class CustomTabView extends HorizontalScrollView {

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface OnScrollViewListener {
        void onScroll(int position);
    }

    public interface OnTabItemClickListener {
        void onTabItemClick(View view, int position);
    }

    private static final int SIDE_COLUMNS = 2;

    // scrollX seen on the last idle check
    public int INVALID_POSITION = -9999999;
    ScrollType scrollType = ScrollType.IDLE;
    OnScrollViewListener onTabSelectedListener;
    /**
     * Null until setHandler is called; while it is null, touches neither cancel nor queue the idle
     * check, so the strip never snaps.
     */
    Handler handler;
    int scrollCheckDelay = 50;

    private OnTabItemClickListener tabItemClickListener;
    private LinearLayout container;
    private final Runnable scrollIdleRunnable = new ScrollIdleRunnable(this);

    public CustomTabView(Context context) {
        super(context);
        init(context);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public static int getItemStdWidth() {
        return HeaderTextAdapter.getColumnWidth();
    }

    /**
     * Rounds to the nearest column. With a 144px column, scrollX 200 gives 1.39, which is tab 1,
     * and scrollX 220 gives 1.53, which is tab 2. The spacers need no offset here because tab i is
     * centred at scrollX i times the column width.
     */
    int computeCurrentTab(int scrollX) {
        return Math.round((float) scrollX / getItemStdWidth());
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.tabItemClickListener = listener;
    }

    public void setScrollViewListener(OnScrollViewListener listener) {
        this.onTabSelectedListener = listener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setAadpter(HeaderTextAdapter adapter) {
        // Clearing first lets the adapter be set again without stacking old tabs; the row is then
        // spacer, tabs in adapter order, spacer.
        container.removeAllViews();
        addSpacer();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Each tab is built fresh with no view to reuse. Its click centres it first and then
            // tells the tab click listener, if one is set.
            View tab = adapter.getView(i, null, container);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToTab(position);
                    if (tabItemClickListener != null) {
                        tabItemClickListener.onTabItemClick(v, position);
                    }
                }
            });
            container.addView(tab);
        }
        addSpacer();
    }

    private void addSpacer() {
        View spacer = new View(getContext());
        // Two columns wide and 1px high. With five columns on screen, scrolling to tab i at
        // scrollX i times the column width leaves two columns to its left, so it sits in the
        // middle column.
        container.addView(spacer, new LinearLayout.LayoutParams(getItemStdWidth() * SIDE_COLUMNS, 1));
    }

    public void scrollToTab(final int position) {
        // Posted so the scroll runs after any pending layout, when the row's width is known and
        // smoothScrollTo can reach the target.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(getItemStdWidth() * position, 0);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // A drag cancels any idle check queued by an earlier release, so snapping waits until
            // the finger lifts.
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.TOUCH_SCROLL;
                if (handler != null) {
                    handler.removeCallbacks(scrollIdleRunnable);
                }
                break;
            // On release or cancel the idle check is queued. The event still goes to the base
            // class below, so normal dragging and flinging keep working.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    handler.post(scrollIdleRunnable);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
