package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cc.android.supu.R;
import cc.android.supu.bean.MyCollectionBaseBean;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views, click listeners and fragment argument declared by annotations in
 * MyCollectionFragment. Instances come from builder() or the constructor.
 */
public final class MyCollectionFragment_ extends MyCollectionFragment
    implements HasViews, OnViewChangedListener
{

    public final static String STATE_KEY = "state";
    private View rootView;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public MyCollectionFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_ registers with it, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * Returns null until onCreateView has set rootView.
     */
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        } else {
            return (View) rootView.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates without attaching, because the fragment manager adds the returned view to
            // container.
            rootView = inflater.inflate(R.layout.mycollection_fragment, container, false);
        }
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and then calls initViews.
        notifier_.notifyViewChanged(this);
    }

    public static MyCollectionFragment_ .MyCollectionFragmentBuilder builder() {
        return new MyCollectionFragment_ .MyCollectionFragmentBuilder();
    }

    public void onViewChanged(HasViews hasViews) {
        pullRefreshListView = (PullToRefreshListView) hasViews.findViewById(R.id.mycollection_fragment_listview);
        errorView = hasViews.findViewById(R.id.mycollection_errV);
        emptyView = hasViews.findViewById(R.id.mycollection_empty);
        // Binding carries on even if the layout lacks one of these views.
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MyCollectionFragment_ .this.onErrorClick(((View) view));
                }

            } );
        }
        if (pullRefreshListView != null) {
            pullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


				@Override
				public void onItemClick(AdapterView<?> adapter, View arg1,
						int position, long arg3) {
					// The adapter's items must be MyCollectionBaseBean, or this cast throws.
					MyCollectionFragment_ .this.onItemClick((MyCollectionBaseBean) adapter.getItemAtPosition(position));
				}

            } );
        }
        // initViews runs last, after every annotated field has been set.
        initViews();
    }

    private void restoreArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // If the key is missing, state stays null.
            if (args.containsKey("state")) {
                state = args.getString("state");
            }
        }
    }

    public static class MyCollectionFragmentBuilder
        extends FragmentBuilder
    {


        public Object build() {
            return this.create();
        }

        public MyCollectionFragment create() {
        	MyCollectionFragment_ fragment_ = new MyCollectionFragment_();
            // Arguments must be set before the fragment is added, so restoreArguments can see them
            // in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyCollectionFragment_ .MyCollectionFragmentBuilder withState(String state) {
            args.putString("state", state);
            return this;
        }

    }

}
