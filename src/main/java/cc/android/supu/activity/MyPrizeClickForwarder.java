/*
 * Forwards each click to the prize activity's handleActionClick, passing along the clicked view.
 */
package cc.android.supu.activity;

import android.view.View;

class MyPrizeClickForwarder implements View.OnClickListener {
	final MyPrizeActivity_ activity;
	MyPrizeClickForwarder(MyPrizeActivity_ a){
		activity=a;
	}
	@Override
	public void onClick(View view) {
		activity.handleActionClick(view);
	}
}
