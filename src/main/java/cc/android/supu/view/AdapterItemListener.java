/*
 * Callback with the clicked view and its list position.
 */
package cc.android.supu.view;

import android.view.View;

/**
 * 列表项点击
 */
public interface AdapterItemListener {
    void onItemClickListener(View view, int position);
}
