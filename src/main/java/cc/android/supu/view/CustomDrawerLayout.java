/*
 * A DrawerLayout that, on every touch dispatch, tells its ancestors not to intercept while the
 * right-hand drawer is open, and lets them intercept again once it closes.
 */
package cc.android.supu.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

/**
 * 自定义左滑菜单
 */
public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
       // Set before the event is passed on, so the current drawer state applies to this same
       // event.
       requestDisallowInterceptTouchEvent(this.isDrawerOpen(Gravity.RIGHT));
        return super.dispatchTouchEvent(ev);
    }
}
