package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsImageBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import uk.co.senab.photoview.PhotoView;

/**
 * Binds the view and arguments for GoodsImageFragment. Create it through createBuilder.
 */
@SuppressWarnings("unused")
public final class GoodsImageFragment_ extends GoodsImageFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the image under "bean". The builder and loadArguments both use this constant.
     */
    public final static String BEAN_ARG = "bean";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for super.onCreate so the listener registers here, then the
        // previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored a root view.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the annotated layout when the superclass returns no view.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.goods_detail_image_item, container, false);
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
        // Triggers onViewChanged, which binds photoView and runs initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsImageFragmentBuilder createBuilder() {
        return new GoodsImageFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // photoView must be bound before initViews uses it. It has no click handler.
        photoView = ((PhotoView) hasViews.findViewById(R.id.details_item_img));
        initViews();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // If the key is absent, image keeps its previous value, null on a fresh instance.
            if (args_.containsKey(BEAN_ARG)) {
                image = ((GoodsImageBean) args_.getSerializable(BEAN_ARG));
            }
        }
    }

    public static class GoodsImageFragmentBuilder
        extends FragmentBuilder<GoodsImageFragmentBuilder, GoodsImageFragment>
    {


        @Override
        public GoodsImageFragment build() {
            GoodsImageFragment_ fragment_ = new GoodsImageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GoodsImageFragmentBuilder setImage(GoodsImageBean image) {
            // Stored under BEAN_ARG, the same key loadArguments reads back.
            args.putSerializable(BEAN_ARG, image);
            return this;
        }

    }

}
