/*
 * Controls pull-to-refresh on the list. A pull is allowed only when the content can be pulled
 * down, and a refresh reloads from the first page.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BondedAreaRefreshHandler implements PtrHandler {

  final BondedAreaActivity activity;

  BondedAreaRefreshHandler(BondedAreaActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
    // The library's default check applies, so a pull starts a refresh only when the content sits
    // at its top.
    return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
      // The index goes back to 1 before loading, so the reload starts at the first page.
      activity.pageIndex = 1;
      activity.loadPage(0);
  }
}
