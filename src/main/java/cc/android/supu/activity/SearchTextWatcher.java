package cc.android.supu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches SearchHistoryActivity's search input: each change to a word posts message 0 to the host's
 * handler, which loads the keyword cues for the trimmed input; a blank box shows the history again.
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
        if (s.toString().trim().isEmpty()) {
            activity.refreshHistory();
        } else {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
