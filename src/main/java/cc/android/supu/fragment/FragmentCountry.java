/*
 * Shows one country's image from the CountryBean passed in as an argument and, when its content
 * card is clicked, opens GlobalActivity_ for that country.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.activity.GlobalActivity_;
import cc.android.supu.bean.CountryBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 国家馆
 *
 */
@EFragment(R.layout.fragment_country)
public class FragmentCountry extends BaseFragment {

    @FragmentArg CountryBean country;
    @ViewById SimpleDraweeView image;
    @ViewById RelativeLayout content;

    @AfterViews void loadImage() {
        // Uses the URI that ImageUtil.getOriginalImageUri builds from the bean's app image, so
        // country must be set before the views are bound.
        image.setImageURI(ImageUtil.getOriginalImageUri(country.getAppImg()));
    }

    @Click(R.id.cv_content)
    void onContentClick(View view) {
        switch (view.getId()) {
            case R.id.cv_content:
                GlobalActivity_.intent(getActivity()).country(country).start();
                break;
        }
    }

}
