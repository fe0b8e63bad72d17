/*
 * When a countdown view finishes, calls the fragment's loadTodaySale; the finished view passed in
 * is not used.
 */
package cc.android.supu.fragment;

import cn.iwgang.countdownview.CountdownView;

class MainCountdownEndListener implements CountdownView.OnCountdownEndListener {
    final FragmentMain fragment;

    MainCountdownEndListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd(CountdownView cv) {
        fragment.loadTodaySale();
    }
}
