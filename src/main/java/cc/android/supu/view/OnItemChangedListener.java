/*
 * Callback for a selection that moves from oldPosition to newPosition within the given view.
 */
package cc.android.supu.view;

import android.view.View;

public interface OnItemChangedListener {

    void onItemChanged(View view,int oldPosition,int newPosition);
}
