/*
 * Adds a view-and-position click callback to the OnItemClickListener contract it extends.
 */
package cc.android.supu.view;

import android.view.View;

/**
 * 列表项点击
 */
public interface OnItemViewClickListener extends OnItemClickListener {
    void onItemClick(View view, int position);
}
