/*
 * Builds the intent that opens GoodsDetailActivity_ and chooses who starts it for a result. The
 * fragment constructors take the fragment's activity as the context and keep the fragment, so
 * startForResult starts the activity through that fragment and its onActivityResult gets the
 * answer. The context constructor keeps no fragment, so the context starts it.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * GoodsDetailActivity_'s intent builder; the extras are set under GoodsDetailActivity_.EXTRA_*.
 * Started from a fragment, the result goes back to that fragment.
 */
public class GoodsDetailActivityBuilder_ extends ActivityIntentBuilder<GoodsDetailActivityBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public GoodsDetailActivityBuilder_(Context context) {
        super(context, GoodsDetailActivity_.class);
    }

    public GoodsDetailActivityBuilder_(Fragment fragment) {
        super(fragment.getActivity(), GoodsDetailActivity_.class);
        fragment_ = fragment;
    }

    public GoodsDetailActivityBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), GoodsDetailActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // Each constructor sets at most one of the two fragment fields, so checking the support
        // fragment first does not change which path runs.
        if (fragmentSupport_ != null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else if (fragment_ != null) {
            fragment_.startActivityForResult(intent, requestCode);
        } else {
            // With neither fragment kept, the inherited start through the builder's context is
            // used.
            super.startForResult(requestCode);
        }
    }
}
