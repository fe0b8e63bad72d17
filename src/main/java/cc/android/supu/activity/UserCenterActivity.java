/*
 * Shows the logged-in user's profile, level, balance, notice text and pending-order badges, all
 * read from the user stored in AppPrefs. Each onResume sends a member-info request (tag 0) when
 * logged in. A successful reply replaces the stored user, and bindUserInfo redraws from it. Menu
 * clicks open other screens, and logout ends the session and closes this screen. The latest
 * request is kept so that onDestroy can cancel it.
 */
package cc.android.supu.activity;

import android.net.Uri;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.task.LogoutTask;

import com.facebook.drawee.view.SimpleDraweeView;
import com.readystatesoftware.viewbadger.BadgeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_user_center)
public class UserCenterActivity extends BaseActionBarActivity implements
        ApiCall.ResultCallback {
    @ViewById(R.id.root_layout)
    RelativeLayout rootLayout;
    @ViewById(R.id.im_user_icon)
    SimpleDraweeView avatarView;
    @ViewById(R.id.txt_user_name)
    TextView accountText;
    @ViewById(R.id.ic_level)
    ImageView levelIcon;
    @ViewById(R.id.txt_balanen)
    TextView balanceText;
    @ViewById(R.id.btn_pre_pay)
    Button unpaidButton;
    @ViewById(R.id.btn_pre_accept)
    Button unreceivedButton;
    @ViewById(R.id.btn_evaluate)
    Button evaluateButton;
    @ViewById(R.id.txt_publish)
    TextView issueText;
    @ViewById(R.id.logout)
    Button logoutButton;
    BadgeView unpaidBadge;
    BadgeView unreceivedBadge;
    BadgeView evaluateBadge;
    /**
     * Replaced on every logged-in resume, so only the most recent request is cancelled in
     * onDestroy.
     */
    VolleyApiCall memberInfoRequest;

    private BadgeView createBadge(View target, String value) {
        // The badge is attached to the given button with a fixed margin and color; it stays hidden
        // until show is called.
        BadgeView badge = new BadgeView(this, target);
        badge.setText(value);
        badge.setBadgeMargin(10, 0);
        badge.setBadgeBackgroundColor(getResources().getColor(
                R.color.deep_res_red));
        return badge;
    }

    private void bindUserInfo() {
        UserBean userBean = AppPrefs.getInstance().getUser();
        // An empty image URL shows the default icon; otherwise the image is loaded from the URL.
        if (StringUtils.isEmpty(userBean.getImageUrl())) {
            avatarView.setBackgroundResource(R.drawable.ic_user_default);
        } else {
            avatarView.setBackgroundResource(R.drawable.button_wysiwyg_bg_selector);
            avatarView.setImageURI(Uri.parse(userBean.getImageUrl()));
        }
        accountText.setText(userBean.getAccount());

        // The level is turned into a string and matched against "1" to "4"; any other value leaves
        // the icon unchanged.
        if ("1".equals(String.valueOf(userBean.getLevel()))) {
            levelIcon.setImageResource(R.drawable.ic_level_tong);
        } else if ("2".equals(String.valueOf(userBean.getLevel()))) {
            levelIcon.setImageResource(R.drawable.ic_level_bai);
        } else if ("3".equals(String.valueOf(userBean.getLevel()))) {
            levelIcon.setImageResource(R.drawable.ic_level_huang);

        } else if ("4".equals(String.valueOf(userBean.getLevel()))) {
            levelIcon.setImageResource(R.drawable.ic_level_zuan);
        }
        // The balance is formatted by MoneyFormat and prefixed with a fixed label.
        balanceText.setText("余额：" + MoneyFormat.formatPrice(userBean.getPrice()));
        // An issee of "0" hides the notice; the text is still set either way.
        if ("0".equals(userBean.getIssee())) {
            issueText.setVisibility(View.GONE);
        } else {
            issueText.setVisibility(View.VISIBLE);
        }
        issueText.setText(userBean.getIssee());

        // A 1000 ms slide from 100 px left to the badge's place, with a bounce at the end. One
        // animation object is shared by every badge first shown in this call.
        final TranslateAnimation anim = new TranslateAnimation(-100F, 0.0F,
                0.0F, 0.0F);
        // 允许幅度回退
        anim.setInterpolator(new BounceInterpolator());
        anim.setDuration(1000L);

        // A count that does not parse throws NumberFormatException, which skips the badges after
        // it in this pass; badges handled earlier keep their update.
        try {
            // A badge is created once, and after that only its text changes. A zero count hides
            // an existing unpaid badge.
            if (Integer.parseInt(userBean.getPaycount().trim()) != 0) {
                if (unpaidBadge != null) {
                    unpaidBadge.setText(userBean.getPaycount());
                    unpaidBadge.show();
                } else {
                    unpaidBadge = createBadge(unpaidButton,
                            userBean.getPaycount());
                    unpaidBadge.show(anim);
                }
            } else if (unpaidBadge != null) {
                unpaidBadge.hide();
            }
            // Unlike the unpaid badge, a zero count here does not hide a badge that already
            // exists.
            if (Integer.parseInt(userBean.getNoReceipt().trim()) != 0) {
                if (unreceivedBadge != null
                        && userBean.getNoReceipt().trim() != "0") {
                    unreceivedBadge.setText(userBean.getNoReceipt());
                } else {
                    unreceivedBadge = createBadge(unreceivedButton,
                            userBean.getNoReceipt());
                    unreceivedBadge.show(anim);
                }
            }
            // The evaluation badge is created and animated only the first time. After that only
            // its text changes, and a zero count leaves it as it was.
            if (Integer.parseInt(userBean.getEaid().trim()) != 0) {
                if (evaluateBadge != null) {
                    evaluateBadge.setText(userBean.getEaid());
                } else {
                    evaluateBadge = createBadge(evaluateButton,
                            userBean.getEaid());
                    evaluateBadge.show(anim);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    void loadData() {
        // When logged out no request is sent, and memberInfoRequest keeps whatever value it had.
        if (AppPrefs.getInstance().isLogin()) {
            memberInfoRequest = new VolleyApiCall(
                    ApiEndpoints.buildMobileUrl("v2/account/", "GetMemberInfo"), this, 0);
            memberInfoRequest.send();
        }
    }

    @AfterViews
    void initViews() {
        if (AppPrefs.getInstance().isLogoutPressed()) {
            // The logout button's style follows the stored logout-pressed flag.
            logoutButton.setBackgroundResource(R.drawable.bg_selector_btn_logout2);
            logoutButton.setTextColor(getResources().getColor(
                    R.color.font_logout_pressed));
        } else {
            logoutButton.setBackgroundResource(R.drawable.bg_selector_btn_logout);
        }
        logoutButton.setOnTouchListener(new LogoutTouchListener(this));

        bindUserInfo();
    }

    @Click({ R.id.logout, R.id.update_password,
            R.id.btn_shipping_address_settings, R.id.btn_evaluate,
            R.id.my_collection, R.id.update_password,
            R.id.btn_station_message, R.id.btn_pre_accept, R.id.btn_all_order,
            R.id.gift_exchange, R.id.btn_pre_pay, R.id.my_ticket })
    void onMenuClick(View view) {
        switch (view.getId()) {
        case R.id.allButton:
            // The orderType values 0, 1 and 3 pick which order list OrderActivity opens.
            OrderActivity_.intent(this).orderType(0).start();
            break;
        case R.id.unpaidButton:
            OrderActivity_.intent(this).orderType(1).start();
            break;
        case R.id.btn_shipping_address_settings:
            AddressManageActivity_.intentBuilder(this).mode(1).start();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
            break;
        case R.id.evaluateButton:
            ToEvaluateActivity_.intentBuilder(this).start();
            break;
        case R.id.unreceivedButton:
            OrderActivity_.intent(this).orderType(3).start();
            break;
        case R.id.btn_station_message:
            StationMessageActivity_.intent(this).start();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
            break;
        case R.id.update_password:
            // Password change has no action here.
            break;
        case R.id.logoutButton:
            // The token is read before clearUser, so the logout request still carries the session
            // being ended.
            new LogoutTask(AppPrefs.getInstance().getToken(), this).execute();
            AppPrefs.getInstance().clearUser();
            // RESULT_OK tells the caller that the user has logged out.
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
            break;

        case R.id.my_collection:
            CollectionActivity_.intent(this).start();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
            break;
        case R.id.couponButton:
            MyTicketActivity_.intentBuilder(this).status(0).start();
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
            break;
        case R.id.gift_exchange:

            PregnantMotherGiftActivity_.createIntent(this).start();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last member-info request once the screen is destroyed.
        if (memberInfoRequest != null) {
            memberInfoRequest.cancel();
        }
    }

    @Override
    public void onSuccess(JSONObject response, int method) {
        switch (method) {
        case 0:
            // A reply that arrives while the screen is closing is dropped.
            if (!isFinishing()) {
                ResultSingleBean info = (ResultSingleBean) ResponseParser.parseByType(
                        response, 7);
                if ("0".equals(info.getRetCode())) {
                    UserBean user = (UserBean) info.getRetObj();
                    // The new user is stored first because bindUserInfo reads from AppPrefs, not
                    // from this local variable.
                    AppPrefs.getInstance().setUser(user);
                    bindUserInfo();
                } else {
                    CustomToast.show(info.getRetMessage(), this);
                }
            }
            break;
        }
    }

    @Override
    public void onError(String response, int method) {
        // Any request's error is shown as a toast, whatever its tag.
        CustomToast.show(response, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the profile and badges after returning from the
        // order, address or message screens.
        loadData();
    }
}
