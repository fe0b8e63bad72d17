/*
 * Red rounded count label pinned to a corner or the centre of another view. The constructor moves
 * the target into a new FrameLayout at the target's old index and adds the badge as the frame's
 * second child, so the badge draws over the target. Position and margin setters only store values;
 * show() turns them into FrameLayout params, so a change takes effect on the next show. isShown()
 * reports the badge's own flag, set by show and hide, instead of View's check of ancestor
 * visibility.
 */
package com.supumall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Count label over a corner of a target view. The constructor wraps the target in a FrameLayout
 * that takes the target's place and layout params; the badge starts hidden.
 */
public class BadgeView extends TextView {

    /**
     * Values for setBadgePosition, read in applyLayoutParams; 5 centres the badge without margins.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;
    private boolean isShown;

    public BadgeView(Context context, View target) {
        super(context);
        // One 5dp value serves as both side paddings and both margins; e.g. density 2 gives 10.5,
        // truncated to 10 px.
        int margin = dipToPx(5);
        badgeMarginH = margin;
        badgeMarginV = margin;
        setTypeface(Typeface.DEFAULT_BOLD);
        setPadding(margin, 0, margin, 0);
        setTextColor(Color.WHITE);
        setBadgeBackgroundColor(Color.parseColor("#CCFF0000"));
        setVisibility(GONE);

        // The target must already sit in a ViewGroup, because getParent() is cast and used without
        // a check.
        ViewGroup group = (ViewGroup) target.getParent();
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        FrameLayout container = new FrameLayout(context);
        // A view can have only one parent, so the target is removed before it is added to the
        // container; the container then takes the freed index.
        group.removeView(target);
        group.addView(container, index, lp);
        container.addView(target);
        container.addView(this);
        group.invalidate();
    }

    private int dipToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5dp at density 1.5 is 7.5, which
        // becomes 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void applyLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any other position value keeps the FrameLayout default, the top left corner, without margins.
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                break;
        }
        setLayoutParams(lp);
    }

    /**
     * Layout params are rebuilt on every call, so this is where stored position and margins are
     * applied.
     */
    public void show(Animation anim) {
        applyLayoutParams();
        setVisibility(VISIBLE);
        if (anim != null) {
            startAnimation(anim);
        }
        isShown = true;
    }

    public void hide() {
        hide(false);
    }

    /** Hides the badge, fading it out when animate is true. */
    public void hide(boolean animate) {
        if (animate) {
            AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(200);
            startAnimation(fadeOut);
        }
        setVisibility(GONE);
        isShown = false;
    }

    /**
     * Overrides View.isShown, so callers get the show/hide flag rather than a walk up the parents'
     * visibility.
     */
    @Override
    public boolean isShown() {
        return isShown;
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
    }

    public void setBadgeMargin(int badgeMargin) {
        badgeMarginH = badgeMargin;
        badgeMarginV = badgeMargin;
    }

    public void setBadgeBackgroundColor(int badgeColor) {
        GradientDrawable background = new GradientDrawable();
        // Each call builds a new drawable with an 8dp corner radius, so the shape is kept whatever
        // the colour.
        background.setCornerRadius(dipToPx(8));
        background.setColor(badgeColor);
        setBackgroundDrawable(background);
    }
}
