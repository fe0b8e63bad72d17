/*
 * Passes a tap to the ProofImageAdapter's listener with the bound position; the listener is called
 * without a null check, so it must be set.
 */
package cc.android.supu.adapter;

import android.view.View;

class ProofImageClickListener implements View.OnClickListener {
	private final ProofImageAdapter adapter;
	private final int position;

	ProofImageClickListener(ProofImageAdapter proofImageAdapter,int position) {
		adapter=proofImageAdapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(v, position);
	}
}
