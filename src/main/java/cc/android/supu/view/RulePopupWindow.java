/*
 * Full-screen dimmed popup that shows one of two rule texts, chosen by the type passed to the
 * constructor, and slides its content up when shown. The submit button, the close icon and the top
 * area each dismiss it, and the rule text scrolls inside its own TextView, so long rules still
 * fit.
 */
package cc.android.supu.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * 说明：规则弹出
 */
public class RulePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Kept only to load the slide-up animation in show.
     */
    private Activity activity;

    private View contentView;

    private TextView ruleText;
    private RelativeLayout bottomView;
    private Button submitButton;
    private LinearLayout topView;
    private ImageView closeIcon;

    /**
     * Type 1 selects the inviting rules and type 2 the lucky rules; any other value leaves the
     * text set in the layout.
     */
    public RulePopupWindow(Activity activity, int type) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.detail_rule, null);
        bindViews(contentView);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the back key and input go to this window; ADJUST_RESIZE lets the window
        // shrink when the keyboard opens.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Black at alpha 0x90, a lighter dim than the add-to-cart popup's 0xb0.
        setBackgroundDrawable(new ColorDrawable(0x90000000));

        if (type == 1) {
            ruleText.setText(R.string.str_inviting_rules);
        } else if (type == 2) {
            ruleText.setText(R.string.str_lucky_rules);
        }
    }

    private void bindViews(View view) {
        bottomView = (RelativeLayout) view.findViewById(R.id.view_bottom);
        topView = (LinearLayout) view.findViewById(R.id.view_top);
        topView.setOnClickListener(this);
        ruleText = (TextView) view.findViewById(R.id.tv_rule);
        // ScrollingMovementMethod lets the TextView scroll its own text without a surrounding
        // ScrollView.
        ruleText.setMovementMethod(ScrollingMovementMethod.getInstance());
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        closeIcon = (ImageView) view.findViewById(R.id.img_close);
        closeIcon.setOnClickListener(this);
    }

    public void show(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Animation popWindowAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.popwindow_up);
        // The whole content view animates here, while the add-to-cart popup animates only its
        // bottom panel.
        contentView.startAnimation(popWindowAnimation);
    }

    @Override
    public void onClick(View view) {
        // Each id in the switch is one of the three views registered in bindViews, and each one
        // dismisses the popup.
        int id = view.getId();
        switch (id) {
            case R.id.btn_submit:
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
            case R.id.view_top:
                dismiss();
                break;
        }
    }

}
