/*
 * Fetches the next page when the base scroll listener reports the end of the list. The page index
 * is raised first, for example from 2 to 3, and then loadGoods(1) runs.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class OverseasPavilionLoadMoreListener extends OnRvScrollListener {
    final OverseasPavilionActivity activity;

    OverseasPavilionLoadMoreListener(OverseasPavilionActivity activity, PtrFrameLayout mPtrFrame) {
        super(mPtrFrame);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadGoods(1);
    }
}
