/*
 * Gives a category list and a brand list vertical linear layout managers once their views are
 * bound; no adapters are set, so both lists stay empty.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sub_category)
public class FragmentSubCategory extends BaseFragment {

    @ViewById(R.id.rv_category)
    RecyclerView categoryList;

    @ViewById(R.id.rv_brand)
    RecyclerView brandList;

    private LinearLayoutManager categoryLayoutManager;
    private LinearLayoutManager brandLayoutManager;

    @AfterViews
    void onViewsReady() {
        setupLayoutManagers();
    }

    private void setupLayoutManagers() {
        // Each RecyclerView needs its own manager instance, because a manager cannot be shared
        // between two lists.
        categoryLayoutManager = new LinearLayoutManager(getActivity());
        categoryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryList.setLayoutManager(categoryLayoutManager);
        brandLayoutManager = new LinearLayoutManager(getActivity());
        brandLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        brandList.setLayoutManager(brandLayoutManager);
    }
}
