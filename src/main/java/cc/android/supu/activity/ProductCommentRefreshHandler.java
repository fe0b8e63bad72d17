/*
 * Connects pull-to-refresh to the comment list. A pull is allowed only when the library's default
 * check reports that the content can be pulled down, and each refresh restarts loading from the
 * first page.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ProductCommentRefreshHandler
    implements PtrHandler
{

    final ProductCommentActivity activity;

    ProductCommentRefreshHandler(ProductCommentActivity productcommentactivity)
    {
        activity = productcommentactivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View content, View header)
    {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout)
    {
        // The page is reset before loadComments(0), so the reload starts at page 1 and does not
        // continue from the page that load-more reached.
        activity.page = 1;
        activity.loadComments(0);
    }
}
