/*
 * Pages the comment list forward. When the base scroll listener calls onLoadMore, the activity's
 * page goes up by one and comments load with argument 1.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class ProductCommentScrollListener extends OnRvScrollListener
{

    final ProductCommentActivity activity;

    ProductCommentScrollListener(ProductCommentActivity productcommentactivity, PtrFrameLayout ptrframelayout)
    {
        super(ptrframelayout);
        activity = productcommentactivity;
    }

    @Override
    public void onLoadMore()
    {
        // For example, page 3 becomes 4 before loadComments(1) runs, so the call sees the next
        // page number.
        activity.page++;
        activity.loadComments(1);
    }
}
