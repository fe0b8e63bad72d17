/*
 * Subclass that creates the fragment, reads its state argument and binds its views. onCreate
 * registers the subclass with its own notifier while the arguments are read. onViewCreated then
 * fires that notifier, so onViewChanged looks up the views, hooks up the error-view click and
 * calls initViews once the fields are set. rootView ties findViewById to the current view tree,
 * and the nested builder creates instances with their arguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentCollectGoods_
    extends FragmentCollectGoods
    implements HasViews, OnViewChangedListener
{

    public static final String STATE_ARG = "state";
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration in init_ lands on this
        // fragment's own notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view tree, so lookups return
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent creates no view, the layout is inflated here without being attached to
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collection_goods, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent runs, so the destroyed view tree is not held and later lookups
        // return null.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        reload_();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the lookups in onViewChanged search rootView.
        viewNotifier.notifyViewChanged(this);
    }

    public static FragmentCollectGoodsBuilder builder() {
        return new FragmentCollectGoodsBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.collection_recycle_view));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        {
            View view = hasViews.findViewById(R.id.view_loading_error);
            // The listener is set only when the layout contains that view.
            if (view!= null) {
                view.setOnClickListener(new CollectGoodsClickListener(this));
            }
        }
        // initViews runs last, after all three view fields have been assigned.
        initViews();
    }

    private void reload_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // state changes only when the key is present; otherwise the field keeps its default of
            // 0.
            if (args_.containsKey("state")) {
                state = args_.getInt("state");
            }
        }
    }

    public static class FragmentCollectGoodsBuilder
        extends FragmentBuilder<FragmentCollectGoods_.FragmentCollectGoodsBuilder, FragmentCollectGoods>
    {


        @Override
        public FragmentCollectGoods build() {
            return create();
        }

        public FragmentCollectGoods create() {
            // The instance is of this subclass, so the view binding above takes place for it.
            FragmentCollectGoods_ fragment_ = new FragmentCollectGoods_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentCollectGoodsBuilder setState(int state) {
            // Stored under the same key that reload_ reads.
            args.putInt("state", state);
            return this;
        }

    }

}
