package cc.android.supu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.GoodsCartActivity_;
import cc.android.supu.adapter.GoodsCartAdapter;
import cc.android.supu.bean.CartBean;
import cc.android.supu.activity.LoginActivity_;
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
        String uid = login();
        api("Order/saveShopTrolley", uid, "goodsId=1001&goodsNum=1");
        api("Order/saveShopTrolley", uid, "goodsId=2001&goodsNum=2");
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\"goodsId\":\"[12]001\",\"goodsName\":\"([^\"]+)\"").matcher(api("Order/getShopTrolleyListByUsrId", uid, ""));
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
        Activity shoppingCart = Ui.open(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity_.class));
        // its list starts the pull refresh (the cart load) half a second after resuming
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView rows = find(shoppingCart.getWindow().getDecorView(), ListView.class);
        Ui.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < 2; i++) listed.add(((CartBean) rows.getAdapter().getItem(i)).getGoodsName());
        assertTrue(listed.toString(), listed.containsAll(names));
        assertTrue(((TextView) shoppingCart.findViewById(R.id.shopping_cart_sumAmount)).getText().toString().contains("407.00"));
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

    /** Registers a fresh member at the stand-in and logs in with it through the login screen; returns its userId. */
    private static String login() {
        String phone = String.format("1371%07d", (System.nanoTime() / 1000) % 10000000);
        api("Member/getIdentifyCode", null, "mobile=" + phone + "&type=register");
        String code = SupuTestRunner.backend().lastSmsCode(phone);
        api("Member/register", null, "mobile=" + phone + "&password=secret1&identifyCode=" + code);
        LoginActivity_ login = Ui.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class));
        ((EditText) login.findViewById(R.id.login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("secret1");
        login.findViewById(R.id.button_login).performClick();
        Ui.until(() -> AppPrefs.getInstance().isLoggedIn());
        return AppPrefs.getInstance().getUserId();
    }

    private static String api(String method, String uid, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SupuTestRunner.backend().mobileBaseUrl() + method).openConnection();
            c.setDoOutput(true);
            if (uid != null) c.setRequestProperty("userId", uid);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream()) {
                String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertTrue(answer, answer.contains("\"errorCode\":\"0\""));
                return answer;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
