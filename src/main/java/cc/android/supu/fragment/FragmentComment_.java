/*
 * Subclass of FragmentComment that reads type and goodsId from its argument bundle during
 * onCreate, inflates fragment_comment, binds the loading, recycler and refresh views, and calls
 * init(). Arguments are loaded before super.onCreate. Views are bound from onViewCreated through
 * the notifier registered in onCreate. Both sets of fields are therefore filled by the time init()
 * configures the views and requests the first page. The builder writes the two arguments into the
 * bundle it attaches to each new instance.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentComment_
    extends FragmentComment
    implements HasViews, OnViewChangedListener
{

    public final static String TYPE_KEY = "type";
    /**
     * Bundle key shared by the builder's setter and by loadArguments; the two must match for
     * goodsId to arrive.
     */
    public final static String GOODS_ID_KEY = "goodsID";
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier while registering so the listener attaches to it, then
        // restores the previous notifier.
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
            rootView = inflater.inflate(R.layout.fragment_comment, container, false);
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
        // Runs inside onCreate before super.onCreate, so type and goodsId are filled before any
        // view work starts.
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CommentBuilder builder() {
        return new CommentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.rv_comment);
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        // init() configures the views and sends the first request, so every view field must be
        // bound before it runs.
        init();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // A missing key leaves its field at the default: type stays 0 and goodsId stays null.
            if (args.containsKey(TYPE_KEY)) {
                type = args.getInt(TYPE_KEY);
            }
            if (args.containsKey(GOODS_ID_KEY)) {
                goodsId = args.getString(GOODS_ID_KEY);
            }
        }
    }

    public static class CommentBuilder
        extends FragmentBuilder<FragmentComment_.CommentBuilder, FragmentComment>
    {

        @Override
        public FragmentComment build() {
            return create();
        }

        public FragmentComment create() {
            FragmentComment_ fragment_ = new FragmentComment_();
            // The builder's bundle becomes the fragment's arguments, which loadArguments reads
            // back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public CommentBuilder setType(int type) {
            args.putInt(TYPE_KEY, type);
            return this;
        }

        public CommentBuilder setGoodsId(String goodsId) {
            args.putString(GOODS_ID_KEY, goodsId);
            return this;
        }

        /**
         * Alias of setGoodsId; both write under GOODS_ID_KEY.
         */
        public CommentBuilder goodsId(String goodsId) {
            return setGoodsId(goodsId);
        }

        /**
         * Alias of setType; both write under TYPE_KEY.
         */
        public CommentBuilder commentType(int type) {
            return setType(type);
        }

    }

}
