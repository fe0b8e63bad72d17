/*
 * Pages through a list of goods images, one detail fragment per image at the same index. A null
 * list gives zero pages.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.fragment.FragmentImageDetails_;

import java.util.List;

public class ImageDetailAdapter extends FragmentStatePagerAdapter {
    private List<GoodsImageBean> images;

    public ImageDetailAdapter(FragmentManager fm, List<GoodsImageBean> imgs) {
        super(fm);

        images = imgs;
    }

    @Override
    public Fragment getItem(int position) {

        return FragmentImageDetails_.builder()
                .image(getImageAt(position))
                .build();
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    /**
     * Returns null when no list was given. In that case getCount reports 0, so the pager does not
     * ask for any position.
     */
    private GoodsImageBean getImageAt(int position) {
        return images != null ? images.get(position) : null;
    }
}
