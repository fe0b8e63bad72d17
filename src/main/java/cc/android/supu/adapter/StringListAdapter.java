/*
 * Builds plain TextView rows for a list dialog from a string array. The row at selectedIndex is
 * drawn in the accent colour and the others in dark grey. An index outside the array, such as -1,
 * highlights nothing.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.util.ScreenUtils;

/**
 * One text row per string, for list dialogs. The row at the selected index (-1 for none) is shown
 * in the accent colour.
 */
public class StringListAdapter extends android.widget.BaseAdapter {

    private final String[] items;
    private final int selectedIndex;

    public StringListAdapter(String[] items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView. Every property is set again below
        // because a reused row may have been the highlighted one.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp on the sides and 12 dp top and bottom, each converted to pixels.
        text.setPadding(ScreenUtils.dip2px(16), ScreenUtils.dip2px(12), ScreenUtils.dip2px(16), ScreenUtils.dip2px(12));
        text.setText(items[position]);
        text.setTextColor(position == selectedIndex ? Color.parseColor("#f9ab00") : Color.parseColor("#333333"));
        return text;
    }
}
