/*
 * Casts the adapter's fragment to FragmentBSVote and asks it to vote on the captured row, but only
 * while that row's item reports it has not ended.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.fragment.FragmentBSVote;

class BSVoteingVoteListener implements View.OnClickListener {
	final BSVoteingAdapter adapter;
	final int position;

	BSVoteingVoteListener(final BSVoteingAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (!adapter.getItem(position).isEnd()) {
			((FragmentBSVote) adapter.fragment).vote(position);
		}
	}

}
