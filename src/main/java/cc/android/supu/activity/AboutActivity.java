/*
 * Shows the about screen and, once its views are bound, sizes the icon as a square based on the
 * screen width.
 */
package cc.android.supu.activity;

import android.view.ViewGroup;
import android.widget.ImageView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActionBarActivity {
    @ViewById(R.id.icon_about)
    ImageView iconImage;

    @AfterViews
    void adjustIconSize() {
        ViewGroup.LayoutParams params = iconImage.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this) / 3;
        // Copying the width keeps the icon square; a 1080-pixel-wide screen gives a 360 by 360
        // icon.
        params.height = params.width;
        iconImage.setLayoutParams(params);                      // 图标边长为屏幕宽度的三分之一
    }
}
