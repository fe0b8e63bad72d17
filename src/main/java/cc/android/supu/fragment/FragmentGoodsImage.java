/*
 * Shows one goods image in a banner view and, on tap, opens an image-details screen for the whole
 * list at the same index. The image is picked by index from a serialized image list passed in as
 * arguments. Both the image load and the tap are skipped when the image-quality preference equals
 * 3, so the view then stays empty and does nothing.
 */
package cc.android.supu.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;

import cc.android.supu.R;
import cc.android.supu.activity.ImageDetailsActivity_;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.bean.ImageListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_goods_iamge)
public class FragmentGoodsImage extends BaseFragment {
    @FragmentArg
    ImageListBean imageList;

    @FragmentArg
    int position;

    @ViewById(R.id.details_banner_image)
    SimpleDraweeView bannerImage;

    @AfterViews
    void setupViews() {
        // Precondition: imageList is non-null and position lies within its image list, otherwise
        // get throws.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            GoodsImageBean imageBean = imageList.getImages().get(position);
            bannerImage.setImageURI(ImageUtil.getOriginalImageUri(imageBean.getImageName()));
        }
        // Multiplying by white keeps every channel unchanged, while gray (0x88 per channel)
        // roughly halves it; for example, a channel of 200 becomes about 107.
        if (AppPrefs.getInstance().isThemeSupported()) {
            bannerImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            bannerImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Click(R.id.details_banner_image)
    void onBannerClicked() {
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            ImageDetailsActivity_.intent(getActivity())
                    .imageList(imageList)
                    .position(position)
                    .start();
        }
    }
}
