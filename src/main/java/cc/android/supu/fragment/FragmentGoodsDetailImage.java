/*
 * Shows one product image taken from the fragment arguments and, on tap, opens an image viewer
 * over all of the product's images at this image's position. Image mode 3 shows a placeholder in
 * place of the image and turns the tap into a no-op. Day and night modes apply different color
 * filters.
 */
package cc.android.supu.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;

import cc.android.supu.R;
import cc.android.supu.activity.ImageDetailsActivity_;
import cc.android.supu.bean.GoodsDetailBean;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.bean.ImageListBean;
import cc.android.supu.util.AppPrefs;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_goods_detail_image)
public class FragmentGoodsDetailImage extends BaseFragment{
    /**
     * 当前的图片URL
     */
    @FragmentArg
    GoodsImageBean imageBean;

    /**
     * 商品详情
     */
    @FragmentArg
    GoodsDetailBean goodsDetail;

    /**
     * 当前图片所在的列表位置
     */
    @FragmentArg
    int position;

    @ViewById(R.id.simple_view_image)
    SimpleDraweeView imageView;


    @AfterViews
    void setupImage(){
        // In mode 3 no URL is loaded. Otherwise the image is loaded and multiplied by gray at
        // night or by white by day; white leaves colors unchanged and replaces any earlier gray
        // filter.
        if (3 == AppPrefs.getInstance().getImageMode()) {
            imageView.setImageResource(R.drawable.no_picture);
        }else{
            imageView.setImageURI(Uri.parse(imageBean.getImgFile()));
            if (AppPrefs.getInstance().isNightMode()) {
                imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }else{
                imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }
        }

    }

    @Click(R.id.simple_view_image)
    void onImageClick(){
        // The viewer receives every image in goodsDetail together with position, so position must
        // index that same list. In mode 3 the tap does nothing.
        if (3 != AppPrefs.getInstance().getImageMode()) {
            ImageListBean imageList = new ImageListBean();
            imageList.setImages(goodsDetail.getGoodsImages());
            ImageDetailsActivity_.intent(getActivity()).
                    imageList(imageList).
                    position(position).
                    start();
        }
    }
}
