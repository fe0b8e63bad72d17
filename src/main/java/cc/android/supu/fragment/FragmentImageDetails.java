/*
 * Full-screen page for a single goods image. It loads the large-size URI of the image passed as an
 * argument and darkens it with a gray multiply filter in the night theme. Tapping it closes the
 * hosting activity with a slide-right transition.
 */
package cc.android.supu.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 图片展开
 */
@EFragment(R.layout.fragment_image_details)
public class FragmentImageDetails extends BaseFragment {
    @FragmentArg
    GoodsImageBean imageBean;

    @ViewById(R.id.image_detail)
    SimpleDraweeView imageView;

    @AfterViews
    void setupViews() {
        // Precondition: imageBean is non-null, otherwise this throws.
        imageView.setImageURI(ImageUtil.getLargeImageUri(imageBean.getImageName()));
        if (AppPrefs.getInstance().isThemeSupported()) {
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Click(R.id.image_detail)
    void onCloseClicked() {
        getActivity().finish();
        // Called right after finish so the slide animation applies to this activity's exit.
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }
}
