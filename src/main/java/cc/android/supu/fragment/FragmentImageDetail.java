/*
 * Displays one image from the imageBean argument, darkening it with a gray MULTIPLY filter in
 * night mode.
 */
package cc.android.supu.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.util.AppPrefs;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_image_detail)
public class FragmentImageDetail extends BaseFragment{
    /**
     * 当前的图片URL
     */
    @FragmentArg
    GoodsImageBean imageBean;

    @ViewById(R.id.simple_view_image)
    SimpleDraweeView imageView;

    @AfterViews
    void setupImage(){
        // No filter is set by day and image mode is not checked, so the URL is loaded in every
        // mode.
        if (AppPrefs.getInstance().isNightMode()) {
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        // imageBean must already hold the image, because its file is read here with no null check.
        imageView.setImageURI(Uri.parse(imageBean.getImgFile()));
    }

    @Click(R.id.simple_view_image)
    void onImageClick(){
    }
}
