/*
 * Shows one hour-by-hour sale in a RecyclerView and scrolls to the section of a chosen time slot.
 * The sale bean and starting slot arrive as fragment arguments. Once the views are bound,
 * setupViews installs the layout manager, then the adapter and listeners, jumps to the slot's
 * section and signals the hosting activity. getSectionOffset turns a slot number into a list
 * position by summing section sizes taken from the adapter, and scrollToPosition reuses it for
 * later smooth scrolls. updateTimeRange separately maps a slot to a start and end time of day.
 */
package cc.android.supu.fragment;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.activity.RushToPurchaseActivity;
import cc.android.supu.adapter.OpenPurchaseAdapter;
import cc.android.supu.bean.TopOfTheHourSaleBean;
import cc.android.supu.util.DateUtils;
import cc.android.supu.view.FullyLinearLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_open_purchase)
public class FragmentOpenPurchase extends BaseFragment {

    /**
     * Sale data and starting slot, both filled from arguments before setupViews runs.
     */
    @FragmentArg
    TopOfTheHourSaleBean saleBean;
    @FragmentArg
    int position;

    FullyLinearLayoutManager layoutManager;
    @ViewById(R.id.list)
    public RecyclerView recyclerView;
    public OpenPurchaseAdapter adapter;

    /**
     * Start row of each section. They are recomputed from the adapter on every getSectionOffset
     * call.
     */
    int sectionOffset1;
    int sectionOffset2;
    int sectionOffset3;
    int sectionOffset4;
    int sectionOffset5;
    int sectionOffset6;
    int sectionOffset7;
    int sectionOffset8;
    int sectionOffset9;
    int sectionOffset10;
    int sectionOffsetExtra;

    /**
     * Null until updateTimeRange is called with a slot other than 0 or 10.
     */
    private Long rangeStart;
    private Long rangeEnd;

    int pendingScroll;

    int selectedIndex = 0;
    public boolean loading = false;
    boolean scrolling = false;
    /**
     * Receives message 1, which setupAdapter posts 200 ms after the first scroll.
     */
    Handler handler = new OpenPurchaseHandler(this);

    @AfterViews
    void setupViews() {
        // The layout manager goes in first because RecyclerView.scrollToPosition in setupAdapter
        // does nothing without one.
        setupLayoutManager();
        setupAdapter();
    }

