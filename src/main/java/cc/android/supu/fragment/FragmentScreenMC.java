/*
 * Right-hand filter panel that shows a vertical list of product conditions and reports the chosen
 * filters to its host MCActivity. Once the views are bound, initViews sets up the list, expands
 * every condition, hands the list to a ScreenMCAdapter and sizes the RecyclerView to fit all rows.
 * Reset puts every condition back on its first option, while confirm keeps the user's picks. Both
 * paths end in notifyActivity, which pulls the adapter's selected items, passes them to the
 * activity and reloads it. The isClickRestButton flag carries which button was pressed into
 * notifyActivity, so that only confirm closes the panel.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cc.android.supu.R;
import cc.android.supu.activity.MCActivity;
import cc.android.supu.adapter.ScreenMCAdapter;
import cc.android.supu.bean.ProductConditionBean;
import cc.android.supu.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_screen_right_product)
public class FragmentScreenMC extends BaseFragment {
    /**
     * Set to this fragment in setupList and used later to reach the host activity; it stays null
     * until the views have been set up.
     */
    BaseFragment newThis;

    @ViewById(R.id.rv_screen_product)
    RecyclerView productRecyclerView;

    @ViewById(R.id.btn_screen_confirm)
    Button confirmButton;
    @ViewById(R.id.btn_screen_reset)
    Button resetButton;
    /***
     * Data
     **/
    @FragmentArg
    ArrayList<ProductConditionBean> conditions;

    /***
     * Local or Helper
     **/
    private LinearLayoutManager layoutManager;
    private ScreenMCAdapter adapter;
    /**
     * True after reset and false after confirm; notifyActivity reads it to decide whether the
     * panel is closed.
     */
    private boolean isClickRestButton;

    @AfterViews
    void initViews() {
        // setupList must run first so that the RecyclerView has its layout manager and newThis is
        // set before the adapter is attached.
        setupList();
        bindAdapter();
    }

    private void setupList() {
        newThis = this;
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productRecyclerView.setLayoutManager(layoutManager);
    }


    void bindAdapter() {
        // With a null or empty list no adapter is made, so adapter stays null and the reset and
        // notify paths fall back to passing null params.
        if (conditions != null && conditions.size() > 0) {
            for (int i = 0; i < conditions.size(); i++) {
                // Every condition is marked expanded before the adapter sees the list, matching
                // resizeList, which counts every option row of every condition.
                conditions.get(i).setExpanded(true);
            }
            adapter = new ScreenMCAdapter(conditions, this);
            productRecyclerView.setAdapter(adapter);
            // Sizing runs after setAdapter because resizeList only applies the height when adapter
            // is non-null.
            resizeList(conditions.size(), conditions);
        }

    }

    /**
     * 按钮点击事件
     */
    @Click({R.id.btn_screen_reset, R.id.btn_screen_confirm})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_screen_reset:
                // Without conditions there is no adapter and nothing to reset.
                if (adapter != null) {
                    resetSelections();
                    adapter.notifyDataSetChanged();
                }
                // Set even when there is no adapter, so a reset never closes the panel.
                isClickRestButton = true;
                notifyActivity();
                break;
            case R.id.btn_screen_confirm:
                isClickRestButton = false;
                notifyActivity();
                break;
        }
    }


    /**
     * 调整列表的高度
     *
     * @param count 需要调整的position数量
     */
    public void resizeList(int count, List<ProductConditionBean> conditions) {
        // Height is summed per condition as a 40 dp header plus one 38 dp row for every three
        // options, rounded up. For example, 7 options give 7 / 3 + 1 = 3 rows, so 40 + 3 * 38 =
        // 154 dp, while 6 options give 40 + 2 * 38 = 116 dp.
        int listViewHeight = 0;
        for (int i = 0; i < count; i++) {
            if (this.conditions.get(i).getItems().size() % 3 == 0) {
                listViewHeight += ScreenUtils.dpToPx(40) + (conditions.get(i).getItems().size() / 3) * ScreenUtils.dpToPx(38);
            } else {
                listViewHeight += ScreenUtils.dpToPx(40) + (conditions.get(i).getItems().size() / 3 + 1) * ScreenUtils.dpToPx(38);
            }

        }

        if (adapter != null) {
            ViewGroup.LayoutParams params = productRecyclerView.getLayoutParams();
            // 24 dp is added on top of the summed rows before the height is applied.
            params.height = listViewHeight + ScreenUtils.dpToPx(24);
            // Width is the screen width less 20 dp, whatever the parent container's size.
            params.width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(20);
            productRecyclerView.setLayoutParams(params);
            adapter.notifyDataSetChanged();

        }
    }

    private void resetSelections() {
        // Turns off the adapter's screen-condition mode and sets excludedPosition to -2 before the
        // options are rewritten.
        adapter.useScreenCondition = false;
        adapter.excludedPosition = -2;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            for (int j = 0; j < adapter.getCondition(i).getItems().size(); j++) {
                // Option 0 of each condition ends up selected and every other option deselected; a
                // condition with no options is left untouched.
                if (j == 0) {
                    adapter.getCondition(i).getItems().get(j).setSelected(true);
                } else {
                    adapter.getCondition(i).getItems().get(j).setSelected(false);
                }
            }
        }
        // Called after the loop so that the adapter works from the rewritten selection flags.
        adapter.refreshSelection();

    }

    private void notifyActivity() {

        // Refreshes selectedItems before it is dispatched. The activity is then told to reload
        // and, only on confirm, to close the drawer.
        // Without conditions no filter params are passed on.
        if (adapter != null) {
            // Called for its effect on adapter.selectedItems, which is read just below.
            adapter.getSelectedItems();
            adapter.useScreenCondition = false;
        }

        ((MCActivity) newThis.getActivity()).setParams(adapter == null ? null : adapter.selectedItems);
        ((MCActivity) newThis.getActivity()).reload();

        // setParams and reload have already run on both paths, and only a confirm closes the
        // panel. The host must be an MCActivity, or these casts throw ClassCastException.
        if (!isClickRestButton) {
            ((MCActivity) newThis.getActivity()).closeScreen();
        }
    }


}
