/*
 * Shows one baby-show entry passed in as an extra: a square head image sized from the screen
 * width, then the votes, number, name, sex, birthday and HTML introduction. setupViews sizes the
 * image first and then fills the views from babyVote, which must be non-null by then.
 */
package cc.android.supu.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.bean.BSVoteBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(cc.android.supu.R.layout.activity_baby_details)
public class BabyDetailsActivity extends BaseActionBarActivity {
    @Extra
    BSVoteBean babyVote;

    @ViewById
    SimpleDraweeView headImage;
    @ViewById
    TextView votesText;
    @ViewById
    TextView numberText;
    @ViewById
    TextView nameText;
    @ViewById
    TextView sexText;
    @ViewById
    TextView birthdayText;
    @ViewById
    TextView introText;

    @AfterViews
    void setupViews() {
        adjustImageSize();
        bindData();
    }

    private void adjustImageSize() {
        ViewGroup.LayoutParams layoutParams = headImage.getLayoutParams();
        // Width and height use the same formula: screen width less dpToPx(32), times 4, divided by
        // 9, less dpToPx(16). For example, a 1080 px screen with dpToPx(32) = 96 and dpToPx(16) =
        // 48 gives (1080 - 96) * 4 / 9 - 48 = 437 - 48 = 389 px.
        layoutParams.width = (ScreenUtils.getScreenWidth(this)
                - ScreenUtils.dpToPx(32)) * 4 / 9
                - ScreenUtils.dpToPx(16);
        layoutParams.height = (ScreenUtils.getScreenWidth(this)
                - ScreenUtils.dpToPx(32)) * 4 / 9
                - ScreenUtils.dpToPx(16);
        headImage.setLayoutParams(layoutParams);
    }

    private void bindData() {
        // When the quality setting is 3, no image is loaded and no filter is set; for any other
        // setting, a multiply filter is applied, grey when the theme check passes and white
        // otherwise.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            if (AppPrefs.getInstance().isThemeSupported()) {
                headImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                headImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }

            headImage.setImageURI(ImageUtil.getMediumImageUri(babyVote.getImage()));
        }

        votesText.setText(babyVote.getVotes() + "票");
        numberText.setText("编号：" + babyVote.getBabyID() + "号");
        nameText.setText("姓名：" + babyVote.getName());
        // 1 shows the male label, any other value (a girl 0, a pregnant mother 2) the female one, as the list's icon.
        sexText.setText("性别：" + (babyVote.getSex() == 1 ? "男" : "女"));
        // The birthday is multiplied by 1000 as a long before formatting, so the stored value is
        // read as seconds since the epoch; the long literal keeps large values from overflowing
        // int.
        birthdayText.setText("生日：" + DateUtils.formatTime(babyVote.getBabyBrithday() * 1000L,
                new SimpleDateFormat("yyyy-MM-dd")));
        // The introduction is parsed as HTML, so markup in it shows as styled text rather than raw
        // tags.
        introText.setText(Html.fromHtml(babyVote.getIntroduction()));
    }
}
