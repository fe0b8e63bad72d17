/*
 * Subclass of SuitDetailActivity that copies the "decorationId" intent extra into the inherited
 * field before the parent's onCreate runs, and again whenever setIntent replaces the intent.
 * Callers build the launch intent through one of the intent(...) factories, which return an
 * IntentBuilder_. Its decorationId(...) puts the extra, and startForResult chooses whether a
 * fragment or the context launches the screen.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Injects the intent extras and offers an intent builder for SuitDetailActivity.
 */
public final class SuitDetailActivity_
    extends SuitDetailActivity
{

    public final static String DECORATION_ID_EXTRA = "decorationId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are injected before super.onCreate so decorationId is already set when any code
        // in the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
    }

    public static SuitDetailActivity_.IntentBuilder_ intent(Context context) {
        return new SuitDetailActivity_.IntentBuilder_(context);
    }

    public static SuitDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SuitDetailActivity_.IntentBuilder_(fragment);
    }

    public static SuitDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SuitDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below SDK level 5 the first, non-repeated back key press is routed to onBackPressed. The
        // event still goes on to super in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle or no decorationId key the field keeps its current value rather
        // than being reset to null; for example, setIntent with an empty intent leaves the old id
        // in place.
        if (extras_!= null) {
            if (extras_.containsKey(DECORATION_ID_EXTRA)) {
                decorationId = extras_.getString(DECORATION_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injects so decorationId follows the replacement intent; as above, keys missing from
        // it leave the old value.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SuitDetailActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SuitDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment must be attached, because its activity serves as the launch context.
            super(fragment.getActivity(), SuitDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SuitDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a framework fragment, so the result is
            // delivered to that fragment's onActivityResult; with neither, the context launches
            // it.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public SuitDetailActivity_.IntentBuilder_ decorationId(String decorationId) {
            return super.extra(DECORATION_ID_EXTRA, decorationId);
        }

    }

}
