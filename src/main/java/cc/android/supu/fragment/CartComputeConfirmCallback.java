/*
 * Dialog button callback for the cart. The positive button opens the checkout screen with the
 * fragment's current cart, and the negative button only runs the library's default handling.
 */
package cc.android.supu.fragment;

import cc.android.supu.activity.ComputeActivity_;

import com.afollestad.materialdialogs.MaterialDialog;

class CartComputeConfirmCallback extends MaterialDialog.ButtonCallback
{

    final FragmentCart cart;

    CartComputeConfirmCallback(FragmentCart fragmentcart)
    {
        super();
        cart = fragmentcart;
    }

    @Override
    public void onNegative(MaterialDialog materialdialog)
    {
        super.onNegative(materialdialog);
    }

    @Override
    public void onPositive(MaterialDialog materialdialog)
    {
        super.onPositive(materialdialog);
        // The cart field is read when the button is pressed, so the object passed on is whatever
        // the fragment holds at that moment.
        ComputeActivity_.intent(cart.getActivity()).cart(cart.cart).start();
    }
}
