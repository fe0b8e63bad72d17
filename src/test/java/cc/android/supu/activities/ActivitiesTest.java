/*
 * Robolectric tests that drive the baby-show, lucky-draw and prize screens through their views and
 * check the results against the test backend run by SupuTestRunner. Each test starts logged out
 * through fresh(), opens screens through the Ui helpers or intents the previous screen started,
 * taps views, and polls with Ui.until until asynchronous loads, toasts or dialogs appear. The
 * static page() helper, shared by several tests, switches the baby show's ViewPager to a page and
 * returns that page's rv_bs list once the page's fragment has a view.
 */
package cc.android.supu.activities;

import static cc.android.supu.Ui.login;
import static cc.android.supu.Ui.picture;
import static cc.android.supu.Ui.png;
import static cc.android.supu.activities.MCTabTest.mcTab;
import static cc.android.supu.activities.MCTabTest.pickArea;
import static cc.android.supu.activities.MCTabTest.texts;
import static cc.android.supu.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.BSHistoryActivity_;
import cc.android.supu.activity.BabyDetailsActivity_;
import cc.android.supu.activity.BabyShowActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.LuckyDrawActivity_;
import cc.android.supu.activity.MyPrizeActivity_;
import cc.android.supu.fragment.FragmentBSSign;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.LuckyDrawDialog;

/** Baby show (J72), pregnant-mother gift (J73), invitations (J75), lucky draw (J76). */
@RunWith(SupuTestRunner.class)
public class ActivitiesTest {

    @Before
    public void fresh() {
        // Wiping every stored preference, the login included, makes each test independent of the
        // member or state the previous test left behind.
        AppPrefs.getInstance().clearAll();
        // Marked again after the wipe, so every test begins in the same launched-before,
        // logged-out state.
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    @Test
    public void babyShowVotesOncePerDayAndShowsPastShows() throws Exception {
        // Ui.register returns the new account as JSON; its userId is what postAs below signs the
        // request as.
        String mum = Ui.register(Ui.phone(), "secret1").getString("userId"); // a pregnant mother signed up (babySex 2)
        // The sign-up goes straight to the backend at its oto base URL as a form body, so the
        // mother appears in the vote list without going through the sign-up screen.
        Ui.postAs(mum, cc.android.supu.testhost.SupuTestRunner.backend().otoBaseUrl() + "BabyShow/registerBabyShow", "realName=小米&mobile=13800000008&babySex=2&babyBrithday=1577880000&image=x");
        login();
        HomeActivity_ home = mcTab();
        home.findViewById(R.id.rl_baby_show).performClick();
        BabyShowActivity_ show = Ui.open(Ui.nextStarted(home));
        // Page 2 of the baby show's pager holds the voting list.
        RecyclerView votes = page(show, 2);
        // Waits for row 1, not just row 0, because both the first row's vote button and the second
        // row's details are used below.
        Ui.until(() -> votes.findViewHolderForAdapterPosition(1) != null);
        String first = texts(votes.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first, first.contains("豆豆") || first.contains("朵朵"));
        votes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_vote).performClick();
        Ui.until(() -> "投票成功".equals(toast()));
        // A second vote for the same baby on the same day must be refused with its own message
        // rather than counted.
        votes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_vote).performClick();
        Ui.until(() -> "今天已经为TA投过票了".equals(toast()));
        votes.findViewHolderForAdapterPosition(1).itemView.performClick();
        BabyDetailsActivity_ baby = Ui.open(Ui.nextStarted(show));
        assertEquals("生日：2020-02-01", Ui.text(baby, R.id.tv_birthday));
        assertTrue(baby.findViewById(R.id.img_head).getBottom() <= baby.findViewById(R.id.tv_vote).getTop()); // the photo heads the page
        // The scan starts at row 2 and moves down one row at a time until a row's text names the
        // mother, so it stops at her row wherever the list puts her.
        int mother = 2; // the mother's row (0 votes; a girl's icon on the list)
        while (!texts(votes.findViewHolderForAdapterPosition(mother).itemView).contains("小米")) mother++;
        votes.findViewHolderForAdapterPosition(mother).itemView.performClick();
        assertEquals("性别：女", Ui.text(Ui.open(Ui.nextStarted(show)), R.id.tv_sex));

