/*
 * Subclass that fills in the annotated members of FragmentHomePage: it reads the fragment
 * arguments during onCreate, binds the views by id once the view exists, and then calls init.
 * onCreate installs this instance's notifier just long enough to register the listener, and
 * onViewCreated fires it, so view binding happens after onCreateView has stored the root. The
 * nested builder packs the position and the category into the argument bundle that is read back
 * later.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.CateBean;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentHomePage_ extends FragmentHomePage
        implements HasViews, OnViewChangedListener {

    public  static final String ARG_POSITION = "position";
    /**
     * Key under which the builder stores the category and from which cateBean is restored.
     */
    public  static final String ARG_BEAN = "bean";

    /**
     * Root view, held from onCreateView until onDestroyView; findViewById uses it, so lookups
     * return null outside that window.
     */
    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void initFromBundle_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that the static register call in initFromBundle_ lands on
        // this instance's notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so position and cateBean are already set
        // when the base class runs.
        initFromBundle_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (rootView_ == null)? null : rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Inflated with attachToRoot false, because the fragment manager attaches the returned
            // view itself.
            rootView_ = inflater.inflate(R.layout.fragment_home_page, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are bound before init, because setupViews uses each of them; an id
        // missing from the layout leaves a null field and setupViews fails.
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.rv_boutique);
        loadingView = (LoadingView) hasViews.findViewById(R.id.loading);
        ptrFrame = (PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh);
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no argument bundle, or a missing key, the field keeps its default: position 0 and
        // cateBean null.
        if (args!= null) {
            if (args.containsKey(ARG_POSITION)) {
                position = args.getInt(ARG_POSITION);
            }
            if (args.containsKey(ARG_BEAN)) {
                cateBean = (CateBean) args.getSerializable(ARG_BEAN);
            }
        }
    }

    public static FragmentHomePageBuilder builder() {
        return new FragmentHomePageBuilder();
    }

    public static class FragmentHomePageBuilder
            extends FragmentBuilder<FragmentHomePage_.FragmentHomePageBuilder, FragmentHomePage> {
        public FragmentHomePage create() {
            FragmentHomePage_ fragmentHomePage_ = new FragmentHomePage_();
            // The builder's accumulated bundle becomes the fragment's arguments, which
            // injectFragmentArguments_ reads in onCreate.
            fragmentHomePage_.setArguments(args);
            return fragmentHomePage_;
        }

        @Override public FragmentHomePage build() {
            return create();
        }

        public FragmentHomePageBuilder withPosition(int position) {
            args.putInt(ARG_POSITION, position);
            return this;
        }

        public FragmentHomePageBuilder withBean(CateBean cateBean) {
            args.putSerializable(ARG_BEAN, cateBean);
            return this;
        }

        /**
         * Same as withBean, under a second name.
         */
        public FragmentHomePageBuilder cate(CateBean cateBean) {
            return withBean(cateBean);
        }
    }
}
