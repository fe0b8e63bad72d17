package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards every click to the fragment's onViewClick, which picks the action by view.
 */
class BondedAreaClickListener3 implements View.OnClickListener {
    final FragmentScreenBondedArea_ area;

    BondedAreaClickListener3(FragmentScreenBondedArea_ fragmentscreenbondedarea_) {
        area = fragmentscreenbondedarea_;
    }

    @Override
    public void onClick(View view) {
        area.onClick(view);
    }
}
