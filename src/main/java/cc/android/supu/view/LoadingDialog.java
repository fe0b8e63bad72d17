package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * 进度对话框
 */
public class LoadingDialog extends Dialog {

	private Context context = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Centred. Touches outside do not close it, so it stays until code dismisses it or the back
	 * key cancels it.
	 */
	public LoadingDialog(Context context) {
		this(context, R.style.CustomProgressDialog);
		this.context = context;
		this.setContentView(R.layout.dialog_customview);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.setCanceledOnTouchOutside(false);
	}

	public void setMessage(String strMessage) {
		// Looked up on every call. The null check skips the update when the layout has no such
		// view.
		TextView tvMsg = (TextView) this.findViewById(R.id.dialog_text);
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
	}
}
