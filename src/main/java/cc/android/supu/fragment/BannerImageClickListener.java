/*
 * Keeps no state beyond the fragment given at construction; the tapped view goes through
 * unchanged, so the fragment decides what happens.
 */
package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the banner tap to BannerFragment.onBannerClick.
 */
class BannerImageClickListener implements View.OnClickListener {
    final BannerFragment_ fragment;

    BannerImageClickListener(BannerFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBannerClick(view);
    }
}
