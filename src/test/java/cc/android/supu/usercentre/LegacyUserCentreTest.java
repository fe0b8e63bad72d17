package cc.android.supu.usercentre;

import static cc.android.supu.Ui.post;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.MyCollectionActivity_;
import cc.android.supu.activity.MyTicketActivity_;
import cc.android.supu.activity.OrderActivity_;
import cc.android.supu.activity.PersonDetailActivity_;
import cc.android.supu.activity.ShareActivity_;
import cc.android.supu.activity.StationWithinActivity_;
import cc.android.supu.activity.UserCenterActivity_;
import cc.android.supu.activity.TicketDetailActivity_;
import cc.android.supu.adapter.HeaderFooterAdapter;
import cc.android.supu.bean.UserBean;
import cc.android.supu.fragment.FragmentRight_;
import cc.android.supu.fragment.MenuRightFragment_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J64: the older member-centre screens from their intents (coupons with binding, coupon detail, collections). */
@RunWith(SupuTestRunner.class)
public class LegacyUserCentreTest {

    /** A fresh member logged in. */
    @Before
    public void loggedInMember() throws Exception {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
        Ui.login();
    }

    /**
     * J64 MyTicketActivity/FragmentTicket: the member's coupons are listed with their conditions; a
     * wrong code shows the server's message, a blank one is caught before any request. (A good
     * code's success path calls PtrFrameLayout.autoRefresh, whose scroller never ends under
     * Robolectric's paused clock, so binding is done here through the backend.)
     */
    @Test
    public void myTicketsListAndWrongCode() throws Exception {
        post("Tickets/BindTicket", "ticketCode=CP5A");
        post("Tickets/BindTicket", "ticketCode=CP10B");
        MyTicketActivity_ screen = Ui.open(MyTicketActivity_.intentBuilder(RuntimeEnvironment.getApplication()).status(0).get());
        View page = ((ViewPager) screen.findViewById(R.id.pager)).getChildAt(0);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_ticket);
        Ui.until(() -> list.getAdapter() != null);
        assertEquals(2, ((HeaderFooterAdapter) list.getAdapter()).getBasicItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals("订单满100.00元可用", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_condition)).getText().toString());
        assertEquals("无金额门槛", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_condition)).getText().toString());
        assertEquals(480, list.findViewHolderForAdapterPosition(0).itemView.getWidth()); // a row spans the list (it stood as wide as its texts)
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        RecyclerView used = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.rv_ticket);
        Ui.until(() -> used.getAdapter() != null);
        assertEquals(0, ((HeaderFooterAdapter) used.getAdapter()).getBasicItemCount()); // the 已使用 tab: neither coupon is used
        EditText code = (EditText) page.findViewById(R.id.et_code);
        code.setText("NOPE");
        page.findViewById(R.id.tv_bind).performClick();
        Ui.until(() -> toast().contains("优惠券不存在"));
        code.setText(" ");
        page.findViewById(R.id.tv_bind).performClick();
        assertEquals("请输入兑换码", toast());
    }

    /** J75 ShareActivity/FragmentInput: a member's invite code passes the page's six-character check and is redeemed. */
    @Test
    public void aMembersInviteCodeIsRedeemedOnTheInvitePage() throws Exception {
        String friend = post("Member/getInvitedCode", "").getJSONObject("data").getString("code");
        Ui.login();
        ViewPager pager = (ViewPager) Ui.open(ShareActivity_.intent(RuntimeEnvironment.getApplication()).get()).findViewById(R.id.pager);
        View money = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView(); // the rewards scroll with the page
        assertEquals(money.findViewById(R.id.tv_share).getParent(), money.findViewById(R.id.rv_history).getParent());
        pager.setCurrentItem(1);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        Ui.until(() -> page.findViewById(R.id.ll_new).getVisibility() == View.VISIBLE);
        ((EditText) page.findViewById(R.id.ed_code)).setText(friend);
        page.findViewById(R.id.tv_bind).performClick();
        Ui.until(() -> !post("Member/getInvitedCode", "").getJSONObject("data").getBoolean("isAccessToInvited"));
    }

    /** J75 ShareActivity/FragmentMoney: with more than three members rewarded for sharing, the 奖励排行 rows read the rewards the podium shows (they read the invite counts, 0元). */
    @Test
    public void shareRankingRowsReadTheRewardsOfThePodium() throws Exception {
        for (int i = 0; i < 4; i++) {
            Ui.login();
            post("Member/dailyShareReward", "");
        }
        ViewPager pager = (ViewPager) Ui.open(ShareActivity_.intent(RuntimeEnvironment.getApplication()).get()).findViewById(R.id.pager);
        View money = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView ranking = (RecyclerView) money.findViewById(R.id.rv_ranking_list);
        Ui.until(() -> ranking.getAdapter() != null);
        ranking.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        ranking.layout(0, 0, 480, 2000);
        assertEquals("¥5.00", ((TextView) money.findViewById(R.id.tv_cash_1)).getText().toString());
        assertEquals("5元", ((TextView) ranking.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_money)).getText().toString());
    }

    /** J64 TicketDetailActivity: the coupon named by the TICKETNO extra is shown. */
    @Test
    public void ticketDetailFromIntent() throws Exception {
        post("Tickets/BindTicket", "ticketCode=EX20A");
        Intent intent = TicketDetailActivity_.intent(RuntimeEnvironment.getApplication()).get().putExtra("TICKETNO", "EX20A");
        TicketDetailActivity_ screen = Ui.open(intent);
        TextView no = (TextView) screen.findViewById(R.id.ticket_detail_ticketno);
        Ui.until(() -> no.getText().toString().contains("EX20A"));
        assertTrue(((TextView) screen.findViewById(R.id.ticket_detail_ticketname)).getText().length() > 0);
    }

    /** J64 MyCollectionActivity/MyCollectionFragment: the member's collected goods are listed. */
    @Test
    public void collectionsFromIntent() throws Exception {
        post("Member/addGoodsFavouriteCollection", "goodsIds=1001,1002");
        MyCollectionActivity_ screen = Ui.open(MyCollectionActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        View page = ((ViewPager) screen.findViewById(R.id.mycollection_pager)).getChildAt(0);
        ListView list = ((com.lee.pullrefresh.ui.PullToRefreshListView) page.findViewById(R.id.mycollection_fragment_listview)).getRefreshableView();
        Ui.ticking(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2); // the first pull-refresh is posted 200 ms on
        assertEquals("¥148.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.goods_market_price)).getText().toString()); // not a blank spot
        View brands = ((ViewPager) screen.findViewById(R.id.mycollection_pager)).getChildAt(1); // 品牌: none collected
        Ui.ticking(() -> brands.findViewById(R.id.mycollection_empty_txt).isShown());
        ArrayList<View> footer = new ArrayList<>();
        brands.findViewsWithText(footer, "没有更多数据了", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(footer.isEmpty()); // an empty list shows only its 暂无收藏, no footer beside it
    }

    /** J64 UserCenterActivity: the member's details come from the server; the order buttons open the orders; logout ends the session. */
    @Test
    public void userCenterFromIntent() throws Exception {
        String account = AppPrefs.getInstance().loadUser().getAccount();
        UserBean stale = AppPrefs.getInstance().loadUser();
        stale.setAccount("stale");
        AppPrefs.getInstance().saveUser(stale);
        UserCenterActivity_ screen = Ui.open(UserCenterActivity_.intent(RuntimeEnvironment.getApplication()).get());
        TextView name = (TextView) screen.findViewById(R.id.accountText);
        Ui.until(() -> account.equals(name.getText().toString()));
        assertEquals(R.drawable.ic_level_tong, org.robolectric.Shadows.shadowOf(((ImageView) screen.findViewById(R.id.memberIcon)).getDrawable()).getCreatedFromResId()); // level 1
        assertEquals("1", ((TextView) screen.findViewById(R.id.issueText)).getText().toString()); // the member's unread welcome message (an empty box before)
        screen.findViewById(R.id.unpaidButton).performClick();
        Intent orders = Ui.nextStarted(screen);
        assertEquals(OrderActivity_.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("orderType", -1));
        assertTrue(screen.findViewById(R.id.couponButton).getHeight() > 0); // in reach on a 320x470 screen (it was squeezed to 0 px below it)
        screen.findViewById(R.id.couponButton).performClick();
        assertEquals(MyTicketActivity_.class.getName(), Ui.nextStarted(screen).getComponent().getClassName());
        screen.findViewById(R.id.logoutButton).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(!AppPrefs.getInstance().isLogin());
    }

    /** J64 PersonDetailActivity and StationWithinActivity: the member's page opens the station messages, which lists the member's messages, newest first. */
    @Test
    public void personDetailOpensStationMessages() throws Exception {
        JSONObject seeded = Ui.postAs(null, "Member/login", "username=13800000001&password=123456").getJSONObject("data"); // the member with two messages
        AppPrefs.getInstance().saveUser(new Gson().fromJson(seeded.toString(), UserBean.class));
        PersonDetailActivity_ person = Ui.open(PersonDetailActivity_.intent(RuntimeEnvironment.getApplication()).get());
        TextView name = (TextView) person.findViewById(R.id.person_detail_name);
        Ui.until(() -> name.getText().length() > 0);
        assertEquals(AppPrefs.getInstance().loadUser().getAccount(), name.getText().toString());
        assertTrue(person.findViewById(R.id.person_detail_message).getHeight() > 0); // in reach on a 320x470 screen (it was squeezed to 0 px below it)
        person.findViewById(R.id.person_detail_message).performClick();
        Intent next = Ui.nextStarted(person);
        assertEquals(StationWithinActivity_.class.getName(), next.getComponent().getClassName());
        StationWithinActivity_ messages = Ui.open(next);
        ListView list = ((com.lee.pullrefresh.ui.PullToRefreshListView) messages.findViewById(R.id.message_list)).getRefreshableView();
        Ui.ticking(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2); // the first pull-refresh is posted 200 ms on
        assertEquals("您获得了100积分。", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_stationmsg_content)).getText().toString());
        assertEquals("欢迎加入，新人优惠券已发放。", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.item_stationmsg_content)).getText().toString());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list); // no empty title, no blank icon spots
        assertEquals(View.GONE, row.findViewById(R.id.item_stationmsg_title).getVisibility());
        assertTrue(((ImageView) row.findViewById(R.id.item_staionmsg_icon)).getDrawable() != null && ((ImageView) row.findViewById(R.id.item_stationmsg_icon)).getDrawable() != null);
    }

    /** J64 FragmentRight and MenuRightFragment in a host: the logged-in member is shown; the avatar opens the member's pages. */
    @Test
    public void rightMenusInAHost() throws Exception {
        String account = AppPrefs.getInstance().loadUser().getAccount();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment right = FragmentRight_.builder().build();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, right).commitNow();
        Ui.until(() -> account.equals(((TextView) right.getView().findViewById(R.id.text_slide_menu_name)).getText().toString()));
        assertTrue(right.getView().findViewById(R.id.button_slide_menu_pay).getHeight() > 0); // the menu scrolls to its last button (0 px high below the screen)
        right.getView().findViewById(R.id.image_slide_menu_avatar).performClick();
        assertEquals(UserCenterActivity_.class.getName(), Ui.nextStarted(host).getComponent().getClassName());

        Fragment menu = MenuRightFragment_.builder().build();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, menu).commitNow();
        Ui.until(() -> account.equals(((TextView) menu.getView().findViewById(R.id.menu_right_fragment_personName)).getText().toString()));
        assertTrue(menu.getView().findViewById(R.id.menu_right_fragment_shopping_cart).getHeight() > 0);
        menu.getView().findViewById(R.id.menu_right_fragment_personImage).performClick();
        assertEquals(PersonDetailActivity_.class.getName(), Ui.nextStarted(host).getComponent().getClassName());
    }

    /** Both older side menus, after a logout from the member's pages, show no counts of the member who left (待付款 1, 购物车 2 before). */
    @Test
    public void sideMenusHideTheCountsAfterALogout() throws Exception {
        post("memberAddress/addConsignee", "consignee=张三&mobile=13800000000&address=示例路1号&areaID=310104");
        post("Order/saveShopTrolley", "goodsId=2001&goodsNum=1");
        post("Order/submit", "");
        post("Order/saveShopTrolley", "goodsId=1001&goodsNum=2");
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment menu = MenuRightFragment_.builder().build(), right = FragmentRight_.builder().build();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).add(android.R.id.content, right).commitNow();
        Ui.until(() -> badges(menu.getView()).contains("1") && badges(right.getView()).contains("2"));

        menu.getView().findViewById(R.id.menu_right_fragment_personImage).performClick();
        PersonDetailActivity_ person = Ui.open(Ui.nextStarted(host.get()));
        person.findViewById(R.id.person_detail_exit).performClick(); // 退出登录
        host.pause().resume();
        assertEquals("[]", badges(menu.getView()).toString());
        assertEquals("[]", badges(right.getView()).toString());
    }

    /** The texts of the badges shown in a view. */
    private static ArrayList<String> badges(View v) {
        ArrayList<String> shown = new ArrayList<>();
        if (v instanceof com.readystatesoftware.viewbadger.BadgeView && v.isShown()) shown.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown.addAll(badges(((ViewGroup) v).getChildAt(i)));
        return shown;
    }
}
