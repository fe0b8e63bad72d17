package cc.android.supu.cart;

import static cc.android.supu.Ui.loginOnScreen;
import static cc.android.supu.Ui.postAs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.GoodsCartActivity_;
import cc.android.supu.adapter.GoodsCartAdapter;
import cc.android.supu.bean.CartBean;
import cc.android.supu.activity.ShoppingCartActivity_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J40: the older cart screens, opened from their intents, show the logged-in member's cart. */
@RunWith(SupuTestRunner.class)
public class LegacyCartTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    @Test
    public void olderCartScreensShowTheMembersGoods() {
        String uid = loginOnScreen();
        postAs(uid, "Order/saveShopTrolley", "goodsId=1001&goodsNum=1");
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=2");
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\"goodsId\":\"[12]001\",\"goodsName\":\"([^\"]+)\"").matcher(postAs(uid, "Order/getShopTrolleyListByUsrId", "").toString());
        while (m.find()) names.add(m.group(1));
        assertTrue(names.toString(), names.size() == 2 && !names.get(0).equals(names.get(1)));

        Activity goodsCart = Ui.open(new Intent(RuntimeEnvironment.getApplication(), GoodsCartActivity_.class));
        RecyclerView groups = goodsCart.findViewById(R.id.cart_list);
        Ui.until(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++)
            for (CartBean item : ((GoodsCartAdapter) groups.getAdapter()).getGroup(i).getCartList()) items.add(item.getGoodsName());
        assertTrue(items.toString(), items.size() == 2 && items.containsAll(names));
        assertEquals("结算(3)", ((TextView) goodsCart.findViewById(R.id.checkout_button)).getText().toString());
        int[] pay = new int[2], list = new int[2];
        goodsCart.findViewById(R.id.checkout_button).getLocationOnScreen(pay);
        goodsCart.findViewById(R.id.refresh_layout).getLocationOnScreen(list);
        assertTrue(pay[1] >= list[1] + goodsCart.findViewById(R.id.refresh_layout).getHeight()); // 结算 on the bar under the list
        Activity shoppingCart = Ui.open(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity_.class));
        // its list starts the pull refresh (the cart load) half a second after resuming
        ListView rows = find(shoppingCart.getWindow().getDecorView(), ListView.class);
        Ui.ticking(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < 2; i++) listed.add(((CartBean) rows.getAdapter().getItem(i)).getGoodsName());
        assertTrue(listed.toString(), listed.containsAll(names));
        View sum = shoppingCart.findViewById(R.id.shopping_cart_sumAmount), submit = shoppingCart.findViewById(R.id.shopping_cart_submit);
        assertEquals("合计：¥407.00", ((TextView) sum).getText().toString());
        assertTrue(submit.getLeft() >= sum.getRight() && sum.getTop() < submit.getBottom()); // 去结算 on the bar of 合计
        Ui.until(() -> rows.getChildCount() > 0);
        assertTrue(rows.getChildAt(0).getHeight() > 0); // the rows have the list's room, shopcart lies over it
        View name = shoppingCart.findViewById(R.id.title_centerText), back = shoppingCart.findViewById(R.id.title_leftBtn);
        assertEquals("购物车", ((TextView) name).getText().toString());
        assertTrue(name.getWidth() > 0 && name.getLeft() >= back.getRight() && name.getTop() < back.getBottom() && back.getTop() < name.getBottom()); // on the row of 返回
    }

    /** J40: the v2 cart's 全选 off and on again keeps each row's count where a goods stands alone and in a suit (the plain row took the suit's count). */
    @Test
    public void selectAllAgainKeepsTheCountsOfAGoodsAloneAndInASuit() {
        String uid = loginOnScreen();
        postAs(uid, "Order/saveShopTrolley", "goodsId=3001&goodsNum=3");
        CartTest.addSuit(uid);
        Activity cart = Ui.open(new Intent(RuntimeEnvironment.getApplication(), GoodsCartActivity_.class));
        TextView pay = (TextView) cart.findViewById(R.id.checkout_button);
        Ui.until(() -> "结算(5)".equals(pay.getText().toString()));
        cart.findViewById(R.id.button_select_all).performClick();
        Ui.until(() -> "结算(0)".equals(pay.getText().toString()));
        cart.findViewById(R.id.button_select_all).performClick();
        Ui.until(() -> !"结算(0)".equals(pay.getText().toString()));
        assertEquals("结算(5)", pay.getText().toString());
    }

    /** J40: a touch on the v2 cart's 全选 box selects none or all as the word 全选 does, and the word then follows the box (the box flipped alone, with no request). */
    @Test
    public void theSelectAllBoxSelectsAsTheWordDoes() {
        String uid = loginOnScreen();
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=2");
        Activity cart = Ui.open(new Intent(RuntimeEnvironment.getApplication(), GoodsCartActivity_.class));
        TextView pay = (TextView) cart.findViewById(R.id.checkout_button);
        CheckBox box = (CheckBox) cart.findViewById(R.id.checkbox_select_all);
        Ui.until(() -> "结算(2)".equals(pay.getText().toString()) && box.isChecked());
        Ui.tap(box);
        Ui.until(() -> "结算(0)".equals(pay.getText().toString()));
        assertFalse(box.isChecked());
        Ui.tap(box);
        Ui.until(() -> "结算(2)".equals(pay.getText().toString()));
        assertTrue(box.isChecked());
        Ui.tap(cart.findViewById(R.id.button_select_all)); // the box reads ticked, so none
        Ui.until(() -> "结算(0)".equals(pay.getText().toString()));
        assertFalse(box.isChecked());
        Activity again = Ui.open(new Intent(RuntimeEnvironment.getApplication(), GoodsCartActivity_.class));
        TextView stored = (TextView) again.findViewById(R.id.checkout_button);
        Ui.until(() -> "结算(0)".equals(stored.getText().toString()));
        assertFalse(((CheckBox) again.findViewById(R.id.checkbox_select_all)).isChecked());
    }

    /** J40: with a row short of stock (3003 x2, one left) the v2 cart labels it 缺货 and its 全选 goes through again (every change was refused 库存不足). */
    @Test
    public void selectAllGoesThroughWithAShortRowInTheCart() throws Exception {
        String uid = loginOnScreen();
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=1");
        postAs(uid, "Order/saveShopTrolley", "goodsId=3003&goodsNum=2");
        Runnable undo = CartTest.leaveOnly("3003", 1);
        try {
            Activity cart = Ui.open(new Intent(RuntimeEnvironment.getApplication(), GoodsCartActivity_.class));
            TextView pay = (TextView) cart.findViewById(R.id.checkout_button);
            Ui.until(() -> "结算(3)".equals(pay.getText().toString()));
            ArrayList<View> labelled = new ArrayList<>();
            cart.getWindow().getDecorView().findViewsWithText(labelled, "缺货", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, labelled.size()); // 3003's row reads 缺货 (its label was blank), 2001's none
            assertEquals(R.id.item_goods_state, labelled.get(0).getId());
            cart.findViewById(R.id.button_select_all).performClick();
            Ui.until(() -> "结算(0)".equals(pay.getText().toString()));
            cart.findViewById(R.id.button_select_all).performClick();
            Ui.until(() -> "结算(3)".equals(pay.getText().toString()));
        } finally {
            undo.run();
        }
    }

    /** J40: a touch on a v2 cart row's box unticks its goods and another ticks it again, kept by the stand-in (every box read unticked and a touch did nothing). */
    @Test
    public void aRowsBoxTicksAndUnticksItsGoods() {
        String uid = loginOnScreen();
        postAs(uid, "Order/saveShopTrolley", "goodsId=1001&goodsNum=1");
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=2");
        Activity cart = Ui.open(new Intent(RuntimeEnvironment.getApplication(), GoodsCartActivity_.class));
        TextView pay = (TextView) cart.findViewById(R.id.checkout_button);
        View groups = cart.findViewById(R.id.cart_list);
        Ui.until(() -> "结算(3)".equals(pay.getText().toString()) && boxes(groups, new TreeMap<>()).size() == 2);
        assertEquals("{数量：1=true, 数量：2=true}", ticks(groups));
        Ui.tap((View) boxes(groups, new TreeMap<>()).get("数量：2").getParent()); // 2001's rl_check
        Ui.until(() -> "结算(1)".equals(pay.getText().toString()) && boxes(groups, new TreeMap<>()).size() == 2);
        assertEquals("{数量：1=true, 数量：2=false}", ticks(groups));
        assertTrue(Pattern.compile("\"goodsId\":\"2001\",[^{}]*\"selected\":false").matcher(postAs(uid, "Order/getShopTrolleyListByUsrId", "").toString()).find());
        Ui.tap((View) boxes(groups, new TreeMap<>()).get("数量：2").getParent());
        Ui.until(() -> "结算(3)".equals(pay.getText().toString()) && boxes(groups, new TreeMap<>()).size() == 2);
        assertEquals("{数量：1=true, 数量：2=true}", ticks(groups));
    }

    /** J40: back on the v1 cart (as from its checkout), its tip 点击任意处关闭提示 closes with a tap (one more stacked with each load). */
    @Test
    public void theOlderCartsTipClosesWithATapAfterAReturn() {
        postAs(loginOnScreen(), "Order/saveShopTrolley", "goodsId=2001&goodsNum=1");
        ActivityController<ShoppingCartActivity_> screen = Robolectric.buildActivity(ShoppingCartActivity_.class).setup();
        ViewGroup tips = (ViewGroup) screen.get().findViewById(R.id.shopcart);
        ListView rows = find(screen.get().getWindow().getDecorView(), ListView.class);
        Ui.ticking(() -> tips.getChildCount() > 0);
        Object loaded = rows.getAdapter();
        screen.pause().resume();
        Ui.ticking(() -> rows.getAdapter() != loaded);
        tips.getChildAt(tips.getChildCount() - 1).performClick();
        assertEquals(0, tips.getChildCount());
    }

    /** J40: the v1 cart opened as a guest reads 请先登录; back on it after a login, the member's cart shows (it stayed under 请先登录). */
    @Test
    public void theOlderCartShowsTheMembersGoodsOnReturnAfterALogin() {
        ActivityController<ShoppingCartActivity_> screen = Robolectric.buildActivity(ShoppingCartActivity_.class).setup();
        View list = screen.get().findViewById(R.id.shopping_cart_list);
        Ui.ticking(() -> !list.isShown());
        assertEquals("请先登录", ((TextView) screen.get().findViewById(R.id.err_txt)).getText().toString());
        postAs(loginOnScreen(), "Order/saveShopTrolley", "goodsId=2001&goodsNum=1");
        screen.pause().resume();
        ListView rows = find(screen.get().getWindow().getDecorView(), ListView.class);
        Ui.ticking(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(list.isShown());
        assertEquals("合计：¥99.00", ((TextView) screen.get().findViewById(R.id.shopping_cart_sumAmount)).getText().toString());
    }

    /** J40: ＋ on a goods of a suit in the v1 cart adds a whole suit (it added the one goods: suit S1 ×1 at ¥486.00 in the cart). */
    @Test
    public void aGoodsOfASuitChangesTheWholeSuitInTheOlderCart() {
        String uid = loginOnScreen();
        CartTest.addSuit(uid);
        Activity screen = Ui.open(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity_.class));
        ListView rows = find(screen.getWindow().getDecorView(), ListView.class);
        Ui.ticking(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        TextView sum = (TextView) screen.findViewById(R.id.shopping_cart_sumAmount);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_add).performClick();
        Ui.until(() -> !"合计：¥258.00".equals(sum.getText().toString()));
        assertEquals("合计：¥516.00", sum.getText().toString()); // two suits of 228 + 30
        assertEquals(true, postAs(uid, "Order/getShopTrolleyListByUsrId", "").toString().contains("\"suitNum\":2"));
    }

    /** J40: a touch on one suit goods' box in the v2 cart unticks the whole suit and another ticks it again (only that goods changed: 结算(6) went to 结算(5), and 结算 ordered the other suit goods alone at the suit's price). */
    @Test
    public void aGoodsOfASuitTicksAndUnticksTheWholeSuitInTheV2Cart() {
        String uid = loginOnScreen();
        CartTest.addSuit(uid); // 1段 900g and 有机米粉, one each
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=4");
        Activity cart = Ui.open(new Intent(RuntimeEnvironment.getApplication(), GoodsCartActivity_.class));
        TextView pay = (TextView) cart.findViewById(R.id.checkout_button);
        View groups = cart.findViewById(R.id.cart_list);
        Function<String, CheckBox> box = name -> { // the box of the row whose title holds name (both suit rows read 数量：1)
            ArrayList<View> titles = new ArrayList<>();
            groups.findViewsWithText(titles, name, View.FIND_VIEWS_WITH_TEXT);
            return (CheckBox) ((View) titles.get(0).getParent().getParent().getParent()).findViewById(R.id.cb_goods);
        };
        Ui.until(() -> "结算(6)".equals(pay.getText().toString()) && boxes(groups, new TreeMap<>()).size() == 2);
        Ui.tap((View) box.apply("有机米粉").getParent()); // its rl_check
        Ui.until(() -> !"结算(6)".equals(pay.getText().toString()) && boxes(groups, new TreeMap<>()).size() == 2);
        assertEquals("结算(4)", pay.getText().toString());
        assertEquals("{数量：1=false, 数量：4=true}", ticks(groups)); // the goods alone stays ticked
        assertFalse(box.apply("1段 900g").isChecked() || box.apply("有机米粉").isChecked());
        Ui.tap((View) box.apply("有机米粉").getParent());
        Ui.until(() -> !"结算(4)".equals(pay.getText().toString()) && boxes(groups, new TreeMap<>()).size() == 2);
        assertEquals("结算(6)", pay.getText().toString());
        assertTrue(box.apply("1段 900g").isChecked() && box.apply("有机米粉").isChecked());
    }

    /** J40: the v1 cart's row boxes show each goods' stored selection, 1001 ticked and 2001 (unselected in the cart tab) not (every box read unticked while 合计 took 1001 only). */
    @Test
    public void theOlderCartsRowBoxesShowTheStoredSelection() {
        String uid = loginOnScreen();
        postAs(uid, "Order/saveShopTrolley", "goodsId=1001&goodsNum=1");
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=1");
        Matcher row2001 = Pattern.compile("\"shopTrolleyId\":\"([^\"]+)\",\"goodsId\":\"2001\"").matcher(postAs(uid, "Order/getShopTrolleyListByUsrId", "").toString());
        assertTrue(row2001.find());
        postAs(uid, "Order/updateShopTrolley", "{\"shopTrolleyList\":[{\"id\":\"" + row2001.group(1) + "\",\"goodsNum\":1,\"isSelected\":false}]}");
        Activity screen = Ui.open(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity_.class));
        ListView rows = find(screen.getWindow().getDecorView(), ListView.class);
        Ui.ticking(() -> rows.getChildCount() == 2);
        assertEquals("合计：¥209.00", ((TextView) screen.findViewById(R.id.shopping_cart_sumAmount)).getText().toString()); // 1001 only
        for (int i = 0; i < 2; i++)
            assertEquals(!row2001.group(1).equals(((CartBean) rows.getItemAtPosition(i)).getGoodsSN()), ((CheckBox) rows.getChildAt(i).findViewById(R.id.cb_goods)).isChecked());
    }

    /** The v2 cart's goods rows under v (in the groups' nested lists), each its tick box by its 数量 text. */
    private static Map<String, CheckBox> boxes(View v, Map<String, CheckBox> into) {
        if (v.getId() == R.id.cb_goods)
            into.put(((TextView) ((View) v.getParent().getParent().getParent()).findViewById(R.id.tv_goods_number)).getText().toString(), (CheckBox) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) boxes(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    private static String ticks(View groups) {
        Map<String, Boolean> ticked = new TreeMap<>();
        for (Map.Entry<String, CheckBox> box : boxes(groups, new TreeMap<>()).entrySet()) ticked.put(box.getKey(), box.getValue().isChecked());
        return ticked.toString();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
