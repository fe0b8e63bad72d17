/*
 * Every event goes to a GestureDetector in dispatchTouchEvent before normal dispatch, so flings
 * are seen even when a child consumes the touches. The detector's return value is ignored and
 * never stops delivery. All three constructors call init, so the detector exists however the
 * layout is created.
 */
package cc.android.supu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cc.android.supu.util.ScreenUtils;

/**
 * Container of a FlingActivity's views. It watches every touch that passes through it and reports
 * a clear sideways fling to its FlingListener; the touches still reach the children.
 */
public class BaseRelativeLayout extends RelativeLayout {

    private FlingListener flingListener;
    private GestureDetector gestureDetector;

    public BaseRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without a listener there is nobody to tell, and a missing start or end event
                // leaves no distance to measure.
                if (flingListener == null || e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Only a mostly horizontal move of at least 100dp counts.
                if (Math.abs(dx) < ScreenUtils.dip2px(100) || Math.abs(dx) < Math.abs(dy) * 2) {
                    return false;
                }
                // A leftward fling (negative dx) means next, and a rightward one means previous.
                if (dx < 0) {
                    flingListener.onFlingNext();
                } else {
                    flingListener.onFlingPrevious();
                }
                return true;
            }
        });
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
