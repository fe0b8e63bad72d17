/*
 * Robolectric tests for the pregnant-mother gift forms, the baby-show winners, history and sign-up
 * screens, the share and invitation pages and the score draw, each checked through its views and
 * the test backend run by SupuTestRunner. Every test starts logged out via fresh(), then either
 * logs in and posts to the backend to set up state, or opens screens from their generated intent
 * builders. Forms are checked in the order their validations fire: each submit is expected to
 * produce the toast for the first field still missing. The private helpers find pager pages, open
 * the area drawer, click a view by its text, and wait for areas to be synced into the local
 * catalog that the area pickers read.
 */
package cc.android.supu.activities;

import static cc.android.supu.activities.MCTabTest.mcTab;
import static cc.android.supu.activities.MCTabTest.pickArea;
import static cc.android.supu.activities.MCTabTest.texts;
import static cc.android.supu.Ui.login;
import static cc.android.supu.Ui.picture;
import static cc.android.supu.Ui.png;
import static cc.android.supu.Ui.post;
import static cc.android.supu.Ui.text;
import static cc.android.supu.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import com.google.gson.Gson;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.BabyShowApplyActivity_;
import cc.android.supu.activity.BabyShowHistoryActivity_;
import cc.android.supu.activity.BabyShowWinnersActivity_;
import cc.android.supu.activity.GiftApplyActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.PregnantMotherGiftActivity_;
import cc.android.supu.activity.ScoreDrawActivity_;
import cc.android.supu.activity.ShareActivity_;
import cc.android.supu.activity.ShareHistoryActivity_;
import cc.android.supu.activity.SharePoliteActivity_;
import cc.android.supu.activity.WelcomeActivity_;
import cc.android.supu.bean.BabyDetailsBean;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.db.CatalogData;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.QrCodeDialog;
import cc.android.supu.view.ResultDialog;
import cc.android.supu.view.ScoreDrawResultDialog;

/** Pregnant-mother gift (J73), the older baby-show and gift screens (J74), invitations and sharing (J75), score draw (J77). */
@RunWith(SupuTestRunner.class)
public class LegacyActivitiesTest {

    @Before
    public void fresh() {
        // Every test starts from cleared preferences, so no login or state is carried over from an
        // earlier test.
        AppPrefs.getInstance().clearAll();
        // Marked again after the wipe, so every test begins in the same launched-before,
        // logged-out state.
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    /** J73: mother-child tab → the gift form; checked fields (the birth code left blank), an area from the drawer, a certificate from the gallery. */
    @Test
    public void pregnantMotherGiftIsAppliedWithAreaAndCertificate() throws Exception {
        login();
        HomeActivity_ home = mcTab();
        home.findViewById(R.id.rl_mother_gift).performClick();
        PregnantMotherGiftActivity_ form = Ui.open(Ui.nextStarted(home));
        // Submitting the empty form must stop at the first check, the name.
        form.findViewById(R.id.btn_submit).performClick();
        // shownToast reads the latest toast text straight from the toast shadow.
        assertEquals("请填写姓名", shownToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("12345");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写正确的手机号码", shownToast());
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000002");
        ((EditText) form.findViewById(R.id.et_details)).setText("中山路2号");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择收货地址", shownToast());
        // The address field is not typed into: touching it must open the area drawer.
        touchOpensDrawer(form, R.id.et_address);
        // The drawer's picker lives in the activity's fragment manager under drawer_content;
        // pickArea chooses an area through its view.
        pickArea(form.getSupportFragmentManager().findFragmentById(R.id.drawer_content).getView());
        assertTrue(text(form, R.id.et_address).trim().length() > 0);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传验孕证明（或宝宝出生证明）", shownToast());

        form.findViewById(R.id.et_image).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) choice.getContentView().findViewById(R.id.pw_menu);
        // Position 1 of the popup menu is the gallery option; the next started activity must be an
        // ACTION_PICK intent.
        options.getAdapter().getView(1, null, options).findViewById(R.id.item_btn).performClick();
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture(form, "certificate")));
        // The certificate is only in once its preview has a non-zero width and the upload dialog
        // has closed.
        Ui.until(() -> form.findViewById(R.id.gift_image).getLayoutParams().width != 0 && !ShadowDialog.getLatestDialog().isShowing());

