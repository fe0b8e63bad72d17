/*
 * Applies a brand chip change as a single-brand filter for the bonded-area screen. A selected chip
 * replaces selectedBrands with its condition, shows getFilterText() on the row and sends the same
 * text. A deselected chip shows and sends an empty string. The message uses what 2 to set it apart
 * from category messages, which use 1.
 */
package cc.android.supu.adapter;

import android.os.Message;
import android.view.View;

import cc.android.supu.fragment.FragmentScreenBondedArea;
import cc.android.supu.view.OnItemChangedListener;

class ScreenBrandBondedAdapterClickListener implements OnItemChangedListener {
    final ScreenBrandBondedAdapter adapter;

    ScreenBrandBondedAdapterClickListener(ScreenBrandBondedAdapter screenbrandbondedadapter) {
        adapter = screenbrandbondedadapter;
    }

    @Override
    public void onItemChanged(View view, int i, int j) {
        Message message = new Message();
        message.what = 2;
        if (adapter.beans.get(i).getItemBeanList().get(j).isSelect()) {
            String s = adapter.beans.get(i).getItemBeanList().get(j).getScreenCondition();
            // After this clear and add, selectedBrands holds only the tapped brand.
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
        // Every row is redrawn, not just row i.
        adapter.notifyDataSetChanged();
        // The handler message is sent only when the owning fragment is a FragmentScreenBondedArea;
        // for any other fragment nothing is posted.
        if (adapter.fragment instanceof FragmentScreenBondedArea)
            ((FragmentScreenBondedArea)adapter.fragment).handler.sendMessage(message);
    }
}
