package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the point overlay that ShoppingCartActivity lays over the cart: removes the overlay.
 */
class PointViewClickListener implements View.OnClickListener {

    final ShoppingCartActivity activity;
    final View pointView;

    PointViewClickListener(ShoppingCartActivity activity, View pointView) {
        this.activity = activity;
        this.pointView = pointView;
    }

    @Override
    public void onClick(View v) {
        activity.cartContainer.removeView(pointView);
    }
}
