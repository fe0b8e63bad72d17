// Stand-in for android-viewbadger (com.readystatesoftware.viewbadger): a small count label placed over the corner of a target view, which it wraps in a FrameLayout.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    private int badgeMarginH;
    private int badgeMarginV;
    private boolean isShown;

    public BadgeView(Context context, View target) {
        super(context);
        int margin = dip(5);
        badgeMarginH = margin;
        badgeMarginV = margin;
        setTypeface(Typeface.DEFAULT_BOLD);
        setPadding(margin, 0, margin, 0);
        setTextColor(Color.WHITE);
        setBadgeBackgroundColor(Color.parseColor("#CCFF0000"));
        setVisibility(GONE);
        // Unlike the library, which gives a TabWidget target special handling and badges one of
        // its tabs, this stub always wraps the target view itself.
        ViewGroup group = (ViewGroup) target.getParent();
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        FrameLayout container = new FrameLayout(context);
        group.removeView(target);
        group.addView(container, index, lp);
        container.addView(target);
        container.addView(this);
        group.invalidate();
    }

    private int dip(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void applyLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
        setLayoutParams(lp);
    }

    public void show() {
        show(null);
    }

    public void show(Animation anim) {
        applyLayoutParams();
        setVisibility(VISIBLE);
        if (anim != null) {
            startAnimation(anim);
        }
        isShown = true;
    }

    public void hide() {
        setVisibility(GONE);
        isShown = false;
    }

    @Override
    public boolean isShown() {
        return isShown;
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        badgeMarginH = horizontal;
        badgeMarginV = vertical;
    }

    public void setBadgeBackgroundColor(int badgeColor) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dip(8));
        background.setColor(badgeColor);
        setBackgroundDrawable(background);
    }
}
