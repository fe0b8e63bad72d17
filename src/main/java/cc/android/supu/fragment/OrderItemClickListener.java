/*
 * Opens the order detail screen for a tapped row, passing the order code of the entry at that
 * position in the fragment's pager list.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.activity.OrderDetailActivity_;
import cc.android.supu.view.OnItemClickListener;

class OrderItemClickListener implements OnItemClickListener {
    final FragmentOrder fragment;

    OrderItemClickListener(FragmentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        OrderDetailActivity_.intent(fragment.getActivity())
                .orderCode(fragment.pager.getList().get(position).getOrderCode())
                .start();
    }
}
