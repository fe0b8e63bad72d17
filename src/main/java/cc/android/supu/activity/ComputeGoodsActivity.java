/*
 * Shows the cart passed in as an extra in a vertical list. Once views are bound, a vertical
 * LinearLayoutManager is attached to the RecyclerView, and a ComputeAdapter built from the cart
 * and this activity fills it.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.ComputeAdapter;
import cc.android.supu.bean.CartBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activtity_compute_goods)
public class ComputeGoodsActivity extends BaseActionBarActivity {

    @ViewById(R.id.rv_compute_goods)
    RecyclerView recyclerView;
    @Extra
    CartBean cart;
    private LinearLayoutManager layoutManager;
    private ComputeAdapter adapter;

    @AfterViews
    void initViews() {
        setupLayoutManager();
        // cart comes from the "bean" intent extra and is handed over as is. It is null if the
        // launcher supplied no such extra.
        adapter = new ComputeAdapter(cart, this);
        recyclerView.setAdapter(adapter);
    }

    private void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }
}
