/*
 * Handles the rl_check_1 container used by pack types 2 and 3, sending FragmentCart the negation
 * of the bound checkbox's state for this group and suit.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.CheckBox;

import cc.android.supu.fragment.FragmentCart;

/**
 * 勾选监听
 */
class CheckRowClickListener implements View.OnClickListener {
    final CartSuitAdapter adapter;
    final int position;
    final CheckBox checkBox;

    CheckRowClickListener(CartSuitAdapter adapter, int position, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    /**
     * Reads cb_suit rather than cb_suit_1; getView sets both from the same selected flag.
     */
    @Override
    public void onClick(View v) {
        ((FragmentCart) adapter.fragment).setSuitSelected(adapter.groupPosition, position, !checkBox.isChecked());
    }
}
