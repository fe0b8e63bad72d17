/*
 * Subclass that creates the fragment, reads its state argument and binds its views. onCreate
 * registers the subclass with its own notifier while the arguments are read. onViewCreated fires
 * that notifier, and onViewChanged then looks up the three views. It gives click listeners to the
 * error view and to the loading view, and finally calls initViews. rootView scopes findViewById to
 * the live view tree, and the nested builder creates instances with their arguments.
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

public final class FragmentCollectScore_
    extends FragmentCollectScore
    implements HasViews, OnViewChangedListener
{

    public static final String STATE_ARG = "state";
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only around init_, so the registration made there goes to this fragment's
        // notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no view tree, before onCreateView or after onDestroyView, lookups return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout itself, unattached, when the parent returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collection_score, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so the old tree is not held and later lookups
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
        // Fired only once the view exists, so the lookups in onViewChanged find the views in
        // rootView.
        viewNotifier.notifyViewChanged(this);
    }

    public static FragmentCollectScoreBuilder builder() {
        return new FragmentCollectScoreBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.collection_recycle_view));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading_score));
        {
            View view = hasViews.findViewById(R.id.view_loading_error);
            if (view!= null) {
                // Attached only if the layout contains the error view.
                view.setOnClickListener(new CollectScoreLoadingErrorClickListener(this));
            }
        }
        // The loading view also gets a click listener when it is found, so its clicks reach
        // onErrorClick's switch as well.
        if (loadingView!= null) {
            loadingView.setOnClickListener(new CollectScoreLoadingClickListener(this));
        }
        // initViews runs after every field above has been assigned.
        initViews();
    }

    private void reload_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // state changes only when the key is present; otherwise it stays 0.
            if (args_.containsKey("state")) {
                state = args_.getInt("state");
            }
        }
    }

    public static class FragmentCollectScoreBuilder
        extends FragmentBuilder<FragmentCollectScore_.FragmentCollectScoreBuilder, FragmentCollectScore>
    {


        @Override
        public FragmentCollectScore build() {
            return create();
        }

        public FragmentCollectScore create() {
            // Creating this subclass makes the view binding above apply to the new fragment.
            FragmentCollectScore_ fragment_ = new FragmentCollectScore_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentCollectScoreBuilder setState(int state) {
            // Stored under the key that reload_ reads back.
            args.putInt("state", state);
            return this;
        }

    }

}
