/*
 * Wraps a subclass's content rows in a RecyclerView with an optional header at position 0 and an
 * optional footer right after the last content row. getItemCount, getItemViewType and
 * onBindViewHolder all follow this same layout. Content view types are raised by TYPE_OFFSET so
 * they stay apart from the two reserved types, and onCreateViewHolder lowers them again before
 * calling the subclass. The loadingMore and footerVisible flags drive the default load-more footer
 * text and, in subclasses whose hasFooter returns isFooterVisible, whether the footer row exists.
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

public abstract class HeaderFooterAdapter extends BaseAnimAdapter {
    /**
     * 注册头型ViewType
     */
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;

    /**
     * 注册脚型ViewType
     */
    private static final int FOOTER_VIEW_TYPE = HEADER_VIEW_TYPE + 1;

    /**
     * 使Header和Footer不冲突的偏移量
     */
    private static final int TYPE_OFFSET = 2;

    // 是否正在加载更多
    private boolean loadingMore = false;
    // 脚视图可见性
    private boolean footerVisible = false;

    /**
     * 构造器
     */
    public HeaderFooterAdapter() {
    }

    /**
     * 构造器
     */
    public HeaderFooterAdapter(GridLayoutManager layoutManager) {
        // Hands this adapter to a HeaderFooterSpanSizeLookup installed on the grid, so span sizes
        // are worked out with access to this adapter. The no-argument constructor installs no
        // lookup.
        layoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reserved types are matched first. Any other type is a content type that getItemViewType
        // raised by TYPE_OFFSET, so subtracting it returns the subclass's own type, for example 0
        // becomes 2 and then 0 again.
        if (viewType == HEADER_VIEW_TYPE) {
            // 创建头视图
            return createHeaderViewHolder(parent, viewType);
        } else if (viewType == FOOTER_VIEW_TYPE) {
            // 创建脚视图
            return createFooterViewHolder(parent, viewType);
        }

        // 调整偏移量创建内容类型的ViewType
        return createBasicItemViewHolder(parent, viewType - TYPE_OFFSET);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Both the position and the holder type are checked, so a content row is never bound as a
        // header or footer. With a header and 3 content rows, position 0 is the header, 4 is the
        // footer, and positions 1 to 3 reach bindBasicItemViewHolder as 0 to 2.
        if (position == 0 && holder.getItemViewType() == HEADER_VIEW_TYPE) {
            // 绑定头型ViewHolder
            bindHeaderViewHolder(holder, position);
        } else if (position == getBasicItemCount() + (hasHeader() ? 1 : 0) && holder.getItemViewType() == FOOTER_VIEW_TYPE) {
            // 绑定脚型ViewHolder
            bindFooterViewHolder(holder, position);
        } else {
            // 绑定内容类型的ViewHolder
            bindBasicItemViewHolder(holder, position - (hasHeader() ? 1 : 0));
        }
    }

    @Override
    public final int getItemCount() {
        // 内容项数目
        int itemCount = getBasicItemCount();

        // The count is the content rows plus one for a header and one for a footer, so 3 content
        // rows with both give 5.
        if (hasHeader()) {
            itemCount++;
        }

        if (hasFooter()) {
            return itemCount + 1;
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the content count plus one when there is a header, which is the last
        // slot counted by getItemCount.
        if (position == 0 && hasHeader()) {
            // Header节点
            return HEADER_VIEW_TYPE;
        } else if (position == getBasicItemCount() + (hasHeader() ? 1 : 0) && hasFooter()) {
            // Footer节点
            return FOOTER_VIEW_TYPE;
        }

        if (getBasicItemType(position - (hasHeader() ? 1 : 0)) >= Integer.MAX_VALUE - TYPE_OFFSET) {
            new IllegalStateException("HeaderRecyclerViewAdapter offsets your BasicItemType by 2.");
        }

        // 调整偏移量获取内容类型
        return getBasicItemType(position - (hasHeader() ? 1 : 0)) + TYPE_OFFSET;
    }

    /*
     * 获取内容项数目
     */
    public abstract int getBasicItemCount();

    /*
     * 是否有头视图
     */
    public boolean hasHeader() {
        // By default there is no header and content starts at position 0. A subclass that returns
        // true here must also override createHeaderViewHolder, which returns null by default.
        return false;
    }

    /*
     * 获取内容类型
     */
    public abstract int getBasicItemType(int position);

    /*
     * 创建头视图
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /*
     * 绑定头视图
     */
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /*
     * 脚视图是否显示
     */
    public boolean hasFooter() {
        return false;
    }

    /*
     * 创建脚视图加载更多
     */
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        // The default footer is the load-more layout. A subclass that replaces this holder must
        // also replace bindFooterViewHolder, which casts to FooterViewHolder.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loadmore_view, parent, false);
        return new FooterViewHolder(view);
    }

    /*
     * 绑定脚视图
     */
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

        // While loadingMore is set, the spinner and the loading text show. Otherwise both views
        // are hidden, so the footer row stays counted but its end-of-list text is set without
        // being visible.
        if (isLoadingMore()) {
            // 加载更多
            footerViewHolder.progressBar.setVisibility(View.VISIBLE);
            footerViewHolder.titleText.setText("加载更多...");
            footerViewHolder.titleText.setVisibility(View.VISIBLE);
        } else {
            // 当前已是最后一条
            footerViewHolder.progressBar.setVisibility(View.GONE);
            footerViewHolder.titleText.setText("当前已是最后一条");
            footerViewHolder.titleText.setVisibility(View.GONE);
        }
    }

    /**
     * 创建新的ViewHolder
     */
    public abstract RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定新的ViewHolder
     */
    public abstract void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 是否正在加载更多
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Footer视图的可见性
     */
    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public boolean isFooterHidden() {
        return !footerVisible;
    }

    /**
     * hasMore, isLoadingMore and setHasMore all share the loadingMore flag, so "more data" and
     * "show the loading text" are a single state.
     */
    public boolean hasMore() {
        return loadingMore;
    }

    public boolean isNoMoreData() {
        return !loadingMore;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        setFooterVisible(footerEnabled);
    }

    public void setHasMore(boolean hasMore) {
        setLoadingMore(hasMore);
    }

    /**
     * Shows or hides the loading footer row.
     */
    public void setLoading(boolean loading) {
        // Toggles only footer visibility, the same as setFooterEnabled. The loading text follows
        // the separate loadingMore flag, and none of these setters notifies the view, so refresh
        // must follow.
        setFooterVisible(loading);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    protected void animateItem(View view, int position) {
        // Header and footer rows skip the item animation, and only content rows go through the
        // base adapter's animation.
        if (getItemViewType(position) == HEADER_VIEW_TYPE || getItemViewType(position) == FOOTER_VIEW_TYPE) {
            return;
        }

        super.animateItem(view, position);
    }

    @Override
    public void finishUpdate() {
        // After the base update finishes, the footer is hidden. In subclasses whose hasFooter
        // follows isFooterVisible, the footer row drops out of the count at the next refresh.
        super.finishUpdate();

        // 隐藏脚视图
        setFooterVisible(false);
    }

    /**
     * 底视图的ViewHolder
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        // 进度条
        public ProgressBar progressBar;
        // 脚视图标题文本
        public TextView titleText;

        public FooterViewHolder(View itemView) {
            super(itemView);

            // 进度条
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro);
            // 标题文本
            titleText = (TextView) itemView.findViewById(R.id.footerTitle);
        }
    }
}
