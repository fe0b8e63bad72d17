/*
 * Shows one page of brands from a BrandBaseBean in a three-column grid and reports taps to the
 * host activity as an index into the full brand list. The page number arrives as the position
 * argument and is used to turn the adapter's in-page index into that overall index.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.CategoryGoodsActivity;
import cc.android.supu.activity.GlobalActivity;
import cc.android.supu.adapter.GlobalBrandAdapter;
import cc.android.supu.bean.BrandBaseBean;
import cc.android.supu.view.OnItemClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_brand)
public class FragmentBrand extends BaseFragment {
    @FragmentArg
    BrandBaseBean brand;
    @FragmentArg
    int position;

    private GridLayoutManager layoutManager;
    private GlobalBrandAdapter adapter;

    @ViewById(R.id.rv_brand)
    RecyclerView recyclerView;

    @AfterViews
    void init() {
        setupLayoutManager();
        setupAdapter();
    }

    private void setupLayoutManager() {
        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        adapter = new GlobalBrandAdapter(brand, position, getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int relativePosition) {
                // For example, page 0, item 4 gives 4, and page 2, item 3 gives 2*6+3-1 = 14. Only
                // GlobalActivity and CategoryGoodsActivity hosts are notified; with any other host
                // the tap is ignored.
                if (getActivity() instanceof GlobalActivity) {
                    ((GlobalActivity) getActivity()).onBrandSelected(position * 6 + relativePosition - (position != 0 ? 1 : 0));
                } else if (getActivity() instanceof CategoryGoodsActivity) {
                    ((CategoryGoodsActivity) getActivity()).selectBrand(position * 6 + relativePosition - (position != 0 ? 1 : 0));
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }
}
