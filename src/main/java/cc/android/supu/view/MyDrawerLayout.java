/*
 * A DrawerLayout that only adds the three standard view constructors, with behavior unchanged, so
 * it can be created from layout XML or code.
 */
package cc.android.supu.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * 自定义DrawerLayout
 */
public class MyDrawerLayout extends DrawerLayout {
    public MyDrawerLayout(Context context) { super(context);}
    public MyDrawerLayout(Context context, AttributeSet attrs){ super(context, attrs);}
    public MyDrawerLayout(Context ctx, AttributeSet a, int def){ super(ctx, a, def);}
}
