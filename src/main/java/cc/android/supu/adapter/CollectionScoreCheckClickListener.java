/*
 * Click handler that toggles the selection of one score-collection entry in its adapter, then
 * copies the adapter's resulting state into the captured holder's checkbox so both agree after
 * each click.
 */
package cc.android.supu.adapter;

import android.view.View;

class CollectionScoreCheckClickListener implements View.OnClickListener {
    final CollectionScoreAdapter adapter;
    final int position;
    final CollectionScoreAdapter.ScoreViewHolder holder;

    CollectionScoreCheckClickListener(CollectionScoreAdapter adapter, int position, CollectionScoreAdapter.ScoreViewHolder holder) {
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
