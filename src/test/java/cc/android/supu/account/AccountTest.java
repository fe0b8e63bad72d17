/*
 * Drives the app's account screens under Robolectric against the backend that SupuTestRunner
 * provides. A test usually registers a member straight at the backend with newMember, which keeps
 * the phone-to-userId pair in MEMBERS, then opens a screen with Ui.open, fills fields with type
 * and clicks buttons. Server answers come on real threads, so the test waits with Ui.until on
 * finishing, the saved login state or a toast. Third-party sign-ins are scripted before the click
 * through UMSocialService.setTestIdentity and AuthTask.setNextResult. The inOrder and beside
 * helpers check layout by comparing window positions.
 */
package cc.android.supu.account;

import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.AuthTask;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.AuthorityManageActivity_;
import cc.android.supu.activity.BindAccountActivity_;
import cc.android.supu.activity.EditPersionInfoActivity_;
import cc.android.supu.activity.ForgetPWDActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.PhoneBindActivity_;
import cc.android.supu.activity.RegisterActivity_;
import cc.android.supu.activity.ResetPasswordActivity_;
import cc.android.supu.activity.ResetPassword_;
import cc.android.supu.activity.SafeActivity_;
import cc.android.supu.activity.UnboundActivity_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** Account jobs J06–J14: log in, third-party log in, register, bind, forgotten/changed password, phone, authorisations, log out. */
@RunWith(SupuTestRunner.class)
public class AccountTest {

    /**
     * Maps each phone made by newMember to the userId the backend returned at registration. It is
     * static, so it lasts across the tests of a run, and Ui.phone's counter keeps its keys
     * distinct.
     */
    private static final Map<String, String> MEMBERS = new HashMap<>();
    /**
     * Seeded from the current time in whole seconds, modulo 1,000,000. For example, 1700123456
     * seconds gives 123456, and the first ++serial then yields "wb123457", so Weibo uids vary from
     * run to run.
     */
    private static int serial = (int) (System.currentTimeMillis() / 1000 % 1000000);

    /**
     * Runs before each test. clearAll drops any saved user, so every test starts logged out. A
     * null test identity makes any third-party sign-in fail until a test sets an identity.
     */
    @Before
    public void loggedOut() {
        AppPrefs.getInstance().clearAll();
        UMSocialService.setTestIdentity(null);
    }

    /** J06: the cart tab asks for a log-in (request 100); the user is saved and the tab gets RESULT_OK. */
    @Test
    public void logInFromTheCartTab() throws Exception {
        // The member exists at the backend before any screen opens, so the login screen only has
        // to check the credentials.
        String phone = newMember("pass123");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(app()).get());
        home.findViewById(R.id.rr_tab_cart).performClick();
        // Taps on the cart tab while logged out must start the login screen for a result. The
        // start is recorded at once, so no wait is needed.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity_.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(100, asked.requestCode);

