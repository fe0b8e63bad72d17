/*
 * Adds no behaviour to Switch: both constructors only pass their arguments on, so it acts as a
 * plain Switch.
 */
package cc.android.supu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 开关按钮
 */
public class UISwitchButton extends Switch {

    public UISwitchButton(Context context) {
        super(context);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
