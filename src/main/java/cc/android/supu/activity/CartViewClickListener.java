/*
 * Forwards each click to the generated CartActivity_'s onViewClick, passing the clicked view.
 */
package cc.android.supu.activity;

import android.view.View;

class CartViewClickListener implements View.OnClickListener{

    final CartActivity_ activity;

    CartViewClickListener(CartActivity_ activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}