        // Page 4 of the same pager lists the past shows.
        RecyclerView history = page(show, 4);
        Ui.until(() -> history.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(history.findViewHolderForAdapterPosition(0).itemView).contains("第一期"));
        assertEquals(history.getWidth(), history.findViewHolderForAdapterPosition(0).itemView.getWidth()); // the whole row takes a touch
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent past = Ui.nextStarted(show);
        // The intent's target class is checked before opening it, so a row that started some other
        // screen fails here and not later.
        assertEquals(BSHistoryActivity_.class.getName(), past.getComponent().getClassName());
        BSHistoryActivity_ babies = Ui.open(past);
        RecyclerView list = (RecyclerView) babies.findViewById(R.id.rv_history);
        Ui.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("乐乐"));
    }

    /** J72: a vote tapped before login is sent once the member has logged in. */
    @Test
    public void aVoteTappedLoggedOutIsSentAfterTheLogin() throws Exception {
        HomeActivity_ home = mcTab();
        home.findViewById(R.id.rl_baby_show).performClick();
        BabyShowActivity_ show = Ui.open(Ui.nextStarted(home));
        RecyclerView votes = page(show, 2);
        Ui.until(() -> votes.findViewHolderForAdapterPosition(0) != null);
        votes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_vote).performClick();
        // The vote tap starts the login screen instead of voting; Ui.loginOnScreen logs in on that
        // intent.
        Intent login = Ui.nextStarted(show);
        Ui.loginOnScreen(login);
        // Delivering RESULT_OK for the login intent stands for the login screen returning, which
        // is what lets the screen send the vote it held.
        shadowOf(show).receiveResult(login, Activity.RESULT_OK, null);
        Ui.until(() -> "投票成功".equals(toast()));
    }

    /** J72: the sign-up page takes its area from the drawer's picker, a girl, a birthday and a photo, and signs the baby up. */
    @Test
    public void babyShowSignUpPicksTheAreaInItsDrawerAndIsSent() throws Exception {
        login();
        HomeActivity_ home = mcTab();
        home.findViewById(R.id.rl_baby_show).performClick();
        BabyShowActivity_ show = Ui.open(Ui.nextStarted(home));
        ViewPager pager = (ViewPager) show.findViewById(R.id.pager);
        // Page 3 is the sign-up form; instantiateItem on the same position returns that page's
        // fragment so its form can be reached.
        pager.setCurrentItem(3);
        FragmentBSSign sign = (FragmentBSSign) pager.getAdapter().instantiateItem(pager, 3);
        // Waits for the submit button to be visible as well as for the view, since the form's
        // fields are filled right after.
        Ui.until(() -> sign.getView() != null && sign.getView().findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        View form = sign.getView();
        ((EditText) form.findViewById(R.id.et_username)).setText("小雨");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000009");
        form.findViewById(R.id.et_address).performClick();
        // The area drawer is a child fragment of the sign-up fragment, so it is found through the
        // child fragment manager, not the activity's.
        pickArea(sign.getChildFragmentManager().findFragmentById(R.id.drawer_content).getView());
        assertTrue(((EditText) form.findViewById(R.id.et_address)).getText().toString().trim().length() > 0);
        ((EditText) form.findViewById(R.id.et_address_details)).setText("中山路3号");
        form.findViewById(R.id.rb_girl).performClick();
        // DatePicker months count from 0, so month 5 here is June: the birthday is 2023-06-01.
        sign.onDateSet(null, 2023, 5, 1);
        ((EditText) form.findViewById(R.id.et_des)).setText("爱笑的小姑娘");

        form.findViewById(R.id.et_image).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) choice.getContentView().findViewById(R.id.pw_menu);
        // Position 1 of the popup's menu is the option that starts the gallery pick the next lines
        // answer; getView builds that row so its item_btn can be clicked.
        options.getAdapter().getView(1, null, options).findViewById(R.id.item_btn).performClick();
        Intent gallery = shadowOf(show).getNextStartedActivity();
        shadowOf(show).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture(show, "baby")));
        Intent crop = shadowOf(show).getNextStartedActivity();
        // The crop intent names its output file in EXTRA_OUTPUT; writing a PNG there gives the
        // screen a real cropped image to read when the crop result arrives.
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(show).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload shows a dialog; waiting for it to close means the picture is in before the
        // form is submitted.
        Ui.until(() -> !ShadowDialog.getLatestDialog().isShowing());

        form.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> "报名成功".equals(toast()));
        String babies = Ui.oto("BabyShow/getBabyList", "{}").toString();
        // The regex wants one JSON object, with no closing brace in between, that holds name 小雨
        // followed by sex "0", so the girl's choice must reach the backend as "0".
        assertTrue(babies, babies.matches(".*\\{[^}]*\"name\":\"小雨\"[^}]*\"sex\":\"0\".*"));
        ((EditText) form.findViewById(R.id.et_username)).setText("小雪"); // the cleared form wants its area again
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000009");
        form.findViewById(R.id.btn_submit).performClick();
        // After a successful sign-up the form drops its area, so a new name and mobile alone are
        // refused with the area prompt.
        assertEquals("请选择省市区", toast());
    }

    @Test
    public void luckyDrawSpendsPointsAndTheDrawnPrizeIsListed() throws Exception {
        login();
        LuckyDrawActivity_ draw = Ui.open(LuckyDrawActivity_.createBuilder(RuntimeEnvironment.getApplication()).get());
        // The member starts with 100 points; the draw screen is only used once that balance is
        // shown.
        Ui.until(() -> "剩余积分：100".equals(Ui.text(draw, R.id.tv_score)));
        View last = draw.findViewById(R.id.tv_prize10); // the ring of prizes the light runs round, 1-4 on top, 10 left of 抽奖
        assertEquals(draw.findViewById(R.id.tv_prize1).getTop(), draw.findViewById(R.id.tv_prize4).getTop());
        assertEquals(((View) last.getParent()).getTop(), ((View) draw.findViewById(R.id.tv_start).getParent().getParent()).getTop()); // 抽奖 on its button's placeholder
        draw.findViewById(R.id.btn_activities_rule).performClick(); // the rules lie in a panel at the screen's foot
        View rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.until(() -> rules.getHeight() > 0);
        // The rules panel's view_bottom must end exactly at the panel's height, so nothing is left
        // below it.
        assertEquals(rules.getHeight(), rules.findViewById(R.id.view_bottom).getBottom());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        draw.findViewById(R.id.tv_start).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof LuckyDrawDialog && ShadowDialog.getLatestDialog().isShowing());
        LuckyDrawDialog result = (LuckyDrawDialog) ShadowDialog.getLatestDialog();
        // A lost draw shows loserText; otherwise prizeText names the prize.
        boolean lost = result.loserText.getVisibility() == android.view.View.VISIBLE;
        String prize = result.prizeText.getText().toString();
        View told = lost ? result.loserText : (View) result.prizeText.getParent(); // the result reads above its buttons
        assertTrue(told.getBottom() <= result.drawButton.getTop());
        // Only a prize whose text ends with 积分” adds points; every non-digit is stripped, so a
        // prize reading “50积分” gives won = 50, and any other prize, or a loss, gives 0.
        int won = !lost && prize.endsWith("积分”") ? Integer.parseInt(prize.replaceAll("[^0-9]", "")) : 0;
        // One draw costs 20 points: with won = 50 the screen must read 剩余积分：130, with a loss
        // 剩余积分：80.
        Ui.until(() -> ("剩余积分：" + (100 - 20 + won)).equals(Ui.text(draw, R.id.tv_score)));
        draw.findViewById(R.id.btn_my_prize).performClick();
        MyPrizeActivity_ prizes = Ui.open(Ui.nextStarted(draw));
        RecyclerView list = (RecyclerView) prizes.findViewById(R.id.prize_recycleview);
        Ui.until(() -> list.getAdapter() != null);
        // A lost draw leaves the prize list empty; a win lists exactly one prize.
        assertEquals(lost ? 0 : 1, ((cc.android.supu.adapter.HeaderFooterAdapter) list.getAdapter()).getBasicItemCount());
    }

    /** J76: a guest's 抽奖 on the draw the me tab opens asks for a login (it ended the app), and the member logged in there draws. */
    @Test
    public void aGuestsDrawAsksForALoginThenDraws() throws Exception {
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        home.findViewById(R.id.rr_tab_user).performClick();
        Ui.until(() -> home.findViewById(R.id.img_choujiang) != null);
        // The lucky draw opens from the me tab's img_choujiang, which exists only after the tab is
        // shown.
        home.findViewById(R.id.img_choujiang).performClick();
        LuckyDrawActivity_ draw = Ui.open(Ui.nextStarted(home));
        Ui.until(() -> "请先登录".equals(toast())); // the prizes are in, the member is not
        // With no member, 抽奖 starts the login screen instead of drawing.
        draw.findViewById(R.id.tv_start).performClick();
        Intent login = Ui.nextStarted(draw);
        Ui.loginOnScreen(login);
        shadowOf(draw).receiveResult(login, Activity.RESULT_OK, null);
        // After the login result arrives the screen loads the member's 100 points, and only then
        // is a draw tried again.
        Ui.until(() -> "剩余积分：100".equals(Ui.text(draw, R.id.tv_score)));
        draw.findViewById(R.id.tv_start).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof LuckyDrawDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** J76: 我的奖品, scrolled to and touched, lists a coupon won in the draw under its name. */
    @Test
    public void aWonCouponIsListedByName() throws Exception {
        login();
        // The award is saved on the backend before the draw screen opens, so the prize list has
        // exactly this coupon.
        Ui.post("activity/saveUserAwards", "awardsId=AW2");
        LuckyDrawActivity_ draw = Ui.open(LuckyDrawActivity_.createBuilder(RuntimeEnvironment.getApplication()).get());
        View mine = draw.findViewById(R.id.btn_my_prize);
        // Ui.tap is used instead of performClick so the button is reached by a touch, as on a
        // phone.
        Ui.tap(mine); // a touch, on a phone-sized screen, after scrolling to it
        MyPrizeActivity_ prizes = Ui.open(Ui.nextStarted(draw));
        RecyclerView list = (RecyclerView) prizes.findViewById(R.id.prize_recycleview);
        Ui.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("样例网店5元优惠券", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_prize_name)).getText().toString());
    }

    /**
     * Shared with other tests in the package; page must be a position the pager's adapter has, and
     * the page's view must hold an rv_bs list.
     */
    static RecyclerView page(android.support.v4.app.FragmentActivity host, int page) {
        ViewPager pager = (ViewPager) host.findViewById(R.id.pager);
        // Selecting the page first makes the pager create its fragment; instantiateItem then hands
        // back that same fragment.
        pager.setCurrentItem(page);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        // The fragment's view appears asynchronously, so the helper polls before looking up the
        // list.
        Ui.until(() -> f.getView() != null);
        return (RecyclerView) f.getView().findViewById(R.id.rv_bs);
    }
}
