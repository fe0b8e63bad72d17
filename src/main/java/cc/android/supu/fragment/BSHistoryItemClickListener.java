/*
 * Opens BSHistoryActivity_ for a tapped history row. The position indexes the pager's list, and
 * that entry's babyShowID and name are passed to the activity as babyShowIssue and hid.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.activity.BSHistoryActivity_;
import cc.android.supu.bean.BSHistoryBean;
import cc.android.supu.view.OnItemClickListener;

class BSHistoryItemClickListener implements OnItemClickListener {
    final FragmentBSHistory fragment;

    BSHistoryItemClickListener(FragmentBSHistory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        BSHistoryBean BsHistory = fragment.pager.getList().get(position);
        BSHistoryActivity_.intent(fragment.getActivity())
                .babyShowIssue(BsHistory.getBabyShowID()).hid(BsHistory.getName())
                .start();
    }
}
