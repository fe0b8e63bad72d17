/*
 * Forwards every click on its view to the banner fragment's onBannerClick, whichever view fired
 * it.
 */
package cc.android.supu.fragment;

import android.view.View;

class BannerClickListener
    implements android.view.View.OnClickListener
{

    final FragmentBanner_ banner;

    BannerClickListener(FragmentBanner_ fragmentbanner_)
    {
        banner = fragmentbanner_;
    }

    @Override
    public void onClick(View view)
    {
        banner.onBannerClick();
    }
}
