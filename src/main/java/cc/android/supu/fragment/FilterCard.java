/*
 * Builds a vertical card for one BondedScreenBean: a title row followed by one TextView per search
 * value. The value beans' select flags hold the chosen state. Taps flip those flags and repaint
 * every row's selection, getSelectedValues later reads the same flags, and refreshTheme recolors
 * the title for night mode.
 */
package cc.android.supu.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.bean.BondedScreenBean;
import cc.android.supu.bean.ScreenItemBean;
import cc.android.supu.util.AppPrefs;

import com.fima.cardsui.objects.Card;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One filter group of FragmentBondedArea's drawer (e.g. category or brand): its name and its
 * values, of which one at a time is chosen by a tap. getSelectedValues gives the group's EnName
 * (e.g. "CategoryId") with the chosen value's screenCondition, or nothing when none is chosen.
 */
class FilterCard extends Card {
    final BondedScreenBean screenBean;
    final int groupCount;
    /**
     * Stays null until getCardContent runs; refreshTheme checks for that.
     */
    private TextView titleView;

    FilterCard(Context context, BondedScreenBean screenBean, int groupCount) {
        super(screenBean.getName());
        this.screenBean = screenBean;
        this.groupCount = groupCount;
    }

    @Override
    public View getCardContent(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setText(title);
        content.addView(titleView);
        final List<ScreenItemBean> items = screenBean.getBondedAreaSearchValues();
        for (final ScreenItemBean item : items) {
            final TextView itemView = new TextView(context);
            itemView.setText(item.getName());
            itemView.setSelected(item.isSelect());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is read before all flags are cleared, so tapping the chosen
                    // value deselects it, while tapping another value leaves it as the only
                    // selected one.
                    boolean select = !item.isSelect();
                    for (ScreenItemBean other : items) {
                        other.setSelect(false);
                    }
                    item.setSelect(select);
                    LinearLayout parent = (LinearLayout) v.getParent();
                    // Child 0 is the title, so child i shows items.get(i - 1); for example, the
                    // third child shows the second value.
                    for (int i = 1; i < parent.getChildCount(); i++) {
                        parent.getChildAt(i).setSelected(items.get(i - 1).isSelect());
                    }
                }
            });
            content.addView(itemView);
        }
        refreshTheme();
        return content;
    }

    Map<String, String> getSelectedValues() {
        Map<String, String> values = new HashMap<String, String>();
        for (ScreenItemBean item : screenBean.getBondedAreaSearchValues()) {
            if (item.isSelect()) {
                // Every selected value writes the same key, so if several are selected the last
                // one in list order wins.
                values.put(screenBean.getEnName(), item.getScreenCondition());
            }
        }
        return values;
    }

    void refreshTheme() {
        if (titleView != null) {
            // Picks one of two color resources by the AppPrefs night mode flag; before
            // getCardContent has run, titleView is null and nothing happens.
            titleView.setTextColor(titleView.getResources().getColor(AppPrefs.getInstance().isNightMode() ? 2131296352 : 2131296351));
        }
    }
}
