/*
 * One page of the first-launch guidance pager, showing the drawable at its position. Only the last
 * page shows a button. Tapping it records the first launch as done, opens the home screen with a
 * fade, and finishes the hosting activity two seconds later in the background.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.util.AppPrefs;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 引导页
 */
@EFragment(R.layout.fragment_guidance)
public class FragmentGuidance extends BaseFragment {
    @FragmentArg
    int position;

    @FragmentArg
    boolean lastItem;

    @ViewById(R.id.guidance_fragment_img)
    ImageView guideImage;

    @ViewById(R.id.guidance_fragment_go)
    TextView goButton;

    private int[] guideImages = new int[]{
            R.drawable.guidance_1,
            R.drawable.guidance_2,
            R.drawable.guidance_3,
            R.drawable.guidance_4,
            R.drawable.guidance_5
    };

    @AfterViews
    void setupViews() {
        // position must be 0 to 4, the indices of guideImages, otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        guideImage.setImageResource(guideImages[position]);
        if (lastItem) {
            goButton.setVisibility(View.VISIBLE);
        } else {
            goButton.setVisibility(View.GONE);
        }
    }

    @Click(R.id.guidance_fragment_go)
    void onGoClicked(View view) {
        switch (view.getId()) {
            case R.id.guidance_fragment_go:
                AppPrefs.getInstance().setFirstLaunchDone();
                HomeActivity_.createIntentBuilder(getActivity()).start();
                finishDelayed();
                getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
        }
    }

    @Background(delay = 2000)
    void finishDelayed() {
        // Any exception is swallowed, so a fragment already detached from its activity, whose
        // getActivity() returns null, does not crash the background thread.
        try {
            getActivity().finish();
        } catch (Exception e) {
        }
    }
}
