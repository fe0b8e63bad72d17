/*
 * Opens the detail screen for a tapped boutique sale, passing the sale found at the tapped
 * position in the fragment's boutiqueSales list, but only while that sale is running.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.view.OnItemClickListener;

class MainBoutiqueItemClickListener implements OnItemClickListener {
    final FragmentMain fragment;

    MainBoutiqueItemClickListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The sale opens only if it started strictly before now and ends strictly after now; with
        // start 1000, end 5000 and a current time of 3000 both tests pass, while a tap at exactly
        // 1000 or 5000 does nothing.
        if (fragment.boutiqueSales.getList().get(position).getStartTime() - System.currentTimeMillis() < 0
            && (fragment.boutiqueSales.getList().get(position).getEndTime() - System.currentTimeMillis()) > 0)
            BoutiqueSaleDetailsActivity_.intent(fragment.getActivity())
                    .boutiqueSale(fragment.boutiqueSales.getList().get(position))
                    .start();
    }
}
