/*
 * Turns a click on the rl_check container into a selection change, asking FragmentCart to set the
 * opposite of the checkbox's shown state for this group and suit.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.CheckBox;

import cc.android.supu.fragment.FragmentCart;

class CartSuitCheckClickListener implements View.OnClickListener {
    final CartSuitAdapter adapter;
    final int position;
    final CheckBox checkBox;

    CartSuitCheckClickListener(CartSuitAdapter adapter, int position, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    /**
     * The checkbox is never toggled here; its shown state is read as the current selection.
     */
    @Override
    public void onClick(View v) {
        ((FragmentCart) adapter.fragment).setSuitSelected(adapter.groupPosition, position, !checkBox.isChecked());
    }
}
