package cc.android.supu.activity;

import android.view.View;

/**
 * AddEvaluateGoodsActivity
 */
class EvaluateClickListener implements View.OnClickListener {
    final AddEvaluateGoodsActivity_ activity;

    EvaluateClickListener(AddEvaluateGoodsActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click to onSubmitClick on the generated activity.
     */
    @Override
    public void onClick(View view) {
        activity.onSubmitClick(view);
    }
}
