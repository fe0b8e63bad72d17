package cc.android.supu.fragment;

import android.support.v4.app.Fragment;

import cc.android.supu.common.CustomToast;

public class BaseFragment extends Fragment {

    public void setup() {
    }

    /**
     * Resolves a color resource. Like getResources(), it needs the fragment to be attached.
     */
    public int getThemeColor(int res) {
        return getResources().getColor(res);
    }

    /**
     * Theme hooks that subclasses override; the base has nothing to restyle.
     */
    public void onThemeChanged() {
    }

    public void applyTheme() {
    }

    public void refreshTheme() {
    }

    /**
     * Called once by a pager when the page is first shown.
     */
    public void lazyLoad() {
    }

    public void showInfo(String message) {
        CustomToast.show(message, getActivity());
    }
}
