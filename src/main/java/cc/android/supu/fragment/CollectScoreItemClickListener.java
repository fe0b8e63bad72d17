/*
 * Opens the product detail screen for a tapped points-collection entry, passing its product id,
 * then applies the slide-from-right transition.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.ProductDetailsActivity_;
import cc.android.supu.bean.CollectionScoreBean;
import cc.android.supu.view.OnItemClickListener;

class CollectScoreItemClickListener
    implements OnItemClickListener
{

    final FragmentCollectScore score;

    CollectScoreItemClickListener(FragmentCollectScore fragmentcollectscore)
    {
        score = fragmentcollectscore;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        // Position i indexes into the pager's list, so it must be in range for the rows currently
        // loaded.
        ProductDetailsActivity_.intent(score.getActivity()).productId(score.pager.getList().get(i).getProductID()).start();
        // The transition override is placed right after start, so it takes effect for the launch
        // just requested.
        score.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }
}
