package cc.android.supu.usercentre;

import static cc.android.supu.Ui.png;
import static cc.android.supu.Ui.post;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.AddEvaluateGoodsActivity_;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.CollectionActivity_;
import cc.android.supu.activity.EditPersionInfoActivity_;
import cc.android.supu.activity.ToEvaluateActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.PointsActivity_;
import cc.android.supu.activity.ResetPasswordActivity_;
import cc.android.supu.activity.SettingActivity_;
import cc.android.supu.activity.SignActivity_;
import cc.android.supu.activity.SignCouponsActivity_;
import cc.android.supu.activity.StationMessageActivity_;
import cc.android.supu.activity.TicketActivity_;
import cc.android.supu.activity.UserMessageActivity_;
import cc.android.supu.account.AccountTest;
import cc.android.supu.adapter.ActivitiesListAdapter;
import cc.android.supu.adapter.HeaderFooterAdapter;
import cc.android.supu.bean.ActivitiesBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.fragment.FragmentActivities_;
import cc.android.supu.fragment.FragmentCollectGoods_;
import cc.android.supu.fragment.FragmentCollectScore_;
import cc.android.supu.fragment.FragmentSystemMessage_;
import cc.android.supu.fragment.FragmentToEvaluateGoods_;
import cc.android.supu.fragment.FragmentToEvaluateScore_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** User centre (J58–J67): the me tab, profile, messages, collections, coupons, reviews, sign-in. */
@RunWith(SupuTestRunner.class)
public class UserCentreTest {

    private String uid;

    @Before
    public void loggedInMember() throws Exception {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
        uid = Ui.login();
    }

    /** J58: the me tab shows the member's points and badges for unpaid orders and unread messages. */
    @Test
    public void meTabShowsPointsAndBadges() throws Exception {
        post("memberAddress/addConsignee", "consignee=张三&mobile=13900000000&address=路1号&areaID=310104");
        post("Order/createImmediateOrder", "goodsId=2001&goodNum=1");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        meTab(home);
        Ui.until(() -> badge(home, R.id.ll_pay_count).getVisibility() == View.VISIBLE);
        assertEquals("1", badge(home, R.id.ll_pay_count).getText().toString());
        // one unread system message (the welcome) and the two unread media messages
        assertEquals("3", badge(home, R.id.tv_num).getText().toString());
        int points = AppPrefs.getInstance().loadUser().getPoints();
        assertEquals("积分:" + points + "分", ((TextView) home.findViewById(R.id.tv_user_score)).getText().toString());
        assertEquals("全部订单", ((TextView) home.findViewById(R.id.tv_order)).getText().toString());

        home.findViewById(R.id.rl_exit).performClick();
        assertEquals("", ((TextView) home.findViewById(R.id.tv_user_score)).getText().toString());
        assertTrue(!AppPrefs.getInstance().isLoggedIn());
    }

    /** J58: on a phone-sized screen the me tab scrolls to 设置 and 退出登录, and a touch on each does its job. */
    @Test
    public void meTabScrollsToSettingsAndLogOut() throws Exception {
        post("Member/memberEdit", "nickName=小明");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        meTab(home);
        // the tab's Member/getUserDetails answer (which saves the member again) is in before the logout
        Ui.until(() -> "小明".equals(Ui.text(home, R.id.tv_user_name)));
        Ui.tap(home.findViewById(R.id.btn_setting));
        assertEquals(SettingActivity_.class.getName(), Ui.nextStarted(home).getComponent().getClassName());
        Ui.tap(home.findViewById(R.id.rl_exit));
        assertTrue(!AppPrefs.getInstance().isLoggedIn());
    }

