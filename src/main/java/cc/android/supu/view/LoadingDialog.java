package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	public void setLoadingText(String text) {
		setMessage(text);
	}

	/**
	 * Tints the spinner (every ProgressBar of the dialog's layout) with the given colour.
	 */
	public void setIndicatorColor(int color) {
		tintProgress(getWindow().getDecorView(), color);
	}

	private static void tintProgress(View view, int color) {
		if (view instanceof ProgressBar && ((ProgressBar) view).getIndeterminateDrawable() != null) {
			((ProgressBar) view).getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				tintProgress(((ViewGroup) view).getChildAt(i), color);
			}
		}
	}

	/**
	 * A negative mode makes the dialog modal: the back key no longer cancels it, so it stays until
	 * the code dismisses it. Zero or more keeps it cancelable.
	 */
	public void setMode(int mode) {
		setCancelable(mode >= 0);
	}
}
