/*
 * Handles the choice in the long-press image dialog: picking item 0, the dialog's only entry,
 * starts a SaveImageTask from the details activity.
 */
package cc.android.supu.activity;

import android.content.DialogInterface;

class MCSaveImageDialogListener implements android.content.DialogInterface.OnClickListener {
	final MCDetailsLongClickListener listener;
	MCSaveImageDialogListener(MCDetailsLongClickListener listener)
	{
		this.listener = listener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// SaveImageTask is an inner class, so it is created on the activity reached through
			// the long-click listener, which set imageUrl just before the dialog appeared.
			listener.activity.new SaveImageTask().execute();
		}
	}
}
