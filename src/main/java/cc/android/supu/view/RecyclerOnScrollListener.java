/*
 * Drives load-more paging for a RecyclerView whose adapter is a FooterAdapter. onScrolled records
 * whether the latest movement was forward and reports near-top or far-from-top by the first
 * visible position. When scrolling settles after a forward scroll, with the last item completely
 * visible and no refresh running, it shows the footer, scrolls to the end and calls onLoadMore.
 * Every state change also starts a thread running ScrollStartTask or ScrollIdleTask.
 */
package cc.android.supu.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.adapter.FooterAdapter;

/**
 * RecyclerView滑动监听器
 */
public abstract class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = RecyclerOnScrollListener.class.getSimpleName();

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
    int itemCount;
    //是否是滑动到底部
    boolean isScrollingDown = false;

    public RecyclerOnScrollListener(RecyclerView.LayoutManager layoutManager, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }
    public abstract void onLoadMore();
    /**
     * Called on every onScrolled callback, not only when crossing the threshold, so an override
     * runs many times per scroll.
     */
    public void onNearTop() {
        //第一个显示的Item位置不大于2时触发的事件
    }
    public void onFarFromTop(){
        //第一个显示的Item位置大于2时触发的事件
    }
    /**
     * Called for each non-idle state, so a drag followed by settling starts two threads.
     */
    public void onScrollStarted(){
        new Thread(new ScrollStartTask(this)).start();
    }
    public void onScrollIdle(){
        new Thread(new ScrollIdleTask(this)).start();
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The load check runs only on reaching idle, so each settled scroll triggers at most one
        // onLoadMore.
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            //根据LayoutManager是什么样的来获取LastVisibleItem等等...
            if(layoutManager instanceof LinearLayoutManager){
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                itemCount = layoutManager.getItemCount();
            } else {
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                itemCount = layoutManager.getItemCount();
            }
            // With 20 items, loading needs position 19 completely visible and a positive delta in
            // the latest onScrolled.
            if(lastVisiblePosition == (itemCount - 1) && isScrollingDown){
                // An active pull-to-refresh suppresses paging entirely.
                if(!swipeRefreshLayout.isRefreshing()){
                    // A hidden footer is always shown here; a visible one is re-shown only while
                    // more data remains. onLoadMore runs after either branch, even when no more
                    // data is flagged.
                    if(recyclerView.getAdapter() != null && ((FooterAdapter)recyclerView.getAdapter()).isFooterHidden()){

                        ((FooterAdapter) recyclerView.getAdapter()).setFooterVisible(true);
                        recyclerView.getAdapter().notifyDataSetChanged();
                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                    } else if(!((FooterAdapter) recyclerView.getAdapter()).isFooterHidden() && !((FooterAdapter) recyclerView.getAdapter()).isNoMoreData()){
                        ((FooterAdapter) recyclerView.getAdapter()).setFooterVisible(true);
                        recyclerView.getAdapter().notifyDataSetChanged();
                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                    }
                    //触发loadmore事件
                    onLoadMore();
                }
            }
            onScrollIdle();
        } else {
            onScrollStarted();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Any positive dx or dy counts as forward; a zero or negative delta, including the 0, 0
        // call RecyclerView sends after a layout, clears the flag.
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
        // Positions 0 to 2 report near top; 3 and beyond report far from top.
        if(firstVisiblePosition > 2){
            onFarFromTop();
        } else {
            onNearTop();
        }
    }
}
