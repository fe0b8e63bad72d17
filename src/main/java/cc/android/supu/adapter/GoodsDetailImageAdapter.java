/*
 * Feeds a ViewPager with one image fragment per page. Each fragment is built through the
 * FragmentGoodsDetailImage_ builder with the image, the shared detail bean and the image index. A
 * null image list yields no pages.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cc.android.supu.bean.GoodsDetailBean;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.fragment.FragmentGoodsDetailImage_;

import java.util.List;

/**
 * ViewPager 适配器, 循环显示商品图片
 * 总共 图片数量+2 页, 第一页显示最后一张图片, 最后一页显示第一张图片
 */
public class GoodsDetailImageAdapter extends FragmentStatePagerAdapter {
    private List<GoodsImageBean> images;
    private GoodsDetailBean detail;

    public GoodsDetailImageAdapter(List<GoodsImageBean> images, GoodsDetailBean detail, FragmentManager fm) {
        super(fm);
        this.images = images;
        this.detail = detail;
    }

    private GoodsImageBean getImage(int position){
        return images != null ? images.get(position) : null;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() + 2 : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // Example with 3 images (5 pages): page 0 becomes 3 and page 4 becomes 1, and subtracting
        // 1 gives image indexes 2 and 0; page 2 gives index 1.
        if(i == 0) {
            i = getCount()-2;
        } else if(i == getCount()-1) {
            i = 1;
        }
        i = i - 1;
        return FragmentGoodsDetailImage_.builder().withImage(getImage(i)).withDetail(detail).withPosition(i).build();
    }
}