        // Opening the very intent that was asked for gives the login screen the same extras the
        // app sent.
        LoginActivity_ login = Ui.open(asked.intent);
        logIn(login, phone, "pass123");
        // Success is seen as the screen finishing. Ui.until keeps the main looper running while
        // the server answer arrives on another thread.
        Ui.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Compares against the userId the backend gave at registration, not against anything the
        // screen shows.
        assertEquals(memberId(phone), AppPrefs.getInstance().getUserId());
        assertEquals(phone, AppPrefs.getInstance().loadUser().getAccountUser());
    }

    /** J06 rules: empty fields are caught on the device; a wrong password shows the server's message. */
    @Test
    public void logInRejectsEmptyFieldsAndAWrongPassword() throws Exception {
        String phone = newMember("pass123");
        LoginActivity_ login = Ui.open(LoginActivity_.intent(app()).get());
        // An empty account is rejected on the device, so the toast is already there after the
        // click and no wait is needed.
        logIn(login, "", "pass123");
        assertEquals("用户名不能为空", toast());
        logIn(login, phone, "");
        assertEquals("密码不能为空", toast());
        // A wrong password needs the server's answer, so this case waits for the toast, unlike the
        // two checks above.
        logIn(login, phone, "wrong99");
        Ui.until(() -> "用户名或密码错误".equals(toast()));
        assertFalse(AppPrefs.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    /** J07: a linked WeChat and a linked Alipay identity each log in as their member. */
    @Test
    public void linkedWeChatAndAlipayIdentitiesLogIn() throws Exception {
        String phone = newMember("pass123");
        String uid = memberId(phone);
        // Links both identities to the member by sending its userId header. WeChat carries an
        // openId and a unionId, while the Alipay link uses type=1 with an empty nickname.
        Ui.postAs(uid, "Member/weChatUserAuth", "openId=wx" + phone + "&nickname=wx nick&unionId=un" + phone);
        Ui.postAs(uid, "Member/thirdUserAuth", "openId=ali" + phone + "&nickname=&type=1");

        // The keys (openid, nickname, unionid) are the ones the WeChat sign-in hands the app. The
        // openid and unionid match the link made above.
        UMSocialService.setTestIdentity(identity("openid", "wx" + phone, "nickname", "wx nick", "unionid", "un" + phone));
        LoginActivity_ login = Ui.open(LoginActivity_.intent(app()).get());
        login.findViewById(R.id.rl_wechat).performClick();
        Ui.until(login::isFinishing);
        assertEquals(uid, AppPrefs.getInstance().getUserId());

        // Logs out between the two halves, so the Alipay path has to log in by itself rather than
        // find the WeChat user still saved.
        AppPrefs.getInstance().clearAll();
        // Queues the string the next Alipay auth returns. Its alipay_open_id is the one linked
        // above for this member.
        AuthTask.setNextResult("resultStatus={9000};memo={};result={success=true&result_code=200&alipay_open_id=ali" + phone + "&user_id=2088}");
        login = Ui.open(LoginActivity_.intent(app()).get());
        login.findViewById(R.id.rl_zfb).performClick();
        Ui.until(login::isFinishing);
        assertEquals(uid, AppPrefs.getInstance().getUserId());
    }

    /** J07: an unlinked Weibo identity goes on to register (with its bundle); a cancelled sign-in stays logged out. */
    @Test
    public void unlinkedIdentityGoesToRegisterAndCancelledStaysLoggedOut() throws Exception {
        // Each test takes a fresh serial, so this uid has never been linked and the backend treats
        // it as unknown.
        String uid = "wb" + (++serial);
        UMSocialService.setTestIdentity(identity("uid", uid, "screen_name", "weibo nick"));
        LoginActivity_ login = Ui.open(LoginActivity_.intent(app()).get());
        login.findViewById(R.id.rl_sina).performClick();
        // nextStarted waits, because the register screen starts only after the backend has
        // answered that the identity is unlinked.
        Intent register = Ui.nextStarted(login);
        assertEquals(RegisterActivity_.class.getName(), register.getComponent().getClassName());
        // The type extra 1 and the mBundle openId tell the register screen which third-party
        // identity it is registering.
        assertEquals(1, register.getIntExtra("type", -1));
        assertEquals(uid, register.getBundleExtra("mBundle").getString("openId"));
        assertFalse(AppPrefs.getInstance().isLoggedIn());

        // With no identity set, the next WeChat click behaves as a cancelled sign-in.
        UMSocialService.setTestIdentity(null);
        login.findViewById(R.id.rl_wechat).performClick();
        Ui.until(() -> "授权失败".equals(toast()));
        assertFalse(AppPrefs.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    /** J08: register from the log-in screen with the SMS code, then the profile editor opens. */
    @Test
    public void registerWithSmsCodeThenEditProfile() throws Exception {
        LoginActivity_ login = Ui.open(LoginActivity_.intent(app()).get());
        login.findViewById(R.id.tv_register).performClick();
        // The register screen starts straight from the click, so the pending start can be read
        // without waiting.
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterActivity_ reg = Ui.open(toRegister);
        String phone = Ui.phone();
        type(reg, R.id.regist_phone, phone);
        reg.findViewById(R.id.btn_getcode).performClick();
        // The backend records the code it sent for the phone. The test waits until the code
        // exists, then types it as a user would.
        Ui.until(() -> SupuTestRunner.backend().lastSmsCode(phone) != null);
        type(reg, R.id.regist_code, SupuTestRunner.backend().lastSmsCode(phone));
        type(reg, R.id.regist_password, "pass123");
        EditText pwd = (EditText) reg.findViewById(R.id.regist_password);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        reg.findViewById(R.id.login_eye).performClick(); // the eye's first tap shows it
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        reg.findViewById(R.id.button_register).performClick();

        // A successful registration starts the profile editor and finishes the register screen.
        Intent edit = Ui.nextStarted(reg);
        assertEquals(EditPersionInfoActivity_.class.getName(), edit.getComponent().getClassName());
        assertTrue(reg.isFinishing());
        assertTrue(AppPrefs.getInstance().isLoggedIn());
        assertEquals(phone, AppPrefs.getInstance().loadUser().getAccountUser());
        Ui.open(edit);
        // Hands the register screen's RESULT_OK back to the login screen, which must then finish
        // with RESULT_OK of its own.
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** J08 rules: a malformed number is caught on the device; a known number and a wrong code get the server's message. */
    @Test
    public void registerRejectsBadPhoneKnownPhoneAndWrongCode() throws Exception {
        String known = newMember("pass123");
        // type(-1) opens a plain registration without a third-party bundle, unlike the type 1 seen
        // after an unlinked sign-in.
        RegisterActivity_ reg = Ui.open(RegisterActivity_.intent(app()).type(-1).get());
        beside(reg, R.id.img_back, R.id.tv_title); // the header is one row
        beside(reg, R.id.tv_title, R.id.img_login);
        // Five digits are refused on the device before any request is made, so the toast is
        // checked at once.
        type(reg, R.id.regist_phone, "12345");
        reg.findViewById(R.id.btn_getcode).performClick();
        assertEquals("请输入正确的手机号码", toast());
        // A number that is already registered passes the device check, so its refusal comes from
        // the server and needs a wait.
        type(reg, R.id.regist_phone, known);
        reg.findViewById(R.id.btn_getcode).performClick();
        Ui.until(() -> "该手机号已注册".equals(toast()));

        String phone = Ui.phone();
        type(reg, R.id.regist_phone, phone);
        reg.findViewById(R.id.btn_getcode).performClick();
        Ui.until(() -> SupuTestRunner.backend().lastSmsCode(phone) != null);
        // Types a code that surely differs from the one sent: "111111" when the sent code is
        // "000000", otherwise "000000".
        type(reg, R.id.regist_code, "000000".equals(SupuTestRunner.backend().lastSmsCode(phone)) ? "111111" : "000000");
        type(reg, R.id.regist_password, "pass123");
        reg.findViewById(R.id.button_register).performClick();
        Ui.until(() -> "验证码错误".equals(toast()));
        assertFalse(AppPrefs.getInstance().isLoggedIn());
    }

    /** J09: an unlinked WeChat identity is bound to an existing account from the register screen; later it logs in. */
    @Test
    public void bindWeChatToAnExistingAccount() throws Exception {
        String phone = newMember("pass123");
        UMSocialService.setTestIdentity(identity("openid", "wxb" + phone, "nickname", "nick", "unionid", "unb" + phone));
        LoginActivity_ login = Ui.open(LoginActivity_.intent(app()).get());
        login.findViewById(R.id.rl_wechat).performClick();
        RegisterActivity_ reg = Ui.open(Ui.nextStarted(login));
        // The bind row is shown here because this register screen was reached from an unlinked
        // WeChat identity.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.layout_bind).getVisibility());
        reg.findViewById(R.id.register_textview).performClick();
        Intent toBind = shadowOf(reg).getNextStartedActivity();
        assertEquals(BindAccountActivity_.class.getName(), toBind.getComponent().getClassName());

        BindAccountActivity_ bind = Ui.open(toBind);
        // The five controls must stand top to bottom in this order.
        inOrder(bind, R.id.bind_account, R.id.bind_pwd, R.id.cb_login_red, R.id.button_login, R.id.tv_forgetpwd);
        beside(bind, R.id.bind_pwd, R.id.login_eye);
        type(bind, R.id.bind_account, phone);
        type(bind, R.id.bind_pwd, "pass123");
        bind.findViewById(R.id.button_login).performClick();
        // Binding succeeds when the bind screen finishes, and its result must be RESULT_OK.
        Ui.until(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // The WeChat test identity is still set, so after logging out this click now finds the
        // bound account and logs in.
        AppPrefs.getInstance().clearAll();
        login = Ui.open(LoginActivity_.intent(app()).get());
        login.findViewById(R.id.rl_wechat).performClick();
        Ui.until(login::isFinishing);
        assertEquals(memberId(phone), AppPrefs.getInstance().getUserId());
    }

    /**
     * J10: forgotten password by SMS, a new password, then log in with it. The member has since bound another phone (J11):
     * the number registered with, still the login name, recovers it.
     */
    @Test
    public void recoverForgottenPasswordThenLogIn() throws Exception {
        // bound becomes the member's second phone through a validate code and bondEmailOrPhone.
        // The recovery below still uses phone, the number registered with.
        String phone = newMember("oldpass1"), bound = Ui.phone();
        Ui.postAs(memberId(phone), "Member/getIdentifyCode", "mobile=" + bound + "&type=validate");
        Ui.postAs(memberId(phone), "Member/bondEmailOrPhone", "mobile=" + bound + "&identifyCode=" + SupuTestRunner.backend().lastSmsCode(bound));
        LoginActivity_ login = Ui.open(LoginActivity_.intent(app()).get());
        login.findViewById(R.id.tv_forgetpwd).performClick();
        Intent toForget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPWDActivity_.class.getName(), toForget.getComponent().getClassName());
        ForgetPWDActivity_ forget = Ui.open(toForget);
        beside(forget, R.id.et_find_code, R.id.btn_getcode);
        type(forget, R.id.et_find_phone, phone);
        forget.findViewById(R.id.btn_getcode).performClick();
        Ui.until(() -> SupuTestRunner.backend().lastSmsCode(phone) != null);
        type(forget, R.id.et_find_code, SupuTestRunner.backend().lastSmsCode(phone));
        forget.findViewById(R.id.button_confirm).performClick();

        // Waits, because the reset screen starts only after the server has accepted the code.
        Intent toReset = Ui.nextStarted(forget);
        assertEquals(ResetPassword_.class.getName(), toReset.getComponent().getClassName());
        ResetPassword_ reset = Ui.open(toReset);
        beside(reset, R.id.first_password, R.id.login_eye1);
        beside(reset, R.id.confirmat_password, R.id.login_eye2);
        // Both eye icons must show a picture, not just take up space.
        assertTrue(((ImageView) reset.findViewById(R.id.login_eye1)).getDrawable() != null
                && ((ImageView) reset.findViewById(R.id.login_eye2)).getDrawable() != null);
        type(reset, R.id.first_password, "newpass2");
        type(reset, R.id.confirmat_password, "newpass2");
        reset.findViewById(R.id.button_confirm).performClick();
        // The new password is saved when the reset screen finishes with RESULT_OK. Logging in with
        // it afterwards proves the server kept it.
        Ui.until(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        login = Ui.open(LoginActivity_.intent(app()).get());
        logIn(login, phone, "newpass2");
        Ui.until(login::isFinishing);
        assertEquals(memberId(phone), AppPrefs.getInstance().getUserId());
    }

    /** J11: account security shows the phone; binding a new phone by SMS shows it masked there. */
    @Test
    public void accountSecurityBindsANewPhone() throws Exception {
        String phone = newMember("pass123");
        logInAs(phone, "pass123");
        SafeActivity_ safe = Ui.open(SafeActivity_.createIntentBuilder(app()).get());
        TextView status = (TextView) safe.findViewById(R.id.tv_status);
        // Masked form: the first four digits, four stars, then the digits from index 7. For
        // example, 15900000001 shows as 1590****0001.
        Ui.until(() -> status.getText().toString().equals(phone.substring(0, 4) + "****" + phone.substring(7)));
        beside(safe, R.id.ll_phone, R.id.tv_status); // the phone stands in 绑定手机's row
        safe.findViewById(R.id.ll_phone).performClick();
        Intent toBind = shadowOf(safe).getNextStartedActivity();
        assertEquals(PhoneBindActivity_.class.getName(), toBind.getComponent().getClassName());

        PhoneBindActivity_ bind = Ui.open(toBind);
        inOrder(bind, R.id.et_mobile, R.id.et_code, R.id.button_bind);
        beside(bind, R.id.et_code, R.id.btn_getcode);
        // Clicking bind with empty fields must be stopped on the device with a toast, so it is
        // checked without waiting.
        bind.findViewById(R.id.button_bind).performClick();
        assertEquals("请输入验证码", toast());
        String newPhone = Ui.phone();
        type(bind, R.id.et_mobile, newPhone);
        bind.findViewById(R.id.btn_getcode).performClick();
        Ui.until(() -> SupuTestRunner.backend().lastSmsCode(newPhone) != null);
        type(bind, R.id.et_code, SupuTestRunner.backend().lastSmsCode(newPhone));
        bind.findViewById(R.id.button_bind).performClick();
        Ui.until(bind::isFinishing);

        // A newly opened security screen loads the member again, so the masked new phone shows
        // that the server kept the binding.
        TextView again = (TextView) Ui.<SafeActivity_>open(SafeActivity_.createIntentBuilder(app()).get())
                .findViewById(R.id.tv_status);
        Ui.until(() -> again.getText().toString().equals(newPhone.substring(0, 4) + "****" + newPhone.substring(7)));
    }

    /** J11: the phone a code was sent to is still bound after the screen is recreated (a turn of the phone). */
    @Test
    public void phoneBindKeepsTheNumberOverARecreate() throws Exception {
        String phone = newMember("pass123");
        logInAs(phone, "pass123");
        // Builds the controller directly rather than through Ui.open, because the test needs the
        // controller to call recreate.
        org.robolectric.android.controller.ActivityController<PhoneBindActivity_> bind = org.robolectric.Robolectric.buildActivity(
                PhoneBindActivity_.class, PhoneBindActivity_.createIntentBuilder(app()).get()).setup();
        String newPhone = Ui.phone();
        type(bind.get(), R.id.et_mobile, newPhone);
        bind.get().findViewById(R.id.btn_getcode).performClick();
        Ui.until(() -> SupuTestRunner.backend().lastSmsCode(newPhone) != null);
        // Destroys the screen and builds a new one from its saved state after the code has been
        // sent. The number is not typed again, only the code.
        bind.recreate();
        type(bind.get(), R.id.et_code, SupuTestRunner.backend().lastSmsCode(newPhone));
        bind.get().findViewById(R.id.button_bind).performClick();
        // bind.get() now returns the recreated instance, and that instance must finish once
        // binding succeeds.
        Ui.until(bind.get()::isFinishing);
    }

    /** J11: changing the password checks the fields, shows a wrong old password's server message, then logs out. */
    @Test
    public void changePasswordLogsOutAndTheNewOneWorks() throws Exception {
        String phone = newMember("pass123");
        logInAs(phone, "pass123");
        SafeActivity_ safe = Ui.open(SafeActivity_.createIntentBuilder(app()).get());
        safe.findViewById(R.id.ll_password).performClick();
        Intent toChange = shadowOf(safe).getNextStartedActivity();
        assertEquals(ResetPasswordActivity_.class.getName(), toChange.getComponent().getClassName());
        ResetPasswordActivity_ change = Ui.open(toChange);
        inOrder(change, R.id.et_old, R.id.et_new, R.id.et_new_repeat, R.id.button_submit);

        // A mismatched repeat is caught on the device, so the toast is checked at once.
        changePassword(change, "pass123", "newpass9", "newpass8");
        assertEquals("新密码两次输入不一致，请重新输入。", toast());
        changePassword(change, "pass123", "pass123", "pass123");
        assertEquals("新密码不能与原密码相同，请重新输入。", toast());
        // Only the server knows the old password, so this case waits for its message and must
        // leave the member logged in.
        changePassword(change, "notmine1", "newpass9", "newpass9");
        Ui.until(() -> "原密码错误".equals(toast()));
        assertTrue(AppPrefs.getInstance().isLoggedIn());

        // On success the screen starts home with login=true and clears the saved user.
        changePassword(change, "pass123", "newpass9", "newpass9");
        Intent home = Ui.nextStarted(change);
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("login", false));
        assertFalse(AppPrefs.getInstance().isLoggedIn());
        // logInAs waits until logged in, so it fails by timeout if the new password was not
        // accepted.
        logInAs(phone, "newpass9");
    }

    /** J12: from the me tab, authorise WeChat and Alipay, then cancel the WeChat one. */
    @Test
    public void manageThirdPartyAuthorisations() throws Exception {
        String phone = newMember("pass123");
        logInAs(phone, "pass123");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(app()).get());
        home.findViewById(R.id.rr_tab_user).performClick();
        // Runs pending work so that the me tab's content is in place before its rows are looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_auth).performClick();
        Intent toAuth = Ui.nextStarted(home);
        assertEquals(AuthorityManageActivity_.class.getName(), toAuth.getComponent().getClassName());
        AuthorityManageActivity_ auth = Ui.open(toAuth);
        TextView weChat = (TextView) auth.findViewById(R.id.tv_wechat_auth);
        TextView alipay = (TextView) auth.findViewById(R.id.tv_zfb_auth);
        assertEquals(auth.getString(R.string.str_auth_we), weChat.getText().toString());
        assertEquals("未绑定", Ui.text(auth, R.id.tv_email)); // a member without an email, as the code leaves the layout's word

        // Sets the identity the WeChat authorise click will receive. Its nickname must then show
        // in tv_wechat.
        UMSocialService.setTestIdentity(identity("openid", "wxa" + phone, "nickname", "wx nick", "unionid", "una" + phone));
        auth.findViewById(R.id.rl_wechat).performClick();
        Ui.until(() -> auth.getString(R.string.str_cancel_we).equals(weChat.getText().toString()));
        assertEquals("wx nick", ((TextView) auth.findViewById(R.id.tv_wechat)).getText().toString());

        AuthTask.setNextResult("resultStatus={9000};memo={};result={success=true&result_code=200&alipay_open_id=alia" + phone + "}");
        auth.findViewById(R.id.rl_zfb).performClick();
        Ui.until(() -> auth.getString(R.string.str_cancel_zfb).equals(alipay.getText().toString()));

        // Clicking an authorised WeChat row asks for confirmation, and the positive button cancels
        // the authorisation.
        auth.findViewById(R.id.rl_wechat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.until(() -> auth.getString(R.string.str_auth_we).equals(weChat.getText().toString()));
        // Cancelling WeChat must leave the Alipay authorisation as it was.
        assertEquals(auth.getString(R.string.str_cancel_zfb), alipay.getText().toString());
    }

    /** J13: log out from the me tab. */
    @Test
    public void logOutFromTheMeTab() throws Exception {
        String phone = newMember("pass123");
        logInAs(phone, "pass123");
        HomeActivity_ home = Ui.open(HomeActivity_.createIntentBuilder(app()).get());
        home.findViewById(R.id.rr_tab_user).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View exit = home.findViewById(R.id.rl_exit);
        // The exit row is shown only while a member is logged in.
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        // Logging out takes effect on the click with no server wait, and the exit row hides.
        assertFalse(AppPrefs.getInstance().isLoggedIn());
        assertEquals(View.GONE, exit.getVisibility());
    }

    /** J14: the older unbind screen runs from its intent and binds a Weibo account. */
    @Test
    public void olderUnbindScreenBindsWeibo() {
        // A fresh Weibo uid for the bind that the click below performs.
        UMSocialService.setTestIdentity(identity("uid", "wbu" + (++serial), "screen_name", "weibo nick"));
        UnboundActivity_ unbound = Ui.open(UnboundActivity_.intent(app()).get());
        TextView sina = (TextView) unbound.findViewById(R.id.sinaTV);
        assertEquals("绑定新浪微博", sina.getText().toString());
        unbound.findViewById(R.id.setting_sinaToken).performClick();
        Ui.until(() -> "解除新浪微博绑定".equals(sina.getText().toString()));
    }

    // ---- helpers ----

    private static void logIn(LoginActivity_ login, String account, String password) {
        // Fills both fields and clicks, but does not wait. Each caller waits for whatever outcome
        // it expects.
        type(login, R.id.login_account, account);
        type(login, R.id.login_pwd, password);
        login.findViewById(R.id.button_login).performClick();
    }

    /**
     * Blocks until the saved user appears, and fails with Ui.until's ten-second error if the
     * server rejects the password.
     */
    private static void logInAs(String phone, String password) {
        LoginActivity_ login = Ui.open(LoginActivity_.intent(app()).get());
        logIn(login, phone, password);
        Ui.until(() -> AppPrefs.getInstance().isLoggedIn());
    }

    private static void changePassword(ResetPasswordActivity_ change, String old, String fresh, String repeat) {
        type(change, R.id.et_old, old);
        type(change, R.id.et_new, fresh);
        type(change, R.id.et_new_repeat, repeat);
        change.findViewById(R.id.button_submit).performClick();
    }

    /** Each view stands lower on the screen than the one before it: the form reads top to bottom in this order. */
    public static void inOrder(Activity a, int... ids) {
        // Starting from the lowest int lets the first view pass. Because the comparison is strict,
        // two views on the same row fail.
        int above = Integer.MIN_VALUE;
        for (int id : ids) {
            int top = at(a.findViewById(id))[1];
            assertTrue(a.getResources().getResourceEntryName(id) + " stands below the view before it", top > above);
            above = top;
        }
    }

    /** The mark stands on the field's row, right of the field. */
    public static void beside(Activity a, int field, int mark) {
        // Passes when the mark's left edge is at or past the field's right edge and their vertical
        // spans overlap. For example, a field at x 0 and width 300, top 100 and height 40, with a
        // mark at x 310, top 110 and height 20: 310 >= 300, 110 < 140 and 100 < 130, so it passes.
        View f = a.findViewById(field), m = a.findViewById(mark);
        int[] fa = at(f), ma = at(m);
        assertTrue(a.getResources().getResourceEntryName(mark) + " stands beside its field",
                ma[0] >= fa[0] + f.getWidth() && ma[1] < fa[1] + f.getHeight() && fa[1] < ma[1] + m.getHeight());
    }

    /**
     * Window coordinates, so every view of one activity is measured in the same frame.
     */
    private static int[] at(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy;
    }

    private static android.content.Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the text directly rather than by keystrokes, which still notifies the field's text
     * watchers.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Builds a map from key/value pairs. For example, ("uid", "wb1", "screen_name", "n") gives
     * {uid=wb1, screen_name=n}. An odd count throws on the last key.
     */
    private static Map<String, Object> identity(String... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A member registered straight at the stand-in backend (SMS code read through its test hook). */
    private static String newMember(String password) throws Exception {
        // Registers through Ui.register, which reads the SMS code from the backend, and keeps the
        // returned userId under the phone.
        String phone = Ui.phone();
        MEMBERS.put(phone, Ui.register(phone, password).getString("userId"));
        return phone;
    }

    /**
     * Returns null for a phone not made by newMember.
     */
    private static String memberId(String phone) {
        return MEMBERS.get(phone);
    }
}