    private void setupLayoutManager() {
        layoutManager = new FullyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        adapter = new OpenPurchaseAdapter(saleBean, getActivity());
        recyclerView.setAdapter(adapter);
        // The adapter is set before getSectionOffset is called, since that method returns 0 while
        // adapter is null. The first jump is instant, and only later calls animate.
        recyclerView.setOnScrollListener(new OpenPurchaseScrollListener(this));
        recyclerView.setOnTouchListener(new OpenPurchaseTouchListener(this));
        recyclerView.scrollToPosition(getSectionOffset(position));
        // Skipped when the activity is finishing. The cast requires the host to be a
        // RushToPurchaseActivity, and any other host throws ClassCastException.
        if (!getActivity().isFinishing()) {
            RushToPurchaseActivity act = (RushToPurchaseActivity) getActivity();
            act.loadingView.setLoadingState(4);
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    public void scrollToPosition(int position) {
        if (adapter != null) {
            // Does nothing before setupAdapter runs. Otherwise it animates to the first row of the
            // slot's section; for example, slot 2 goes to sectionOffset2.
            layoutManager.smoothScrollToPosition(recyclerView, null, getSectionOffset(position));
        }
    }

    // Sets the start and end time of the given sale slot.
    public void updateTimeRange(int position) {
        // The names do not match the values: thirtyTwo holds 22:00:00 and twentyFour holds
        // 23:59:59, so go by the arguments.
        Long zero = DateUtils.timeOfDay(0, 0, 0);
        Long eight = DateUtils.timeOfDay(8, 0, 0);
        Long ten = DateUtils.timeOfDay(10, 0, 0);
        Long twelve = DateUtils.timeOfDay(12, 0, 0);
        Long fourteen = DateUtils.timeOfDay(14, 0, 0);
        Long sixteen = DateUtils.timeOfDay(16, 0, 0);
        Long eighteen = DateUtils.timeOfDay(18, 0, 0);
        Long twenty = DateUtils.timeOfDay(20, 0, 0);
        Long thirtyTwo = DateUtils.timeOfDay(22, 0, 0);
        Long twentyFour = DateUtils.timeOfDay(23, 59, 59);
        // Slots 0 and 10 leave both bounds unchanged. Slot 1 covers 0:00 to 8:00, and slots 2 to 8
        // cover two hours each. Slot 9 starts at 22:00 and ends a fixed 86499 past it. Any other
        // value, including a negative one, gets 0:00 to 23:59:59.
        switch (position) {
            case 0:
            case 10:
                break;
            case 1:
                rangeStart = zero;
                rangeEnd = eight;
                break;
            case 2:
                rangeStart = eight;
                rangeEnd = ten;
                break;
            case 3:
                rangeStart = ten;
                rangeEnd = twelve;
                break;
            case 4:
                rangeStart = twelve;
                rangeEnd = fourteen;
                break;
            case 5:
                rangeStart = fourteen;
                rangeEnd = sixteen;
                break;
            case 6:
                rangeStart = sixteen;
                rangeEnd = eighteen;
                break;
            case 7:
                rangeStart = eighteen;
                rangeEnd = twenty;
                break;
            case 8:
                rangeStart = twenty;
                rangeEnd = thirtyTwo;
                break;
            case 9:
                rangeStart = thirtyTwo;
                rangeEnd = thirtyTwo + 86499L;
                break;
            default:
                rangeStart = zero;
                rangeEnd = twentyFour;
                break;
        }
    }

    // Returns the list position at which the section of the given slot starts.
    private int getSectionOffset(int position) {
        // Each section takes 2 rows plus its children. Example: with headerGoods non-empty,
        // getChildCount(0)=3 and getChildCount(1)=4, sectionOffset1 is 2+3=5 and sectionOffset2 is
        // 5+2+4=11.
        int offset = 0;
        if (adapter == null) {
            return offset;
        }
        // When headerGoods is empty, section 0 adds no rows and slot 1 starts at the top.
        if (adapter.headerGoods.size() == 0) {
            sectionOffset1 = 0;
        } else {
            sectionOffset1 = 2 + adapter.getChildCount(0);
        }
        sectionOffset2 = sectionOffset1 + 2 + adapter.getChildCount(1);
        sectionOffset3 = sectionOffset2 + 2 + adapter.getChildCount(2);
        sectionOffset4 = sectionOffset3 + 2 + adapter.getChildCount(3);
        sectionOffset5 = sectionOffset4 + 2 + adapter.getChildCount(4);
        sectionOffset6 = sectionOffset5 + 2 + adapter.getChildCount(5);
        sectionOffset7 = sectionOffset6 + 2 + adapter.getChildCount(6);
        sectionOffset8 = sectionOffset7 + 2 + adapter.getChildCount(7);
        sectionOffset9 = sectionOffset8 + 2 + adapter.getChildCount(8);
        // When overflowGoods is empty, section 9 adds no rows.
        if (adapter.overflowGoods.size() == 0) {
            sectionOffset10 = sectionOffset9;
        } else {
            sectionOffset10 = sectionOffset9 + 2 + adapter.getChildCount(9);
        }
        // Only slots 1 to 9 map to a section. Slot 0, slot 10 and any other value fall to the
        // default and return 0, the top of the list.
        switch (position) {
            case 1:
                offset =  sectionOffset1;
                break;
            case 2:
                offset =  sectionOffset2;
                break;
            case 3:
                offset =  sectionOffset3;
                break;
            case 4:
                offset =  sectionOffset4;
                break;
            case 5:
                offset = sectionOffset5;
                break;
            case 6:
                offset = sectionOffset6;
                break;
            case 7:
                offset = sectionOffset7;
                break;
            case 8:
                offset = sectionOffset8;
                break;
            case 9:
                offset = sectionOffset9;
                break;
            default:
                break;
        }
        return offset;
    }
}
