/*
 * Builds its layout in code: centred TextViews stacked in array order, so a row's position matches
 * its items index, with the cancel row last. The window is then stretched to full width at the
 * bottom over a transparent background. The listener can be set after construction, because each
 * row reads the field only when tapped.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.util.ScreenUtils;

/**
 * Bottom sheet with one row per item and a cancel row. Tapping a row closes the sheet and passes
 * the row's index to the OnItemClickListener.
 */
public class ActionSheet extends Dialog {

    private OnItemClickListener onItemClickListener;

    public ActionSheet(Context context, String[] items) {
        super(context);
        // Must come before setContentView; Dialog rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        int padding = ScreenUtils.dip2px(14);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each row's click handler keeps its own index.
            final int position = i;
            TextView row = new TextView(context);
            row.setText(items[i]);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so the callback may open
                    // another dialog without this one still showing.
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            panel.addView(row);
        }
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; the listener is not called.
                dismiss();
            }
        });
        panel.addView(cancel);
        setContentView(panel);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The anchor is ignored; the sheet always appears at the bottom of the screen.
     */
    public void showAt(View anchor) {
        show();
    }
}
