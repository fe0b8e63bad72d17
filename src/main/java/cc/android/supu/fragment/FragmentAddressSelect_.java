/*
 * Gives FragmentAddressSelect its view lifecycle. It inflates the address-select layout, looks up
 * the annotated views once the view exists, attaches click listeners to the labels and the submit
 * button, and then runs init. onCreate registers the fragment with its own OnViewChangedNotifier,
 * and onViewCreated fires that notifier, which calls onViewChanged. A static builder creates new
 * instances that carry an argument bundle.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentAddressSelect_
    extends FragmentAddressSelect
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that registerNotifier attaches the listener to it
        // rather than to whichever notifier was current. The previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no root view.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view takes precedence. The layout is inflated only when the base class
        // returns null, and it is not attached to the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_address_select, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root makes findViewById return null until a new view is created.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so views are bound and init runs only once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentAddressSelect_ .FragmentAddressSelectBuilder builder() {
        return new FragmentAddressSelect_ .FragmentAddressSelectBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These assignments come before init because init and the methods it reaches use these
        // views directly. An id missing from the layout leaves its field null.
        submitButton = ((Button) hasViews.findViewById(R.id.btn_submit));
        buttonLayout = ((LinearLayout) hasViews.findViewById(R.id.view_btn));
        provinceView = ((TextView) hasViews.findViewById(R.id.tv_province));
        areaView = ((TextView) hasViews.findViewById(R.id.tv_area));
        cityView = ((TextView) hasViews.findViewById(R.id.tv_city));
        addressList = ((RecyclerView) hasViews.findViewById(R.id.rv_address_list));
        hintView = ((TextView) hasViews.findViewById(R.id.tv_hint));
        {
            View view = hasViews.findViewById(R.id.tv_province);
            // A listener is attached only when the view is present in the layout.
            if (view!= null) {
                view.setOnClickListener(new AddressSelectClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_city);
            if (view!= null) {
                view.setOnClickListener(new AddressSelectCityClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_area);
            if (view!= null) {
                view.setOnClickListener(new AddressSelectAreaClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new AddressSelectSubmitClickListener(this));
            }
        }
        init();
    }

    public static class FragmentAddressSelectBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public FragmentAddressSelect create() {
            FragmentAddressSelect_ fragmentAddressSelect_ = new FragmentAddressSelect_();
            // Each call returns a new instance carrying the builder's arguments.
            fragmentAddressSelect_.setArguments(args);
            return fragmentAddressSelect_;
        }

    }

}
