/*
 * Watches the page changes of a ViewPager. When page index 3 is chosen while no user is logged in,
 * it starts the login screen.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

import cc.android.supu.util.AppPrefs;

class BabyShowPageChangeListener implements ViewPager.OnPageChangeListener {

  final BabyShowActivity activity;

  BabyShowPageChangeListener(BabyShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {
  }

  @Override
  public void onPageSelected(int i) {
      // Only index 3 is checked, which is the fourth page. The other pages open without a login.
      if (i == 3 && !AppPrefs.getInstance().isLoggedIn()) {
          // 200 is the request code that the activity's result callback receives when login
          // finishes.
          LoginActivity_.intent(activity.getActivity()).startForResult(200);
      }
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }
}
