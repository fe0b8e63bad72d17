/*
 * Opens product details for the tapped row. It reads the product ID at that position in the
 * fragment's page list and passes the fragment's pageSize as categoryId.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.ProductDetailsActivity_;
import cc.android.supu.view.OnItemClickListener;

class IntegralItemClickListener implements OnItemClickListener {
	final FragmentIntegralEX fragment;

	IntegralItemClickListener(FragmentIntegralEX fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		ProductDetailsActivity_
				.intent(fragment.getActivity())
				.productId(fragment.listBean.getPageInfo().getList()
						.get(position).getProductID()).categoryId(fragment.pageSize)
				.start();
		// The slide animations follow start directly, so this screen change uses them.
		fragment.getActivity().overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_right_out);
	}
}
