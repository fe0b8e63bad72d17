/*
 * Assembles the title, rule text and close row in code. The type argument picks both the heading
 * and the string resource, and any value other than 2 falls to the invite rules. The box is a
 * fixed 300 dp wide and its height follows its content.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;

/**
 * Rules box: type 1 the invite/share reward rules, type 2 the lucky-draw rules. Closed by its
 * button or a tap outside.
 */
public class RuleDialog extends Dialog {

    public RuleDialog(Context context, int type) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        int padding = ScreenUtils.dip2px(16);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(type == 2 ? "抽奖规则" : "活动规则");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        panel.addView(title);

        TextView rules = new TextView(context);
        // The resource id overload of setText loads the long rule text from string resources, not
        // from a literal.
        rules.setText(type == 2 ? R.string.str_lucky_rules : R.string.str_inviting_rules);
        rules.setPadding(0, padding, 0, padding);
        panel.addView(rules);

        TextView close = new TextView(context);
        close.setText("我知道了");
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(close);
        setContentView(panel);
        getWindow().setLayout(ScreenUtils.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The anchor is ignored and the box shows as an ordinary dialog; the method exists only to
     * match a popup-style call.
     */
    public void showAt(View anchor) {
        show();
    }
}
