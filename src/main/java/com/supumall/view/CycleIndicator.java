/*
 * Redraws every dot on each page selection, the current one opaque white at 1.5× scale and the
 * rest half-transparent white. Dots are created only in setViewPager, from the adapter count at
 * that moment. onPageSelected turns a pager position into a dot index, and createDots keeps the
 * previous index if it still exists after a rebuild.
 */
package com.supumall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dots for a looping banner pager whose adapter holds the real pages plus one extra page at each
 * end: 5 pages give 3 dots. Page 0 shows the last dot and the last page shows the first.
 */
public class CycleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int currentIndex;

    public CycleIndicator(Context context) {
        this(context, null);
    }

    public CycleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        createDots();
        // The pager keeps a single listener, so this replaces any listener set on it before.
        viewPager.setOnPageChangeListener(this);
    }

    private void createDots() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 5dp rounded to the nearest pixel; each dot gets a full dot's width of margin on both
        // sides.
        int size = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
        // The two end pages get no dot; an adapter with fewer than three pages yields no dots at
        // all.
        for (int i = 0; i < count - 2; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size;
            lp.rightMargin = size;
            addView(dot, lp);
        }
        // Keeps the highlight across a rebuild when the old index is still in range, otherwise
        // falls back to the first dot.
        select(currentIndex < getChildCount() ? currentIndex : 0);
    }

    private void select(int index) {
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == index ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            dot.setBackgroundDrawable(shape);
            // Scaling enlarges the current dot on screen without changing its measured size, so
            // the row does not shift.
            dot.setScaleX(i == index ? 1.5f : 1f);
            dot.setScaleY(i == index ? 1.5f : 1f);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With 5 pages: position 0 maps to dot 2, position 4 to dot 0, and position 2 to dot 1.
        int count = viewPager.getAdapter().getCount();
        int index;
        if (position == 0) {
            index = count - 3;
        } else if (position == count - 1) {
            index = 0;
        } else {
            index = position - 1;
        }
        select(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
