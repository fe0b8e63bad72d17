/*
 * When the loading view's retry is used, sets the activity's page back to 1 and reloads comments
 * with argument 0, the same call that pull-to-refresh makes.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class ProductCommentLoadListener
    implements LoadingView.LoadingRetryListener
{

    final ProductCommentActivity activity;

    ProductCommentLoadListener(ProductCommentActivity productcommentactivity)
    {
        activity = productcommentactivity;
    }

    @Override
    public void onRetry()
    {
        activity.page = 1;
        activity.loadComments(0);
    }
}
