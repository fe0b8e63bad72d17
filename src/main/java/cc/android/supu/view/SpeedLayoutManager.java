package cc.android.supu.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smooth scrolls run at a settable pace; initSpeed slows them down so a
 * rolling list (the winners list) moves one row at a time visibly.
 */
public class SpeedLayoutManager extends LinearLayoutManager {

    // 每英寸滚动所用毫秒数, 25 is RecyclerView's own pace
    private float millisecondsPerInch = 25f;

    public SpeedLayoutManager(Context context) {
        super(context);
    }

    public void initSpeed() {
        millisecondsPerInch = 200f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SpeedLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
