/*
 * Finishes the prize activity when the loading view's empty-state action is triggered.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class MyPrizeFinishListener implements LoadingView.EmptyActionListener {
	final MyPrizeActivity activity;
	MyPrizeFinishListener(MyPrizeActivity a){
		activity=a;
	}

	@Override
	public void onEmptyAction() {
		activity.finish();
	}
}
