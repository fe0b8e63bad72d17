package cc.android.supu.account;

import static cc.android.supu.Ui.toast;
import static cc.android.supu.account.AccountTest.beside;
import static cc.android.supu.account.AccountTest.inOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.RegistActivity_;
import cc.android.supu.activity.UserMessageActivity_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J14: the older registration screen (RegistActivity) from its intent. */
@RunWith(SupuTestRunner.class)
public class LegacyAccountTest {

    private static int seq;

    @Before
    public void loggedOut() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    /** J14: a user name, password, e-mail and birthday register the member, who is then logged in; the screen finishes; the profile form shows the birthday. */
    @Test
    public void registerByUserName() {
        String name = "olduser" + (System.currentTimeMillis() % 100000) + (++seq);
        RegistActivity_ screen = open();
        fill(screen, name, "secret1", "secret1", name + "@mail.example");
        inOrder(screen, R.id.regist_username, R.id.regist_password, R.id.confirmat_password, R.id.email_edit, R.id.registButton);
        beside(screen, R.id.cb_login_red, R.id.regist_agreement);
        screen.onDateSet(null, 2020, 0, 15); // 生日 2020/1/15
        Ui.tap(screen.findViewById(R.id.registButton)); // reached by scrolling the form on a phone's screen
        Ui.until(() -> AppPrefs.getInstance().isLoggedIn());
        assertEquals(name, AppPrefs.getInstance().getUser().getAccount());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("secret1"))); // the password was logged with the form
        Ui.until(screen::isFinishing);
        // the profile form (the points task's 完善个人资料) reads the birthday in seconds; it ended the app on "2020/1/15"
        assertEquals("2020/01/15", Ui.text(Ui.open(UserMessageActivity_.intent(RuntimeEnvironment.getApplication()).get()), R.id.tv_birthday));
    }

    /** J14 rules: passwords that differ and an unchecked agreement are caught before any request; a taken name shows the server's message. */
    @Test
    public void registerRules() {
        String name = "taken" + (System.currentTimeMillis() % 100000) + (++seq);
        RegistActivity_ first = open();
        fill(first, name, "secret1", "secret1", name + "@mail.example");
        first.findViewById(R.id.registButton).performClick();
        Ui.until(() -> AppPrefs.getInstance().isLoggedIn());
        AppPrefs.getInstance().clearAll();

        RegistActivity_ screen = open();
        fill(screen, name, "secret1", "secret2", name + "@mail.example");
        screen.findViewById(R.id.registButton).performClick();
        assertEquals("两次密码不一致！", toast());
        fill(screen, name, "secret1", "secret1", name + "@mail.example");
        ((CheckBox) screen.findViewById(R.id.cb_login_red)).setChecked(false);
        screen.findViewById(R.id.registButton).performClick();
        assertTrue(toast().startsWith("请先同意"));
        ((CheckBox) screen.findViewById(R.id.cb_login_red)).setChecked(true);
        screen.findViewById(R.id.registButton).performClick();
        Ui.until(() -> toast().contains("该用户名已注册"));
        assertTrue(!AppPrefs.getInstance().isLoggedIn());
    }

    private static RegistActivity_ open() {
        return Ui.open(RegistActivity_.intent(RuntimeEnvironment.getApplication()).get());
    }

    private static void fill(RegistActivity_ screen, String name, String password, String confirm, String email) {
        ((TextView) screen.findViewById(R.id.regist_username)).setText(name);
        ((TextView) screen.findViewById(R.id.regist_password)).setText(password);
        ((TextView) screen.findViewById(R.id.confirmat_password)).setText(confirm);
        ((TextView) screen.findViewById(R.id.email_edit)).setText(email);
        ((CheckBox) screen.findViewById(R.id.cb_login_red)).setChecked(true);
    }
}
