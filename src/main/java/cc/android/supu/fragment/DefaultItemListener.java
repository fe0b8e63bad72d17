package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.view.AdapterItemListener;

/**
 * Item click of FragmentBondedArea's goods list (grid or line): opens the tapped goods' detail
 * screen by its goods SN.
 */
class DefaultItemListener implements AdapterItemListener {
    final FragmentBondedArea fragment;

    DefaultItemListener(FragmentBondedArea fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickListener(View view, int position) {
        GoodDetailsActivity_.intent(fragment.getActivity()).goodsCode(fragment.goodsList.getGoodsList().get(position).getGoodsSN()).start();
    }
}
