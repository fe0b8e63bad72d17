package cc.android.supu.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cc.android.supu.util.ScreenUtils;

/**
 * Camera focus mark laid over the preview: a tap shows a square frame at the touched point that
 * flashes, then fades out (FocusFadeListener, FocusFadeEndListener). Touches still go on to the
 * view's touch listener, which moves the camera focus.
 */
public class FocusView extends LinearLayout {

    // 渐隐动画, made once by FocusFadeListener
    ObjectAnimator fadeAnimator;
    // 是否正在闪动或渐隐
    boolean flashing = false;

    private ObjectAnimator flashAnimator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float focusX;
    private float focusY;
    private boolean frameShown = false;

    public FocusView(Context context) {
        super(context);
        init();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ScreenUtils.dip2px(1.5f));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showFocus(event.getX(), event.getY());
        }
        return super.dispatchTouchEvent(event);
    }

    // The frame at the view's centre, for callers that first centre the view on the touch point.
    public void showFocus() {
        showFocus(getWidth() / 2f, getHeight() / 2f);
    }

    private void showFocus(float x, float y) {
        focusX = x;
        focusY = y;
        frameShown = true;
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (flashAnimator == null) {
            flashAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f, 1f, 0.3f, 1f).setDuration(600);
            flashAnimator.addListener(new FocusFadeListener(this));
        } else {
            flashAnimator.cancel();
        }
        flashing = true;
        invalidate();
        flashAnimator.start();
    }

    void onFlashAnimationEnd() {
        invalidate();
    }

    void onFadeAnimationEnd() {
        frameShown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameShown) {
            float half = ScreenUtils.dip2px(30);
            canvas.drawRect(focusX - half, focusY - half, focusX + half, focusY + half, paint);
        }
    }
}
