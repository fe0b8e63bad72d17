/*
 * Subclass that does the wiring BannerFragment declares: it reads the bean argument, inflates the
 * banner layout, binds both image views, attaches click listeners and then calls initViews. The
 * lifecycle fixes the order: onCreate registers this fragment with its own notifier and loads
 * arguments, onCreateView supplies the root view, and onViewCreated fires the notifier, which
 * calls onViewChanged. Callers create an instance through the nested builder, which stores the
 * bean under BEAN_ARG.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.android.supu.R;
import cc.android.supu.bean.BannerBean;

import com.android.volley.toolbox.NetworkImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("unused")
public final class BannerFragment_ extends BannerFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String BEAN_ARG = "bean";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration in setupNotifier lands on it.
        // The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has run there is no root view, so lookups return null instead of
        // failing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the base class supplies no view, the banner layout is inflated without attaching it
        // to the container.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.banner_item, container, false);
        }
        return rootView_;
    }

    private void setupNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BannerFragmentBuilder createBuilder() {
        return new BannerFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fallbackImage = ((ImageView) hasViews.findViewById(R.id.banner_item_img_no));
        image = ((NetworkImageView) hasViews.findViewById(R.id.banner_item_img));
        // A view missing from the layout stays null and gets no listener.
        if (image!= null) {
            image.setOnClickListener(new BannerImageClickListener(this));
        }if (fallbackImage!= null) {
            fallbackImage.setOnClickListener(new BannerFallbackClickListener(this));
        }
        // Runs only after both image fields are bound, because initViews uses them.
        initViews();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves bean unchanged.
            if (args_.containsKey(BEAN_ARG)) {
                bean = ((BannerBean) args_.getSerializable(BEAN_ARG));
            }
        }
    }

    public static class BannerFragmentBuilder
        extends FragmentBuilder<BannerFragmentBuilder, BannerFragment>
    {


        @Override
        public BannerFragment build() {
            // Builds this subclass rather than BannerFragment itself, so the wiring above runs for
            // the returned fragment.
            BannerFragment_ fragment_ = new BannerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BannerFragmentBuilder setBean(BannerBean bean) {
            args.putSerializable(BEAN_ARG, bean);
            return this;
        }

    }

}
