// Stand-in for the com.lee.pullrefresh library: a vertical layout holding a header, the refreshable view and a footer; pulling down refreshes, pulling up or scrolling to the end loads more.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements AbsListView.OnScrollListener {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final FrameLayout footerHolder; // holds the footer; it shows only while the list does
    private final int labelHeight;
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pullDirection;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelHeight = (int) (48 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createLabel(context);
        footerView = createLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, labelHeight));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footerHolder = new FrameLayout(context);
        footerHolder.addView(footerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, labelHeight));
        addView(footerHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** An empty list gives its place to its empty view (AdapterView hides the list); the footer goes with the list, so the empty view's notice shows alone. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        footerHolder.setVisibility(refreshableView.getVisibility() == VISIBLE ? VISIBLE : GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        if (!hasMoreData && (pullLoadEnabled || scrollLoadEnabled)) {
            footerView.setText("没有更多数据了");
            footerView.setVisibility(VISIBLE);
        } else if (!loading) {
            footerView.setVisibility(GONE);
        }
    }

    /** Shows the refreshing header and calls onPullDownToRefresh after delayMillis. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // The smoothScroll argument is ignored here and the header simply appears after the delay,
        // while the library scrolls the header into view after the delay, smoothly only when
        // smoothScroll is true.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        // The header disappears at once here, while the library scrolls it back out of view.
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        setHasMoreData(hasMoreData);
    }

    private void startRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerView.getLayoutParams().height = labelHeight;
        headerView.setText("正在刷新...");
        headerView.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        if (loading || refreshing || !hasMoreData) {
            return;
        }
        loading = true;
        footerView.setText("正在加载...");
        footerView.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && pullRefreshEnabled && !refreshing && isReadyForPullDown()) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && pullLoadEnabled && !loading && isReadyForPullUp()) {
                    pullDirection = -1;
                }
                return pullDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullDirection == 0) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                TextView label = pullDirection > 0 ? headerView : footerView;
                boolean past = Math.abs(dy) / 2 >= labelHeight;
                label.setText(pullDirection > 0 ? (past ? "松开刷新" : "下拉刷新") : (past ? "松开加载更多" : "上拉加载更多"));
                label.getLayoutParams().height = Math.max(1, (int) Math.abs(dy) / 2);
                label.setVisibility(VISIBLE);
                label.requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= labelHeight;
                int direction = pullDirection;
                pullDirection = 0;
                headerView.getLayoutParams().height = labelHeight;
                footerView.getLayoutParams().height = labelHeight;
                if (direction > 0) {
                    headerView.setVisibility(GONE);
                    if (release) {
                        startRefreshing();
                    }
                } else {
                    setHasMoreData(hasMoreData);
                    if (release) {
                        startLoading();
                    }
                }
                requestLayout();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && scrollLoadEnabled && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    static boolean isListAtTop(AbsListView list) {
        return list.getCount() == 0 || (list.getFirstVisiblePosition() == 0
                && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop()));
    }

    static boolean isListAtBottom(AbsListView list) {
        int count = list.getCount();
        if (count == 0) {
            return false;
        }
        int last = list.getLastVisiblePosition();
        if (last < count - 1) {
            return false;
        }
        View lastChild = list.getChildAt(last - list.getFirstVisiblePosition());
        return lastChild == null || lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
