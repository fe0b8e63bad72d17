/*
 * Advances the activity's page counter and asks it for goods when the recycler view reaches its
 * end; the base listener receives the refresh layout.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class ActGoodsScrollListener extends OnRvScrollListener {

  final ActGoodsActivity activity;

  ActGoodsScrollListener(ActGoodsActivity activity, PtrFrameLayout refreshLayout) {
    super(refreshLayout);
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
      // The counter is raised first, so requestGoods(1) fetches the page after the last one
      // loaded.
      activity.pageNo++;
      activity.requestGoods(1);
  }
}
