/*
 * Requests more data for a RecyclerView whose adapter is a HeaderFooterAdapter. onScrolled keeps
 * the direction flag and the visible positions current and calls onNearTop or onFarFromTop on
 * every scroll. onScrollStateChanged acts only on idle: after a forward scroll that leaves the
 * last item completely visible, and unless a refresh is running, it shows the footer, scrolls to
 * the end and calls onLoadMore.
 */
package cc.android.supu.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.adapter.HeaderFooterAdapter;

/**
 * RecyclerView滑动监听器,滑到底部时触发加载更多
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = RecyclerScrollListener.class.getSimpleName();

    private RecyclerView.LayoutManager layoutManager;
    //刷新控件
    SwipeRefreshLayout swipeRefreshLayout;
    //RecyclerView
    RecyclerView recyclerView;
    //最后显示的Item的位置
    int lastVisiblePosition;
    //最后显示的完全显示的item的位置
    int lastCompletelyVisiblePosition;
    //第一个显示的Item位置
    int firstVisiblePosition;
    //适配器中的所有Item
    int totalItemCount;
    //所有的Item
    int idleItemCount;
    //是否是滑动到底部
    boolean isScrollingDown = false;

    public RecyclerScrollListener(RecyclerView.LayoutManager layoutManager, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void onLoadMore();

    /**
     * Empty hooks called on every scroll callback; subclasses override them to react to the first
     * visible position being at most 2 or beyond it.
     */
    public void onNearTop() {

    }

    public void onFarFromTop() {

    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Dragging and settling states are ignored, so the check runs once per settled scroll.
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            if(layoutManager instanceof LinearLayoutManager){
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                idleItemCount = layoutManager.getItemCount();
            } else {
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                idleItemCount = layoutManager.getItemCount();
            }
            // With 15 items, loading needs position 14 completely visible and a positive delta in
            // the latest onScrolled, so settling at the bottom after scrolling up does not load.
            if(lastVisiblePosition == (idleItemCount - 1) && isScrollingDown){
                // A running refresh blocks loading more.
                if(!swipeRefreshLayout.isRefreshing()){
                    // A hidden footer is always shown; a visible one is re-shown only while more
                    // data remains, and onLoadMore is called after either branch.
                    if(recyclerView.getAdapter() != null && ((HeaderFooterAdapter)recyclerView.getAdapter()).isFooterHidden()){

                        ((HeaderFooterAdapter) recyclerView.getAdapter()).setFooterVisible(true);
                        recyclerView.getAdapter().notifyDataSetChanged();
                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                    } else if(!((HeaderFooterAdapter) recyclerView.getAdapter()).isFooterHidden() && !((HeaderFooterAdapter) recyclerView.getAdapter()).isNoMoreData()){
                        ((HeaderFooterAdapter) recyclerView.getAdapter()).setFooterVisible(true);
                        recyclerView.getAdapter().notifyDataSetChanged();
                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                    }
                    //触发loadmore事件
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Positive dx or dy means forward; zero, including the 0, 0 call after a layout pass,
        // counts as not forward.
        if(dx > 0 || dy > 0) {
            isScrollingDown = true;
        } else {
            isScrollingDown = false;
        }
        if(layoutManager instanceof LinearLayoutManager){
            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastCompletelyVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            totalItemCount = layoutManager.getItemCount();
        } else {
            lastCompletelyVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            totalItemCount = layoutManager.getItemCount();
        }
        // Positions 0 to 2 report near top, 3 and beyond far from top.
        if(firstVisiblePosition > 2){
            onFarFromTop();
        } else {
            onNearTop();
        }
    }
}
