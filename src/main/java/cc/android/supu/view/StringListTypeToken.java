/*
 * A Gson TypeToken that captures the generic type ArrayList<String> for deserializing; the owner
 * window is only stored.
 */
package cc.android.supu.view;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
	final ComputeOrderWindow owner;

	StringListTypeToken(ComputeOrderWindow owner) {
		this.owner = owner;
	}
}
