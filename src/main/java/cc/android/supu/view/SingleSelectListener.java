/*
 * Item handler for the single-pack list: tapping the pack already chosen clears the choice to -1,
 * and tapping another selects it. In both cases the activity then gets the tapped position, not
 * the new selection.
 */
package cc.android.supu.view;

import android.view.View;

class SingleSelectListener implements OnItemClickListener {

    final AddCartPopupWindow popup;

    SingleSelectListener(AddCartPopupWindow addCartPopupWindow) {
        this.popup = addCartPopupWindow;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == popup.selectedSinglePack) {
            // 再次点击已选中的单品则取消选中
            popup.selectedSinglePack = -1;
        } else {
            popup.selectedSinglePack = position;
        }
        popup.activity.onSinglePackSelected(position);
    }
}
