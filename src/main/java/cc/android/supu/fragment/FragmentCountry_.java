/*
 * Subclass of FragmentCountry that restores the CountryBean from its argument bundle during
 * onCreate, inflates fragment_country, binds the card and image views, and loads the image. The
 * card's click listener forwards to onContentClick. Views are bound from onViewCreated through the
 * notifier registered in onCreate, after loadArguments has already set country. The builder
 * serializes the bean into the bundle it attaches to new instances.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.bean.CountryBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentCountry_
    extends FragmentCountry
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the builder stores the bean and under which loadArguments reads it back.
     */
    public final static String BEAN_KEY = "bean";
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this instance's notifier is current, so onViewCreated can
        // reach this listener; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_country, container, false);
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
        // Runs before super.onCreate, so country is set before any view callback needs it.
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CountryBuilder builder() {
        return new CountryBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        content = ((RelativeLayout) hasViews.findViewById(R.id.cv_content));
        image = ((SimpleDraweeView) hasViews.findViewById(R.id.image_detail));
        // The click hookup is skipped when the layout has no cv_content view, so clicks then do
        // nothing.
        if (content != null) {
            content.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards the clicked view so onContentClick can switch on its id.
                    FragmentCountry_.this.onContentClick(view);
                }

            });
        }
        // Runs only after image is bound, because loadImage sets the image URI on it.
        loadImage();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(BEAN_KEY)) {
                // Read back through the same Serializable path the builder used with
                // putSerializable.
                country = ((CountryBean) args.getSerializable(BEAN_KEY));
            }
        }
    }

    public static class CountryBuilder
        extends FragmentBuilder<FragmentCountry_.CountryBuilder, FragmentCountry>
    {


        @Override
        public FragmentCountry build() {
            return create();
        }

        public FragmentCountry create() {
            FragmentCountry_ fragment_ = new FragmentCountry_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CountryBuilder setBean(CountryBean bean) {
            args.putSerializable(BEAN_KEY, bean);
            return this;
        }

        /**
         * Alias of setBean.
         */
        public CountryBuilder countryBean(CountryBean bean) {
            return setBean(bean);
        }

    }

}
