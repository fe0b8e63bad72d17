package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the proof image (R.id.gift_proof_image). Forwards the click to GiftApplyActivity.handleClick.
 */
class ProofImageClickListener implements View.OnClickListener {

    final GiftApplyActivity activity;

    ProofImageClickListener(GiftApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
