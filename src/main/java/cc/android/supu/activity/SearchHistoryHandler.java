/*
 * On message 0, loads cue suggestions for the current trimmed search input. Every other message
 * code is ignored.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.os.Message;

class SearchHistoryHandler extends Handler
{

    final SearchHistoryActivity activity;

    SearchHistoryHandler(SearchHistoryActivity searchhistoryactivity)
    {
        super();
        activity = searchhistoryactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 0:
            // The input text is read when the message is handled, not when it was sent, so the
            // latest text is used.
            activity.loadCues(activity.searchInput.getText().toString().trim());
            return;
        }
    }
}
