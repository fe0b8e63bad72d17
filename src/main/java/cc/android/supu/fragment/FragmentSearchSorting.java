/*
 * Fragment that shows sorting entries in a RecyclerView laid out as a vertical grid, filled by a
 * SearchSortingAdapter built from the hosting activity.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.SearchSortingAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_search_sorting)
public class FragmentSearchSorting extends BaseFragment {

    @ViewById(2131427881)
    RecyclerView recyclerView;

    private GridLayoutManager layoutManager;
    private SearchSortingAdapter adapter;

    @AfterViews
    void setupViews() {

        // Three columns per row. recyclerView is dereferenced here, so the view binding must
        // already have run.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchSortingAdapter(getActivity());
        recyclerView.setAdapter(adapter);

    }
}
