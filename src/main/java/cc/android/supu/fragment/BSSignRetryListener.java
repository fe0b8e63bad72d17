/*
 * Retries the sign-up screen. With a baby show loaded, it shows either the vote layout and submit
 * button or the end panel, sets the banner image and updates the loading state; otherwise it
 * requests the baby show.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.util.ImageUtil;
import cc.android.supu.view.LoadingView;

class BSSignRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentBSSign fragment;

    BSSignRetryListener(FragmentBSSign fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        if (fragment.babyShow != null) {
            // Each branch sets all three views, so exactly one panel is visible and none keeps a
            // stale visibility.
            if (fragment.babyShow.isEndSignup()) {
                fragment.voteLayout.setVisibility(View.GONE);
                fragment.submitButton.setVisibility(View.GONE);
                fragment.endLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.voteLayout.setVisibility(View.VISIBLE);
                fragment.submitButton.setVisibility(View.VISIBLE);
                fragment.endLayout.setVisibility(View.GONE);
            }
            fragment.bannerImage.setImageURI(ImageUtil.getOriginalImageUri(fragment.babyShow.getImage()));
            fragment.loadingView.setLoadingState(4);
        } else {
            fragment.requestBabyShow();
        }
    }
}
