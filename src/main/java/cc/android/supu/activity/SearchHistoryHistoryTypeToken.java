/*
 * Captures the generic type LinkedList<HistoryBean> for Gson, which needs a TypeToken subclass to
 * keep the element type after erasure.
 */
package cc.android.supu.activity;

import cc.android.supu.bean.HistoryBean;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class SearchHistoryHistoryTypeToken extends TypeToken<LinkedList<HistoryBean>>
{

    final SearchHistoryActivity activity;

    SearchHistoryHistoryTypeToken(SearchHistoryActivity searchhistoryactivity)
    {
        super();
        activity = searchhistoryactivity;
    }
}
