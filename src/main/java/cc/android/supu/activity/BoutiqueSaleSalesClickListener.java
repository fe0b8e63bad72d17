/*
 * Forwards each click to the generated BoutiqueSaleGoodsActivity_'s onViewClick, the same
 * dispatcher the other click listeners of that screen use.
 */
package cc.android.supu.activity;

import android.view.View;

class BoutiqueSaleSalesClickListener implements View.OnClickListener{

    final BoutiqueSaleGoodsActivity_ activity;

    BoutiqueSaleSalesClickListener(BoutiqueSaleGoodsActivity_ activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
