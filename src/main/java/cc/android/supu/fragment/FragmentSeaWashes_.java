/*
 * Subclass that inflates the goods-list layout, binds each view field by id, attaches click
 * listeners and then starts the parent's init. In onCreate it registers itself with its own
 * view-change notifier. When onViewCreated fires, that notifier calls onViewChanged, which assigns
 * the fields and ends with init, so init always sees bound fields. A nested builder creates
 * instances with their arguments set.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentSeaWashes_
    extends FragmentSeaWashes
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView and cleared in onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier that holds this fragment as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Lets callers create the fragment through the builder so that arguments can be attached.
     */
    public static FragmentSeaWashesBuilder builder() {
        return new FragmentSeaWashesBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // instead of searching.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that registerViewListener registers on it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the parent if there is one; otherwise inflates fragment_sea_washes
        // without attaching it, leaving attachment to the fragment system.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sea_washes, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that later findViewById calls return null.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super and triggers onViewChanged with this fragment as the source of views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is set from the content view, and a missing id leaves it null; the click
        // wiring below checks for null before attaching.
        minPriceInput = ((EditText) hasViews.findViewById(R.id.edt_mmf_min_price));
        drawerTitle = ((TextView) hasViews.findViewById(R.id.txt_drawer_title));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_refresh_container));
        areaBox = ((LinearLayout) hasViews.findViewById(R.id.llayout_mmf_area_box));
        confirmButton = ((Button) hasViews.findViewById(R.id.btn_mmf_confirm));
        clearButton = ((ImageButton) hasViews.findViewById(R.id.ibtn_tenant_filter_clean));
        filterLayout = ((LinearLayout) hasViews.findViewById(R.id.llayout_mmf_filter));
        layoutToggle = ((TextView) hasViews.findViewById(R.id.txt_mmf_show_line_img));
        priceLabel = ((TextView) hasViews.findViewById(R.id.txt_mmf_price_label));
        titleLabel = ((TextView) hasViews.findViewById(R.id.txt_title));
        initialLayout = ((LinearLayout) hasViews.findViewById(R.id.load_init_layout));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawerlayout_main));
        statusLayout = ((RelativeLayout) hasViews.findViewById(R.id.load_state_layout));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.load_empty_layout));
        newSortText = ((TextView) hasViews.findViewById(R.id.txt_mmf_sort_new));
        errorLayout = ((LinearLayout) hasViews.findViewById(R.id.load_error_layout));
        clearFilterText = ((TextView) hasViews.findViewById(R.id.txt_cty_clean_filter));
        areaLabel = ((TextView) hasViews.findViewById(R.id.txt_mmf_area_label));
        drawerContent = ((LinearLayout) hasViews.findViewById(R.id.llayout_sideslip));
        emptyText = ((TextView) hasViews.findViewById(R.id.txt_load_empty));
        priceSortArrow = ((ImageView) hasViews.findViewById(R.id.img_sort_price_arrow));
        headerLayout = ((LinearLayout) hasViews.findViewById(R.id.llayout_header));
        priceBox = ((LinearLayout) hasViews.findViewById(R.id.llayout_mmf_price_box));
        goodsList = ((RecyclerView) hasViews.findViewById(R.id.rcv_commodity));
        salesSortText = ((TextView) hasViews.findViewById(R.id.txt_mmf_sort_sales));
        priceSortText = ((TextView) hasViews.findViewById(R.id.txt_mmf_sort_price));
        countryList = ((RecyclerView) hasViews.findViewById(R.id.rcv_filter_country_list));
        newSortArrow = ((ImageView) hasViews.findViewById(R.id.img_filter_new_arrow));
        maxPriceInput = ((EditText) hasViews.findViewById(R.id.edt_mmf_max_price));
        // Click targets without a field are looked up here, while clearButton, confirmButton,
        // errorLayout and emptyLayout reuse the fields just bound.
        View filterToggleView = hasViews.findViewById(R.id.img_btn_filter);
        if (filterToggleView != null) {
            filterToggleView.setOnClickListener(new DrawerToggleClickListener(this));
        }
        View priceSortView = hasViews.findViewById(R.id.llayout_mmf_filter_sort_0);
        if (priceSortView != null) {
            priceSortView.setOnClickListener(new PriceSortClickListener(this));
        }
        View showLineView = hasViews.findViewById(R.id.llayout_mmf_show_line_img);
        if (showLineView != null) {
            showLineView.setOnClickListener(new ShowGoodsClickListener(this));
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(new ClearFilterClickListener(this));
        }
        View salesSortView = hasViews.findViewById(R.id.llayout_mmf_sort_sales);
        if (salesSortView != null) {
            salesSortView.setOnClickListener(new SalesSortClickListener(this));
        }
        View newSortView = hasViews.findViewById(R.id.llayout_mmf_sort_new);
        if (newSortView != null) {
            newSortView.setOnClickListener(new NewSortClickListener(this));
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ConfirmFilterClickListener(this));
        }
        if (errorLayout != null) {
            errorLayout.setOnClickListener(new ErrorRetryClickListener(this));
        }
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener(new EmptyRetryClickListener(this));
        }
        // Called last so that init and setupViews find every field assigned.
        init();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has made this instance's
        // own; the saved state is not used.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class FragmentSeaWashesBuilder
        extends FragmentBuilder<FragmentSeaWashes_.FragmentSeaWashesBuilder, FragmentSeaWashes>
    {

        @Override
        public FragmentSeaWashes build() {
            // Creates the subclass so that binding runs, and passes on the collected arguments.
            FragmentSeaWashes_ fragment_ = new FragmentSeaWashes_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
