package cc.android.supu.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * what 0 hides both views. what 1 shows defaultView and hides computeBackView.
 * Other codes are ignored.
 */
class VisibilityHandler extends Handler {
	final ComputeOrderWindow owner;

	VisibilityHandler(ComputeOrderWindow owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				this.owner.defaultView.setVisibility(View.GONE);
				this.owner.computeBackView.setVisibility(View.GONE);
				return;
			case 1:
				this.owner.defaultView.setVisibility(View.VISIBLE);
				this.owner.computeBackView.setVisibility(View.GONE);
				return;
		}
	}
}
