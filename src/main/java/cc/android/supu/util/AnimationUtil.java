/*
 * Shows or hides a view either at once or with a 250 ms alpha fade. The instant variants cancel
 * any running animation first; the fade-out defers GONE until its animation ends.
 */
package cc.android.supu.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 视图显示/隐藏（可带渐变动画）
 */
public class AnimationUtil {

    private static final long DURATION = 250;

    private AnimationUtil() {
    }

    public static void show(View view) {
        // Stops any fade still running so the view takes its final state immediately.
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    public static void showWithAnimation(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        // Made visible before the fade starts, since a GONE view draws nothing and the fade-in
        // would not be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public static void hideWithAnimation(final View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // GONE is applied only at the end so the view stays drawn while it fades out.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}
