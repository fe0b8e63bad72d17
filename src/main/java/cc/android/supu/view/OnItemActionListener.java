/*
 * Callback for a control inside a list row, giving the tapped view, the row position and a
 * caller-defined action code.
 */
package cc.android.supu.view;

import android.view.View;

/**
 * 列表项内的操作
 */
public interface OnItemActionListener {
    void onItemAction(View view, int position, int action);
}
