/*
 * Passes a click on its view to the activity's onClick(View) with the clicked view, so the
 * activity holds the handling.
 */
package cc.android.supu.activity;

import android.view.View;

class SearchHistoryActivityClickListener3
    implements View.OnClickListener
{

    final SearchHistoryActivity_ activity;

    SearchHistoryActivityClickListener3(SearchHistoryActivity_ searchhistoryactivity_)
    {
        activity = searchhistoryactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
