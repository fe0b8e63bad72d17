/*
 * Handles a choice from the apply-reason list dialog: the picked position selects the reason id
 * and display name on the select-type activity, then the dialog closes.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.ApplyReasonBean;

import com.afollestad.materialdialogs.MaterialDialog;

class ApplyReasonItemClickListener implements AdapterView.OnItemClickListener {

	SelectTypeActivity activity;
	/**
	 * The dialog showing the list; it is dismissed once a reason is picked.
	 */
	MaterialDialog dialog;

	ApplyReasonItemClickListener(SelectTypeActivity activity,
			MaterialDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, final View view,
			final int position, long id) {
		// The same position indexes reasonList and reasonNames, so both must stay in the same
		// order and length; each list element must be an ApplyReasonBean or the cast throws.
		activity.reasonType = ((ApplyReasonBean) activity.reasonList.get(position)).getId();
		activity.tvReason.setText(activity.reasonNames[position]);
		// Dismissing comes last so the id and text are set before the dialog goes away.
		dialog.dismiss();
	}
}
