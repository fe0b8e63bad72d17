/*
 * Lists brands in a RecyclerView with sticky letter headers, dividers and a letter side bar. After
 * the views are bound, init() loads the brands and sorts them into a RecycleBrandHeaderAdapter. It
 * then attaches the decorations and touch listeners, several of which are given this activity or
 * the recycler.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.RecycleBrandHeaderAdapter;
import cc.android.supu.adapter.RecyclerItemClickListener;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.common.BrandComparator;
import cc.android.supu.db.BrandDataProvider;
import cc.android.supu.view.DividerDecoration;
import cc.android.supu.view.SideBar;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(2130903089)
public class MoreBrandsActivity extends BaseActionBarActivity {

    @ViewById(R.id.recycler_brand)
    RecyclerView recyclerView;

    @ViewById(R.id.text_letter_overlay)
    TextView letterView;

    @ViewById(R.id.side_bar)
    SideBar sideBar;

    RecycleBrandHeaderAdapter adapter;

    List<BrandDetailBean> brands = new ArrayList<>();

    @AfterViews
    void init() {
        // loadBrands must come first because initRecycler builds the header decoration from
        // adapter, which stays null until loadBrands sets it.
        loadBrands();
        initRecycler();
    }

    /**
     * The annotation asks for this body to run off the main thread after a 200 ms delay. All the
     * body does is close the activity.
     */
    @Background(delay = 200)
    void runInBackground() {
        finish();
    }

    private void loadBrands() {
        brands = BrandDataProvider.getBrands(50);
        // The list is sorted with BrandComparator before the adapter is filled, so the adapter
        // receives it in that order.
        Collections.sort(brands, new BrandComparator());
        adapter = new RecycleBrandHeaderAdapter();
        adapter.addAll(brands);
        recyclerView.setAdapter(adapter);
    }

    private void initRecycler() {
        sideBar.setTextView(letterView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addItemDecoration(new DividerDecoration(this));
        // The header touch listener is registered before the item click listener, so it is offered
        // each touch first.
        StickyRecyclerHeadersTouchListener headersTouchListener = new StickyRecyclerHeadersTouchListener(recyclerView, decoration);
        headersTouchListener.setOnHeaderClickListener(new BrandHeaderClickListener(this));
        recyclerView.addOnItemTouchListener(headersTouchListener);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new BrandItemClickListener(this)));
        sideBar.setOnTouchingLetterChangedListener(new BrandLetterChangedListener(this));
    }
}
