/*
 * Builds a centred dialog with one text field and a submit button, sized from the display. Both
 * controls are public fields, so callers attach their own listeners and read the entered text.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cc.android.supu.R;

public class EditDialog extends Dialog {
    private Context context = null;
    public EditText editText;
    public Button submitButton;

    /**
     * This constructor only applies the theme, so it inflates nothing, and editText and
     * submitButton stay null.
     */
    public EditDialog(Context context, int theme) {
        super(context, theme);
    }

    public EditDialog(Context pContext, Display pDisplay) {
        this(pContext, R.style.CustomEditDialog);
        context = pContext;
        View mDialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_editview, null);
        this.setContentView(mDialogView);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        // With a 1080 by 1920 display the window becomes 918 px wide and 768 px tall; the int
        // casts drop any fraction.
        lp.height = (int) (pDisplay.getHeight() * 0.4); // 高度设置为屏幕的0.4
        lp.width = (int) (pDisplay.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        this.getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        // The lookups must come after setContentView, because before it findViewById finds nothing
        // here.
        editText = (EditText) findViewById(R.id.dialog_edittext);
        submitButton=(Button)findViewById(R.id.btn_submit);
    }
}
