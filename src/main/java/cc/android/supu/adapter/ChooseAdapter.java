/*
 * Shows a fixed array of option strings, each with a check icon that is in the selected state only
 * for the row whose position equals the index given to the constructor.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;

public class ChooseAdapter extends BaseAdapter {
    private String[] options;
    /**
     * Set only in the constructor, so the marked row cannot change for the adapter's lifetime; an
     * index outside 0..length-1, such as -1, marks no row.
     */
    private int selectedIndex;

    public ChooseAdapter(String[] options, int selectedIndex) {
        this.options = options;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return getOption(position);
    }

    public String getOption(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(R.layout.item_choose, null);
        }

        // 标题
        TextView title = ViewHolders.findCachedView(convertView, R.id.tv_item);
        ImageView img_check = ViewHolders.findCachedView(convertView, R.id.img_check);
        title.setText(getOption(position));

        // 选中
        if (position == selectedIndex) {
            // The icon is set in both branches because a recycled row keeps the icon of its
            // previous position.
            img_check.setImageResource(R.mipmap.icon_choose_select);
        } else {
            img_check.setImageResource(R.mipmap.icon_choose_normal);
        }

        return convertView;
    }
}
