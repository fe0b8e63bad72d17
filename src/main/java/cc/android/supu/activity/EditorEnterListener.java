package cc.android.supu.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorEnterListener implements TextView.OnEditorActionListener{

	SelectTypeActivity activity;

	EditorEnterListener(SelectTypeActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * Returning true only for Enter key events marks them handled; IME actions return false and
	 * keep their default handling.
	 */
	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		
		// consume the Enter key; IME actions come without a key event
		if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			return true;
		}else{
			return false;
		}

	}

}
