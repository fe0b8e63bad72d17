/*
 * Scrolls the tabView of the hosting RushToPurchaseActivity to a tab chosen by the message: what 0
 * uses the fragment's selectedIndex and what 1 uses its position.
 */
package cc.android.supu.fragment;

import android.os.Handler;
import android.os.Message;

import cc.android.supu.activity.RushToPurchaseActivity;

class OpenPurchaseHandler extends Handler {
    final FragmentOpenPurchase fragment;

    OpenPurchaseHandler(FragmentOpenPurchase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored, and the fragment must be attached to a
        // RushToPurchaseActivity, or the cast throws.
        switch (msg.what) {
            case 0:
                ((RushToPurchaseActivity) fragment.getActivity()).tabView.scrollToTab(fragment.selectedIndex);
                break;
            case 1:
                ((RushToPurchaseActivity) fragment.getActivity()).tabView.scrollToTab(fragment.position);
                break;
        }
    }
}
