/*
 * Opens the details screen for the tapped history entry.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.bean.BSVoteBean;
import cc.android.supu.view.OnItemClickListener;

class BsHistoryItemClickListener implements OnItemClickListener {

  final BSHistoryActivity activity;

  BsHistoryItemClickListener(BSHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, int position) {
      // The position indexes the pager's current list directly, so it must match the order of the
      // adapter's rows.
      BabyDetailsActivity_.createIntentBuilder(activity.getActivity())
              .bean(activity.pager.getList().get(position)).start();
  }
}
