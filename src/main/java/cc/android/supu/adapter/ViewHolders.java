/*
 * Caches child views per row in a SparseArray kept in the parent's tag, so repeated lookups skip
 * findViewById; the tag must hold nothing else.
 */
package cc.android.supu.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolders {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findCachedView(View parent, int res) {
		SparseArray<View> holder = (SparseArray<View>) parent.getTag();

		if (holder == null) {
			holder = new SparseArray<>();
			parent.setTag(holder);
		}
		View view = holder.get(res);
		if (view == null) {
			view = parent.findViewById(res);
			holder.put(res, view);
		}
		return (T) view;
	}
}
