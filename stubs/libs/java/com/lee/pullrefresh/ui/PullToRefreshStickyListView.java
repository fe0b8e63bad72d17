// Stand-in for the com.lee.pullrefresh library: pull-to-refresh wrapper around a StickyListHeadersListView.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PullToRefreshStickyListView extends PullToRefreshBase<StickyListHeadersListView> {

    public PullToRefreshStickyListView(Context context) {
        super(context);
    }

    public PullToRefreshStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StickyListHeadersListView createRefreshableView(Context context, AttributeSet attrs) {
        StickyListHeadersListView listView = new StickyListHeadersListView(context);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isListAtTop(getRefreshableView().getWrappedList());
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isListAtBottom(getRefreshableView().getWrappedList());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
