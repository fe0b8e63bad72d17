/*
 * Opens a screen for a tapped row of the fragment's goods list, taking the item at position i from
 * data.getPageInfo().getList().
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.AddEvaluateGoodsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.view.OnItemClickListener;

class EvaluateGoodsItemClickListener implements OnItemClickListener {
    final FragmentToEvaluateGoods goods;

    EvaluateGoodsItemClickListener(FragmentToEvaluateGoods fragmenttoevaluategoods) {
        goods = fragmenttoevaluategoods;
    }

    @Override
    public void onItemClick(View view, int i) {
        switch (view.getId()) {
            // A tap on the item_toevaluate view starts the add-evaluation screen for result with
            // request code 100, passing the item and its position.
            case R.id.item_toevaluate:
                AddEvaluateGoodsActivity_.newIntentBuilder(goods.getActivity()).goodsDetail(goods.data.getPageInfo().getList().get(i)).position(i).startForResult(100);
                break;
            default:
                // Any other view opens goods details, with the numeric goods id turned into a
                // string.
                GoodDetailsActivity_.intentFor(goods.getActivity()).goodsId(String.valueOf(goods.data.getPageInfo().getList().get(i).getGoodsId())).start();
                break;
        }
    }
}
