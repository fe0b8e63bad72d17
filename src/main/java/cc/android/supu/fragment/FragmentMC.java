package cc.android.supu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.BabyShowActivity_;
import cc.android.supu.activity.CaptureActivity;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.MCActivity_;
import cc.android.supu.activity.MemberClubActivity_;
import cc.android.supu.activity.PregnantMotherGiftActivity_;
import cc.android.supu.util.AppPrefs;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Views listed below are bound only after the layout is inflated, so every field stays null until
 * afterViews runs.
 */
@EFragment(R.layout.fragment_mc)
public class FragmentMC extends BaseFragment {

    @ViewById(R.id.title) RelativeLayout titleLayout;
    @ViewById(R.id.rl_member_club) RelativeLayout memberClubLayout;
    @ViewById(R.id.rl_mother_child) RelativeLayout motherChildLayout;
    @ViewById(R.id.rl_baby_show) RelativeLayout babyShowLayout;
    @ViewById(R.id.rl_sweep) RelativeLayout sweepLayout;
    @ViewById(R.id.view_main) LinearLayout mainLayout;
    @ViewById(R.id.icon_member_club) ImageView memberClubIcon;
    @ViewById(R.id.icon_mother_child) ImageView motherChildIcon;
    @ViewById(R.id.icon_baby_show) ImageView babyShowIcon;
    @ViewById(R.id.icon_scan) ImageView scanIcon;
    @ViewById(R.id.tv_member_club) TextView memberClubText;
    @ViewById(R.id.tv_member_child) TextView memberChildText;
    @ViewById(R.id.tv_baby_show) TextView babyShowText;
    @ViewById(R.id.tv_scan) TextView scanText;
    @ViewById(R.id.tv_title) TextView titleText;

    /**
     * Runs once all view fields are assigned; calling setup any earlier would dereference null
     * fields.
     */
    @AfterViews
    void afterViews() {
        initTheme();
    }

    private void initTheme() {
        setup();
    }

    /**
     * One handler serves five rows; rl_mother_gift is clickable here but has no field of its own.
     */
    @Click({R.id.rl_member_club, R.id.rl_mother_child,R.id.rl_baby_show, R.id.rl_mother_gift, R.id.rl_sweep})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_member_club:
                MemberClubActivity_.intent(getActivity()).start();
                break;
            case R.id.rl_mother_child:
                MCActivity_.a(getActivity()).start();
                break;
            case R.id.rl_baby_show:
                BabyShowActivity_.a(getActivity()).start();
                break;
            case R.id.rl_mother_gift:
                // Login state is read on every tap, so a user who signs in later reaches the gift
                // screen on the next tap without rebuilding the fragment.
                if (AppPrefs.getInstance().isLoggedIn())
                    PregnantMotherGiftActivity_.a(getActivity()).start();
                else
                    LoginActivity_.intent(FragmentMC.this).start();
                break;
            case R.id.rl_sweep:
                // The scan screen is started with a plain Intent, unlike the other rows.
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
        }
    }

    // Applies the night or the normal colors to the views
    @Override
    public void setup() {
        // Both branches must set the same views, so switching theme fully overwrites whatever the
        // previous call applied.
        if(AppPrefs.getInstance().isThemeSupported()) {
            mainLayout.setBackgroundResource(R.color.allActivityBackground_night);
            titleLayout.setBackgroundResource(R.color.allBackground_white_night);
            memberClubLayout.setBackgroundResource(R.drawable.item_bg_night);
            motherChildLayout.setBackgroundResource(R.drawable.item_bg_night);
            babyShowLayout.setBackgroundResource(R.drawable.item_bg_night);
            sweepLayout.setBackgroundResource(R.drawable.item_bg_night);
            memberClubIcon.setImageResource(R.mipmap.icon_member_club);
            motherChildIcon.setImageResource(R.mipmap.icon_mother_child);
            babyShowIcon.setImageResource(R.mipmap.icon_baby_show);
            scanIcon.setImageResource(R.mipmap.icon_scan);
            // Text colors pass through getThemeColor, while backgrounds and icons take resource
            // ids directly.
            titleText.setTextColor(getThemeColor(R.color.textColor_default_night));
            memberClubText.setTextColor(getThemeColor(R.color.bg_text_color_gray_night));
            memberChildText.setTextColor(getThemeColor(R.color.bg_text_color_gray_night));
            babyShowText.setTextColor(getThemeColor(R.color.bg_text_color_gray_night));
            scanText.setTextColor(getThemeColor(R.color.bg_text_color_gray_night));
        }else {
            mainLayout.setBackgroundResource(R.color.allActivityBackground_normal);
            titleLayout.setBackgroundResource(R.color.allBackground_white_normal);
            memberClubLayout.setBackgroundResource(R.drawable.item_bg);
            motherChildLayout.setBackgroundResource(R.drawable.item_bg);
            babyShowLayout.setBackgroundResource(R.drawable.item_bg);
            sweepLayout.setBackgroundResource(R.drawable.item_bg);
            memberClubIcon.setImageResource(R.mipmap.icon_member_club);
            motherChildIcon.setImageResource(R.mipmap.icon_mother_child);
            babyShowIcon.setImageResource(R.mipmap.icon_baby_show);
            scanIcon.setImageResource(R.mipmap.icon_scan);
            titleText.setTextColor(getThemeColor(R.color.textColor_default));
            memberClubText.setTextColor(getThemeColor(R.color.bg_text_color_gray));
            memberChildText.setTextColor(getThemeColor(R.color.bg_text_color_gray));
            babyShowText.setTextColor(getThemeColor(R.color.bg_text_color_gray));
            scanText.setTextColor(getThemeColor(R.color.bg_text_color_gray));
        }
    }
}
