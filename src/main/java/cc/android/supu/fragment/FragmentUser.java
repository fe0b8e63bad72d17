/*
 * A user-account screen built as an AndroidAnnotations fragment. Once views are injected, init
 * creates the count badges and draws the header from the user cached in the AppPrefs singleton.
 * Each onResume sends a user-details request for a logged-in user; onSuccess saves the returned
 * user to AppPrefs and redraws from that cache. Taps on guarded items open their screen when
 * logged in, or LoginActivity with a per-item request code that onActivityResult uses to reopen
 * the wanted screen after login. setup recolors every view for the night or normal theme, and the
 * badge fields must exist before any redraw touches them.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.AddressActivity_;
import cc.android.supu.activity.AuthorityManageActivity_;
import cc.android.supu.activity.CollectionActivity_;
import cc.android.supu.activity.EditPersionInfoActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.LuckyDrawActivity_;
import cc.android.supu.activity.MoreActivity_;
import cc.android.supu.activity.OrderActivity_;
import cc.android.supu.activity.SettingActivity_;
import cc.android.supu.activity.StationMessageActivity_;
import cc.android.supu.activity.TicketActivity_;
import cc.android.supu.activity.ToEvaluateActivity_;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.supumall.view.BadgeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_user)
public class FragmentUser extends BaseFragment implements ApiCall.ResultCallback {

    /**
     * Tags the user-details request so that onSuccess can tell its reply apart; it is the only
     * request code this fragment sends.
     */
    private static final int TYPE_REFRESH_USER_INFO = 0;

    // icon
    @ViewById(R.id.img_order)
    ImageView orderIcon;

    @ViewById(R.id.img_gift)
    ImageView giftIcon;

    @ViewById(R.id.img_coupons)
    ImageView couponsIcon;

    @ViewById(R.id.img_address)
    ImageView addressIcon;

    @ViewById(R.id.img_collection)
    ImageView collectionIcon;

    @ViewById
    ImageView authIcon;

    @ViewById
    ImageView messageIcon;

    @ViewById
    ImageView exitIcon;

    @ViewById
    TextView payLabel;

    @ViewById
    TextView sendLabel;

    @ViewById
    TextView receiveLabel;

    @ViewById
    TextView noReceiptLabel;

    @ViewById
    TextView evaluateLabel;

    @ViewById
    TextView ticketLabel;

    @ViewById
    TextView giftLabel;

    @ViewById
    TextView couponsLabel;

    @ViewById
    TextView addressLabel;

    @ViewById
    TextView collectionLabel;

    @ViewById
    TextView authLabel;

    @ViewById
    ImageView toEvaluateIcon;

    @ViewById
    ImageView noReceiptIcon;

    @ViewById
    ImageView unpayIcon;

    @ViewById
    LinearLayout contentLayout;
    // 刷新相关控件
    @ViewById(R.id.tv_user_name)
    TextView userNameView;
    @ViewById
    LinearLayout topDivider;
    @ViewById
    LinearLayout bottomDivider;
    @ViewById(R.id.tv_user_score)
    TextView userScoreView;
    @ViewById(R.id.menu_img_head)
    SimpleDraweeView avatarView;
    @ViewById(R.id.img_user_level)
    ImageView levelIcon;
    @ViewById(R.id.ll_pay_count)
    LinearLayout payLayout;
    @ViewById(R.id.ll_NoReceipt)
    LinearLayout noReceiptLayout;
    @ViewById(R.id.ll_to_evaluation)
    LinearLayout evaluateLayout;
    @ViewById
    LinearLayout sendLayout;
    @ViewById(R.id.rl_message)
    RelativeLayout messageLayout;
    @ViewById(R.id.tv_num)
    TextView messageCountText;
    @ViewById
    TextView loginHintText;
    @ViewById(R.id.rl_exit)
    RelativeLayout exitLayout;
    @ViewById
    TextView levelText;
    @ViewById
    ImageView vipIcon;

    // 提示信息 bubble
    BadgeView payBadge;
    /**
     * Created in initBadges and attached to noReceiptLayout; bindUser fills it from
     * getReceiveCount, and the logged-out branches hide it.
     */
    BadgeView receiveBadge;
    BadgeView evaluateBadge;
    BadgeView messageBadge;
    BadgeView sendBadge;

    /**
     * One animation instance is shared by every badge show call, so changing it changes how all
     * five badges appear.
     */
    TranslateAnimation slideAnimation;

    @ViewById(R.id.view_title)
    RelativeLayout titleBar;

    @ViewById(R.id.title)
    TextView titleText;

    @ViewById(R.id.view_head)
    LinearLayout headLayout;

    @ViewById(R.id.rl_order)
    RelativeLayout orderLayout;

    @ViewById(R.id.rl_gift)
    RelativeLayout giftLayout;

    @ViewById(R.id.rl_coupons)
    RelativeLayout couponsLayout;

    @ViewById(R.id.rl_address)
    RelativeLayout addressLayout;

    @ViewById(R.id.rl_collection)
    RelativeLayout collectionLayout;

    @ViewById(R.id.rl_auth)
    RelativeLayout authLayout;

    /**
     * Runs after view injection. initBadges must come first, because both branches of
     * refreshLoginState call show or hide on the badge fields and would hit null otherwise.
     */
    @AfterViews
    void init() {
        initBadges();
        refreshLoginState();
    }

    private void initBadges() {
        // Moves the view from 100 pixels left of its place to its resting position, bouncing at
        // the end, over one second.
        this.slideAnimation = new TranslateAnimation(-100, 0, 0, 0);
        this.slideAnimation.setInterpolator(new BounceInterpolator());
        slideAnimation.setDuration(1000);

        payBadge = createBadge(payLayout);
        receiveBadge = createBadge(noReceiptLayout);
        evaluateBadge = createBadge(evaluateLayout);
        sendBadge = createBadge(sendLayout);

        //消息
        messageBadge = createBadge(messageCountText);
        // The message badge keeps the colors createBadge gave it but overrides its position and
        // uses a margin of 20 instead of the default 12.
        messageBadge.setBadgePosition(10);
        messageBadge.setBadgeBackgroundColor(Color.parseColor("#E5004b"));
        messageBadge.setTextColor(Color.parseColor("#FFFFFF"));
        messageBadge.setBadgeMargin(20);
    }

    /**
     * Every return to this screen refreshes it. A logged-in user triggers a network fetch, and the
     * header updates later in onSuccess; until then it shows the cached values drawn by init.
     * Otherwise the header is reset the same way as refreshLoginState's logged-out branch, so a
     * logout made on another screen is reflected here.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (AppPrefs.getInstance().isLoggedIn()) {
            loadUserDetails();
        } else {
            // The night-theme flag picks the matching empty-avatar image, as in refreshLoginState.
            if (AppPrefs.getInstance().isThemeSupported()) {
                avatarView.setImageResource(R.mipmap.icon_head_empty_night);
            } else {
                avatarView.setImageResource(R.mipmap.icon_head_empty);
            }
            vipIcon.setVisibility(View.GONE);
            levelIcon.setVisibility(View.GONE);
            exitLayout.setVisibility(View.GONE);
            userScoreView.setText("");
            userNameView.setText("");
            levelText.setText("");
            // Hiding all five badges clears any counts left from a previous session.
            payBadge.hide();
            receiveBadge.hide();
            evaluateBadge.hide();
            sendBadge.hide();
            messageBadge.hide();
            loginHintText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves every clickable item and switches on the view id. Lottery, more and
     * settings open directly; the avatar opens profile editing or a plain login. Every other item
     * except exit checks login first and, when logged out, starts LoginActivity for a result with
     * its own request code.
     */
    @Click({R.id.rl_collection, R.id.rl_message, R.id.btn_more, R.id.btn_setting,
            R.id.menu_img_head, R.id.img_choujiang, R.id.rl_order, R.id.menu_pay_count,
            R.id.menu_send_count, R.id.menu_NoReceipt, R.id.menu_to_evaluation,
            R.id.rl_coupons, R.id.rl_address, R.id.rl_auth, R.id.rl_exit})
    void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.menu_img_head:
                // 编辑个人信息
                if (AppPrefs.getInstance().isLoggedIn()) {
                    // withType(1) is passed to the profile editor; when logged out, login is
                    // started without a request code, so nothing is reopened after it.
                    EditPersionInfoActivity_.intent(this).withType(1).start();
                } else {
                    LoginActivity_.intent(this).start();
                }
                break;
            case R.id.img_choujiang:
                // 抽奖
                LuckyDrawActivity_.createBuilder(getActivity()).start();
                break;
            case R.id.btn_more:
                // 应用推荐
                MoreActivity_.intent(getActivity()).start();
                break;
            case R.id.btn_setting:
                // 设置
                SettingActivity_.intent(getActivity()).start();
                break;
            case R.id.rl_message:
                // 消息
                if (AppPrefs.getInstance().isLoggedIn()) {
                    StationMessageActivity_.intent(this).start();
                } else {
                    // Code 108 is matched in onActivityResult, which opens the message screen once
                    // login succeeds.
                    LoginActivity_.intent(this).startForResult(108);
                }
                break;
            case R.id.rl_order:
                // 全部订单
                if (AppPrefs.getInstance().isLoggedIn()) {
                    OrderActivity_.intent(this).start();
                } else {
                    // Code 103 makes onActivityResult reopen the full order list after login.
                    LoginActivity_.intent(this).startForResult(103);
                }
                break;
            case R.id.menu_pay_count:
                // 订单分类 待付款
                if (AppPrefs.getInstance().isLoggedIn()) {
                    // orderType 1, 2 and 3 select the order categories named in the comments above
                    // each case; codes 100, 101 and 109 carry the same choice through login.
                    OrderActivity_.intent(this).orderType(1).start();
                } else {
                    LoginActivity_.intent(this).startForResult(100);
                }
                break;
            case R.id.menu_send_count:
                // 订单分类 待发货
                if (AppPrefs.getInstance().isLoggedIn()) {
                    OrderActivity_.intent(this).orderType(2).start();
                } else {
                    LoginActivity_.intent(this).startForResult(101);
                }
                break;
            case R.id.menu_NoReceipt:
                // 订单分类 待收货
                if (AppPrefs.getInstance().isLoggedIn()) {
                    OrderActivity_.intent(this).orderType(3).start();
                } else {
                    LoginActivity_.intent(this).startForResult(109);
                }
                break;
            case R.id.menu_to_evaluation:
                // 订单分类 待评价
                if (AppPrefs.getInstance().isLoggedIn()) {
                    ToEvaluateActivity_.intent(this).start();
                } else {
                    LoginActivity_.intent(this).startForResult(102);
                }
                break;
            case R.id.rl_coupons:
                // 现金劵
                if (AppPrefs.getInstance().isLoggedIn()) {
                    // Opens the ticket screen with type 0 and state 0 as its starting filters.
                    TicketActivity_.builder(this).withType(0).withState(0).start();
                } else {
                    LoginActivity_.intent(this).startForResult(104);
                }
                break;
            case R.id.rl_collection:
                // 收藏
                if (AppPrefs.getInstance().isLoggedIn()) {
                    CollectionActivity_.intent(this).start();
                } else {
                    LoginActivity_.intent(this).startForResult(106);
                }
                break;
            case R.id.rl_address:
                // 地址
                if (AppPrefs.getInstance().isLoggedIn()) {
                    // withType(1) is passed to the address screen here and again in the post-login
                    // path for code 105.
                    AddressActivity_.intent(this).withType(1).start();
                } else {
                    LoginActivity_.intent(this).startForResult(105);
                }
                break;
            case R.id.rl_auth:
                // 授权
                if (AppPrefs.getInstance().isLoggedIn()) {
                    AuthorityManageActivity_.createIntentBuilder(this).start();
                } else {
                    LoginActivity_.intent(this).startForResult(107);
                }
                break;
            case R.id.rl_exit:
                // 退出
                AppPrefs.getInstance().clearAll();
                refreshLoginState();
                break;
        }
    }

    /**
     * Works only from local preferences and sends no request. A logged-in user's cached UserBean
     * is bound and the exit row shown. Otherwise every user field, badge and icon is reset, and
     * the login hint is shown instead.
     */
    private void refreshLoginState() {

        if (AppPrefs.getInstance().isLoggedIn()) {
            // The cached user is whatever onSuccess last saved, so this shows stale counts until a
            // fetch completes.
            UserBean userBean = AppPrefs.getInstance().loadUser();
            bindUser(userBean);
            exitLayout.setVisibility(View.VISIBLE);
            loginHintText.setVisibility(View.GONE);
        } else {
            if (AppPrefs.getInstance().isThemeSupported()) {
                avatarView.setImageResource(R.mipmap.icon_head_empty_night);
            } else {
                avatarView.setImageResource(R.mipmap.icon_head_empty);
            }
            levelIcon.setVisibility(View.GONE);
            exitLayout.setVisibility(View.GONE);
            userScoreView.setText("");
            userNameView.setText("");
            levelText.setText("");
            payBadge.hide();
            receiveBadge.hide();
            evaluateBadge.hide();
            sendBadge.hide();
            messageBadge.hide();
            loginHintText.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Copies one UserBean into the header: name, points, avatar, five count badges and level. Each
     * badge with a count above zero gets the number as text and is shown with the shared slide
     * animation. A zero or negative count hides the badge with hide(true), but only if it is
     * currently shown.
     */
    private void bindUser(UserBean userBean) {
        userNameView.setText(userBean.getNickName());
        // Wraps the points in the label text, so 25 points yields the label with 25 inside it.
        userScoreView.setText("积分:" + userBean.getPoints() + "分");
        // The VIP icon appears only above 20 points: 21 shows it, while exactly 20 hides it.
        if (userBean.getPoints() > 20) { // 积分大于20显示vip
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        // A multiply filter tints the avatar gray in the night theme; multiplying by white leaves
        // colors unchanged.
        if (AppPrefs.getInstance().isThemeSupported()) {
            avatarView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            avatarView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
        // The image URL passes through ImageUtil to obtain the small-size URI.
        avatarView.setImageURI(ImageUtil.getSmallImageUri(userBean.getImageUrl()));
        // Sets the name again, using an empty string when the nickname is null.
        userNameView.setText(userBean.getNickName() == null ? "" : userBean.getNickName());

        // 判断是否显示角标
        if (userBean.getToPayCount() > 0) {
            // Concatenating with an empty string turns the int count into badge text.
            payBadge.setText("" + userBean.getToPayCount());
            payBadge.show(slideAnimation);
        } else if (payBadge.isShown()) {
            payBadge.hide(true);
        }

        if (userBean.getToEvaluateCount() > 0) {
            evaluateBadge.setText("" + userBean.getToEvaluateCount());
            evaluateBadge.show(slideAnimation);
        } else if (evaluateBadge.isShown()) {
            evaluateBadge.hide(true);
        }

        if (userBean.getReceiveCount() > 0) {
            receiveBadge.setText("" + userBean.getReceiveCount());
            receiveBadge.show(slideAnimation);
        } else if (receiveBadge.isShown()) {
            receiveBadge.hide(true);
        }

        // Station messages and media messages share one badge; for example, 3 plus 2 shows 5, and
        // the badge is hidden only when the sum is zero or less.
        if (userBean.getMessagesCount() + userBean.getMediaMessageNumber() > 0) {
            messageBadge.setText("" + (userBean.getMessagesCount() + userBean.getMediaMessageNumber()));
            messageBadge.show(slideAnimation);
        } else if (messageBadge.isShown()) {
            messageBadge.hide(true);
        }
        if (userBean.getSendCount() > 0) {
            sendBadge.setText("" + userBean.getSendCount());
            sendBadge.show(slideAnimation);
        } else if (sendBadge.isShown()) {
            sendBadge.hide(true);
        }

        // The level icon is made visible for any level. Only levels 1 to 4 set its text and image,
        // so any other value keeps whatever was there before.
        levelIcon.setVisibility(View.VISIBLE);
        if (userBean.getLevel() == 1) { //注册会员
            levelText.setText("注册会员");
            levelIcon.setImageResource(R.mipmap.icon_level_tong);
        } else if (userBean.getLevel() == 2) { //银牌会员
            levelText.setText("银牌会员");
            levelIcon.setImageResource(R.mipmap.icon_level_yin);
        } else if (userBean.getLevel() == 3) {//金牌会员
            levelText.setText("金牌会员");
            levelIcon.setImageResource(R.mipmap.icon_level_jin);
        } else if (userBean.getLevel() == 4) { //铂金会员

            levelText.setText("铂金会员");
            levelIcon.setImageResource(R.mipmap.icon_level_bo);
        }

    }

    /**
     * Builds the endpoint from the module path and the method name through ApiEndpoints. The reply
     * comes back through onSuccess or onError with TYPE_REFRESH_USER_INFO as the request code.
     */
    private void loadUserDetails() {
        String requestUrl = ApiEndpoints.buildMobileUrl("Member/", "getUserDetails");
        // 发起请求
        new VolleyApiCall(requestUrl, this, TYPE_REFRESH_USER_INFO).send();
    }

    /**
     * Parses the reply with ResponseParser type 7 into a ResultSingleBean. Only a retCode of "0"
     * counts as success; in that case the user is saved to AppPrefs, and refreshLoginState reads
     * it back and redraws. Any other code leaves the screen unchanged.
     */
    @Override
    public void onSuccess(JSONObject response, int reqCode) {
        switch (reqCode) {
            case TYPE_REFRESH_USER_INFO:
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(response, 7);
                // 判断返回结果正确
                if (resultBean.getRetCode().equals("0")) {
                    UserBean user = (UserBean) resultBean.getRetObj();
                    AppPrefs.getInstance().saveUser(user);
                    refreshLoginState();
                }
                break;
        }
    }

    /**
     * Failures are ignored, so the header keeps the values already drawn from AppPrefs.
     */
    @Override
    public void onError(String msg, int reqCode) {

    }

    /**
     * 登录返回回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    OrderActivity_.intent(this).orderType(1).start();
                }
                break;
            case 101:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    OrderActivity_.intent(this).orderType(2).start();
                }
                break;
            case 109:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    OrderActivity_.intent(this).orderType(3).start();
                }
                break;
            case 103:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    OrderActivity_.intent(this).start();
                }
                break;
            case 105:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    AddressActivity_.intent(this).withType(1).start();
                }
                break;
            case 106:
                // 收藏
                if (AppPrefs.getInstance().isLoggedIn()) {
                    CollectionActivity_.intent(this).start();
                }
                break;
            case 108:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    StationMessageActivity_.intent(this).start();
                }
                break;
        }
    }

    /**
     * Attaches a badge to the target view with a 12 margin, 12sp text and fixed background and
     * text colors. It is brought to the front so that it draws above the target.
     */
    private BadgeView createBadge(View target) {
        final BadgeView badge = new BadgeView(getActivity(), target);
        badge.setBadgeMargin(12);
        badge.bringToFront();
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        badge.setBadgeBackgroundColor(Color.parseColor("#E5004b"));
        badge.setTextColor(Color.parseColor("#FFFFFF"));
        return badge;
    }

    /**
     * Builds the same badge as createBadge, except that the background comes from the night-theme
     * color resource.
     */
    private BadgeView createNightBadge(View target) {
        final BadgeView badge = new BadgeView(getActivity(), target);
        badge.setBadgeMargin(12);
        badge.setBadgeBackgroundColor(getThemeColor(R.color.supu_red_night));
        badge.bringToFront();
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        badge.setTextColor(Color.parseColor("#FFFFFF"));
        return badge;
    }

    /**
     * Applies one of two complete color sets, depending on the night-theme flag: backgrounds, text
     * colors, color state lists for the labels, and icons. Any view added to the screen needs an
     * entry in both branches, or it keeps the other theme's look after a switch.
     */
    @Override
    public void setup() {
        if (AppPrefs.getInstance().isThemeSupported()) {
            contentLayout.setBackgroundColor(getThemeColor(R.color.allActivityBackground_night));
            titleBar.setBackgroundResource(R.mipmap.bg_title_night);
            userNameView.setTextColor(getThemeColor(R.color.textColor_default_night));
            userScoreView.setTextColor(getThemeColor(R.color.textColor_default_night));
            giftLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_white_night));
            couponsLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_white_night));
            addressLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_white_night));
            payLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_night));
            sendLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_night));
            evaluateLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_night));
            receiveLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_night));
            noReceiptLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_night));
            authLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_night));
            collectionLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_night));
            ticketLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_night));
            titleText.setTextColor(getThemeColor(R.color.textColor_default_night));

            headLayout.setBackgroundColor(getThemeColor(R.color.allActivityBackground_night));
            orderLayout.setBackgroundResource(R.drawable.item_bg_night);
            giftLayout.setBackgroundResource(R.drawable.item_bg_night);
            couponsLayout.setBackgroundResource(R.drawable.item_bg_night);
            addressLayout.setBackgroundResource(R.drawable.item_bg_night);
            collectionLayout.setBackgroundResource(R.drawable.item_bg_night);
            authLayout.setBackgroundResource(R.drawable.item_bg_night);
            messageLayout.setBackgroundResource(R.drawable.item_bg_night);
            exitLayout.setBackgroundResource(R.drawable.item_bg_night);
            orderIcon.setImageResource(R.drawable.icon_user_order_night);
            giftIcon.setImageResource(R.drawable.icon_user_gift_night);
            couponsIcon.setImageResource(R.drawable.icon_user_ticket_night);
            addressIcon.setImageResource(R.drawable.icon_user_address_night);
            collectionIcon.setImageResource(R.drawable.icon_user_collection_night);
            authIcon.setImageResource(R.drawable.icon_user_auth_night);
            messageIcon.setImageResource(R.drawable.icon_user_message_night);
            exitIcon.setImageResource(R.drawable.icon_user_exit_night);
            toEvaluateIcon.setImageResource(R.drawable.icon_to_evaluate_night);
            noReceiptIcon.setImageResource(R.drawable.icon_noreceipt_night);
            unpayIcon.setImageResource(R.drawable.icon_unpay_night);
            loginHintText.setTextColor(getThemeColor(R.color.textColor_gray_night));
            // In the night theme the dividers get a plain color, while the normal branch uses an
            // image resource, so the two branches set different kinds of background.
            topDivider.setBackgroundColor(getThemeColor(R.color.textColor_gray_night));
            bottomDivider.setBackgroundColor(getThemeColor(R.color.textColor_gray_night));
        } else {
            contentLayout.setBackgroundColor(getThemeColor(R.color.allActivityBackground_normal));
            titleBar.setBackgroundResource(R.mipmap.bg_title_normal);
            userNameView.setTextColor(getThemeColor(R.color.white));
            userScoreView.setTextColor(getThemeColor(R.color.white));
            giftLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_white));
            couponsLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_white));
            addressLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color_white));
            payLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color));
            sendLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color));
            evaluateLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color));
            receiveLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color));
            noReceiptLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color));
            authLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color));
            collectionLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color));
            ticketLabel.setTextColor(getResources().getColorStateList(R.color.bg_text_color));
            titleText.setTextColor(getThemeColor(R.color.textColor_default));

            headLayout.setBackgroundColor(getThemeColor(R.color.supu_red));
            orderLayout.setBackgroundResource(R.drawable.item_bg);
            giftLayout.setBackgroundResource(R.drawable.item_bg);
            couponsLayout.setBackgroundResource(R.drawable.item_bg);
            addressLayout.setBackgroundResource(R.drawable.item_bg);
            collectionLayout.setBackgroundResource(R.drawable.item_bg);
            authLayout.setBackgroundResource(R.drawable.item_bg);
            messageLayout.setBackgroundResource(R.drawable.item_bg);
            exitLayout.setBackgroundResource(R.drawable.item_bg);
            orderIcon.setImageResource(R.drawable.icon_user_order);
            giftIcon.setImageResource(R.drawable.icon_user_gift);
            couponsIcon.setImageResource(R.drawable.icon_user_ticket);
            addressIcon.setImageResource(R.drawable.icon_user_address);
            collectionIcon.setImageResource(R.drawable.icon_user_collection);
            authIcon.setImageResource(R.drawable.icon_user_auth);
            messageIcon.setImageResource(R.drawable.icon_user_message);
            exitIcon.setImageResource(R.drawable.icon_user_exit);
            toEvaluateIcon.setImageResource(R.drawable.icon_to_evaluate);
            noReceiptIcon.setImageResource(R.drawable.icon_noreceipt);
            unpayIcon.setImageResource(R.drawable.icon_unpay);
            loginHintText.setTextColor(getThemeColor(R.color.textColor_gray));
            topDivider.setBackgroundResource(R.mipmap.icon_line_user_ver);
            bottomDivider.setBackgroundResource(R.mipmap.icon_line_user_ver);
        }
    }
}
