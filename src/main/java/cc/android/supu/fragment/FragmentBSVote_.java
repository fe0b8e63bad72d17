/*
 * Subclass of FragmentBSVote that supplies its layout, binds its three views by id, calls init and
 * routes login results to onLoginResult. In onCreate it installs its own view-change notifier,
 * registers itself with it and then restores the previous notifier. onViewCreated later fires that
 * notifier, which runs onViewChanged. The static builder creates instances that carry the
 * builder's arguments.
 */
package cc.android.supu.fragment;

import android.content.Intent;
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

public final class FragmentBSVote_ extends FragmentBSVote
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBSVote_.VoteBuilder builder() {
        return new FragmentBSVote_.VoteBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in the next step land on this fragment's notifier, and
        // restoring afterward leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists and after onDestroyView, so lookups made at those
        // times yield null.
        return rootView==null?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass returns no view, the layout is inflated here without attaching it to
        // the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bs_vote, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_bs));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        // init runs only after all three fields are bound, since it configures them.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 equals REQUEST_CODE_LOGIN; any other request code reaches only the superclass.
            case 100:
                onLoginResult(resultCode, data);
                break;
        }
    }

    public static class VoteBuilder
            extends FragmentBuilder<FragmentBSVote_.VoteBuilder, FragmentBSVote> {

        @Override
        public FragmentBSVote build() {
            return create();
        }

        public FragmentBSVote create() {
            FragmentBSVote_ fragment_ = new FragmentBSVote_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
