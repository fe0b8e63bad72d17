package cc.android.supu.usercentre;

import static cc.android.supu.Ui.post;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.CollectionActivity_;
import cc.android.supu.activity.CouponsActivity_;
import cc.android.supu.activity.CouponsGoodsActivity_;
import cc.android.supu.activity.EditPersionInfoActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.PointsActivity_;
import cc.android.supu.activity.ProductDetailsActivity_;
import cc.android.supu.activity.SafeActivity_;
import cc.android.supu.activity.SignActivity_;
import cc.android.supu.activity.TicketDetailActivity_;
import cc.android.supu.activity.UserMessageActivity_;
import cc.android.supu.adapter.HeaderFooterAdapter;
import cc.android.supu.bean.TicketInfoBean;
import cc.android.supu.fragment.TicketFragment_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.EditDialog;

/** Points (J66: tasks, with J59's UserMessageActivity), exchanging points for coupons (J67) and J64's older ticket list, from their intents. */
@RunWith(SupuTestRunner.class)
public class PointsCouponsTest {

    /** A fresh member (100 points) logged in. */
    @Before
    public void loggedInMember() throws Exception {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
        Ui.login();
    }

    /**
     * J66: take the profile task, complete it on the user message page (nickname, baby birthday),
     * come back and claim its points; the contact task opens the safety page instead.
     */
    @Test
    public void takeTaskCompleteProfileAndClaimPoints() throws Exception {
        ActivityController<PointsActivity_> controller = Robolectric.buildActivity(PointsActivity_.class,
                PointsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        PointsActivity_ points = controller.get();
        RecyclerView list = (RecyclerView) points.findViewById(R.id.rv_task);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("领取任务", action(list, 0).getText().toString());

        action(list, 0).performClick();
        Ui.until(() -> toast().equals("领取任务成功") && "立即完成".contentEquals(action(list, 0).getText()));
        action(list, 0).performClick();
        UserMessageActivity_ profile = Ui.open(Ui.nextStarted(points));
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("豆豆妈");
        ((EditText) profile.findViewById(R.id.et_baby_name)).setText("豆豆");
        profile.findViewById(R.id.tv_baby_birthday).performClick();
        profile.onDateSet(null, 2020, 2, 5); // the date picker's answer
        assertEquals("2020/3/5", ((TextView) profile.findViewById(R.id.tv_baby_birthday)).getText().toString());
        profile.findViewById(R.id.btn_submit).performClick();
        Ui.until(profile::isFinishing);

        controller.pause().resume();
        Ui.until(() -> "领取奖励".contentEquals(action(list, 0).getText()));
        action(list, 0).performClick();
        Ui.until(() -> toast().equals("领取成功，获得20积分") && "已完成".contentEquals(action(list, 0).getText()));
        JSONObject user = post("Member/getUserDetails", "").getJSONObject("data");
        assertEquals(120, user.getInt("points"));
        assertEquals("豆豆妈", user.getString("nickName"));
        EditPersionInfoActivity_ avatar = Ui.open(EditPersionInfoActivity_.intent(RuntimeEnvironment.getApplication()).get()); // J59: it saves the birthday only
        avatar.findViewById(R.id.btn_submit).performClick();
        Ui.until(avatar::isFinishing);
        assertEquals("豆豆", post("Member/getUserDetails", "").getJSONObject("data").getJSONArray("babyBirthdays").getJSONObject(0).getString("babyName"));

        action(list, 1).performClick();
        Ui.until(() -> "立即完成".contentEquals(action(list, 1).getText()));
        action(list, 1).performClick();
        assertEquals(SafeActivity_.class.getName(), Ui.nextStarted(points).getComponent().getClassName());
    }

    /** J66: the user message page shows the member's birthday and address, and saves an edited street address. */
    @Test
    public void userMessagePageShowsAndSavesTheProfile() throws Exception {
        JSONObject seeded = Ui.postAs(null, "Member/login", "username=13800000001&password=123456").getJSONObject("data");
        AppPrefs.getInstance().saveUser(new com.google.gson.Gson().fromJson(seeded.toString(), cc.android.supu.bean.UserBean.class));
        UserMessageActivity_ profile = Ui.open(UserMessageActivity_.intent(RuntimeEnvironment.getApplication()).get());
        assertEquals("1990/05/01", ((TextView) profile.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("上海 上海市 徐汇区", ((TextView) profile.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) profile.findViewById(R.id.img_header)).getHierarchy().hasPlaceholderImage()); // no blank square before the avatar
        ((EditText) profile.findViewById(R.id.et_address_detail)).setText("示例路2号");
        profile.findViewById(R.id.btn_submit).performClick();
        Ui.until(profile::isFinishing);
        JSONObject user = post("Member/getUserDetails", "").getJSONObject("data");
        assertEquals("示例路2号", user.getString("addressDetails"));
        assertEquals("徐汇区", user.getString("country"));
    }

    /** J67: a category coupon is exchanged for 60 of the member's points, then shows the goods it applies to. */
    @Test
    public void exchangePointsForCouponAndSeeItsGoods() throws Exception {
        CouponsActivity_ coupons = Ui.open(CouponsActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.rv_coupons);
        Ui.until(() -> list.getAdapter() != null && actions(list).size() == 2);
        assertEquals("品类券", titles(list).get(0));
        assertEquals("品牌券", titles(list).get(1));
        assertEquals("兑 换", actions(list).get(0).getText().toString());

        actions(list).get(0).performClick();
        Ui.until(() -> toast().equals("兑换成功") && "立即使用".contentEquals(actions(list).get(0).getText()));
        assertEquals(40, post("Member/getUserDetails", "").getJSONObject("data").getInt("points"));
        assertEquals(1, post("Tickets/GetTicketByMember", "").getJSONObject("data").getJSONArray("list").length());

        actions(list).get(0).performClick();
        Intent goodsIntent = Ui.nextStarted(coupons);
        assertEquals("TK2", goodsIntent.getStringExtra("ticketId"));
        CouponsGoodsActivity_ goods = Ui.open(goodsIntent);
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.rv_goods);
        Ui.until(() -> grid.getAdapter() != null);
        assertEquals(3, ((HeaderFooterAdapter) grid.getAdapter()).getBasicItemCount());
    }

    /**
     * J67 rules: a coupon dearer than the member's points shows the server's message and stays
     * unexchanged; a coupon already exchanged (from another, older list) is only marked, not
     * exchanged again.
     */
    @Test
    public void exchangeNeedsEnoughPointsAndHappensOnce() throws Exception {
        CouponsActivity_ stale = Ui.open(CouponsActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView staleList = (RecyclerView) stale.findViewById(R.id.rv_coupons);
        Ui.until(() -> staleList.getAdapter() != null && actions(staleList).size() == 2);

        actions(staleList).get(1).performClick();
        Ui.until(() -> toast().startsWith("积分不足"));
        assertEquals("兑 换", actions(staleList).get(1).getText().toString());

        CouponsActivity_ coupons = Ui.open(CouponsActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.rv_coupons);
        Ui.until(() -> list.getAdapter() != null && actions(list).size() == 2);
        actions(list).get(0).performClick();
        Ui.until(() -> toast().equals("兑换成功"));

        int toasts = ShadowToast.shownToastCount();
        actions(staleList).get(0).performClick();
        Ui.until(() -> "立即使用".contentEquals(actions(staleList).get(0).getText()));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(40, post("Member/getUserDetails", "").getJSONObject("data").getInt("points"));
    }

    /** J65 then J70: points won by signing in count on the club's product page (196 + 5 covers a 200-point coupon). */
    @Test
    public void pointsWonBySigningInBuyAClubCoupon() throws Exception {
        cc.android.supu.testhost.SupuTestRunner.backend().addPoints(AppPrefs.getInstance().getUserId(), 96);
        cc.android.supu.bean.UserBean user = AppPrefs.getInstance().getUserInfo();
        user.setPoints(196); // as the me tab last showed them
        AppPrefs.getInstance().saveUser(user);
        SignActivity_ sign = Ui.open(SignActivity_.intent(RuntimeEnvironment.getApplication()).get());
        TextView button = (TextView) sign.findViewById(R.id.btn_sign);
        Ui.until(() -> "196".equals(Ui.text(sign, R.id.tv_points))); // the sign info loaded (the button is enabled before)
        button.performClick();
        Ui.until(() -> "201".equals(Ui.text(sign, R.id.tv_points)));
        ProductDetailsActivity_ details = Ui.open(ProductDetailsActivity_.intent(RuntimeEnvironment.getApplication()).productId("PR1").productType(1).get());
        Ui.until(() -> Ui.text(details, R.id.tv_title).length() > 0);
        details.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditDialog); // the phone number it asks for, not 您当前可用积分不足!
    }

    /**
     * J64 (older ticket list): the member's unused tickets are listed; a tap opens the ticket's details, or, when the
     * list picks a ticket, has the server check it and hands it back to the calling screen.
     */
    @Test
    public void olderTicketListShowsTheMembersTicketsAndPicksOne() throws Exception {
        post("Tickets/BindTicket", "ticketCode=CP10B");
        post("Tickets/BindTicket", "ticketCode=CP10C");
        FragmentActivity browse = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = ticketList(browse, 0);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.ticket_item_date)).getText().toString().startsWith("有效期：")); // not a blank line
        list.performItemClick(null, 1, 1);
        Intent details = Ui.nextStarted(browse);
        assertEquals(TicketDetailActivity_.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("TICKETNO").startsWith("CP10"));

        FragmentActivity compute = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView pick = ticketList(compute, 1);
        pick.performItemClick(null, 0, 0);
        Ui.until(compute::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(compute).getResultCode());
        TicketInfoBean ticket = (TicketInfoBean) shadowOf(compute).getResultIntent().getSerializableExtra("ticket");
        assertEquals("可使用此优惠券", ticket.getValidateResult());
        assertTrue(ticket.getTicketNo().startsWith("CP10"));
    }

    /**
     * J61: a goods un-favourited on its page (opened from the favourites) and a product un-collected on its
     * page leave their lists when the member comes back (they stayed until a pull-to-refresh).
     */
    @Test
    public void favouritesRemovedOnTheirPagesLeaveTheListOnReturn() throws Exception {
        post("Member/addGoodsFavouriteCollection", "goodsIds=1001,1003");
        post("product/addProductCollection", "productId=PR1");
        post("product/addProductCollection", "productId=PR2");
        ActivityController<CollectionActivity_> shown = Robolectric.buildActivity(CollectionActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionActivity_.class)).setup();
        CollectionActivity_ collection = shown.get();
        for (int tab = 0; tab < 2; tab++) {
            ((android.support.v4.view.ViewPager) collection.findViewById(R.id.pager)).setCurrentItem(tab);
            android.support.v4.app.Fragment page = collection.getSupportFragmentManager().getFragments().get(tab);
            Ui.until(() -> page.getView() != null);
            RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.collection_recycle_view);
            Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            layout(list);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Activity details = Ui.open(Ui.nextStarted(collection));
            shown.pause().stop();
            Callable<Boolean> collected = () -> details instanceof GoodDetailsActivity_
                    ? details.findViewById(R.id.img_collection).isSelected() : "已收藏".equals(Ui.text(details, R.id.tv_collection));
            Ui.until(collected); // the goods page (tab 0) or the product page, loaded
            details.findViewById(R.id.rl_collection).performClick();
            Ui.until(() -> !collected.call());
            details.finish();
            shown.restart().resume();
            Ui.until(() -> list.getAdapter().getItemCount() == 1);
        }
    }

    /** J64: scrolled to its foot, the older ticket list adds the second page (it added the first again). */
    @Test
    public void olderTicketListLoadsItsSecondPage() throws Exception {
        SupuTestRunner.backend().addPoints(AppPrefs.getInstance().getUserId(), 21 * 200);
        post("product/exchangeProduct", "productId=PR1&productNumber=21"); // 21 tickets: a full page and one more
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = ticketList(host, 0);
        assertEquals(20, list.getAdapter().getCount());
        list.setSelection(19);
        Ui.until(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        ((com.lee.pullrefresh.ui.PullToRefreshListView) host.findViewById(R.id.ticket_fragment_list))
                .onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Ui.until(() -> list.getAdapter().getCount() > 20);
        assertEquals(21, list.getAdapter().getCount());
    }

    /** Shows TicketFragment (type 1: pick a ticket) in a host and waits for its first page. */
    private static ListView ticketList(FragmentActivity host, int type) {
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (android.support.v4.app.Fragment) TicketFragment_.builder().type(type).state(0).build()).commitNow();
        ListView list = ((com.lee.pullrefresh.ui.PullToRefreshListView) host.findViewById(R.id.ticket_fragment_list)).getRefreshableView();
        Ui.ticking(() -> list.getAdapter() != null); // the list's delayed first pull
        return list;
    }

    // ---- helpers ----

    private static TextView action(RecyclerView list, int position) {
        layout(list);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_action);
    }

    /** The action buttons of the coupon rows, top to bottom. */
    private static List<TextView> actions(RecyclerView list) {
        return rowTexts(list, R.id.tv_action);
    }

    /** The group titles of the coupon list, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        List<String> t = new ArrayList<>();
        for (TextView v : rowTexts(list, R.id.tv_title)) t.add(v.getText().toString());
        return t;
    }

    private static List<TextView> rowTexts(RecyclerView list, int id) {
        layout(list);
        List<TextView> found = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            View v = list.getChildAt(k).findViewById(id);
            if (v != null) found.add((TextView) v);
        }
        return found;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }
}
