/*
 * Adds intent-extra reading, view lookup and an intent builder on top of GoodsCommentActivity.
 * During onCreate it makes its own notifier current so that init_ can register this activity as a
 * view listener and copy the "goodsID" extra into goodsId before super.onCreate runs. Setting the
 * content view then fires onViewChanged, which looks up the refresh layout, comment list and
 * loading view and calls init(). The result is that init() always sees both the bound views and
 * goodsId. IntentBuilder_ builds the launching Intent and starts it from a context, a platform
 * fragment or a support fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsCommentActivity_
    extends GoodsCommentActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_GOODS_ID = "goodsID";
    /**
     * Holds the listeners registered while it is the current notifier; each setContentView
     * overload calls notifyViewChanged on it, which triggers onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is swapped in
        // first; the previous one is restored at the next step.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the onViewChanged → init() chain runs
        // after the superclass setup and after goodsId has been read.
        setContentView(cc.android.supu.R.layout.activity_goods_comment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsCommentActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsCommentActivity_.IntentBuilder_(context);
    }

    public static GoodsCommentActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsCommentActivity_.IntentBuilder_(fragment);
    }

    public static GoodsCommentActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsCommentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back-key press (repeat count 0) is routed to
        // onBackPressed; the event still goes to super afterwards.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for any id missing from the current layout, so each of these
        // fields can end up null.
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
        commentList = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_comment));
        loading = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        init();
    }

    /**
     * If there are no extras or no "goodsID" key, goodsId keeps whatever value it had before.
     */
    private void setupViews() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("goodsID")) {
                goodsId = extras_.getString("goodsID");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are re-read here so that goodsId follows an intent replaced after creation.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsCommentActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GoodsCommentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the Context for building the Intent, so the
            // fragment must be attached when this runs.
            super(fragment.getActivity(), GoodsCommentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsCommentActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then the plain
            // context, so the result goes to the onActivityResult of whichever launched it.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public GoodsCommentActivity_.IntentBuilder_ goodsId(String goodsId) {
            // Uses the same key as EXTRA_GOODS_ID and setupViews, so a value set here ends up in
            // goodsId.
            return super.extra("goodsID", goodsId);
        }

    }

}
