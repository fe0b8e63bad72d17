package cc.android.supu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches SearchHistoryActivity's search input: each change posts message 0 to the host's handler,
 * which loads the keyword cues for the trimmed input.
 */
class SearchTextWatcher implements TextWatcher {

    final SearchHistoryActivity activity;

    SearchTextWatcher(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.handler.sendEmptyMessage(0);
    }
}
