/*
 * Polls a CustomTabView's horizontal scroll: each run compares getScrollX with the value saved
 * last time in INVALID_POSITION. A change means it is still flinging, so the new value is saved
 * and the runnable posts itself again after scrollCheckDelay; no change means idle.
 */
package cc.android.supu.view;

import cc.android.supu.util.ScreenUtils;

/**
 * 检测滚动闲置状态的Runnable
 */
class ScrollIdleRunnable implements Runnable {

    final CustomTabView tabView;

    ScrollIdleRunnable(CustomTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void run() {
        int currentX = tabView.getScrollX();
        if (currentX == tabView.INVALID_POSITION) {
            ScreenUtils.log("scroll", "停止滚动" + tabView.INVALID_POSITION);
            tabView.scrollType = CustomTabView.ScrollType.IDLE;
            if (tabView.onTabSelectedListener != null) {
                // On idle it scrolls to computeCurrentTab's result times getItemStdWidth and
                // reports that tab; both happen only when a listener is set.
                tabView.smoothScrollTo(
                        CustomTabView.getItemStdWidth() * tabView.computeCurrentTab(tabView.INVALID_POSITION), 0);
                tabView.onTabSelectedListener.onScroll(tabView.computeCurrentTab(tabView.INVALID_POSITION));
            }
            // Dropping pending posts ends the polling until something posts this runnable again.
            tabView.handler.removeCallbacks(this);
        } else {
            ScreenUtils.log("scroll", "Fling。。。。。" + tabView.getScrollX());
            tabView.scrollType = CustomTabView.ScrollType.FLING;
            tabView.INVALID_POSITION = tabView.getScrollX();
            tabView.handler.postDelayed(this, tabView.scrollCheckDelay);
        }
    }
}
