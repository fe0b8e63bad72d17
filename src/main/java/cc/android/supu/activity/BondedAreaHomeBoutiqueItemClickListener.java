/*
 * Opens the boutique sale details for a tapped boutique row, but only once that row's start time
 * has passed.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

class BondedAreaHomeBoutiqueItemClickListener implements AdapterView.OnItemClickListener{

    final BondedAreaHomeActivity activity;

    BondedAreaHomeBoutiqueItemClickListener(BondedAreaHomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // d is start time minus now; e.g. a start 5000 ms ago gives d = -5000 and opens the
        // details, while d of 0 or more ignores the tap.
        long d = activity.boutiquePager.getList().get(position).getStartTime() - System.currentTimeMillis();
        if (d < 0) {
            BoutiqueSaleDetailsActivity_.intentFor(activity.getActivity())
                    .bean(activity.boutiquePager.getList().get(position))
                    .start();
        }
    }
}
