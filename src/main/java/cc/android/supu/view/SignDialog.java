/*
 * Sign-in result dialog: the one-argument constructor inflates dialog_sign with the custom style
 * and wires the close icon, the action button and the outer layout to listeners. showSuccess or
 * showFailure then fill in the state text, message, icon and button row. All three wired views end
 * in callback.onConfirm followed by dismiss, so until setCallback is called those clicks do
 * nothing.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.StringUtils;

public class SignDialog extends Dialog {

    public TextView messageText;   //提示信息
    public TextView stateText;     //签到状态（提示信息）

    public Button   actionButton;  //按钮动作
    public Button   confirmButton; //确定按钮
    public ImageView closeIcon;    //关闭按钮
    public LinearLayout buttonLayout;  // 按钮父布局

    private RelativeLayout mainLayout;    //最外层View
    private RelativeLayout iconLayout;    //图标View

    /**
     * Package-visible so the three listener classes can call it; null until setCallback.
     */
    SignCallback callback;

    public interface SignCallback {
        void onConfirm();
    }

    /**
     * Chains to the themed constructor with the CustomProgressDialog style; only this one inflates
     * the layout and binds views, so the two-argument constructor alone leaves the view fields
     * null.
     */
    public SignDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null);
        setContentView(v);
        initViews();
    }

    public SignDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 初始化各个View控件
     */
    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.dialog_main);
        iconLayout = (RelativeLayout) findViewById(R.id.dialog_sign_icon);
        confirmButton = (Button) findViewById(R.id.dialog_sign_btn);
        actionButton = (Button) findViewById(R.id.dialog_sign_button);
        messageText  = (TextView) findViewById(R.id.dialog_sign_box);
        stateText = (TextView) findViewById(R.id.dialog_sign_state);
        closeIcon = (ImageView) findViewById(R.id.dialog_sign_close);
        buttonLayout = (LinearLayout) findViewById(R.id.layout_button);
        actionButton.setTextColor(Color.parseColor("#f9ab00"));

        closeIcon.setOnClickListener(new SignCloseListener(this));
        actionButton.setOnClickListener(new SignConfirmListener(this));
        // mainLayout is the outermost view, so this catches taps anywhere in the dialog that no
        // clickable child takes first.
        mainLayout.setOnClickListener(new SignOutsideListener(this));
    }

    //设置弹窗的确定时回调接口
    public void setCallback(SignCallback callback) {
        this.callback = callback;
    }

    //展示成功签到
    public void showSuccess(String score, String gift) {
        // Shows the button row and the success icon; a blank gift leaves out the coupon part,
        // otherwise a second line adds the gift amount. Both show methods set the same four views,
        // so the latest call decides what is shown.
        stateText.setText("签到成功！");
        buttonLayout.setVisibility(View.VISIBLE);
        iconLayout.setBackgroundResource(R.mipmap.icon_sign_success);
        if (StringUtils.isNullOrBlank(gift)) {
            messageText.setText("恭喜您获得 " + score + " 商城积分");
        } else {
            messageText.setText("恭喜您获得 " + score + " 商城积分\n以及 " + gift + " 元优惠劵大礼包");
        }
    }

    //展示失败签到
    public void showFailure() {
        // Hides the button row that showSuccess makes visible.
        stateText.setText("签到失败！");
        iconLayout.setBackgroundResource(R.mipmap.icon_sign_error);
        messageText.setText("请于页面上方重新签到");
        buttonLayout.setVisibility(View.GONE);
    }
}
