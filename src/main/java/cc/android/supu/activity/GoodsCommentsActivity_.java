/*
 * Sets up GoodsCommentsActivity before and after the parent's own setup. Before the parent's
 * onCreate it loads the title string and reads the goodsSN and comment-state extras. Then it sets
 * the goods_comment_fragment layout. Each setContentView fires the instance's notifier, and
 * onViewChanged binds the error, empty and list views, hooks the error view's click and calls
 * initCommentList. The nested builder creates intents that carry both extras under the keys
 * declared here.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsCommentsActivity_
        extends GoodsCommentsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by withGoodsSN and loadExtras.
     */
    public static final String EXTRA_GOODS_SN = "goodsSN";

    /**
     * The key's spelling differs from the field name. Anyone sending this extra must use this
     * constant, not the field name.
     */
    public static final String EXTRA_GOOD_COMMENT_STATE = "GoodCommentState";

    /**
     * Instance notifier that each setContentView override fires, which leads to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ registers the listener and the parent's onCreate
        // runs, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here makes the override fire the notifier, which binds the views and
        // starts the comment list.
        setContentView(cc.android.supu.R.layout.goods_comment_fragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(cc.android.supu.R.string.title_goodsComment);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has set the content, so the lookups in onViewChanged find
        // the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsCommentsActivity_.GoodsCommentsIntentBuilder intent(Context context) {
        return new GoodsCommentsActivity_.GoodsCommentsIntentBuilder(context);
    }

    public static GoodsCommentsActivity_.GoodsCommentsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsCommentsActivity_.GoodsCommentsIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK below 5 the platform does not call onBackPressed, so the first back press does it
        // here. The event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        errorView2 = ((View) hasViews.findViewById(cc.android.supu.R.id.goods_comment_errV));
        emptyView = ((View) hasViews.findViewById(cc.android.supu.R.id.goods_comment_empty));
        // These are bound before initCommentList because it uses pullListView and emptyView right
        // away.
        pullListView = ((PullToRefreshListView) hasViews.findViewById(cc.android.supu.R.id.goods_comment_list));

        // The click listener is attached only if the layout contains the error view.
        if (errorView2 != null) {
            errorView2.setOnClickListener(new GoodsCommentsErrorClickListener(this));
        }

        // Runs on every content-change notification, so each setContentView call sets up the list
        // and starts a refresh again.
        initCommentList();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each field is set only when its key is present. Otherwise it keeps its current value.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_GOODS_SN)) {
                goodsSN = (extras_.getString(EXTRA_GOODS_SN));
            }
            if (extras_.containsKey(EXTRA_GOOD_COMMENT_STATE)) {
                goodCommentState = (extras_.getString(EXTRA_GOOD_COMMENT_STATE));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again after super, so the values come from the new intent.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class GoodsCommentsIntentBuilder
            extends ActivityIntentBuilder<GoodsCommentsActivity_.GoodsCommentsIntentBuilder> {

        private Fragment fragment_;

        public GoodsCommentsIntentBuilder(Context context) {
            super(context, GoodsCommentsActivity_.class);
        }

        public GoodsCommentsIntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment to receive the
            // result.
            super(fragment.getActivity(), GoodsCommentsActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment, the result goes to the fragment. Without one, the base builder
            // handles the launch.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public GoodsCommentsActivity_.GoodsCommentsIntentBuilder withGoodsSN(String goodsSN) {
            return super.extra(EXTRA_GOODS_SN, goodsSN);
        }

        public GoodsCommentsActivity_.GoodsCommentsIntentBuilder withGoodCommentState(String goodCommentState) {
            return super.extra(EXTRA_GOOD_COMMENT_STATE, goodCommentState);
        }

    }

}
