/*
 * Forwards ticket-screen button clicks to the activity's onTicketButtonClick.
 */
package cc.android.supu.activity;

import android.view.View;

class TicketClickListener implements android.view.View.OnClickListener {

	TicketActivity_ activity;

	TicketClickListener(TicketActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The clicked view tells the activity which button was pressed.
		activity.onTicketButtonClick(view);
	}

}
