/*
 * Subclass that performs the view binding, click wiring and layout inflation that the
 * AndroidAnnotations annotations on FragmentAddressSelectBS ask for. During onCreate it registers
 * itself with its own OnViewChangedNotifier. Once the view exists, onViewCreated fires that
 * notifier, which calls onViewChanged to look up every annotated view, attach the click listeners
 * and finally run init(). Views are found only through rootView, which lives from onCreateView to
 * onDestroyView.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentAddressSelectBS_ extends FragmentAddressSelectBS implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FragmentAddressSelectBS_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that registerListeners adds the listener to it
        // rather than to whichever notifier was current. It then restores the previous one, so
        // other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Returns null before the view is created and after it is destroyed, so lookups in
        // onViewChanged work only after onCreateView.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A view supplied by the parent is kept; otherwise the annotated layout is inflated
        // without attaching it to the container, which is the form a fragment must return.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(cc.android.supu.R.layout.fragment_address_select, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent call so that later findViewById calls return null instead of
        // views from the destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListeners(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent call, so rootView is already set when onViewChanged looks up
        // views.
        notifier.notifyViewChanged(this);
    }

    public static FragmentAddressSelectBS_.Builder builder() {
        return new FragmentAddressSelectBS_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnSubmit = ((Button)hasViews.findViewById(cc.android.supu.R.id.btn_submit));
        tvProvince = ((TextView)hasViews.findViewById(cc.android.supu.R.id.tv_province));
        tvHint = ((TextView)hasViews.findViewById(cc.android.supu.R.id.tv_hint));
        viewBtn = ((LinearLayout)hasViews.findViewById(cc.android.supu.R.id.view_btn));
        rvAddressList = ((RecyclerView)hasViews.findViewById(cc.android.supu.R.id.rv_address_list));
        tvCity = ((TextView)hasViews.findViewById(cc.android.supu.R.id.tv_city));

        {
            // Each listener is attached only if its view exists in the layout. All three forward
            // to the same onClick, which switches on the view id.
            View view = hasViews.findViewById(cc.android.supu.R.id.tv_province);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FragmentAddressSelectBS_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.tv_city);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FragmentAddressSelectBS_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FragmentAddressSelectBS_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Called last so that init sees every field bound. It runs again each time the view is
        // recreated, loading the province list into the new RecyclerView.
        init();
    }

    public static class Builder
        extends FragmentBuilder {


        @Override
        public Object build() {
            return newFragment();
        }

        /**
         * Each call creates a fresh fragment that carries the builder's argument bundle.
         */
        public FragmentAddressSelectBS newFragment() {
            FragmentAddressSelectBS_ fragment = new FragmentAddressSelectBS_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
