package cc.android.supu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A ListView adapter over the rows of one answer bean: each row is inflated from one layout (reused
 * when the list hands it back) and filled by bindRow.
 */
public abstract class RowListAdapter<T> extends android.widget.BaseAdapter {

    protected final Context context;
    private final int rowLayout;

    protected RowListAdapter(Context context, int rowLayout) {
        this.context = context;
        this.rowLayout = rowLayout;
    }

    /** The rows, null when the answer has none. */
    protected abstract List<T> rows();

    protected abstract void bindRow(View row, T item, int position);

    @Override
    public int getCount() {
        return rows() == null ? 0 : rows().size();
    }

    @Override
    public T getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        bindRow(convertView, getItem(position), position);
        return convertView;
    }
}
