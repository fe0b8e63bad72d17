/*
 * Renders a list of beans as centred, framed text cells for a single-choice grid, taking each
 * cell's text from nameOf and comparing idOf values to pick the highlighted cell. getItem casts
 * each stored element to T, so the list must hold only T even though its declared element type is
 * wider. setSelected only swaps the field, so the new choice shows when the grid next rebinds its
 * cells.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.util.ScreenUtils;

/**
 * Shared base of the single-choice grids (invoice types, payment ways): one framed text cell per
 * item; the cell whose id matches the selected item is framed and written in the accent colour.
 * getItem gives the bean.
 */
abstract class ChoiceGridAdapter<T> extends android.widget.BaseAdapter {

    private static final int ACCENT = Color.parseColor("#f9ab00");
    private static final int NORMAL = Color.parseColor("#333333");

    protected final Context context;
    /**
     * Elements are cast to T only in getItem, so an element of another type fails with a
     * ClassCastException when its cell is bound, not when the list is passed in.
     */
    private final List<? extends Object> items;
    /**
     * May be null, in which case no cell is marked.
     */
    private T selected;

    ChoiceGridAdapter(Context context, List<? extends Object> items, T selected) {
        this.context = context;
        this.items = items;
        this.selected = selected;
    }

    abstract String idOf(T item);

    abstract CharSequence nameOf(T item);

    void setSelected(T selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        return items == null ? 0 : items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        return (T) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled TextView is restyled in full below, because it still carries the previous
        // item's frame and text colour.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(ScreenUtils.dip2px(8), ScreenUtils.dip2px(10), ScreenUtils.dip2px(8), ScreenUtils.dip2px(10));
        T item = getItem(position);
        cell.setText(nameOf(item));
        // Only equal non-null ids match, so items with null ids are never marked. For example, a
        // selected item with id "2" marks only the cells whose idOf also returns "2".
        boolean chosen = selected != null && idOf(item) != null && idOf(item).equals(idOf(selected));
        // Each bind builds a new drawable, so cells never share one frame's stroke state.
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke(ScreenUtils.dip2px(1), chosen ? ACCENT : Color.LTGRAY);
        cell.setBackgroundDrawable(frame);
        cell.setTextColor(chosen ? ACCENT : NORMAL);
        return cell;
    }
}
