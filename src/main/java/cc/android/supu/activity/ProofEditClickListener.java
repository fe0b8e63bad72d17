package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the proof field (R.id.gift_proof_edit). Forwards the click to GiftApplyActivity.handleClick.
 */
class ProofEditClickListener implements View.OnClickListener {

    final GiftApplyActivity activity;

    ProofEditClickListener(GiftApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
