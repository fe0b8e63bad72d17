package cc.android.supu.pcservice;

import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.AddCooperationActivity_;
import cc.android.supu.bean.UserBean;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J78–J83: the parent-child services on the oto host, each screen from the intent Android sends it. */
@RunWith(SupuTestRunner.class)
public class PcServiceTest {

    @Before
    public void signedIn() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
        UserBean user = new UserBean();
        user.setUserId("u1");
        user.setAccount("13800000001");
        AppPrefs.getInstance().saveUser(user);
    }

    private static AddCooperationActivity_ filledForm(String phone) {
        AddCooperationActivity_ form = Ui.open(new Intent(RuntimeEnvironment.getApplication(), AddCooperationActivity_.class));
        ((EditText) form.findViewById(R.id.storeNameEdit)).setText("布丁亲子馆");
        ((EditText) form.findViewById(R.id.storeScaleEdit)).setText("200");
        ((EditText) form.findViewById(R.id.contactsEdit)).setText("王女士");
        ((EditText) form.findViewById(R.id.phoneEdit)).setText(phone);
        return form;
    }

    /** J83: the partner-store form, with the area the picker hands back, is accepted and the screen closes. */
    @Test
    public void partnerApplicationIsSentAndTheScreenCloses() {
        AddCooperationActivity_ form = filledForm("13900000083");
        // What AddressPickerDialog hands the screen when its wheels are confirmed.
        form.onAreaSelected(new AreaBean("310000", "上海", "0"), new AreaBean("310100", "上海市", "310000"), new AreaBean("310104", "徐汇区", "310100"));
        form.findViewById(R.id.rl_right).performClick();
        Ui.until(() -> "提交成功".equals(toast()));
        Ui.until(form::isFinishing);
    }

    /** J83 rules: the area is picked, not typed (a touch on its field opens the picker); without it, or with a wrong phone, the form stops on the client. */
    @Test
    public void partnerApplicationRules() {
        cc.android.supu.database.DatabaseHelper.copyDbFromRaw(); // the area table, as WelcomeActivity ships it at start
        AddCooperationActivity_ form = filledForm("12345");
        form.findViewById(R.id.rl_right).performClick();
        assertEquals("请输入所在地区!", toast());

        Ui.tap(form.findViewById(R.id.areaEdit));
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick(); // 确定
        assertEquals("广东省 广州市 荔湾区", ((EditText) form.findViewById(R.id.areaEdit)).getText().toString());
        form.findViewById(R.id.rl_right).performClick();
        assertEquals("请输入正确的联系方式!", toast());
        assertFalse(form.isFinishing());
    }
}
