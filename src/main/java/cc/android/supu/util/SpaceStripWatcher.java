/*
 * After each edit it removes the last character if any character takes more than one byte in the
 * default charset. It also removes the last character if the text ends in a space.
 */
package cc.android.supu.util;

import android.text.Editable;
import android.text.TextWatcher;

final class SpaceStripWatcher implements TextWatcher{

	@Override
	public void afterTextChanged(Editable s) {
		String str=s.toString();
		if(s.toString().getBytes().length!=s.length())
		{
			s.delete(str.length()-1, str.length());
		}
		
		if(s.toString().length()>0&& String.valueOf(s.toString().charAt(s.toString().length()-1)).equals(" "))
		{
			s.delete(str.length()-1,str.length());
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
