/*
 * Runs the pager's normal interception logic and turns an IllegalArgumentException thrown there
 * into a plain refusal.
 */
package cc.android.supu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片缩放浏览用的ViewPager：子视图多点触控时不因拦截异常而崩溃
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves this event with the child, so the gesture continues without
            // the pager taking it.
            return false;
        }
    }
}
