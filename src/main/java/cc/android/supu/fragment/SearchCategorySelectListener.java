/*
 * When the category at position i is tapped, makes it the only selected one, redraws the list,
 * stores its id as firstCategoryId, appends that id to idList and refreshes brands for it.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.view.OnItemClickListener;

class SearchCategorySelectListener implements OnItemClickListener {
    final FragmentSearch search;

    SearchCategorySelectListener(FragmentSearch fragmentsearch) {
        search = fragmentsearch;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Every entry except index i is cleared; for example, i = 2 in a list of 4 leaves only
        // item 2 selected.
        for (int j = 0; j < search.categories.size(); ) {
            if (j == i) {
                search.categories.get(i).setSelected(true);
            } else {
                search.categories.get(j).setSelected(false);
            }
            j++;
        }
        search.categoryAdapter.notifyDataSetChanged();
        search.firstCategoryId = String.valueOf(search.categories.get(i).getId());
        search.idList.add(search.firstCategoryId);
        search.refreshBrands(search.firstCategoryId, 1);
    }
}
