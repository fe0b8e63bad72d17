/*
 * Subclass that supplies GoodsCommentFragment's arguments and views. onCreate loads goodsSn and
 * commentState from the arguments, onCreateView inflates the comment layout, and onViewCreated
 * triggers onViewChanged. That callback binds the error, empty and list views, hooks the error
 * view's click and then calls initViews. Arguments are stored under the keys goodsSN and
 * GoodCommentState rather than the field names, so instances should be made through the nested
 * builder.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("unused")
public final class GoodsCommentFragment_ extends GoodsCommentFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String GOODS_SN_ARG = "goodsSN";
    public final static String COMMENT_STATE_ARG = "GoodCommentState";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in setupNotifier goes to whichever notifier is current. This fragment's
        // own notifier is therefore swapped in around super.onCreate, and the previous one is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until the root view exists.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the comment layout when the base class returns no view.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.goods_comment_fragment, container, false);
        }
        return rootView_;
    }

    private void setupNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsCommentFragmentBuilder createBuilder() {
        return new GoodsCommentFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        errorView = ((View) hasViews.findViewById(R.id.goods_comment_errV));
        emptyView = ((View) hasViews.findViewById(R.id.goods_comment_empty));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.goods_comment_list));
        // Only the error view gets a click listener here; the list's refresh listener is set in
        // initViews.
        if (errorView!= null) {
            errorView.setOnClickListener(new ErrorViewClickListener(this));
        }
        // initViews must come after binding because it reads emptyView and listView.
        initViews();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Missing keys leave the fields unchanged, and the comment request is built with
            // whatever values they hold.
            if (args_.containsKey(GOODS_SN_ARG)) {
                goodsSn = args_.getString(GOODS_SN_ARG);
            }
            if (args_.containsKey(COMMENT_STATE_ARG)) {
                commentState = args_.getString(COMMENT_STATE_ARG);
            }
        }
    }

    public static class GoodsCommentFragmentBuilder
        extends FragmentBuilder<GoodsCommentFragmentBuilder, GoodsCommentFragment>
    {


        @Override
        public GoodsCommentFragment build() {
            // Creates this subclass with the accumulated arguments bundle.
            GoodsCommentFragment_ fragment_ = new GoodsCommentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GoodsCommentFragmentBuilder setGoodsSn(String goodsSn) {
            args.putString(GOODS_SN_ARG, goodsSn);
            return this;
        }

        public GoodsCommentFragmentBuilder setCommentState(String commentState) {
            args.putString(COMMENT_STATE_ARG, commentState);
            return this;
        }

    }

}
