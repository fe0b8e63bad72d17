/*
 * Opens the product detail screen for a tapped row, passing that row's product id from the
 * fragment's conditionsBean page list and the fragment's channel.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.ProductDetailsActivity_;
import cc.android.supu.view.OnItemClickListener;

class ParentingItemClickListener implements OnItemClickListener {
    final FragmentParenting fragment;

    ParentingItemClickListener(FragmentParenting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        ProductDetailsActivity_.intent(fragment.getActivity())
                .productId(fragment.conditionsBean.getPageInfo().getList().get(position).getProductID())
                .channel(fragment.channel)
                .start();
        // Called right after start so the slide-right animations apply to the screen just
        // launched; called before start, they would not affect that launch.
        fragment.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }
}
