/*
 * One page of a launch guide. Its fragment arguments pick which of four images to show and whether
 * to show the button. The button is shown only on the last page. Pressing it records that the
 * guide was seen, opens the home activity with a slide transition, and closes the current activity
 * after a delay.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cc.android.supu.R;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.util.AppPrefs;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_guidance)
public class GuidanceFragment extends BaseFragment {

    @FragmentArg
    int position;
    @FragmentArg
    boolean lastItem;

    @ViewById(R.id.image_view)
    ImageView imageView;

    @ViewById(R.id.button)
    Button button;

    /**
     * Four entries, so position must be 0 to 3; any other value throws in setupViews.
     */
    private int[] imageResources = {R.drawable.launch_first, R.drawable.launch_second,
            R.drawable.launch_third, R.drawable.launch_forth};

    @Click(R.id.button)
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // The shown flag is saved before navigating, so it is recorded even though the
                // activity then finishes.
                AppPrefs.getInstance().markGuidanceShown();
                HomeActivity_.createIntentBuilder(getActivity()).start();
                // This returns at once and the activity finishes later, so
                // overridePendingTransition still runs while getActivity() is non-null.
                finishActivity();
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    @AfterViews
    void setupViews() {
        // position indexes imageResources directly; for example, position 3 shows launch_forth.
        imageView.setImageResource(imageResources[position]);
        if (lastItem) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }


    /**
     * Runs about 400 ms later on a background thread, which gives the home activity time to start
     * first.
     */
    @Background(delay = 400)
    void finishActivity() {
        getActivity().finish();
    }

}
