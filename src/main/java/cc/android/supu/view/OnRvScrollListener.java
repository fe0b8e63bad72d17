/*
 * Calls onLoadMore once the list comes to rest with its last item visible after a forward scroll.
 * onScrolled records whether the latest movement went right or down. onScrollStateChanged reads
 * that flag when scrolling goes idle, finds the last visible adapter position and compares it with
 * the item count. isRefreshing is the hook subclasses override to choose which refresh widget
 * blocks loading.
 */
package cc.android.supu.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * RecyclerView滑到底部时加载更多（下拉刷新进行中时不加载）
 */
public abstract class OnRvScrollListener extends RecyclerView.OnScrollListener {

    private PtrFrameLayout ptrFrameLayout;
    /**
     * True when the latest onScrolled delta was positive on either axis; the flag carries state
     * between the two callbacks.
     */
    private boolean scrollingDown = false;

    public OnRvScrollListener(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only an idle state reached after a forward scroll is checked, so a list left at rest
        // after moving up or left never loads.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrollingDown) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Stays -1 when the layout manager is neither linear nor staggered, which never equals
        // itemCount - 1 for a non-empty list. GridLayoutManager takes the linear branch because it
        // is a subclass.
        int lastVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered layouts report one last position per span, and the largest is the last
            // visible item. For example, spans ending at 17 and 19 give 19.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        int itemCount = layoutManager.getItemCount();
        // With 20 items, the load fires only when position 19 is visible. An empty list never
        // fires.
        if (itemCount > 0 && lastVisible == itemCount - 1
                && !isRefreshing()) {
            onLoadMore();
        }
    }

    /** Whether a pull-to-refresh is running, when no more is loaded. */
    protected boolean isRefreshing() {
        return ptrFrameLayout != null && ptrFrameLayout.isRefreshing();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Overwritten on every scroll event, so the last delta before idle decides. A final small
        // upward move clears the flag.
        scrollingDown = dx > 0 || dy > 0;
    }
}
