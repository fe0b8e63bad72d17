/*
 * This subclass plugs FragmentImageDetails into the fragment lifecycle. onCreate reads the image
 * bean from the arguments under the key bean and registers for view callbacks. onViewCreated binds
 * the image view, attaches its click listener and runs setupViews. The builder stores the bean
 * under that same key, with image as an alias for withBean. Instances built another way have no
 * bean, and setupViews would then throw.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsImageBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentImageDetails_
        extends FragmentImageDetails
        implements HasViews, OnViewChangedListener {

    public static final String ARG_BEAN = "bean";
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration in init_ goes to whichever notifier is current. So this one is
        // swapped in first, and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before the view exists and after it is destroyed.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Not attached here; the fragment manager attaches the returned view.
            rootView = inflater.inflate(R.layout.fragment_image_details, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Repeats binding and setupViews on every view creation, which reloads the image.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentImageDetailsBuilder builder() {
        return new FragmentImageDetailsBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (SimpleDraweeView) hasViews.findViewById(R.id.image_detail);
        if (imageView != null) {
            imageView.setOnClickListener(new ImageDetailsClickListener(this));
        }
        setupViews();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Without the key the bean stays null.
            if (args.containsKey(ARG_BEAN)) {
                imageBean = (GoodsImageBean) args.getSerializable(ARG_BEAN);
            }
        }
    }

    public static class FragmentImageDetailsBuilder extends FragmentBuilder<FragmentImageDetails_.FragmentImageDetailsBuilder, FragmentImageDetails> {

        @Override
        public FragmentImageDetails build() {
            return buildFragment();
        }

        public FragmentImageDetails buildFragment() {
            // Builds this subclass so the lifecycle overrides above run, even though the declared
            // return type is the parent class.
            FragmentImageDetails_ fragment_ = new FragmentImageDetails_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentImageDetailsBuilder withBean(GoodsImageBean bean) {
            args.putSerializable(ARG_BEAN, bean);
            return this;
        }

        public FragmentImageDetailsBuilder image(GoodsImageBean bean) {
            return withBean(bean);
        }
    }
}
