/*
 * Opens the full-screen image viewer for the image that was tapped. It uses the proof-image
 * adapter's list of images.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.adapter.ProofImageAdapter;
import cc.android.supu.view.OnItemClickListener;

class BackDetailsImageClickListener implements OnItemClickListener {

  final BackDetailsActivity activity;
  final ProofImageAdapter adapter;

  BackDetailsImageClickListener(BackDetailsActivity activity, ProofImageAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(View view, int position) {
      // The list is rebuilt from the adapter on each tap. The tapped position becomes the viewer's
      // starting index, so tapping the third image opens at index 2.
      ImageDetailsActivity_.createIntentBuilder(activity.getActivity())
              .imageList(adapter.buildImageList()).position(position).start();
  }
}
