// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): content above a left menu and a right (secondary) menu; the content slides aside to show a menu and back to hide it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps both menus beneath the content frame. A menu is shown by shifting the content sideways by
 * the view width minus the behind offset and making that menu's frame visible; showContent undoes
 * both. Touch handling chooses a side only from the drag direction at release, and dispatchDraw
 * draws the shadow and the fade along the moved edge.
 */
public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    private final FrameLayout menuFrame;
    private final FrameLayout secondaryMenuFrame;
    private final FrameLayout contentFrame;
    private final List<View> ignoredViews = new ArrayList<View>();
    private final int touchSlop;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private float fadeDegree;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private Drawable secondaryShadowDrawable;
    private float downX;
    private float downY;
    private boolean ignoringTouch;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        menuFrame = new FrameLayout(context);
        secondaryMenuFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        contentFrame.setBackgroundColor(Color.WHITE);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        addView(secondaryMenuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menuFrame.setVisibility(INVISIBLE);
        secondaryMenuFrame.setVisibility(INVISIBLE);
    }

    public void setContent(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSecondaryMenu(int res) {
        secondaryMenuFrame.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(res, secondaryMenuFrame, false);
        secondaryMenuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        ((LayoutParams) menuFrame.getLayoutParams()).rightMargin = behindOffset;
        ((LayoutParams) secondaryMenuFrame.getLayoutParams()).leftMargin = behindOffset;
        requestLayout();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
    }

    public void setSecondaryShadowDrawable(int resId) {
        secondaryShadowDrawable = getResources().getDrawable(resId);
    }

    /** Touches that start on view never slide the menu. */
    public void addIgnoredView(View view) {
        ignoredViews.add(view);
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    public boolean isMenuShowing() {
        return contentFrame.getTranslationX() != 0;
    }

    public void showMenu() {
        secondaryMenuFrame.setVisibility(INVISIBLE);
        menuFrame.setVisibility(VISIBLE);
        // The content jumps straight to the offset, whereas the real SlidingMenu scrolls it there
        // with an animation.
        contentFrame.setTranslationX(menuWidth());
        invalidate();
    }

    public void showSecondaryMenu() {
        if (mode == LEFT) {
            return;
        }
        menuFrame.setVisibility(INVISIBLE);
        secondaryMenuFrame.setVisibility(VISIBLE);
        contentFrame.setTranslationX(-menuWidth());
        invalidate();
    }

    public void showContent() {
        contentFrame.setTranslationX(0);
        menuFrame.setVisibility(INVISIBLE);
        secondaryMenuFrame.setVisibility(INVISIBLE);
        invalidate();
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else if (mode == RIGHT) {
            showSecondaryMenu();
        } else {
            showMenu();
        }
    }

    private boolean startsOnIgnoredView(MotionEvent event) {
        int[] location = new int[2];
        for (View view : ignoredViews) {
            view.getLocationOnScreen(location);
            if (event.getRawX() >= location[0] && event.getRawX() < location[0] + view.getWidth()
                    && event.getRawY() >= location[1] && event.getRawY() < location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            ignoringTouch = startsOnIgnoredView(event);
            // a tap on the visible strip of slid-aside content closes the menu
            if (isMenuShowing()) {
                float left = contentFrame.getLeft() + contentFrame.getTranslationX();
                return downX >= left && downX < left + contentFrame.getWidth();
            }
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !ignoringTouch && !isMenuShowing()
                && touchModeAbove != TOUCHMODE_NONE) {
            float dx = event.getX() - downX;
            // In margin mode a drag must start in the outer tenth of either side, for example at
            // an x below 108 on a 1080-pixel view.
            boolean fromEdge = touchModeAbove == TOUCHMODE_FULLSCREEN
                    || downX < getWidth() / 10f || downX > getWidth() * 9 / 10f;
            return fromEdge && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike the real menu, the content does not follow the finger. Only the sign of the drag
        // at release decides which menu opens, and any release while a menu is showing closes it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (isMenuShowing()) {
                showContent();
            } else if (dx > 0 && mode != RIGHT) {
                showMenu();
            } else if (dx < 0 && mode != LEFT) {
                showSecondaryMenu();
            }
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float offset = contentFrame.getTranslationX();
        if (offset == 0) {
            return;
        }
        float edge = offset > 0 ? contentFrame.getLeft() + offset : contentFrame.getRight() + offset;
        Drawable shadow = offset > 0 ? shadowDrawable : secondaryShadowDrawable;
        if (shadow != null && shadowWidth > 0) {
            int left = (int) (offset > 0 ? edge - shadowWidth : edge);
            shadow.setBounds(left, 0, left + shadowWidth, getHeight());
            shadow.draw(canvas);
        }
        if (fadeDegree > 0) {
            int alpha = (int) (fadeDegree * 255 * (1 - Math.abs(offset) / Math.max(1, menuWidth())));
            if (offset > 0) {
                canvas.clipRect(0, 0, edge, getHeight());
            } else {
                canvas.clipRect(edge, 0, getWidth(), getHeight());
            }
            canvas.drawColor(Color.argb(Math.max(0, alpha), 0, 0, 0));
        }
    }
}
