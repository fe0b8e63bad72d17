/*
 * Keeps the address-exchange activity's drawerClosed flag in step with the drawer: opening sets it
 * false, closing sets it true.
 */
package cc.android.supu.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class AddressExchangeDrawerListener implements DrawerLayout.DrawerListener{

	/**
	 * The activity whose drawerClosed field this listener writes.
	 */
	AddressExchangeActivity activity;

	AddressExchangeDrawerListener(AddressExchangeActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Slide offsets are ignored; only fully opened or closed states change the flag.
	 */
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		activity.drawerClosed = false;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		activity.drawerClosed = true;
	}

	/**
	 * State changes are ignored as well.
	 */
	@Override
	public void onDrawerStateChanged(int newState) {
		
	}

}
