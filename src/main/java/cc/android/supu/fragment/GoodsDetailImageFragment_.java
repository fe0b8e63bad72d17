/*
 * Subclass that fills GoodsDetailImageFragment's fields and view. onCreate reads goodsDetail,
 * image and position from the arguments bundle, and onCreateView inflates the image item layout.
 * onViewCreated fires the notifier, so onViewChanged binds picView, sets its click listener and
 * calls initViews. The image bean sits under the key bean and the detail under goodsDetailBean;
 * the nested builder writes these keys so callers need not know them.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsDetailBean;
import cc.android.supu.bean.GoodsImageBean;

import com.android.volley.toolbox.NetworkImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("unused")
public final class GoodsDetailImageFragment_ extends GoodsDetailImageFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String GOODS_DETAIL_ARG = "goodsDetailBean";
    public final static String BEAN_ARG = "bean";
    public final static String POSITION_ARG = "position";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in setupNotifier apply to
        // it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null until onCreateView has stored a root view.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the image item layout without attaching it when the base class gives no view.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.goods_detail_img_item, container, false);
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

    public static GoodsDetailImageFragmentBuilder createBuilder() {
        return new GoodsDetailImageFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        picView = ((NetworkImageView) hasViews.findViewById(R.id.banner_item_img));
        // If the layout has no such view, no listener is set and taps do nothing.
        if (picView!= null) {
            picView.setOnClickListener(new GoodsImagesClickListener(this));
        }
        // Called last, since it needs picView bound and the arguments already loaded in onCreate.
        initViews();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(GOODS_DETAIL_ARG)) {
                goodsDetail = ((GoodsDetailBean) args_.getSerializable(GOODS_DETAIL_ARG));
            }
            if (args_.containsKey(BEAN_ARG)) {
                image = ((GoodsImageBean) args_.getSerializable(BEAN_ARG));
            }
            // A missing position leaves the field at its current value, which is 0 on a fresh
            // instance.
            if (args_.containsKey(POSITION_ARG)) {
                position = args_.getInt(POSITION_ARG);
            }
        }
    }

    public static class GoodsDetailImageFragmentBuilder
        extends FragmentBuilder<GoodsDetailImageFragmentBuilder, GoodsDetailImageFragment>
    {


        @Override
        public GoodsDetailImageFragment build() {
            // Returns this subclass so the wiring above runs for the fragment it hands back.
            GoodsDetailImageFragment_ fragment_ = new GoodsDetailImageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GoodsDetailImageFragmentBuilder setGoodsDetail(GoodsDetailBean goodsDetail) {
            args.putSerializable(GOODS_DETAIL_ARG, goodsDetail);
            return this;
        }

        public GoodsDetailImageFragmentBuilder setImage(GoodsImageBean image) {
            args.putSerializable(BEAN_ARG, image);
            return this;
        }

        /**
         * Stored as an int, matching getInt in loadArguments.
         */
        public GoodsDetailImageFragmentBuilder setPosition(int position) {
            args.putInt(POSITION_ARG, position);
            return this;
        }

    }

}
