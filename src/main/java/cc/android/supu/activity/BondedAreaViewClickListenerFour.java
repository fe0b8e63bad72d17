package cc.android.supu.activity;

import android.view.View;

/**
 * Passes every clicked view unchanged to the activity's onViewClick.
 */
class BondedAreaViewClickListenerFour implements View.OnClickListener{

    final BondedAreaActivity_ activity;

    BondedAreaViewClickListenerFour(BondedAreaActivity_ activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
