/*
 * Runs a search from a tapped hot tag. The keyword becomes the name of the HotBean at that index
 * in hotWords and the goods list opens, without saving anything to history.
 */
package cc.android.supu.activity;

import cc.android.supu.bean.HotBean;

import com.supumall.view.TagCloudView;

class SearchHistoryHotTagClickListener
    implements TagCloudView.OnTagClickListener
{

    final SearchHistoryActivity activity;

    SearchHistoryHotTagClickListener(SearchHistoryActivity searchhistoryactivity)
    {
        activity = searchhistoryactivity;
    }

    @Override
    public void onTagClick(int i)
    {
        activity.keyword = ((HotBean)activity.hotWords.get(i)).getName();
        activity.openGoodsList();
    }
}
