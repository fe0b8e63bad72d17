/*
 * Relays a click to BondedAreaActivity_.onViewClick with the clicked view; a null host would throw
 * when the view is clicked.
 */
package cc.android.supu.activity;

import android.view.View;

class BondedAreaScreenClickListener implements View.OnClickListener{

    final BondedAreaActivity_ activity;

    BondedAreaScreenClickListener(BondedAreaActivity_ activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
