/*
 * Flips the checked flag of the tapped ticket row and redraws. The other rows keep their flags, so
 * several tickets can be checked at once this way.
 */
package cc.android.supu.adapter;

import android.view.View;

class TicketCheckClickListener implements View.OnClickListener {
    final int position;
    final TicketSelectAdapter adapter;

    TicketCheckClickListener(TicketSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean chk = adapter.checkedStates.get(position);

        adapter.checkedStates.set(position, !chk);
        adapter.notifyDataSetChanged();
    }
}
