package cc.android.supu.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public void setup() {
    }

    /**
     * Resolves a color resource. Like getResources(), it needs the fragment to be attached.
     */
    public int getThemeColor(int res) {
        return getResources().getColor(res);
    }
}
