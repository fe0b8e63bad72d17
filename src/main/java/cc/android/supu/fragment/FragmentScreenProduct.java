/*
 * Right-hand filter panel for one channel, chosen by the type argument, that lists product
 * conditions and reports the chosen filters to its host MemberClubActivity. initViews sets up a
 * vertical list, expands each condition, attaches a ScreenProductAdapter built with the type and
 * sizes the RecyclerView to fit. Reset returns every condition to its first option and has the
 * adapter clear its selection for the type, while confirm keeps the user's picks. Both paths end
 * in notifyActivity, which gathers the selections for the type, dispatches them and reloads that
 * type's fragment. It closes the drawer only on confirm.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cc.android.supu.R;
import cc.android.supu.activity.MemberClubActivity;
import cc.android.supu.adapter.ScreenProductAdapter;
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
public class FragmentScreenProduct extends BaseFragment {

    /**
     * Set to this fragment in setupList and used later to reach the host activity; it is null
     * until the views are set up.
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
    /**
     * Passed to the adapter and to every activity call so that the activity can route this panel's
     * results; it stays 0 when the argument is absent.
     */
    @FragmentArg
    int type;

    /***
     * Local or Helper
     **/
    private LinearLayoutManager layoutManager;
    private ScreenProductAdapter adapter;
    /**
     * True after reset and false after confirm; notifyActivity uses it to decide whether to close
     * the drawer.
     */
    private boolean isClickRestButton;

    @AfterViews
    void initViews() {
        // setupList runs first so that the layout manager and newThis are ready before an adapter
        // is attached.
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
        // With a null or empty list no adapter is made, and the reset and notify paths then
        // dispatch null params.
        if (conditions != null && conditions.size() > 0) {
            for (int i = 0; i < conditions.size(); i++) {
                conditions.get(i).setExpanded(true);
                adapter = new ScreenProductAdapter(conditions, this, type);
                productRecyclerView.setAdapter(adapter);
                resizeList(conditions.size(), conditions);

            }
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
                    applyTypeSelection();
                    adapter.notifyDataSetChanged();
                }
                // Set even without an adapter, so a reset never closes the drawer.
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
        // Each condition adds a 40 dp header plus 38 dp for every started group of three options.
        // For example, conditions with 3 and 4 options give (40 + 38) + (40 + 2 * 38) = 194 dp,
        // and the padding below brings this to 210 dp.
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
            // 16 dp of padding is added to the summed rows here.
            params.height = listViewHeight + ScreenUtils.dpToPx(16);
            params.width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(20);
            productRecyclerView.setLayoutParams(params);
            adapter.notifyDataSetChanged();

        }


    }


    private void applyTypeSelection() {
        // Each branch turns off screen-condition mode, sets excludedPosition to -2, selects option
        // 0 of every condition and deselects the rest.
        if (type == 0) {
            adapter.useScreenCondition = false;
            adapter.excludedPosition = -2;

            for (int i = 0; i < adapter.getItemCount(); i++) {
                for (int j = 0; j < adapter.getCondition(i).getItems().size(); j++) {
                    // Only the first option of a condition stays selected; empty conditions are
                    // skipped by the inner loop.
                    if (j == 0) {
                        adapter.getCondition(i).getItems().get(j).setSelected(true);
                    } else {
                        adapter.getCondition(i).getItems().get(j).setSelected(false);
                    }
                }
            }

        } else if (type == 1) {
            adapter.useScreenCondition = false;
            adapter.excludedPosition = -2;

            for (int i = 0; i < adapter.getItemCount(); i++) {
                for (int j = 0; j < adapter.getCondition(i).getItems().size(); j++) {
                    if (j == 0) {
                        adapter.getCondition(i).getItems().get(j).setSelected(true);
                    } else {
                        adapter.getCondition(i).getItems().get(j).setSelected(false);
                    }
                }
            }
        } else {
            adapter.useScreenCondition = false;
            adapter.excludedPosition = -2;

            for (int i = 0; i < adapter.getItemCount(); i++) {
                for (int j = 0; j < adapter.getCondition(i).getItems().size(); j++) {
                    if (j == 0) {
                        adapter.getCondition(i).getItems().get(j).setSelected(true);
                    } else {
                        adapter.getCondition(i).getItems().get(j).setSelected(false);
                    }
                }
            }
        }
        // Runs after the flags are rewritten, whichever branch ran, so the adapter clears its
        // selection for this type from the reset state.
        adapter.clearSelection(type);
    }

    private void notifyActivity() {
        // Refreshes selectedItems for this type before it is dispatched. The activity then reloads
        // and, only on confirm, closes the drawer for this type.
        // Without conditions no filter params are dispatched.
        if (adapter != null) {
            // Called for its effect on adapter.selectedItems for this type, which is read just
            // below.
            adapter.getSelectedItems(type);
            adapter.useScreenCondition = false;
        }

        ((MemberClubActivity) newThis.getActivity()).dispatchParams(type, adapter == null ? null : adapter.selectedItems);
        ((MemberClubActivity) newThis.getActivity()).reloadFragment(type);

        // Params are dispatched and the fragment reloaded on both paths, but only confirm closes
        // the drawer. The host must be a MemberClubActivity, or these casts throw
        // ClassCastException.
        if (!isClickRestButton) {
            ((MemberClubActivity) newThis.getActivity()).closeDrawerIfOpen(type);
        }
    }


}
