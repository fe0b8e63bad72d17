// Stand-in for the SwipeListView library (com.fortysevendeg.swipelistview): a ListView whose rows swipe left to reveal the view behind (the row's first child) and close again.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A row opens by a left swipe past the touch slop and jumps at once to its offset, with no
 * animation. A right swipe on the open row, or closeOpenedItems, shuts it again, and at most one
 * row is open at a time.
 */
public class SwipeListView extends ListView {

    private final int touchSlop;
    private SwipeListViewListener swipeListener;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private boolean swiping;
    private int openedPosition = INVALID_POSITION;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListViewListener(SwipeListViewListener listener) {
        swipeListener = listener;
    }

    /** Closes the open row, if any. */
    public void closeOpenedItems() {
        if (openedPosition == INVALID_POSITION) {
            return;
        }
        int position = openedPosition;
        openedPosition = INVALID_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View front = frontView(getChildAt(i));
            if (front != null) {
                front.setTranslationX(0);
            }
        }
        if (swipeListener != null) {
            swipeListener.onClosed(position, true);
        }
    }

    /**
     * The front view is the row's last child, and a row with fewer than two children cannot swipe.
     */
    private static View frontView(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }

    private void open(int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        View front = row == null ? null : frontView(row);
        if (front == null) {
            return;
        }
        View back = ((ViewGroup) row).getChildAt(0);
        // The back view's width sets the offset, or a third of the row when the back view is
        // unmeasured; the real library takes its offsets from its swipe-offset settings instead.
        front.setTranslationX(-(back.getWidth() > 0 ? back.getWidth() : row.getWidth() / 3));
        openedPosition = position;
        if (swipeListener != null) {
            swipeListener.onOpened(position, false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            swiping = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && downPosition != INVALID_POSITION) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                swiping = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swiping) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && openedPosition == INVALID_POSITION
                    && swipeListener != null && downPosition != INVALID_POSITION
                    && pointToPosition((int) event.getX(), (int) event.getY()) == downPosition) {
                swipeListener.onClickFrontView(downPosition);
            }
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            float dx = event.getX() - downX;
            if (dx < 0 && openedPosition != downPosition) {
                closeOpenedItems();
                open(downPosition);
            } else if (dx > 0 && openedPosition == downPosition) {
                closeOpenedItems();
            }
        }
        return true;
    }
}
