/*
 * Opens the boutique sale details for a tapped row only when that row's start time is earlier than
 * now.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.OnItemClickListener;

class BoutiqueSaleItemClickListener implements OnItemClickListener{

    final BoutiqueSaleActivity activity;

    BoutiqueSaleItemClickListener(BoutiqueSaleActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // E.g. a start 2000 ms ago gives d = -2000 and opens the details; a start now or later
        // gives d >= 0 and the tap is ignored.
        long d = activity.pager.getList().get(position).getStartTime() - System.currentTimeMillis();
        if (d < 0) {
            BoutiqueSaleDetailsActivity_.intentFor(activity)
                    .bean(activity.pager.getList().get(position))
                    .start();
        }
    }
}
