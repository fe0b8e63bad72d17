/*
 * Extends FragmentSystemMessage to carry out its AndroidAnnotations declarations. In onCreate it
 * registers itself for view callbacks and copies the "state" argument into the field. It inflates
 * the layout and keeps the root view for findViewById. Once the view exists, onViewChanged binds
 * the fields, attaches a click handler and calls initData. The nested builder creates instances
 * with their argument bundle.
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

public final class FragmentSystemMessage_
    extends FragmentSystemMessage
    implements HasViews, OnViewChangedListener
{
    /**
     * Bundle key shared by readArguments_ and the builder's setState; both must use the same key.
     */
    public final static String ARG_STATE = "state";

    private View rootView;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's own notifier while init_ registers the listener, so the
        // registration lands on notifier_; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups return null before the view is created and after it is destroyed.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass returns no view, the layout is inflated here without attaching it to
        // the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_system_message, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes later findViewById calls return null rather than views of a
        // destroyed layout.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the view exists, so the lookups there can find the views.
        notifier_.notifyViewChanged(this);
    }

    public static FragmentSystemMessageBuilder builder() {
        return new FragmentSystemMessageBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view fields are bound before initData runs, because setupViews uses all three.
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        ptrRefresh = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycle_view));
        // The click handler is attached only when the loading view exists in the layout.
        if (loadingView!= null) {
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentSystemMessage_.this.onViewClick(view);
                }
            });
        }
        initData();
    }

    private void readArguments_() {
        Bundle args = this.getArguments();
        // With no arguments, or without the key, state keeps its default of -1.
        if (args!= null) {
            if (args.containsKey(ARG_STATE)) {
                state = args.getInt(ARG_STATE);
            }
        }
    }

    public static class FragmentSystemMessageBuilder
        extends FragmentBuilder<FragmentSystemMessage_.FragmentSystemMessageBuilder, FragmentSystemMessage>
    {


        @Override
        public FragmentSystemMessage build() {
            return create();
        }

        public FragmentSystemMessage create() {
            FragmentSystemMessage_ fragment_ = new FragmentSystemMessage_();
            // Hands the builder's bundle to the new fragment, where readArguments_ reads it during
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentSystemMessageBuilder setState(int state) {
            args.putInt(ARG_STATE, state);
            return this;
        }

        /**
         * Has the same effect as setState.
         */
        public FragmentSystemMessageBuilder updateType(int state) {
            return setState(state);
        }
    }
}