    /** J58: a logout from the password screen deep in the stack leaves the me tab without the member's level and 待发货 badge. */
    @Test
    public void meTabAfterPasswordChangeShowsNoLevelNorBadge() throws Exception {
        paidOrder("2001");
        org.robolectric.android.controller.ActivityController<HomeActivity_> shown = org.robolectric.Robolectric.buildActivity(
                HomeActivity_.class, HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get()).setup();
        HomeActivity_ home = shown.get();
        meTab(home);
        Ui.until(() -> badge(home, R.id.ll_send_count).getVisibility() == View.VISIBLE);
        assertEquals("注册会员", Ui.text(home, R.id.tv_level));
        shown.pause().stop();
        ResetPasswordActivity_ change = Ui.open(ResetPasswordActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        ((EditText) change.findViewById(R.id.et_old)).setText("secret1");
        ((EditText) change.findViewById(R.id.et_new)).setText("newpass9");
        ((EditText) change.findViewById(R.id.et_new_repeat)).setText("newpass9");
        change.findViewById(R.id.button_submit).performClick();
        shown.newIntent(Ui.nextStarted(change)).restart().resume();
        meTab(home);
        assertEquals("", Ui.text(home, R.id.tv_level));
        assertEquals(View.GONE, badge(home, R.id.ll_send_count).getVisibility());
    }

    /** J58: logged out, the me tab's order and address rows ask for login first, then open what they open for a member (the tapped order tab, the address book to manage). */
    @Test
    public void meTabRowsOpenTheirScreenAfterLogin() throws Exception {
        AppPrefs.getInstance().clearUser();
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        meTab(home);
        assertEquals("待发货", afterLogin(home, R.id.menu_send_count).getTitle().toString());
        assertEquals("待收货", afterLogin(home, R.id.menu_NoReceipt).getTitle().toString());
        assertEquals("收货地址管理", afterLogin(home, R.id.rl_address).getTitle().toString());
    }

    private static Activity afterLogin(HomeActivity_ home, int row) {
        AppPrefs.getInstance().clearUser();
        home.findViewById(row).performClick();
        Intent login = Ui.nextStarted(home);
        Ui.loginOnScreen(login);
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
        return Ui.open(Ui.nextStarted(home));
    }

    /** J59: nickname and an avatar picked from the gallery (cropped) are saved with Member/memberEdit. */
    @Test
    public void editProfileSavesNicknameAndPickedAvatar() throws Exception {
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        meTab(home);
        home.findViewById(R.id.menu_img_head).performClick();
        EditPersionInfoActivity_ edit = Ui.open(Ui.nextStarted(home));
        assertTrue(((SimpleDraweeView) edit.findViewById(R.id.img_head)).getHierarchy().hasPlaceholderImage()); // no picture yet: the placeholder
        ((EditText) edit.findViewById(R.id.info_nickname)).setText("  豆豆妈 ");

        edit.findViewById(R.id.rl_head).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) choice.getContentView().findViewById(R.id.pw_menu);
        options.getAdapter().getView(1, null, options).findViewById(R.id.item_btn).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        Ui.until(() -> ShadowDialog.getLatestDialog() == null
                || !ShadowDialog.getLatestDialog().isShowing());

        edit.findViewById(R.id.btn_submit).performClick();
        Ui.until(edit::isFinishing);
        JSONObject user = post("Member/getUserDetails", "").getJSONObject("data");
        assertEquals("豆豆妈", user.getString("nickName"));
        assertTrue(user.getString("imageUrl").startsWith("avatar_" + uid));
        AccountTest.inOrder(Ui.open(UserMessageActivity_.intent(home).get()), R.id.et_nickname, R.id.tv_sex, R.id.tv_birthday,
                R.id.tv_address, R.id.et_address_detail, R.id.et_baby_name, R.id.tv_baby_sex, R.id.tv_baby_birthday); // member rows, then the baby's
    }

    /** J59: a nickname emptied in the profile editor is saved empty, not kept. */
    @Test
    public void editProfileWithTheNicknameEmptied() throws Exception {
        post("Member/memberEdit", "nickName=小明");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        meTab(home);
        Ui.until(() -> "小明".equals(Ui.text(home, R.id.tv_user_name)));
        home.findViewById(R.id.menu_img_head).performClick();
        EditPersionInfoActivity_ edit = Ui.open(Ui.nextStarted(home));
        assertEquals("小明", Ui.text(edit, R.id.info_nickname));
        ((EditText) edit.findViewById(R.id.info_nickname)).setText("");
        edit.findViewById(R.id.btn_submit).performClick();
        Ui.until(edit::isFinishing);
        assertEquals("", post("Member/getUserDetails", "").getJSONObject("data").getString("nickName"));
    }

