/*
 * Shows one row per ScreenBean filter group, each with a title, a label for the group's current
 * choice and a nested ScreenItemAdapter list of the group's options. It also turns the selected
 * options into a filter string for requests. The selection is a string set taken from the hosting
 * GoodsListActivity when the adapter is built. Both row binding and string building test each
 * option's condition text against that set. getFilterText calls getConditionMaps, which rebuilds
 * the conditionMaps field, and then flattens that set's toString into key:value pairs joined by
 * "|".
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.activity.GoodsListActivity;
import cc.android.supu.bean.ScreenBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.FullyGridLayoutManager;
import cc.android.supu.view.OnItemChangedListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ScreenAdapter extends BaseAdapter {

    List<ScreenBean> beans;

    private BaseFragment fragment;
    /**
     * Holds whichever holder was bound last; each bind overwrites it.
     */
    private ScreenViewHolder viewHolder = null;
    /**
     * Refers to the nested adapter of the row bound most recently, not to any particular group.
     */
    public ScreenItemAdapter itemAdapter;
    /**
     * parentId and selectedCondition are scratch fields that the loops below overwrite. After a
     * call they hold the last values examined.
     */
    public String parentId;
    public String selectedCondition;
    public HashSet<Map<String, String>> conditionMaps = new HashSet<Map<String, String>>();
    public String filterText = "";
    public String filterKey = "";
    /**
     * When this is true and the selection is empty, the next getFilterText call takes the rebuild
     * branch once and clears the flag.
     */
    boolean pendingReset = false;
    HashSet<String> selectedConditions = new HashSet<String>();

    public ScreenAdapter(List<ScreenBean> beans, BaseFragment fragment) {
        this.beans = beans;
        this.fragment = fragment;
        // The fragment must already be attached to a GoodsListActivity. Otherwise getActivity
        // returns null or the cast throws.
        this.selectedConditions = ((GoodsListActivity) fragment.getActivity()).getSelectedParams();
    }

    /**
     * Field initializers run before the constructor body, so this listener is created before beans
     * and fragment are assigned. It is given only the adapter reference.
     */
    OnItemChangedListener itemListener = new ScreenAdapterClickListener(this);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_screen, parent, false);
        ScreenViewHolder viewHolder = new ScreenViewHolder(view);
        viewHolder.root.setVisibility(View.VISIBLE);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Kept in the field so that code elsewhere can reach the most recently bound row.
        viewHolder = (ScreenViewHolder) holder;

        viewHolder.titleView.setText(getBean(position).getScreenParentvalue());
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(fragment.getActivity(), 3);
        layoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        viewHolder.childList.setLayoutManager(layoutManager);
        // A fresh layout manager and nested adapter are built on every bind. The trailing false
        // makes ScreenItemAdapter read its selection sets from GoodsListActivity.
        itemAdapter = new ScreenItemAdapter(getBean(position).getItemBeanList(), fragment.getActivity(), position, getBean(position).isExpanded(), 2, false);
        viewHolder.childList.setAdapter(itemAdapter);
        // Every row's nested list reports to the same listener, which is bound to this adapter.
        itemAdapter.setItemListener(itemListener);

        // The first selected option in the group decides what is shown: that option's text, or
        // the group's own condition text when no option is selected.
        for (int i = 0; i < getBean(position).getItemBeanList().size(); i++) {
            // Example: with options A, B and C and only B selected, i=0 shows the group text and
            // i=1 shows "B" and stops. With an empty option list the label is not set, so a
            // recycled view keeps its old text.
            selectedCondition = getBean(position).getItemBeanList().get(i).getScreenCondition();
            if (selectedConditions.contains(selectedCondition)) {
                viewHolder.conditionView.setText(selectedCondition);
                break;
            } else {
                viewHolder.conditionView.setText(getBean(position).getScreenCondition());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return beans != null ? beans.size() : 0;
    }

    public ScreenBean getBean(int position) {
        // No bounds check is made; an out-of-range position throws from List.get.
        return beans.get(position);
    }

    // 获取筛选条件 ，之后拼接成商品列表请求所需的链接格式，例如 key1:value1|key2:value2
    public HashSet<Map<String, String>> getConditionMaps() {

        // The field set is cleared and rebuilt from the current selection on each call.
        conditionMaps.clear();
        // Each option of each group gets its own map, and only selected options put an entry into
        // it.
        for (int i = 0; i < getItemCount(); i++) {
            for (int j = 0; j < getBean(i).getItemBeanList().size(); j++) {
                HashMap<String, String> conditionMap = new HashMap<String, String>();
                parentId = getBean(i).getScreenParentId();
                selectedCondition = getBean(i).getItemBeanList().get(j).getScreenCondition();
                String conditionKeyAndValue = getBean(i).getScreenParentKey() + ":" + selectedCondition;
                if (selectedConditions.contains(selectedCondition)) {
//品牌 此处以父级Key为键
                    if (conditionKeyAndValue.contains("品牌")) {
                        // Brand entries are keyed by the parent key and hold the bare condition,
                        // e.g. {brandKey=Nike}.
                        conditionMap.put(getBean(i).getScreenParentKey(), selectedCondition);
                    } else {
                        // Other entries are keyed by parent id and hold the full "key:value" text,
                        // e.g. {12=color:red}.
                        conditionMap.put(parentId, conditionKeyAndValue);
                    }

                }
                // An unselected option leaves its map empty. An empty map prints as "{}", two
                // characters, so it fails the > 3 test and is not added.
                if (conditionMap != null && conditionMap.toString().trim().length() > 3)
                    conditionMaps.add(conditionMap);
            }
        }
        return conditionMaps;
    }

    public String getFilterText() {

        // If selectedConditions is null, the method returns an empty string without logging.
        if (selectedConditions != null) {
            if (selectedConditions.size() > 0) {

                filterText = selectedConditions.toString();
                // Example: [{12=color:red}, {brandKey=Nike}] becomes "12:color:red|brandKey:Nike".
                // Brackets, braces and spaces are dropped, "=" becomes ":" and "," becomes "|".
                // Those characters inside keys or values are rewritten the same way. Pair order
                // follows HashSet iteration.
                filterText = getConditionMaps().toString().replace("[", "").replace("]", "").replace("=", ":").replace(",", "|").replace("{", "").replace("}", "").replace(" ", "").trim();
            } else {
                if (pendingReset) {
                    pendingReset = !pendingReset;
                    // With an empty selection every map stays empty, so this rebuild also yields
                    // "". Unlike the else branch, it clears the pending flag.
                    filterText = getConditionMaps().toString().replace("[", "").replace("]", "").replace("=", ":").replace(",", "|").replace("{", "").replace("}", "").replace(" ", "").trim();
                } else {
                    filterText = "";
                }
            }
            // Logged through ScreenUtils on both non-null paths.
            ScreenUtils.log(filterText);
            return filterText;
        }
        filterText = "";
        return filterText;
    }
}
