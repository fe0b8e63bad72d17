/*
 * The wrap-around runs from a page-change listener that waits for the pager to settle. The auto
 * scroll runs from one repeating Runnable on a Handler tied to the looper of the thread that
 * created the view. The autoScroll flag is shared by the task, touch handling and start/stop, and
 * the task reposts itself only while the flag is true.
 */
package cc.android.supu.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 循环轮播的ViewPager。适配器首尾各多一页（第0页为最后一项、最后一页为第一项，见BannerAdapter），
 * 滑到这两页时无动画跳回对应的真实页；startAutoScroll后每隔4秒翻到下一页，触摸时暂停。
 */
public class CycleViewPager extends ViewPager {

    private static final long INTERVAL = 4000;

    private final Handler handler = new Handler();
    private boolean autoScroll = false;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // More than three pages means at least two real ones. With a single real page (count
            // 3) nothing moves, but the task keeps rescheduling while autoScroll is on.
            if (autoScroll && adapter != null && adapter.getCount() > 3) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            if (autoScroll) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                PagerAdapter adapter = getAdapter();
                // Waits for the pager to settle so the jump does not cut off the swipe animation;
                // with fewer than three pages there are no copies to jump from.
                if (state != SCROLL_STATE_IDLE || adapter == null || adapter.getCount() < 3) {
                    return;
                }
                int count = adapter.getCount();
                // With count 5 (real pages 1 to 3), resting on 0 jumps to 3 and resting on 4 jumps
                // to 1, both without animation.
                if (getCurrentItem() == 0) {
                    setCurrentItem(count - 2, false);
                } else if (getCurrentItem() == count - 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Starts on the first real page, item 1, so a swipe back lands on the copy at 0.
        if (adapter != null && adapter.getCount() >= 3) {
            setCurrentItem(1, false);
        }
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls from queuing a second task, which would make the
        // pages turn twice as fast.
        handler.removeCallbacks(scrollTask);
        autoScroll = true;
        handler.postDelayed(scrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A press pauses paging. A release reposts with a full interval, so the next flip
                // comes 4 seconds after the finger lifts.
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scrollTask);
                handler.postDelayed(scrollTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending task when the view leaves its window; autoScroll is left as it was.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
