// Stand-in for the RecycleWheelView widget (com.wheelview): a vertical RecyclerView wheel that snaps the row under its centre line and reports it as selected.
package com.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecycleWheelView extends RecyclerView {

    public interface OnSelectItemListener {
        void onSelectChanged(int position);
    }

    private final LinearLayoutManager layoutManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnSelectItemListener selectListener;
    private int visibleItem = 5;
    private int itemHeight;
    private int selectPosition;
    private String label;

    public RecycleWheelView(Context context) {
        this(context, null);
    }

    public RecycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        paint.setColor(Color.GRAY);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        updatePadding();
    }

    private void updatePadding() {
        int pad = visibleItem / 2 * itemHeight;
        setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
    }

    public void setVisibleItem(int count) {
        visibleItem = count;
        updatePadding();
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnSelectListener(OnSelectItemListener listener) {
        selectListener = listener;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.itemHeight = itemHeight;
        super.setAdapter(adapter);
        selectPosition = 0;
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /** Moves the wheel to position and reports it to the listener. */
    public void setSelectedItem(int position) {
        selectPosition = position;
        layoutManager.scrollToPositionWithOffset(position, 0);
        if (selectListener != null) {
            selectListener.onSelectChanged(position);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(visibleItem * itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        View center = findChildViewUnder(getWidth() / 2f, getPaddingTop() + itemHeight / 2f);
        int position = center == null ? selectPosition : getChildAdapterPosition(center);
        if (position == NO_POSITION) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(position, 0);
        if (position != selectPosition) {
            setSelectedItem(position);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
        if (label != null && label.length() > 0) {
            canvas.drawText(label, getWidth() - paint.measureText(label) - itemHeight / 4f,
                    top + itemHeight / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
