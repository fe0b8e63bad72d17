/*
 * Click handler that flips the selection of one collection entry and then reads the state back
 * into the row's checkbox, so the box always shows what the adapter holds.
 */
package cc.android.supu.adapter;

import android.view.View;

class CollectionCheckClickListener implements View.OnClickListener {
    final CollectionAdapter adapter;
    final int position;
    final CollectionAdapter.CollectionViewHolder holder;

    CollectionCheckClickListener(CollectionAdapter adapter, int position, CollectionAdapter.CollectionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.toggleSelected(position);
        holder.checkBox.setChecked(adapter.isItemSelected(position));
    }
}
