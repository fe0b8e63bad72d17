package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.view.AdapterItemListener;

/**
 * Item click of FragmentSeaWashes' goods list (grid or line): opens the tapped goods' detail
 * screen by its goods SN.
 */
class SeaWashesItemListener implements AdapterItemListener {
    final FragmentSeaWashes fragment;

    SeaWashesItemListener(FragmentSeaWashes fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickListener(View view, int position) {
        GoodDetailsActivity_.intent(fragment.getActivity()).goodsCode(fragment.goodsData.getGoodsList().get(position).getGoodsSN()).start();
    }
}