        form.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> "申请已提交，请等待审核".equals(shownToast()));
        // A successful application also finishes the form.
        Ui.until(form::isFinishing);
    }

    /** J74: the winners' page of an act shows its awards (an unknown act shows the error state); the past shows are listed. */
    @Test
    public void babyShowWinnersAndPastShowsRunFromTheirIntents() {
        // The winners' page is opened straight from its intent builder with an act id, without
        // going through the list.
        BabyShowWinnersActivity_ winners = Ui.open(BabyShowWinnersActivity_.intent(RuntimeEnvironment.getApplication()).actId("BS1").get());
        LoadingView loading = (LoadingView) winners.findViewById(R.id.loading);
        // Polls the loading view until it reports state 4, after which the WebView must be
        // visible.
        Ui.until(() -> loading.getLoadingState() == 4);
        WebView page = (WebView) winners.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The page's content is given to the WebView with loadDataWithBaseURL, so the check reads
        // the data passed in that call.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("已颁奖"));
        // An act id the backend has no show for must end in loading state 2, not in the page.
        BabyShowWinnersActivity_ unknown = Ui.open(BabyShowWinnersActivity_.intent(RuntimeEnvironment.getApplication()).actId("BS9").get());
        Ui.until(() -> ((LoadingView) unknown.findViewById(R.id.loading)).getLoadingState() == 2);

        BabyShowHistoryActivity_ history = Ui.open(BabyShowHistoryActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView shows = (RecyclerView) history.findViewById(R.id.rv_show);
        Ui.until(() -> shows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(shows.findViewHolderForAdapterPosition(0).itemView).contains("第一期 萌宝大赛"));
        // Thirty days back in milliseconds is 2,592,000,000, more than an int can hold; the L on
        // 86400000L makes the multiplication run in long arithmetic.
        String monthAgo = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 30 * 86400000L));
        // The first past show is expected to carry a time that starts with that date in yyyy-MM-dd
        // form.
        assertTrue(((TextView) shows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time)).getText().toString().startsWith(monthAgo));
        assertEquals(shows.getWidth(), shows.findViewHolderForAdapterPosition(0).itemView.getWidth()); // the row spans the list
        shows.findViewHolderForAdapterPosition(0).itemView.performClick(); // the row opens its winners' page
        // The winners' page is identified by the act id extra on the started intent, BS1 for the
        // first show.
        assertEquals("BS1", shadowOf(history).getNextStartedActivity().getStringExtra(BabyShowWinnersActivity_.EXTRA_ACT_ID));
    }

    /** J75 (older screens): the share page shows the code, ranks the sharers, and a share earns the day's reward once. */
    @Test
    public void shareEarnsTheDailyRewardAndRanksTheSharers() throws Exception {
        login();
        // The daily share reward is posted to the backend directly, outside the screen.
        post("Member/dailyShareReward", "from=test");
        login();
        // The invitation code comes from the JSON reply's data.code and is what the share page
        // must show.
        String code = post("Member/getInvitedCode", "from=test").getJSONObject("data").getString("code");
        ShareActivity_ share = Ui.open(ShareActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // Page 0 of the share pager is the code and reward page.
        View money = page(share, 0);
        Ui.until(() -> code.equals(((TextView) money.findViewById(R.id.tv_code)).getText().toString()));
        // Before any share from the screen, tv_cash_2 is hidden and tv_cash_1 is shown; a reward
        // switches tv_cash_2 on.
        Ui.until(() -> money.findViewById(R.id.tv_cash_2).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, money.findViewById(R.id.tv_cash_1).getVisibility());

        money.findViewById(R.id.tv_share).performClick();
        // The share choices appear in a dialog; tapText clicks the 微信 entry inside its window's
        // view tree.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        // Sharing brings the shown amount to 5.00.
        Ui.until(() -> "5.00".equals(((TextView) money.findViewById(R.id.tv_money)).getText().toString()));
        Ui.until(() -> money.findViewById(R.id.tv_cash_2).getVisibility() == View.VISIBLE);
        RecyclerView rewards = (RecyclerView) money.findViewById(R.id.rv_history);
        assertEquals(1, rewards.getAdapter().getItemCount());
        assertEquals(rewards.getWidth(), rewards.getChildAt(0).getWidth()); // the reward row spans the list, its sum at the right edge
        // With a single reward row there is no more button.
        assertEquals(View.GONE, money.findViewById(R.id.btn_more).getVisibility());

        money.findViewById(R.id.tv_share1).performClick();
        // A second share through 朋友圈 must still succeed, while the history below lists only one
        // reward of 5.00.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈");
        Ui.until(() -> "分享成功".equals(toast()));
        ShareHistoryActivity_ history = Ui.open(ShareHistoryActivity_.builder(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = (RecyclerView) history.findViewById(R.id.rv_history);
        Ui.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("5.00"));
        assertEquals(list.getWidth(), list.findViewHolderForAdapterPosition(0).itemView.getWidth()); // the row spans the list
    }

    /** J75 (older screens): the invite-code page wants six characters, and an unknown code is answered in the result dialog. */
    @Test
    public void inviteCodePageRejectsShortAndUnknownCodes() throws Exception {
        login();
        ShareActivity_ share = Ui.open(ShareActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // Page 1 of the same pager is the invite-code entry.
        View input = page(share, 1);
        Ui.until(() -> input.findViewById(R.id.ll_new).getVisibility() == View.VISIBLE);
        ((EditText) input.findViewById(R.id.ed_code)).setText("123");
        input.findViewById(R.id.tv_bind).performClick();
        assertEquals("请输入六位数邀请码", toast());
        ((EditText) input.findViewById(R.id.ed_code)).setText("ABCDEF");
        input.findViewById(R.id.tv_bind).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("邀请码不存在"));
    }

    /** J75: home → invite friends (own code, a share), then a friend's code redeemed once. */
    @Test
    public void invitingFriendsSharesTheCodeAndAFriendsCodeIsRedeemedOnce() throws Exception {
        login();
        // The code is read under the first login; the second login must be a member who can redeem
        // it.
        String friend = post("Member/getInvitedCode", "from=test").getJSONObject("data").getString("code");
        login();
        // setup() runs the welcome activity through its creation, start and resume; it then starts
        // the home screen, which is opened from that intent.
        WelcomeActivity_ welcome = org.robolectric.Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        HomeActivity_ home = Ui.open(Ui.nextStarted(welcome));
        Ui.until(() -> home.findViewById(R.id.rl_share) != null);
        home.findViewById(R.id.rl_share).performClick();
        SharePoliteActivity_ polite = Ui.open(Ui.nextStarted(home));
        View inviting = page(polite, 0);
        // The member's own code, read from the backend after the second login, is what the
        // inviting page must show in tv_response.
        String own = post("Member/getInvitedCode", "from=test").getJSONObject("data").getString("code");
        Ui.until(() -> own.equals(((TextView) inviting.findViewById(R.id.tv_response)).getText().toString()));
        inviting.findViewById(R.id.rl_scan_code).performClick(); // the QR code shows whole, not a 24dp crop
        // The QR dialog's aboutIcon must be wider than 100 pixels once laid out.
        Ui.until(() -> ((QrCodeDialog) ShadowDialog.getLatestDialog()).aboutIcon.getWidth() > 100);
        // The dialog's first content child must have a background.
        assertTrue(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).getBackground() != null); // a white panel, not bare words on the veil
        ShadowDialog.getLatestDialog().dismiss();
        inviting.findViewById(R.id.rl_share_wx).performClick();
        Ui.until(() -> "分享成功".equals(toast()));

        View redeem = page(polite, 1);
        ((EditText) redeem.findViewById(R.id.et_response)).setText(friend);
        redeem.findViewById(R.id.button_submit).performClick();
        // The result opens in a QrCodeDialog whose text grants 20 points.
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof QrCodeDialog && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜获得20积分"));
        ShadowDialog.getLatestDialog().dismiss();
        // Submitting the same code again must be refused with a message that a code was already
        // used.
        redeem.findViewById(R.id.button_submit).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已经使用过邀请码了"));
        ShadowDialog.getLatestDialog().dismiss();
        redeem.findViewById(R.id.rl_scan_code).performClick(); // the page's 二维码 shows the code again, not the result
        // The page's own QR entry opens a dialog titled with the share title, not the last result.
        assertEquals("扫二维码分享", ((QrCodeDialog) ShadowDialog.getLatestDialog()).titleView.getText().toString());
    }

    /** J77: today's prizes scroll by, a draw costs 20 points and ends in the result dialog; too few points draw nothing, exactly 20 draw once. */
    @Test
    public void scoreDrawSpendsPointsAndListsTodaysPrizes() throws Exception {
        login();
        // Two awards, AW1 and AW4, are saved before the screen opens, so the prize list shows
        // exactly two rows.
        post("activity/saveUserAwards", "awardsId=AW1");
        post("activity/saveUserAwards", "awardsId=AW4");
        login();
        ScoreDrawActivity_ draw = Ui.open(ScoreDrawActivity_.intent(RuntimeEnvironment.getApplication()).get());
        Ui.until(() -> "剩余积分：100".equals(text(draw, R.id.tv_score)));
        RecyclerView prizes = (RecyclerView) draw.findViewById(R.id.rv_prize);
        Ui.until(() -> prizes.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, prizes.getAdapter().getItemCount());
        assertTrue(texts(prizes.findViewHolderForAdapterPosition(0).itemView).contains("获得了20积分"));

        draw.findViewById(R.id.img_start).performClick();
        Ui.until(() -> "剩余积分：80".equals(text(draw, R.id.tv_score)));
        // Moving the main looper 15 seconds ahead lets the draw's animation run out, after which
        // the result dialog must be showing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof ScoreDrawResultDialog && result.isShowing());

        // The current points are read from the backend, since the draw above may have won some.
        int points = post("Member/getUserDetails", "from=test").getJSONObject("data").getInt("points");
        // Adding 10 minus the current points sets the balance to exactly 10; with 80 points, for
        // example, this adds -70.
        SupuTestRunner.backend().addPoints(AppPrefs.getInstance().getUserId(), 10 - points);
        ScoreDrawActivity_ poor = Ui.open(ScoreDrawActivity_.intent(RuntimeEnvironment.getApplication()).get());
        Ui.until(() -> "剩余积分：10".equals(text(poor, R.id.tv_score)));
        poor.findViewById(R.id.img_start).performClick();
        // Ten points are fewer than one draw's 20, so the draw is refused with a toast and nothing
        // is spent.
        assertTrue(toast().startsWith("您的积分不足抽奖一次的哦"));

        SupuTestRunner.backend().addPoints(AppPrefs.getInstance().getUserId(), 10); // exactly the 20 of one draw
        ScoreDrawActivity_ enough = Ui.open(ScoreDrawActivity_.intent(RuntimeEnvironment.getApplication()).get());
        Ui.until(() -> "剩余积分：20".equals(text(enough, R.id.tv_score)));
        enough.findViewById(R.id.img_start).performClick();
        // Exactly 20 points allow one draw, leaving 0.
        Ui.until(() -> "剩余积分：0".equals(text(enough, R.id.tv_score)));
    }

    /** J74: the older gift form checks its fields, takes the area and a certificate, and applies to the backend's gift state once. */
    @Test
    public void olderGiftFormAppliesWithAreaAndCertificate() throws Exception {
        login();
        // The older form's area picker reads provinces from the local catalog, so the areas must
        // be synced before it opens.
        areasSynced();
        GiftApplyActivity_ form = Ui.open(GiftApplyActivity_.with(RuntimeEnvironment.getApplication()).get());
        form.findViewById(R.id.apply_submit_button).performClick();
        assertEquals("请填写姓名", shownToast());
        ((EditText) form.findViewById(R.id.gift_name_edit)).setText("李娜");
        ((EditText) form.findViewById(R.id.gift_phone_edit)).setText("12345");
        form.findViewById(R.id.apply_submit_button).performClick();
        assertEquals("请填写正确的手机号码", shownToast());
        ((EditText) form.findViewById(R.id.gift_phone_edit)).setText("13800000003");
        // Months count from 0, so month 0 is January; the birthday field reads 2025-01-05.
        form.onDateSet(null, 2025, 0, 5);
        assertEquals("2025-01-05", text(form, R.id.gift_birthday_edit));
        form.findViewById(R.id.apply_submit_button).performClick();
        assertEquals("请选择收货地址", shownToast());
        touchOpensDrawer(form, R.id.gift_address_edit);
        // In this older form the drawer's picker is found under drawer_picker, not drawer_content.
        pickArea(form.getSupportFragmentManager().findFragmentById(R.id.drawer_picker).getView());
        // pickArea chooses 广东省 广州市 荔湾区 here, shown with single spaces between the names.
        assertEquals("广东省 广州市 荔湾区", text(form, R.id.gift_address_edit));
        ((EditText) form.findViewById(R.id.gift_address_detail_edit)).setText("人民路3号");
        form.findViewById(R.id.apply_submit_button).performClick();
        assertEquals("请上传验孕证明（或宝宝出生证明）", shownToast());

        form.findViewById(R.id.gift_proof_edit).performClick();
        Intent gallery = shadowOf(form).getNextStartedActivity();
        // The older form asks for the picture with ACTION_GET_CONTENT and no crop step.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture(form, "proof")));
        Ui.until(() -> ((ImageView) form.findViewById(R.id.gift_proof_image)).getDrawable() != null);

        form.findViewById(R.id.apply_submit_button).performClick();
        Ui.until(() -> "申请已提交，请等待审核".equals(shownToast()));
        Ui.until(form::isFinishing);
        // The backend's kept record must hold the picked area's codes and the birthday as one
        // unbroken JSON run in this order.
        assertTrue(SupuTestRunner.backend().kept(AppPrefs.getInstance().getUserId()).contains("\"provinceCode\":\"440000\",\"cityCode\":\"440100\",\"areaCode\":\"440103\",\"birthday\":\"2025-01-05\""));
        // post fails with an AssertionError when the backend refuses; a second application must be
        // refused with 您已经申请过了.
        Throwable again = org.junit.Assert.assertThrows(AssertionError.class,
                () -> post("Member/applyGift", "realName=李娜&mobile=13800000003&birthday=2025-01-05&address=x&image=x"));
        assertTrue(again.getMessage().contains("您已经申请过了"));
    }

    /** J74: the older baby-show form wants a picture, an area from FragmentAddressSelectBS and the baby's fields, then signs the baby up. */
    @Test
    public void olderBabyShowFormSignsUpWithTheDrawersArea() throws Exception {
        login();
        areasSynced();
        // The act is built from JSON with needAddress false; the form it opens still asks for a
        // province and city.
        BabyShowBean act = new Gson().fromJson("{\"id\":\"BS2\",\"babyShowId\":\"BS2\",\"applyMsgType\":3,\"needAddress\":false}", BabyShowBean.class);
        BabyShowApplyActivity_ form = Ui.open(BabyShowApplyActivity_.intent(RuntimeEnvironment.getApplication()).babyShow(act).get());
        // rl_right is the form's submit; with no picture it stops at the picture check.
        form.findViewById(R.id.rl_right).performClick();
        assertEquals("请最少上传一张图片！", toast());

        form.findViewById(R.id.img_1).performClick();
        // The picture choice is a dialog; 相册 is its gallery entry, answered here with a content
        // URI.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/picture/baby")));
        Intent crop = shadowOf(form).getNextStartedActivity();
        // The crop intent names its output file in EXTRA_OUTPUT; a PNG written there is what the
        // form reads as the cropped picture.
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload dialog closing means the picture is in before the next check.
        Ui.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        form.findViewById(R.id.rl_right).performClick();
        assertEquals("请选择选手所在省市！", toast());

        form.findViewById(R.id.rl_address).performClick();
        View picker = form.getSupportFragmentManager().findFragmentById(R.id.drawer_content).getView();
        RecyclerView areas = (RecyclerView) picker.findViewById(R.id.rv_address_list);
        // The picker is walked two levels deep, taking the first row at each level and waiting for
        // that level's rows to load first.
        for (int level = 0; level < 2; level++) {
            Ui.until(() -> areas.findViewHolderForAdapterPosition(0) != null);
            areas.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // Confirming the picker fills the address text with two names separated by a space.
        picker.findViewById(R.id.btn_submit).performClick();
        assertTrue(text(form, R.id.addressText).trim().contains(" "));
        form.findViewById(R.id.rl_right).performClick();
        // With the address set, the next check is the father's name.
        assertEquals("请输入爸爸姓名！", toast());

        ((EditText) form.findViewById(R.id.fatherNameInput)).setText("王强");
        ((EditText) form.findViewById(R.id.babyNameInput)).setText("小米");
        // Tapping the birthday row first makes the date set below go to the first baby's birthday.
        form.findViewById(R.id.tv_baby_birthday_1).performClick();
        form.onDateSet(null, 2023, 5, 1);
        form.findViewById(R.id.tv_baby_xz_1).performClick();
        ListView signs = ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 4 of the constellation list is 狮子座.
        signs.performItemClick(null, 4, 0);
        assertEquals("狮子座", text(form, R.id.babyConstellationText));
        ((EditText) form.findViewById(R.id.applyMarkInput)).setText("快乐成长");
        form.findViewById(R.id.rl_right).performClick();
        Ui.until(() -> "报名成功".equals(toast()));
        Ui.until(form::isFinishing);
        // The backend's baby list for BS2 must now include the baby's name.
        assertTrue(post("BabyShow/getBabyList", "babyShowId=BS2").toString().contains("小米"));
    }

    /** J74: a rejected application edited without picking its dates again keeps the baby's birthday that the form shows (it went up as 0). */
    @Test
    public void editedBabyShowApplicationKeepsItsBirthday() throws Exception {
        login();
        // The model is JSON nested as a string inside the request's JSON, so its quotes are
        // escaped twice, once for the outer JSON and once for Java.
        String model = "{\\\"fatherName\\\":\\\"王强\\\",\\\"babyName\\\":\\\"小米\\\",\\\"babyBirthday\\\":1685548800,\\\"babyConstellation\\\":\\\"双子座\\\",\\\"babySex\\\":1}";
        post("act/createActApplication", "{\"actId\":\"BS2\",\"province\":\"广东省\",\"city\":\"广州市\",\"applyImage1\":\"AAAA\",\"modelJson\":\"" + model + "\"}");
        // The regex keeps only the babyID of the entry whose name follows it as 小米; if no entry
        // matches, replaceAll leaves the whole reply unchanged.
        String id = post("BabyShow/getBabyList", "babyShowId=BS2").toString().replaceAll(".*\"babyID\":\"([^\"]*)\",\"name\":\"小米\".*", "$1");
        BabyShowBean act = new Gson().fromJson("{\"id\":\"BS2\",\"babyShowId\":\"BS2\",\"applyMsgType\":3,\"needAddress\":false}", BabyShowBean.class);
        // The earlier application is rebuilt with its audit message and the same model, as the
        // form would receive a rejected entry.
        BabyDetailsBean earlier = new Gson().fromJson("{\"id\":\"" + id + "\",\"province\":\"广东省\",\"city\":\"广州市\",\"applyMark\":\"快乐成长\",\"auditMessage\":\"照片不清晰\",\"modelJson\":\"" + model + "\"}", BabyDetailsBean.class);
        // Passing babyDetails opens the form on the existing application, with its fields filled
        // from the model.
        BabyShowApplyActivity_ form = Ui.open(BabyShowApplyActivity_.intent(RuntimeEnvironment.getApplication()).babyShow(act).babyDetails(earlier).get());
        assertEquals("小米", text(form, R.id.babyNameInput));
        form.findViewById(R.id.img_1).performClick(); // a clearer picture
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/picture/baby")));
        Intent crop = shadowOf(form).getNextStartedActivity();
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);
        Ui.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Only the picture is replaced; the dates are not picked again before the update is sent.
        form.findViewById(R.id.rl_right).performClick();
        Ui.until(() -> "修改成功".equals(toast()));
        // The updated entry must still carry the birthday from the model, 1685548800, unchanged.
        assertTrue(post("BabyShow/getBabyList", "babyShowId=BS2").toString().contains("\"babyBrithday\":\"1685548800\""));
    }

    // --- helpers

    private static String shownToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The root view of a pager page once it is created. */
    private static View page(FragmentActivity host, int page) {
        // Selecting the page first makes the pager create its fragment; instantiateItem then
        // returns that same fragment.
        ViewPager pager = (ViewPager) host.findViewById(R.id.pager);
        pager.setCurrentItem(page);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        // The fragment's view appears asynchronously, so the helper polls before returning it.
        Ui.until(() -> f.getView() != null);
        return f.getView();
    }

    /** An area field takes no typing: one touch opens the area drawer (slid in frame by frame, as drawing would). */
    private static void touchOpensDrawer(FragmentActivity form, int field) {
        // Ui.tap delivers a touch to the field.
        Ui.tap(form.findViewById(field));
        DrawerLayout drawer = (DrawerLayout) form.findViewById(R.id.drawer_layout);
        // Ui.ticking runs the check again and again; each computeScroll moves the drawer's slide
        // one step forward until the drawer at the END edge reports open.
        Ui.ticking(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        });
    }

    /** Clicks the view in a tree that shows the text. */
    private static void tapText(View v, String text) {
        // Every view in the tree whose text equals the given text is clicked, not just the first;
        // the search goes depth-first through child views.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    /** Starts the program so that it syncs the areas into its database (the area pickers read them). */
    private static void areasSynced() {
        // Opening the mother-child tab starts the program's syncing of the areas.
        mcTab();
        // Waits until the local catalog holds at least one province.
        Ui.until(() -> !CatalogData.getProvinces().isEmpty());
    }

}
