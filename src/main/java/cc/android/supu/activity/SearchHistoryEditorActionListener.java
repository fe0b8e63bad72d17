/*
 * Starts a search when the keyboard sends action id 3, which is EditorInfo.IME_ACTION_SEARCH. The
 * trimmed input becomes the keyword, is saved to history, and the goods list opens.
 */
package cc.android.supu.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchHistoryEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    final SearchHistoryActivity activity;

    SearchHistoryEditorActionListener(SearchHistoryActivity searchhistoryactivity)
    {
        activity = searchhistoryactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        switch (i)
        {
        default:
            break;

        case 3:
            // The keyword is set first, so the same trimmed text is both saved and searched.
            activity.keyword = activity.searchInput.getText().toString().trim();
            activity.saveHistory(activity.keyword);
            activity.refreshHistory();
            activity.hideKeyboard();
            activity.openGoodsList();
            break;
        }
        // Returning false leaves the action unconsumed, so its default handling still runs.
        return false;
    }
}
