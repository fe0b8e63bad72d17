/*
 * Steps the app from the welcome screen until a HomeActivity_ opens, printing each screen's
 * visible text and list sizes as it goes. Each pass opens the activity the current screen started.
 * On a screen with the guidance pager it jumps to the last page, picks the visible go button among
 * the fragments' views and clicks it to move on. Once home is open it keeps processing for three
 * seconds and prints home again, so content that loads late shows up.
 */
package cc.android.supu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.WelcomeActivity_;
import cc.android.supu.testhost.SupuTestRunner;

/**
 * The README's start command (mvn -B -q test -Dtest=ProgramStart): the app's Application and launcher under
 * Robolectric, against the stand-in backend, printing what each started screen shows.
 */
@RunWith(SupuTestRunner.class)
public class ProgramStart {

    @Test
    public void start() {
        System.out.println("stand-in backend: " + SupuTestRunner.backend().mobileBaseUrl());
        Activity screen = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        print(screen);
        while (!(screen instanceof HomeActivity_)) {
            Intent next = Ui.nextStarted(screen);
            screen = Ui.open(next);
            print(screen);
            if (!(screen instanceof HomeActivity_)) {
                View go = screen.findViewById(R.id.guidance_fragment_go);
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.guidance_viewpager);
                if (pager != null) {
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    Ui.until(() -> true);
                    // The pager keeps several pages' fragments at once, so the activity-wide
                    // lookup may find a hidden button; the last visible one from the fragments is
                    // used instead.
                    for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                        View v = f.getView() == null ? null : f.getView().findViewById(R.id.guidance_fragment_go);
                        if (v != null && v.getVisibility() == View.VISIBLE) {
                            go = v;
                        }
                    }
                    go.performClick();
                }
            }
        }
        long end = System.currentTimeMillis() + 3000;
        // Waits three seconds of wall-clock time before the final print.
        Ui.until(() -> System.currentTimeMillis() > end);
        print(screen);
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        dump(screen.getWindow().getDecorView(), "  ");
    }

    /**
     * An invisible view hides its whole subtree, and the indent never grows, so the output is a
     * flat list.
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Lists print their item count, and their child rows are then still walked because
            // they are ViewGroups.
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + " items]");
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            System.out.println(indent + "[list of " + ((AdapterView<?>) view).getAdapter().getCount() + " items]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
