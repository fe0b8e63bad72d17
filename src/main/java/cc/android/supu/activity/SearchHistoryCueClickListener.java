/*
 * Runs a search from a tapped cue word. It hides the keyboard, saves the word to history,
 * refreshes the history, sets it as the keyword and opens the goods list.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.adapter.CueAdapter;
import cc.android.supu.util.StringUtils;

class SearchHistoryCueClickListener
    implements CueAdapter.OnItemClickListener
{

    final SearchHistoryActivity activity;

    SearchHistoryCueClickListener(SearchHistoryActivity searchhistoryactivity)
    {
        activity = searchhistoryactivity;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        // If the cue array is null or the word at the tapped index is blank, the tap does nothing.
        if (activity.cueWords != null && !StringUtils.isNullOrBlank(activity.cueWords[i]))
        {
            activity.hideKeyboard();
            activity.saveHistory(activity.cueWords[i]);
            activity.refreshHistory();
            activity.keyword = activity.cueWords[i];
            activity.openGoodsList();
        }
    }
}
