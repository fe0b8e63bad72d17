/*
 * Handles a tap on the layout around a row's checkbox. The cart fragment is asked to set the
 * goods' selection to the opposite of the box's current state; the box itself is not toggled here.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.CheckBox;

import cc.android.supu.fragment.FragmentCart;

class CheckBoxClickListener implements View.OnClickListener {
    final CartGoodsAdapter outerAdapter;
    final int position;
    final CheckBox checkBox;

    CheckBoxClickListener(CartGoodsAdapter outer, int pos, CheckBox cb) {
        outerAdapter = outer;
        position = pos;
        checkBox = cb;
    }

    @Override
    public void onClick(View view) {
        ((FragmentCart) outerAdapter.fragment).setGoodsSelected(outerAdapter.parentIndex, position, !checkBox.isChecked());
    }
}