    /** J59: the profile form of the points task, opened again after a save, shows what was saved and no birthday that was never chosen. */
    @Test
    public void profileFormOpenedAgainShowsWhatWasSaved() throws Exception {
        post("Member/createTask", "taskId=T1");
        PointsActivity_ points = Ui.open(PointsActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView tasks = (RecyclerView) points.findViewById(R.id.rv_task);
        Ui.until(() -> tasks.getAdapter() != null);
        holder(tasks, 0).findViewById(R.id.tv_action).performClick(); // 完善个人资料: 立即完成
        UserMessageActivity_ form = Ui.open(shadowOf(points).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.et_nickname)).setText("豆豆妈");
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("路1号");
        form.findViewById(R.id.btn_submit).performClick();
        Ui.until(form::isFinishing);

        holder(tasks, 0).findViewById(R.id.tv_action).performClick(); // still to do: no baby birthday yet
        UserMessageActivity_ again = Ui.open(shadowOf(points).getNextStartedActivity());
        assertEquals("豆豆妈", Ui.text(again, R.id.et_nickname));
        assertEquals("路1号", Ui.text(again, R.id.et_address_detail));
        assertEquals("", Ui.text(again, R.id.tv_birthday));
    }

    /** J60: the messages screen lists the system messages; tapping an unread one marks it read and opens its target (the welcome: home; the seeded member's points message too). */
    @Test
    public void stationMessagesListAndMarkRead() throws Exception {
        StationMessageActivity_ messages = Ui.open(StationMessageActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = (RecyclerView) page(messages, FragmentSystemMessage_.class).findViewById(R.id.recycle_view);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        holder(list, 0).performClick();
        assertEquals(HomeActivity_.class.getName(), Ui.nextStarted(messages).getComponent().getClassName());
        Ui.until(() -> AppPrefs.getInstance().loadUser().getMessagesCount() == 0);
        assertEquals(0, post("Member/getUserDetails", "").getJSONObject("data").getInt("messagesCount"));

        JSONObject seeded = Ui.postAs(null, "Member/login", "username=13800000001&password=123456").getJSONObject("data");
        AppPrefs.getInstance().saveUser(new com.google.gson.Gson().fromJson(seeded.toString(), cc.android.supu.bean.UserBean.class));
        StationMessageActivity_ mine = Ui.open(StationMessageActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView rows = (RecyclerView) page(mine, FragmentSystemMessage_.class).findViewById(R.id.recycle_view);
        Ui.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        holder(rows, 0).performClick(); // 积分到账, the new member's points: home as the welcome
        assertEquals(HomeActivity_.class.getName(), Ui.nextStarted(mine).getComponent().getClassName());
    }

    /** J60: the media messages open what they link to, the goods (newest) and the sale. */
    @Test
    public void mediaMessagesOpenTheirGoodsAndSale() throws Exception {
        StationMessageActivity_ messages = Ui.open(StationMessageActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = (RecyclerView) page(messages, FragmentActivities_.class).findViewById(R.id.recycle_view);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        holder(list, 0).performClick();
        assertEquals("2001", Ui.nextStarted(messages).getStringExtra(GoodDetailsActivity_.GOODS_ID_KEY));
        holder(list, 1).performClick();
        Intent sale = Ui.nextStarted(messages);
        assertEquals("P1", ((BoutiqueSaleBean) sale.getSerializableExtra(BoutiqueSaleDetailsActivity_.BOUTIQUE_SALE_BEAN_EXTRA)).getId());
    }

    /** J60: a media message sent on this day of another year (or month) reads its date, not a time of today (only the day of month was compared). */
    @Test
    public void aMediaMessageSentOnThisDayOfAnotherYearReadsItsDate() {
        Calendar sent = Calendar.getInstance();
        sent.add(Calendar.YEAR, -1);
        PagerBean<ActivitiesBean> pager = new PagerBean<>();
        pager.setList(java.util.Collections.singletonList(new com.google.gson.Gson().fromJson("{\"title\":\"t\",\"text\":\"x\",\"createTime\":"
                + sent.getTimeInMillis() / 1000 + ",\"mediaMessageMemberStatus\":\"1\"}", ActivitiesBean.class)));
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
        list.setAdapter(new ActivitiesListAdapter(pager, host));
        assertEquals(new java.text.SimpleDateFormat("MM-dd", Locale.ROOT).format(sent.getTime()),
                ((TextView) holder(list, 0).findViewById(R.id.item_activity_msg_time)).getText().toString());
    }

    /**
     * J62: the coupon screen lists the member's coupons with their amounts; a wrong code shows the server's message.
     * (A good code's success path calls PtrFrameLayout.autoRefresh, whose scroller never ends
     * under Robolectric's paused clock, so binding is done here through the backend.)
     */
    @Test
    public void ticketsListAndWrongCodeShowsServerMessage() throws Exception {
        post("Tickets/BindTicket", "ticketCode=EX20B");
        post("Tickets/BindTicket", "ticketCode=EX20C");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        meTab(home);
        home.findViewById(R.id.rl_coupons).performClick();
        TicketActivity_ tickets = Ui.open(Ui.nextStarted(home));
        tickets.onWindowFocusChanged(true); // the window gets focus (Robolectric does not hand it on its own)
        RecyclerView list = (RecyclerView) tickets.findViewById(R.id.ticket_recycleview);
        Ui.until(() -> list.getAdapter() != null);
        assertEquals(2, ((HeaderFooterAdapter) list.getAdapter()).getBasicItemCount());
        assertEquals("¥20", ((TextView) holder(list, 0).findViewById(R.id.ticket_item_money)).getText().toString());

        ((EditText) tickets.findViewById(R.id.ticket_et_ticketno)).setText("NO-SUCH");
        tickets.findViewById(R.id.ticket_btn_bandel).performClick();
        Ui.until(() -> toast().contains("优惠券不存在"));
        ((EditText) tickets.findViewById(R.id.ticket_et_ticketno)).setText(" ");
        tickets.findViewById(R.id.ticket_btn_bandel).performClick();
        assertEquals(tickets.getString(R.string.ticket_input), toast());
    }

    /** J65: signing in adds the day's points; signing again the same day answers "03" and its message. */
    @Test
    public void dailySignInOnceADay() throws Exception {
        int before = post("Member/getUserDetails", "").getJSONObject("data").getInt("points");
        SignActivity_ sign = Ui.open(SignActivity_.intent(RuntimeEnvironment.getApplication()).get());
        TextView button = (TextView) sign.findViewById(R.id.btn_sign);
        RecyclerView days = (RecyclerView) sign.findViewById(R.id.recycle_view);
        Ui.until(() -> button.isEnabled() && "签到".contentEquals(button.getText()) && days.getAdapter() != null);
        RecyclerView.Adapter unsigned = days.getAdapter();
        button.performClick();
        Ui.until(() -> "已签到".contentEquals(button.getText()) && days.getAdapter() != unsigned);
        assertTrue(post("Member/getUserDetails", "").getJSONObject("data").getInt("points") > before);
        // the calendar (weeks from Sunday, under the weekday row) has today in its week's row and weekday's column, ticked
        Calendar now = new GregorianCalendar(Locale.US);
        View today = holder(days, now.get(Calendar.WEEK_OF_MONTH) * 7 + now.get(Calendar.DAY_OF_WEEK) - 1);
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), ((TextView) today.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, today.findViewById(R.id.icon_sign_check).getVisibility());
        assertTrue(((android.widget.ImageView) today.findViewById(R.id.icon_sign_check)).getDrawable() != null); // the tick has a picture

        // the success dialog's button signs again: the server answers "03" and its message is shown
        android.app.Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // the result reads first (签到成功！ over what was won), its close mark at its 24dp size
        assertTrue(done.findViewById(R.id.dialog_sign_state).getTop() < done.findViewById(R.id.dialog_sign_box).getTop());
        assertEquals(done.findViewById(R.id.dialog_sign_close).getHeight() * 2, done.findViewById(R.id.dialog_sign_icon).getHeight());
        done.findViewById(R.id.dialog_sign_btn).performClick();
        Ui.until(() -> toast().contains("今天已经签到过了"));
        assertEquals("已签到", button.getText().toString());
    }

    /** J65: a guest's 签到 on the home tab asks for a login first, then the page shows the member's points; backing out of the login closes it. */
    @Test
    public void signInPageAsksAGuestToLogIn() throws Exception {
        AppPrefs.getInstance().clearUser();
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        home.findViewById(R.id.rl_sign_icon).performClick();
        SignActivity_ sign = Ui.open(Ui.nextStarted(home));
        Intent login = Ui.nextStarted(sign); // it read 加载失败 under a 请先登录 toast, with no way to log in
        Ui.loginOnScreen(login);
        shadowOf(sign).receiveResult(login, Activity.RESULT_OK, null);
        Ui.until(() -> "100".equals(Ui.text(sign, R.id.tv_points)) && "签到".equals(Ui.text(sign, R.id.btn_sign)));

        AppPrefs.getInstance().clearUser();
        SignActivity_ again = Ui.open(SignActivity_.intent(RuntimeEnvironment.getApplication()).get());
        shadowOf(again).receiveResult(Ui.nextStarted(again), Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
    }

    /** J65 (older page): the sign-in page the home header opens for a member lists goods under its header (a touch on a goods opens it); signing adds the points. */
    @Test
    public void signInPageSignsAndListsGoods() throws Exception {
        int before = post("Member/getUserDetails", "").getJSONObject("data").getInt("points");
        SignCouponsActivity_ page = Ui.open(SignCouponsActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.sign_coupons_recy);
        Ui.until(() -> list.getAdapter() != null);
        assertEquals(6, ((HeaderFooterAdapter) list.getAdapter()).getBasicItemCount());
        assertEquals(String.valueOf(before), ((TextView) holder(list, 0).findViewById(R.id.tv_score)).getText().toString());
        assertEquals(holder(list, 1).getWidth(), holder(list, 1).findViewById(R.id.item_goods_img).getWidth()); // the picture spans its cell (it was a 64dp strip)
        list.scrollBy(0, holder(list, 1).getTop()); // the first goods row to the top of the screen
        Ui.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_goods_name));
        assertEquals("1001", Ui.nextStarted(page).getStringExtra("goodsID"));
        list.scrollToPosition(0);

        RecyclerView.Adapter first = list.getAdapter();
        holder(list, 0).findViewById(R.id.btn_sign).performClick();
        Ui.until(() -> list.getAdapter() != first); // signed: the page reloads its sign info and goods
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(post("Member/getUserDetails", "").getJSONObject("data").getInt("points") > before);
        TextView button = (TextView) holder(list, 0).findViewById(R.id.btn_sign);
        assertEquals("已签到", button.getText().toString());
        assertTrue(!button.isEnabled());
    }

    /** J65 (older page): a sign-in made on the calendar page it opens shows on the page when the member comes back. */
    @Test
    public void signInPageFollowsASignInOnItsCalendar() throws Exception {
        int before = post("Member/getUserDetails", "").getJSONObject("data").getInt("points");
        org.robolectric.android.controller.ActivityController<SignCouponsActivity_> shown = org.robolectric.Robolectric.buildActivity(
                SignCouponsActivity_.class, SignCouponsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        RecyclerView list = (RecyclerView) shown.get().findViewById(R.id.sign_coupons_recy);
        Ui.until(() -> list.getAdapter() != null);
        holder(list, 0).findViewById(R.id.sign_calendar).performClick();
        SignActivity_ calendar = Ui.open(Ui.nextStarted(shown.get()));
        shown.pause().stop();
        TextView button = (TextView) calendar.findViewById(R.id.btn_sign);
        Ui.until(() -> button.isEnabled() && "签到".contentEquals(button.getText()));
        button.performClick();
        Ui.until(() -> "已签到".contentEquals(button.getText()));
        calendar.finish();
        shown.restart().resume(); // it kept 立即签到 and the points before the sign-in
        int after = post("Member/getUserDetails", "").getJSONObject("data").getInt("points");
        Ui.until(() -> String.valueOf(after).equals(((TextView) holder(list, 0).findViewById(R.id.tv_score)).getText().toString()));
        assertTrue(after > before && !holder(list, 0).findViewById(R.id.btn_sign).isEnabled());
    }

    /** J65 (older page): opened logged out, it asks for a log-in and lists its goods once the member comes back logged in. */
    @Test
    public void signInPageLoadsAfterTheLogInItAskedFor() throws Exception {
        AppPrefs.getInstance().clearUser();
        org.robolectric.android.controller.ActivityController<SignCouponsActivity_> shown = org.robolectric.Robolectric.buildActivity(
                SignCouponsActivity_.class, SignCouponsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        Intent asked = Ui.nextStarted(shown.get());
        shown.pause().stop();
        Ui.loginOnScreen(asked);
        shown.restart().resume();
        RecyclerView list = (RecyclerView) shown.get().findViewById(R.id.sign_coupons_recy);
        Ui.until(() -> list.getAdapter() != null);
    }

    /** J61: collected goods and member-club products list in their tabs; a touch on a row's check box ticks it; the delete action removes the shown tab's ticked rows. */
    @Test
    public void collectionsListGoodsAndProductsAndRemoveTicked() throws Exception {
        post("Member/addGoodsFavouriteCollection", "goodsIds=1001,2001");
        post("product/addProductCollection", "productId=PR1");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        meTab(home);
        home.findViewById(R.id.rl_collection).performClick();
        CollectionActivity_ collection = Ui.open(Ui.nextStarted(home));
        RecyclerView goods = (RecyclerView) page(collection, FragmentCollectGoods_.class).findViewById(R.id.collection_recycle_view);
        Ui.until(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        RecyclerView products = (RecyclerView) page(collection, FragmentCollectScore_.class).findViewById(R.id.collection_recycle_view);
        Ui.until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
        assertEquals("原价:¥20.00", ((TextView) holder(products, 0).findViewById(R.id.tv_product_price)).getText().toString()); // one unit, no 元 after ¥

        Ui.tap(holder(goods, 0).findViewById(R.id.collection_cb));
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(collection);
        collection.onCreateOptionsMenu(menu); // the action bar's menu, with the one delete action
        collection.onOptionsItemSelected(menu.findItem(R.id.menu_collection_delete));
        Ui.until(() -> toast().contains("已取消收藏") && goods.getAdapter().getItemCount() == 1);
        assertEquals(1, post("Member/getGoodsFavouriteCollection", "").getJSONObject("data").getJSONObject("pageInfo").getJSONArray("list").length());

        ((ViewPager) collection.findViewById(R.id.pager)).setCurrentItem(1);
        holder(products, 0).findViewById(R.id.rl_cb).performClick();
        collection.onOptionsItemSelected(menu.findItem(R.id.menu_collection_delete));
        Ui.until(() -> products.getAdapter().getItemCount() == 0);
        assertEquals(0, post("product/getProductCollection", "").getJSONObject("data").getJSONArray("list").length());
    }

    /** J61: a collected goods that is sold out keeps its price (it is not shown as taken off the shelf). */
    @Test
    public void collectedSoldOutGoodsKeepsItsPrice() throws Exception {
        post("Member/addGoodsFavouriteCollection", "goodsIds=2002");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        meTab(home);
        home.findViewById(R.id.rl_collection).performClick();
        CollectionActivity_ collection = Ui.open(Ui.nextStarted(home));
        RecyclerView goods = (RecyclerView) page(collection, FragmentCollectGoods_.class).findViewById(R.id.collection_recycle_view);
        Ui.until(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        View row = holder(goods, 0);
        assertEquals("¥99.00", ((TextView) row.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_label5).getVisibility());
    }

    /** J63: a received order's goods wait for a review; the review is checked, then posted with Goods/comment. */
    @Test
    public void reviewReceivedGoods() throws Exception {
        receivedOrder("3001");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        meTab(home);
        Ui.tap(home.findViewById(R.id.tv_to_evaluation)); // a finger on the shortcut's label
        ToEvaluateActivity_ toEvaluate = Ui.open(Ui.nextStarted(home));
        RecyclerView list = (RecyclerView) page(toEvaluate, FragmentToEvaluateGoods_.class).findViewById(R.id.rv_toevaluate_list);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        holder(list, 0).findViewById(R.id.item_toevaluate).performClick();
        AddEvaluateGoodsActivity_ add = Ui.open(Ui.nextStarted(toEvaluate));
        for (int bar : new int[] {R.id.add_eaid_ratingBar1, R.id.add_eaid_ratingBar2, R.id.add_eaid_ratingBar3})
            assertEquals(5f, ((android.widget.RatingBar) add.findViewById(bar)).getRating(), 0f); // the 5 that is sent
        AccountTest.inOrder(add, R.id.item_order_goods_img, R.id.item_order_time, R.id.add_eaid_ratingBar1, R.id.add_eaid_ratingBar2, R.id.add_eaid_ratingBar3, R.id.et_evaluate); // goods, then ratings, text (提交评价 at the foot)

        ((android.widget.RatingBar) add.findViewById(R.id.add_eaid_ratingBar1)).setRating(3);
        ((android.widget.RatingBar) add.findViewById(R.id.add_eaid_ratingBar1)).setRating(0);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("商品还没评哦~", toast());
        ((android.widget.RatingBar) add.findViewById(R.id.add_eaid_ratingBar1)).setRating(4);
        ((EditText) add.findViewById(R.id.et_evaluate)).setText(" 很好 ");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("评价内容不能少于5个字", toast());
        ((EditText) add.findViewById(R.id.et_evaluate)).setText("宝宝很喜欢，质量好");
        Ui.tap(add.findViewById(R.id.btn_submit)); // a finger on 提交评价, below the three ratings
        Ui.until(() -> toast().contains("评价成功"));
        assertEquals(0, post("Member/getUserDetails", "").getJSONObject("data").getInt("toEvaluateCount"));
    }

    /** J63: an exchanged member-club product waits in the to-review tab; its review answers the product tab (1002), whose row goes. */
    @Test
    public void reviewExchangedProduct() throws Exception {
        SupuTestRunner.backend().addPoints(uid, 200);
        post("product/exchangeProduct", "productId=PR1&productNumber=1");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).get());
        meTab(home);
        home.findViewById(R.id.menu_to_evaluation).performClick();
        ToEvaluateActivity_ toEvaluate = Ui.open(Ui.nextStarted(home));
        ((ViewPager) toEvaluate.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView list = (RecyclerView) page(toEvaluate, FragmentToEvaluateScore_.class).findViewById(R.id.rv_toevaluate_list);
        Ui.until(() -> list.getAdapter() != null && ((HeaderFooterAdapter) list.getAdapter()).getBasicItemCount() == 1);
        holder(list, 0).findViewById(R.id.item_score_toevaluate).performClick();
        Intent review = Ui.nextStarted(toEvaluate);
        AddEvaluateGoodsActivity_ add = Ui.open(review);
        ((android.widget.RatingBar) add.findViewById(R.id.add_eaid_ratingBar1)).setRating(5);
        ((EditText) add.findViewById(R.id.et_evaluate)).setText("券很好用，谢谢");
        add.findViewById(R.id.btn_submit).performClick();
        Ui.until(add::isFinishing);
        shadowOf(toEvaluate).receiveResult(review, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(0, ((HeaderFooterAdapter) list.getAdapter()).getBasicItemCount());
        assertEquals(0, post("product/getProductListByCommentState", "status=1").getJSONObject("data").getJSONArray("list").length());
    }

    // ---- helpers ----

    /** An order of one goods item, paid, shipped by the warehouse and received. */
    private void receivedOrder(String goodsId) throws Exception {
        JSONObject order = paidOrder(goodsId);
        assertTrue(SupuTestRunner.backend().shipOrder(order.getString("orderCode")));
        post("Order/completeOrder", "orderId=" + order.getString("id"));
    }

    /** An order of one goods item, paid (waiting to ship). */
    private JSONObject paidOrder(String goodsId) throws Exception {
        post("memberAddress/addConsignee", "consignee=张三&mobile=13900000000&address=路1号&areaID=310104");
        String key = post("Order/createImmediateOrder", "goodsId=" + goodsId + "&goodNum=1").getString("data");
        JSONObject order = post("Order/getOrderStatusByCache", "orderCode=" + key).getJSONObject("data").getJSONObject("order");
        String token = post("Order/getPayParams", "orderID=" + order.getString("id") + "&onLineStyle=unionpay").getJSONObject("data").getString("payData");
        post("payment/notify", "tn=" + token + "&trade_status=TRADE_SUCCESS");
        return order;
    }

    private static View holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    private static void meTab(HomeActivity_ home) {
        home.findViewById(R.id.rr_tab_user).performClick();
        Ui.until(() -> home.findViewById(R.id.menu_img_head) != null);
    }

    /** The view of the pager page that shows a fragment of the given class. */
    private static View page(android.support.v4.app.FragmentActivity host, Class<?> type) {
        Ui.until(() -> find(host, type) != null && find(host, type).getView() != null);
        return find(host, type).getView();
    }

    private static android.support.v4.app.Fragment find(android.support.v4.app.FragmentActivity host, Class<?> type) {
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        return null;
    }

    private static BadgeText badge(Activity a, int target) {
        return new BadgeText((TextView) ((ViewGroup) a.findViewById(target).getParent()).getChildAt(1));
    }

    private static final class BadgeText {
        final TextView v;

        BadgeText(TextView v) {
            this.v = v;
        }

        int getVisibility() {
            return v.getVisibility();
        }

        CharSequence getText() {
            return v.getText();
        }
    }
}
