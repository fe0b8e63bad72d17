/*
 * Moves the Activity's decor child into itself so a ViewDragHelper can drag that whole content
 * horizontally. tryCaptureView refuses direct captures, so a drag begins only at the left edge,
 * where onEdgeDragStarted captures the content view. On release the view settles either to the
 * full width or back to 0; computeScroll drives the settle, and reaching the full width finishes
 * the Activity. Nothing can be dragged until attachToActivity is called, because contentView stays
 * null until then.
 */
package cc.android.supu.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑返回：attachToActivity把窗口内容放入本布局，从左边缘向右拖过三分之一宽度（或快速右滑）时关闭Activity
 */
public class SwipeBackLayout extends FrameLayout {

    /** 顶部不响应拖动的高度（状态栏、标题栏） */
    public interface OffsetProvider {
        int getOffset();
    }

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private OffsetProvider offsetProvider;
    /**
     * When false, interception and dragging are off and touches get normal FrameLayout handling.
     */
    private boolean allowSlide = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sensitivity 1.0 keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setAllowslide_flage(boolean allow) {
        this.allowSlide = allow;
    }

    public void setInterface(OffsetProvider provider) {
        this.offsetProvider = provider;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // The content must leave the decor before it is added here, because a view can have only
        // one parent. This layout then takes its place in the decor.
        decor.removeView(content);
        addView(content);
        // Captured in onEdgeDragStarted; until it is set, the touch methods refuse to drag.
        contentView = content;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!allowSlide || contentView == null) {
            return false;
        }
        // A press above the offset is never intercepted, so controls in that top band keep
        // working. Only ACTION_DOWN is checked, because it starts the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && offsetProvider != null
                && ev.getY() < offsetProvider.getOffset()) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!allowSlide || contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returns true to keep receiving the gesture the helper is tracking.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the settle animation by one frame, and posting another frame
        // repeats this until the settle reports it is done.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Refusing direct capture means a drag can begin only through the edge callback below.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            dragHelper.captureChildView(contentView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper treat horizontal moves as drags of this child.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and the full width. A left of -30 becomes 0, and 1200 on
            // a 1080-wide layout becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // On a 1080-pixel-wide layout, a release past 360 pixels or a rightward fling faster
            // than 1000 pixels per second closes the page; otherwise it springs back to 0.
            boolean close = releasedChild.getLeft() > getWidth() / 3 || xvel > 1000;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            // Starts the redraw that leads to computeScroll and the settle frames.
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The settle to getWidth ends here: when the left edge reaches the width the Activity
            // finishes, and isFinishing stops repeat calls from later position changes.
            if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                // No transition animation, since the page has already slid out of view.
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
