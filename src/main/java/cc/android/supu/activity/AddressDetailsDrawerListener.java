/*
 * Keeps the activity's drawerClosed flag in step with the DrawerLayout: opening the drawer sets it
 * false, closing sets it true, and slide and state-change events leave it untouched.
 */
package cc.android.supu.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class AddressDetailsDrawerListener implements DrawerLayout.DrawerListener {
    final AddressDetailsActivity activity;

    AddressDetailsDrawerListener(AddressDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View view) {
        activity.drawerClosed = false;
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.drawerClosed = true;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
