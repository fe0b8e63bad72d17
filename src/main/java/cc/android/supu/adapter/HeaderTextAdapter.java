/*
 * Supplies header labels as centred bold TextViews, each one fifth of the screen width wide.
 * Labels containing 已结束 or 昨日 are drawn in gray, and all others in white.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.app.MyApplication;

public class HeaderTextAdapter extends android.widget.BaseAdapter {
    public static final int COLUMN_COUNT = 5;
    private String[] items;
    private Context context;
    private TextPaint paint;

    public HeaderTextAdapter(Context context, String[] items) {
        super();
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        return (items == null || items.length == 0) ? 0 : items.length;
    }

    public Object getItem(int position) {
        // Returns null for a null or empty array. Otherwise it indexes the array directly.
        return (items == null || items.length == 0) ? null : items[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public static int getColumnWidth() {
        // Integer division drops the remainder, so a 1080 pixel screen gives 216 and a 1082 pixel
        // screen gives 216 too.
        return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels / COLUMN_COUNT;
    }

    public View getView(int index, View view, ViewGroup parent) {
        // A new TextView is built on every call, and the view argument passed in is not reused.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(getColumnWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // The paint field is overwritten with each new view's paint, so it only refers to the
        // latest view.
        paint = textView.getPaint();
        paint.setFakeBoldText(true);
        String data = getItem(index).toString();
        if (data.contains("已结束") || data.contains("昨日")) {
            textView.setTextColor(context.getResources().getColor(R.color.bg_text_color_gray));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.white));
        }
        textView.setText(data);
        return textView;
    }

}
