/*
 * This subclass plugs FragmentGoodsImage into the fragment lifecycle. In onCreate it reads the
 * image list and position from the argument bundle. It then inflates the layout or reuses the
 * parent's view. Once the view exists, it binds the banner view, attaches a click listener that
 * receives this fragment, and runs setupViews. The nested builder writes the same two argument
 * keys that loadArguments reads, so fields are filled only for fragments created through
 * builder().
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.ImageListBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentGoodsImage_
        extends FragmentGoodsImage
        implements HasViews, OnViewChangedListener {

    public static final String ARG_DATA = "data";
    public static final String ARG_POSITION = "position";
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while init_ runs, because registerOnViewChangedListener
        // attaches to whichever notifier is installed. The previous notifier is put back
        // afterwards, so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so view lookups succeed only while the
        // view exists.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container.
            rootView = inflater.inflate(R.layout.fragment_goods_iamge, container, false);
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
        // Triggers onViewChanged, so view binding and setupViews rerun every time the view is
        // recreated, not just once per fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentGoodsImageBuilder builder() {
        return new FragmentGoodsImageBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bannerImage = (SimpleDraweeView) hasViews.findViewById(R.id.details_banner_image);
        if (bannerImage != null) {
            bannerImage.setOnClickListener(new GoodsImageClickListener(this));
        }
        setupViews();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // A missing bundle or key leaves the field at its default: a null list or position 0.
        if (args != null) {
            if (args.containsKey(ARG_DATA)) {
                imageList = (ImageListBean) args.getSerializable(ARG_DATA);
            }
            if (args.containsKey(ARG_POSITION)) {
                position = args.getInt(ARG_POSITION);
            }
        }
    }

    public static class FragmentGoodsImageBuilder extends FragmentBuilder<FragmentGoodsImage_.FragmentGoodsImageBuilder, FragmentGoodsImage> {

        @Override
        public FragmentGoodsImage build() {
            return buildFragment();
        }

        public FragmentGoodsImage buildFragment() {
            FragmentGoodsImage_ fragment_ = new FragmentGoodsImage_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentGoodsImageBuilder withImageList(ImageListBean imageList) {
            args.putSerializable(ARG_DATA, imageList);
            return this;
        }

        public FragmentGoodsImageBuilder withPosition(int position) {
            args.putInt(ARG_POSITION, position);
            return this;
        }

        public FragmentGoodsImageBuilder imageList(ImageListBean imageList) {
            return withImageList(imageList);
        }

        public FragmentGoodsImageBuilder position(int position) {
            return withPosition(position);
        }
    }
}
