/*
 * Button callback for a cart dialog. Positive starts the checkout screen with the fragment's cart,
 * and negative defers to the library's default behaviour.
 */
package cc.android.supu.fragment;

import cc.android.supu.activity.ComputeActivity_;

import com.afollestad.materialdialogs.MaterialDialog;

class CartComputeDialogCallback extends MaterialDialog.ButtonCallback
{

    final FragmentCart cart;

    CartComputeDialogCallback(FragmentCart fragmentcart)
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
        // Both the launching activity and the cart object are read from the fragment at click
        // time, not when the callback was built.
        ComputeActivity_.intent(cart.getActivity()).cart(cart.cart).start();
    }
}
