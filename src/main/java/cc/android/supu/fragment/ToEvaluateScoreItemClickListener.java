/*
 * Routes taps in the to-evaluate list. The score button opens the evaluation screen for a result,
 * and any other view in the row opens that item's product details.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.AddEvaluateGoodsActivity_;
import cc.android.supu.activity.ProductDetailsActivity_;
import cc.android.supu.view.OnItemClickListener;

class ToEvaluateScoreItemClickListener implements OnItemClickListener {
    final FragmentToEvaluateScore fragment;

    ToEvaluateScoreItemClickListener(FragmentToEvaluateScore fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.item_score_toevaluate:
                // Request code 100 lets the fragment recognise the returned result. The row
                // position is also passed on as deliverStatusType.
                AddEvaluateGoodsActivity_.intent(fragment.getActivity())
                        .item(fragment.pager.getList().get(position)).evaluateType(2)
                        .deliverStatusType(position).startForResult(100);
                break;
            default:
                ProductDetailsActivity_.intent(fragment.getActivity())
                        .productId(String.valueOf(fragment.pager.getList().get(position).getProductId()))
                        .start();
                break;
        }
    }
}
