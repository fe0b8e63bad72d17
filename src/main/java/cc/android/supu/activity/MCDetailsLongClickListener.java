/*
 * Long-press handler for a WebView on the details screen. When the press hits an image or a link,
 * it stores the hit's extra string as the activity's imageUrl and opens a one-item dialog whose
 * choice MCSaveImageDialogListener handles.
 */
package cc.android.supu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

class MCDetailsLongClickListener implements View.OnLongClickListener {
	final MCDetailsActivity activity;
	MCDetailsLongClickListener(MCDetailsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean onLongClick(View v) {
		// The cast assumes this listener is attached only to a WebView; any other view type throws
		// ClassCastException.
		WebView.HitTestResult htr = ((WebView) v).getHitTestResult();
		if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE || htr.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE || htr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			activity.imageUrl = htr.getExtra().toString();
			String[] menuDialogOptions = {"保存到手机"};
			new AlertDialog.Builder(activity).setItems(menuDialogOptions, new MCSaveImageDialogListener(this)).show();
		}
		// Returns true for every press, including presses on plain text, so the long click is
		// always consumed.
		return true;
	}
}
