/*
 * Builds one dot per adapter page when setViewPager is called and recolours them on each page
 * selection. The dot count comes from the adapter at that call only, so a later change in page
 * count needs setViewPager again. The indicator sets itself as the pager's listener and forwards
 * scroll, selection and state events to the outside listener; on selection the listener is called
 * before the dots are recoloured.
 */
package com.supumall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per pager page, with the current page's dot highlighted. It listens to the
 * pager itself and passes page events on to the listener given to setOnPageChangeListener.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentIndex;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        createDots();
        // The pager keeps a single listener; outside listeners go through setOnPageChangeListener.
        viewPager.setOnPageChangeListener(this);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager == null) {
            // Throws when called before setViewPager, since there is no pager to register with.
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        pageChangeListener = listener;
        viewPager.setOnPageChangeListener(this);
    }

    private void createDots() {
        removeAllViews();
        // A missing adapter gives zero dots; select still runs and simply finds no children.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Dots are 6dp with half a dot of margin on each side, so neighbours sit one dot apart;
        // e.g. density 2 gives 12 px dots and a 12 px gap.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        // Highlights the pager's current item, since the pager need not be on page 0 when
        // attached.
        select(viewPager.getCurrentItem());
    }

    private void select(int index) {
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Alpha 0x80 makes the other dots about half transparent white.
            dot.setColor(i == index ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
