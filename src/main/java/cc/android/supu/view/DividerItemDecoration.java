/*
 * Adds a divider after each RecyclerView child using the theme's listDivider drawable.
 * getItemOffsets reserves the drawable's intrinsic height below each item in vertical lists, or
 * its intrinsic width to the right in horizontal lists, and onDrawOver paints the drawable into
 * that gap above the children. The orientation chooses both the offset and the drawing path.
 */
package cc.android.supu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分割线类
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    /**
     * One attribute looked up in the context's theme, so index 0 of the TypedArray is the divider
     * drawable.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider
    };

    private Drawable divider; //分隔线drawable
    private int orientation;  //列表方向

    public DividerItemDecoration(Context context, int orientation) {
        //获取默认分隔线drawable
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants pass; any other value throws before the field
        // changes, and the constructor goes through this check too.
        if (orientation != HORIZONTAL && orientation !=  VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    //绘制纵向分隔线
    public void drawVertical(Canvas c, RecyclerView parent) {
        // Dividers span the parent's width inside its left and right padding, drawn once for each
        // child currently laid out.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                   child.getLayoutParams();

            // For a child ending at 300 px with a 10 px bottom margin and a 2 px tall drawable,
            // the divider covers 310 to 312.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            //分隔线绘制区域大小
            divider.setBounds(left, top, right, bottom);
            //实际绘制到canvas
            divider.draw(c);
        }
    }

    //绘制水平方向的分隔线
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Mirror of drawVertical: dividers span the parent's height inside its padding and start
        // right of each child's right margin, as wide as the drawable.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            //分隔线绘制区域大小
            divider.setBounds(left, top, right, bottom);
            //实际绘制到canvas
            divider.draw(c);
        }
    }
    //布局偏移
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Anything other than VERTICAL takes the horizontal branch, which setOrientation limits to
        // HORIZONTAL.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
