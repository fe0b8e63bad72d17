/*
 * Turns a brand chip change into a single-brand filter and reports it to the screen fragment. On
 * selection, selectedBrands is emptied and refilled with that chip's condition, and
 * getFilterText() is both shown on the row and sent. On deselection an empty string is shown and
 * sent. Messages carry what 2; the category listeners use 1.
 */
package cc.android.supu.adapter;

import android.os.Message;
import android.view.View;

import cc.android.supu.fragment.FragmentScreen;
import cc.android.supu.view.OnItemChangedListener;

class ScreenBrandAdapterClickListener implements OnItemChangedListener {
    final ScreenBrandAdapter adapter;

    ScreenBrandAdapterClickListener(ScreenBrandAdapter screenbrandadapter) {
        adapter = screenbrandadapter;
    }

    @Override
    public void onItemChanged(View view, int i, int j) {
        Message message = new Message();
        message.what = 2;
        if (adapter.beans.get(i).getItemBeanList().get(j).isSelect()) {
            String s = adapter.beans.get(i).getItemBeanList().get(j).getScreenCondition();
            // Clearing first keeps at most one brand in selectedBrands, the chip just chosen.
            adapter.selectedBrands.clear();
            if (adapter.beans.get(i).getItemBeanList().get(j).isSelect()) {
                adapter.selectedBrands.add(s);
            }
            adapter.getBean(i).setScreenCondition(adapter.getFilterText());
            message.obj = adapter.getFilterText();
        } else {
            adapter.getBean(i).setScreenCondition("");
            message.obj = "";
        }
        // notifyDataSetChanged redraws every row, not only row i.
        adapter.notifyDataSetChanged();
        // The message goes out only when the owning fragment is a FragmentScreen; with any other
        // fragment the change stays inside the adapter.
        if (adapter.fragment instanceof FragmentScreen)
            ((FragmentScreen)adapter.fragment).handler.sendMessage(message);
    }
}
