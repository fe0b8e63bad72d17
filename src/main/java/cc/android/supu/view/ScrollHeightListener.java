/*
 * Global-layout listener that sizes the add-to-cart popup's scroll area to its content: it uses
 * the content's width and its height, capped at half the screen height. Example: on a 1920 px
 * screen, content 700 px tall gives 700, and content 1200 px tall gives 960, with the rest reached
 * by scrolling.
 */
package cc.android.supu.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cc.android.supu.util.ScreenUtils;

class ScrollHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AddCartPopupWindow popup;

    ScrollHeightListener(AddCartPopupWindow addCartPopupWindow) {
        this.popup = addCartPopupWindow;
    }

    @Override
    public void onGlobalLayout() {
        // Only a new size is set: setting the size it has still requests a layout, and so another call here, without end.
        ViewGroup.LayoutParams current = popup.scrollView.getLayoutParams();
        if (current.width == popup.contentLayout.getWidth() && current.height == Math.min(popup.contentLayout.getHeight(), ScreenUtils.getScreenHeight(popup.activity) / 2)) return;
        // Only heights strictly above half the screen take the capped branch; a height equal to
        // half falls through and yields the same number.
        if (popup.contentLayout.getHeight() > ScreenUtils.getScreenHeight(popup.activity) / 2) {
            ViewGroup.LayoutParams layoutParams = popup.scrollView.getLayoutParams();
            layoutParams.width = popup.contentLayout.getWidth();
            layoutParams.height = ScreenUtils.getScreenHeight(popup.activity) / 2;
            popup.scrollView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = popup.scrollView.getLayoutParams();
            layoutParams.width = popup.contentLayout.getWidth();
            layoutParams.height = popup.contentLayout.getHeight();
            popup.scrollView.setLayoutParams(layoutParams);
        }
    }
}
