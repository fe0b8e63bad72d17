/*
 * Callback for a click on the item at the given position of a view.
 */
package cc.android.supu.view;

import android.view.View;

public interface OnItemClickListener {

    public void onItemClick(View view,int position);

}
