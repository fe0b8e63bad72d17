package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.adapter.CountryCheckAdapter;

/**
 * Country check of FragmentSeaWashes' drawer: the clear label lists the checked countries, and the
 * clear button shows while any is checked (clearFilter undoes both).
 */
class CountryCheckListener implements CountryCheckAdapter.CheckListener {
    final FragmentSeaWashes fragment;

    CountryCheckListener(FragmentSeaWashes fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckChanged(int position, boolean checked) {
        String names = "";
        for (int i = 1; i < fragment.countryChecked.size(); i++) {
            if (fragment.countryChecked.get(i)) {
                names += (names.length() == 0 ? "" : ",") + fragment.countries.get(i - 1).getCountryName();
            }
        }
        fragment.clearFilterText.setText(names);
        fragment.clearButton.setVisibility(names.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
