/*
 * Each test starts from cleared preferences, so isFirstLaunch is true unless the test marks it
 * done. The first test follows welcome into the guide, moves to its last page, checks the guide's
 * button and picture layout, then clicks through. It checks that home is started, the first-launch
 * flag is cleared and the guide finishes. The second test marks the first launch done and checks
 * that welcome starts HomeActivity_ and DataService. It then switches tabs and checks which
 * fragment each one shows; the cart tab starts LoginActivity_ and leaves the user fragment
 * showing.
 */
package cc.android.supu;

import static cc.android.supu.Ui.shown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cc.android.supu.activity.GuidanceActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.WelcomeActivity_;
import cc.android.supu.fragment.FragmentMC_;
import cc.android.supu.fragment.FragmentMain_;
import cc.android.supu.fragment.FragmentSearch_;
import cc.android.supu.fragment.FragmentUser_;
import cc.android.supu.service.DataService;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J01 the start: WelcomeActivity → (first launch) GuidanceActivity → HomeActivity, later launches straight home. */
@RunWith(SupuTestRunner.class)
public class StartTest {

    @Before
    public void freshInstall() {
        // Clearing before each test keeps one test's first-launch flag from leaking into the next.
        AppPrefs.getInstance().clearAll();
    }

    @Test
    public void firstLaunchShowsTheGuideThenHome() {
        assertTrue(AppPrefs.getInstance().isFirstLaunch());
        WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        Intent guide = Ui.nextStarted(welcome);
        assertEquals(GuidanceActivity_.class.getName(), guide.getComponent().getClassName());

        GuidanceActivity_ guidance = Ui.open(guide);
        ViewPager pager = (ViewPager) guidance.findViewById(R.id.guidance_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Waits until the last page's fragment shows a visible go button before looking at its
        // page.
        Ui.until(() -> goButton(guidance) != null);
        // The go button's parent is taken as the page view for the layout checks below.
        View page = (View) goButton(guidance).getParent();
        assertFalse(page.findViewById(R.id.button).isShown()); // the one 立即体验 is the guide's own
        assertEquals(page.getHeight(), page.findViewById(R.id.guidance_fragment_img).getBottom()); // the picture fills the page
        goButton(guidance).performClick();

        // Robolectric's getNextStartedActivity hands back the intent queued by the click on the go
        // button.
        Intent home = shadowOf(guidance).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertFalse(AppPrefs.getInstance().isFirstLaunch());
        // The guide may finish only after the click is processed, hence the wait rather than a
        // direct check.
        Ui.until(guidance::isFinishing);
    }

    @Test
    public void laterLaunchSyncsAndGoesHomeWhereTheTabsSwitch() {
        AppPrefs.getInstance().setFirstLaunchDone();
        WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        Intent next = Ui.nextStarted(welcome);
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(DataService.class.getName(), shadowOf(welcome).getNextStartedService().getComponent().getClassName());

        HomeActivity_ home = Ui.open(next);
        assertTrue(shown(home) instanceof FragmentMain_);
        assertEquals(null, home.getSupportActionBar()); // home has its own tab row and no stock bar reading the app name
        assertEquals("首页 分类 母婴 购物车 我的", Ui.text(home, R.id.tv_tab_home) + " " + Ui.text(home, R.id.tv_tab_search) + " "
                + Ui.text(home, R.id.tv_tab_mc) + " " + Ui.text(home, R.id.tv_tab_cart) + " " + Ui.text(home, R.id.tv_tab_user));
        assertTrue(home.findViewById(R.id.tv_tab_user).getWidth() > 0); // each word shows under its icon, not pushed out of the tab
        home.findViewById(R.id.rr_tab_search).performClick();
        assertTrue(shown(home) instanceof FragmentSearch_);
        home.findViewById(R.id.rr_tab_mc).performClick();
        assertTrue(shown(home) instanceof FragmentMC_);
        home.findViewById(R.id.rr_tab_user).performClick();
        assertTrue(shown(home) instanceof FragmentUser_);
        home.findViewById(R.id.rr_tab_cart).performClick();
        // The cart tab starts the login screen instead of switching fragments, so the user
        // fragment from the previous click stays shown.
        assertEquals(LoginActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(home) instanceof FragmentUser_);
    }

    /**
     * Returns a visible go button or null, preferring the fragments' views over the activity-wide
     * search because several pages may hold a view with that id; the last visible one found wins.
     */
    private static View goButton(GuidanceActivity_ guidance) {
        View go = guidance.findViewById(R.id.guidance_fragment_go);
        for (Fragment f : guidance.getSupportFragmentManager().getFragments()) {
            // Skips null entries in the fragment list and fragments that have no view.
            View v = f != null && f.getView() != null ? f.getView().findViewById(R.id.guidance_fragment_go) : null;
            if (v != null && v.getVisibility() == View.VISIBLE) {
                go = v;
            }
        }
        // A button found only by the activity-wide search must also be visible to count.
        return go != null && go.getVisibility() == View.VISIBLE ? go : null;
    }
}
