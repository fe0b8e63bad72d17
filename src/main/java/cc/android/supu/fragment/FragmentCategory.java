/*
 * Shows one page of categories from a CategoryBaseBean in a four-column grid, reusing the brand
 * grid layout. Taps are reported to the host activity as an index into the full category list. The
 * page number arrives as the position argument.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.CategoryGoodsActivity;
import cc.android.supu.activity.GlobalActivity;
import cc.android.supu.adapter.GoodsCategoryAdapter;
import cc.android.supu.bean.CategoryBaseBean;
import cc.android.supu.view.OnItemClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_brand)
public class FragmentCategory extends BaseFragment {
    @FragmentArg
    CategoryBaseBean category;
    @FragmentArg
    int position;

    private GridLayoutManager layoutManager;
    private GoodsCategoryAdapter adapter;

    @ViewById(R.id.rv_brand)
    RecyclerView recyclerView;

    @AfterViews
    void init() {
        setupLayoutManager();
        setupAdapter();
    }

    private void setupLayoutManager() {
        layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        adapter = new GoodsCategoryAdapter(category, position, getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int relativePosition) {
                // Each page holds eight slots, so the overall index is position*8 +
                // relativePosition; for example, page 1, item 3 gives 11. Hosts other than
                // GlobalActivity and CategoryGoodsActivity get no callback.
                if (getActivity() instanceof GlobalActivity) {
                    ((GlobalActivity) getActivity()).onCategorySelected(position * 8 + relativePosition);
                } else if (getActivity() instanceof CategoryGoodsActivity) {
                    ((CategoryGoodsActivity) getActivity()).selectCategory(position * 8 + relativePosition);
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }
}
