/*
 * Subclass of FragmentCollectService that inflates fragment_collection_service, binds its
 * recycler, loading and pull-to-refresh views, and then runs init(). During onCreate it registers
 * itself on its own OnViewChangedNotifier. Once onViewCreated fires, that notifier calls
 * onViewChanged, which looks each view up through findViewById on the stored root view. The
 * builder creates instances and attaches its argument bundle to them.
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

public final class FragmentCollectService_
    extends FragmentCollectService
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so the registration below attaches
        // to it; the previous notifier is restored afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups outside that
        // window return null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the superclass supplied no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collection_service, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CollectServiceBuilder builder() {
        return new CollectServiceBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned before init() so they are already set when it runs.
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.rv_service);
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        ptrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        init();
    }

    public static class CollectServiceBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public FragmentCollectService create() {
            FragmentCollectService_ fragment_ = new FragmentCollectService_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
