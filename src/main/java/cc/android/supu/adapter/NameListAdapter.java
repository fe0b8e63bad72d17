package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.util.ScreenUtils;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Shared base of the plain name lists (categories, brands) shown in list views, with sticky
 * headers where the list view supports them: one text row per item, getItem gives the bean.
 * By default all rows sit under one header with the given title; the row of the selected item
 * (if a subclass sets one) shows selected.
 */
abstract class NameListAdapter<T> extends android.widget.BaseAdapter implements StickyListHeadersAdapter {

    protected final Context context;
    protected final List<T> items;
    private final String title;
    T selected;

    NameListAdapter(Context context, List<T> items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;
    }

    abstract CharSequence nameOf(T item);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(ScreenUtils.dip2px(16), ScreenUtils.dip2px(12), ScreenUtils.dip2px(16), ScreenUtils.dip2px(12));
        text.setText(nameOf(getItem(position)));
        text.setSelected(getItem(position) == selected);
        return text;
    }

    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    CharSequence headerOf(int position) {
        return title;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setPadding(ScreenUtils.dip2px(16), ScreenUtils.dip2px(4), 0, ScreenUtils.dip2px(4));
        text.setBackgroundColor(Color.parseColor("#eeeeee"));
        text.setText(headerOf(position));
        return text;
    }
}
