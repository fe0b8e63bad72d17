/*
 * Hands each click on its view to the host's onViewClick, passing the clicked view on unchanged.
 */
package cc.android.supu.activity;

import android.view.View;

class BondedAreaEvaluateClickListener implements View.OnClickListener{

    final BondedAreaActivity_ activity;

    BondedAreaEvaluateClickListener(BondedAreaActivity_ activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
