package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards every click to the fragment's onClick, which picks the action by view.
 */
class BondedAreaLoadingClickListener implements View.OnClickListener {
    final FragmentScreenBondedArea_ area;

    BondedAreaLoadingClickListener(FragmentScreenBondedArea_ fragmentscreenbondedarea_) {
        area = fragmentscreenbondedarea_;
    }

    @Override
    public void onClick(View view) {
        area.onClick(view);
    }
}
