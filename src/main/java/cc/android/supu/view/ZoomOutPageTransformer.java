/*
 * Zooms and fades pager pages by their offset from the centre: position 0 is drawn full size and
 * opaque, and a page shrinks to 85% and fades to half opacity once it is 0.15 of a page away.
 */
package cc.android.supu.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时缩小淡出
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // Pages more than one page off centre are only made invisible; their scale and translation
        // keep whatever was last set.
        if (position < -1 || position > 1) {
            view.setAlpha(0);
        } else {
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scale) / 2;
            float horzMargin = pageWidth * (1 - scale) / 2;
            if (position < 0) {
                // Shifts the shrunken page back toward the centre by its horizontal margin less
                // half its vertical margin, so neighbours sit closer; the sign flips with the
                // side.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Maps scale 0.85..1 linearly onto alpha 0.5..1; e.g. position 0.1 gives scale 0.9 and
            // alpha 0.5 + 0.05 / 0.15 × 0.5 ≈ 0.67.
            view.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
