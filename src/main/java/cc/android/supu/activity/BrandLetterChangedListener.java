package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;

import cc.android.supu.view.SideBar;

/**
 * Side bar of MoreBrandsActivity: scrolls the brand list to the first brand whose header (the
 * adapter's header id) is the touched letter.
 */
class BrandLetterChangedListener implements SideBar.OnTouchingLetterChangedListener {

    final MoreBrandsActivity activity;

    BrandLetterChangedListener(MoreBrandsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            if (activity.adapter.getHeaderId(i) == letter.charAt(0)) {
                ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }
}
