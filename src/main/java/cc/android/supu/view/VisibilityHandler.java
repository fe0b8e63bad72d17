package cc.android.supu.view;

import android.os.Handler;
import android.os.Message;

/**
 * what 0 hides both views. what 1 shows defaultView (0 is VISIBLE) and hides computeBackView.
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
				this.owner.defaultView.setVisibility(8);
				this.owner.computeBackView.setVisibility(8);
				return;
			case 1:
				this.owner.defaultView.setVisibility(0);
				this.owner.computeBackView.setVisibility(8);
				return;
		}
	}
}
