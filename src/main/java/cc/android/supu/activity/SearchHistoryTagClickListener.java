/*
 * Reruns a past search from a tapped history tag, with the same steps as the history list click:
 * hide the keyboard, save, load cues, set the keyword, refresh and open the goods list.
 */
package cc.android.supu.activity;

import com.supumall.view.TagCloudView;

class SearchHistoryTagClickListener
    implements TagCloudView.OnTagClickListener
{

    final SearchHistoryActivity activity;

    SearchHistoryTagClickListener(SearchHistoryActivity searchhistoryactivity)
    {
        activity = searchhistoryactivity;
    }

    @Override
    public void onTagClick(int i)
    {
        if (i < activity.historyItems.size())
        {
        }
        // The search runs only when the list exists and the index is inside it. For example, tag 5
        // with four items does nothing.
        if (activity.historyItems != null && i < activity.historyItems.size())
        {
            activity.hideKeyboard();
            activity.saveHistory(activity.historyItems.get(i).getSearchkey());
            activity.loadCues(activity.historyItems.get(i).getSearchkey());
            activity.keyword = activity.historyItems.get(i).getSearchkey();
            activity.refreshHistory();
            activity.openGoodsList();
        }
    }
}
