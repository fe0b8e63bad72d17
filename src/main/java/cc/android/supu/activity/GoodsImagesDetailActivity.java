/*
 * Shows the goods images full screen in a pager that starts at the given position. The adapter
 * builds pages from the image list using the support fragment manager. The circle indicator tracks
 * the pager. Fling callbacks move position one step at a time within the list bounds.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.GoodsImagesDetailAdapter;
import cc.android.supu.bean.GoodsDetailBean;
import cc.android.supu.view.MyViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.goods_images_detail)
public class GoodsImagesDetailActivity extends TitleActivity {

    @Extra
    GoodsDetailBean goodsDetailBean;

    /**
     * Index of the first page to show. The fling callbacks move it one step at a time.
     */
    @Extra
    int position;

    @ViewById(R.id.imgVP)
    MyViewPager viewPager;

    @ViewById(R.id.goods_detail_image_indicator)
    CirclePageIndicator indicator;

    GoodsImagesDetailAdapter adapter;

    @AfterViews
    void initImagePager() {
        centerTitleText.setText(R.string.title_goods_images_activity);
        rightButton.setVisibility(View.INVISIBLE);

        adapter = new GoodsImagesDetailAdapter(goodsDetailBean.getGoodsImages(),getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        /**
         * IMPORTANT: Important to keep a reference to all fragments or they will
         * all be cleared away, except for the current page.
         */
        int numberPage = goodsDetailBean.getGoodsImages().size();
        viewPager.setOffscreenPageLimit(numberPage);
        // Jumps to the starting page without animation.
        viewPager.setCurrentItem(position,false);
        indicator.setViewPager(viewPager);
        // Keeps the indicator in step with the starting page.
        indicator.setCurrentItem(position);
    }

    @Override
    public void onFlingNext() {
        // Stops at the last index. With 5 images, position 4 does not advance.
        if(position < goodsDetailBean.getGoodsImages().size()-1){
            position += 1;
            viewPager.setCurrentItem(position,true);
        }
    }

    @Override
    public void onFlingPrevious() {
        // Stops at index 0.
        if(position > 0){
            position -= 1;
            viewPager.setCurrentItem(position,true);
        }
    }
}
