package cc.android.supu.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * After each edit it runs the text through StringUtils.filterEmailChars and writes the result back
 * only if it differs.
 */
final class TextSanitizeWatcher implements TextWatcher {
	
	final EditText editText;
	
	TextSanitizeWatcher(EditText editText){
		this.editText=editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String result = StringUtils.filterEmailChars(text);
		if(!text.equals(result)){
			// setText fires this watcher again, and the equality check above ends that second pass
			// when the text comes back unchanged.
			this.editText.setText(result);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

}
