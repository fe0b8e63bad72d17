/*
 * Follows a subclass's content rows with at most one trailing footer row that shows load-more
 * progress, a retry hint or an end message. The item count, view types and grid span sizes all
 * depend on shouldShowFooter, so overriding it, isFooterEnabled or hasFooter changes all three
 * together. The footer text is chosen from hasMore, loadingMore and loadSuccess only when the
 * footer is bound, and none of the setters notify the RecyclerView, so the caller must notify it
 * before new state shows.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * RecyclerView adapter whose content rows are followed by one optional footer row ("loading more"
 * / "no more"). Subclasses supply the content; whether the footer row is counted is decided by
 * shouldShowFooter, which by default follows isFooterEnabled, then hasFooter, then the visible flag.
 */
public abstract class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer view types start here, far below any content type.
     */
    private static final int FOOTER_VIEW_TYPE = Integer.MIN_VALUE;

    // 脚视图可见性
    private boolean footerVisible = false;
    // 是否还有更多数据
    private boolean hasMore = true;
    // 是否正在加载更多
    private boolean loadingMore = true;
    // 上一次加载是否成功
    private boolean loadSuccess = true;

    /**
     * Sets no span lookup, so the layout manager's own span rules apply.
     */
    public FooterAdapter() {
    }

    /**
     * Replaces any span lookup already set on this manager.
     */
    public FooterAdapter(final GridLayoutManager layoutManager) {
        // The footer row takes the whole width of the grid.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, each content row takes one column and the footer takes
                // both.
                return isFooterPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Must not include the footer row.
     */
    public abstract int getContentItemCount();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Content types must not fall below FOOTER_VIEW_TYPE + 1000, or onCreateViewHolder would build
     * footer holders for them.
     */
    public int getContentItemViewType(int position) {
        return 0;
    }

    public boolean shouldShowFooter() {
        return isFooterEnabled();
    }

    public boolean isFooterEnabled() {
        return hasFooter();
    }

    public boolean hasFooter() {
        return footerVisible;
    }

    /**
     * Added to FOOTER_VIEW_TYPE, so it must stay below 1000 for onCreateViewHolder to treat the
     * result as a footer. Every footer type still gets the same layout.
     */
    public int getFooterType(int position) {
        return 0;
    }

    private boolean isFooterPosition(int position) {
        // With 10 content rows and the footer shown, position 10 is the footer.
        return position >= getContentItemCount() && shouldShowFooter();
    }

    @Override
    public int getItemCount() {
        // For example, 10 content rows plus a shown footer give a count of 11. With the footer
        // hidden the count is 10.
        return getContentItemCount() + (shouldShowFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return FOOTER_VIEW_TYPE + getFooterType(position);
        }
        return getContentItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default footer type is Integer.MIN_VALUE, which is far below this bound, while the
        // default content type 0 is far above it.
        if (viewType < FOOTER_VIEW_TYPE + 1000) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loadmore_view, parent, false);
            return new FooterViewHolder(view);
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class rather than by position, so a footer holder is never
        // passed to the subclass.
        if (holder instanceof FooterViewHolder) {
            bindFooterViewHolder((FooterViewHolder) holder);
        } else {
            onBindContentViewHolder(holder, position);
        }
    }

    private void bindFooterViewHolder(FooterViewHolder holder) {
        holder.titleText.setVisibility(View.VISIBLE);
        // The footer has three states. It shows loading only when hasMore, loadingMore and
        // loadSuccess are all true. If hasMore is true but either of the other flags is false, it
        // shows the retry text. If hasMore is false, it shows the end message.
        if (hasMore && loadSuccess && loadingMore) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.titleText.setText("加载更多...");
        } else if (hasMore) {
            holder.progressBar.setVisibility(View.GONE);
            holder.titleText.setText("加载失败，上拉重试");
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.titleText.setText("当前已是最后一条");
        }
    }

    public int getDataCount() {
        return getContentItemCount();
    }

    public void setHasMore(boolean hasMore) {
        // Both flags are reset to true, so the footer shows loading again. To show the retry text,
        // setLoadSuccess(false) must be called after this.
        this.hasMore = hasMore;
        this.loadingMore = true;
        this.loadSuccess = true;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setLoadMore(boolean loadMore) {
        // Same effect as setHasMore, including the reset of the other two flags.
        setHasMore(loadMore);
    }

    public boolean isLoadMore() {
        return hasMore;
    }

    public boolean isNoMoreData() {
        return !hasMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    /**
     * This changes getItemCount, so the RecyclerView must be told about the inserted or removed
     * footer row before its next layout.
     */
    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public boolean isFooterShown() {
        return footerVisible;
    }

    public boolean isFooterHidden() {
        return !footerVisible;
    }

    /**
     * Static, so it holds no reference to the adapter. Its two views are looked up once per
     * holder.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView titleText;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro);
            titleText = (TextView) itemView.findViewById(R.id.footerTitle);
        }
    }
}
