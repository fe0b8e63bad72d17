/*
 * Runnable that ends the home fragment's refresh animation by calling refreshComplete on its
 * refresh layout.
 */
package cc.android.supu.fragment;

class HomeRefreshCompleteRunnable implements Runnable {
	final HomeRefreshHandler handler;

	HomeRefreshCompleteRunnable(HomeRefreshHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.fragment.refreshLayout.refreshComplete();
	}
}
