package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentCart;

/**
 * Deletes the whole suit by group and suit position, not just this goods row. The fragment must be
 * a FragmentCart.
 */
class DeleteClickListener3 implements View.OnClickListener {
    final CartSuitAdapter2 adapter;

    DeleteClickListener3(CartSuitAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((FragmentCart) adapter.fragment).deleteSuit(adapter.groupPosition,adapter.suitPosition);
    }
}
