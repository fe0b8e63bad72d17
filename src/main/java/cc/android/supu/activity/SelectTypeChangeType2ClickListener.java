/*
 * Forwards clicks from the second change-type control to the select-type activity's onClick.
 */
package cc.android.supu.activity;

import android.view.View;

class SelectTypeChangeType2ClickListener implements android.view.View.OnClickListener{

	SelectTypeActivity_ activity;

	SelectTypeChangeType2ClickListener(SelectTypeActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The passed view tells the activity which control was tapped.
		activity.onClick(view);
	}

}
