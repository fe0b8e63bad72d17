/*
 * Copies the toggle button's new on or off state into the activity's isDefault field on every
 * change, and does nothing else.
 */
package cc.android.supu.activity;

import com.supumall.view.ToggleButton;

class AddressDetailsToggleListener
    implements ToggleButton.OnToggleChanged
{

    final AddressDetailsActivity activity;

    AddressDetailsToggleListener(AddressDetailsActivity addressdetailsactivity)
    {
        activity = addressdetailsactivity;
    }

    @Override
    public void onToggle(boolean flag)
    {
        activity.isDefault = flag;
    }
}
