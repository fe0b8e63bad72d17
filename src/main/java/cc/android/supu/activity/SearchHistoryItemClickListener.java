/*
 * Reruns a past search from the history list. It hides the keyboard, saves the key again, loads
 * cues for it, sets it as the keyword, refreshes the history and opens the goods list.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.util.StringUtils;
import cc.android.supu.view.OnItemClickListener;

class SearchHistoryItemClickListener
    implements OnItemClickListener
{

    final SearchHistoryActivity activity;

    SearchHistoryItemClickListener(SearchHistoryActivity searchhistoryactivity)
    {
        activity = searchhistoryactivity;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        // If the history list is null or the key at the tapped index is blank, the click does
        // nothing.
        if (activity.historyItems != null && !StringUtils.isNullOrBlank(activity.historyItems.get(i).getSearchkey()))
        {
            activity.hideKeyboard();
            activity.saveHistory(activity.historyItems.get(i).getSearchkey());
            activity.loadCues(activity.historyItems.get(i).getSearchkey());
            // The keyword is read from the list before refreshHistory runs, so it is the key that
            // was actually tapped.
            activity.keyword = activity.historyItems.get(i).getSearchkey();
            activity.refreshHistory();
            activity.openGoodsList();
        }
    }
}
