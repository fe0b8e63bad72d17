/*
 * Bottom popup that shows a list of string options as buttons, plus a cancel button. The
 * constructor inflates the layout and attaches the cancel handler, the outside-touch handler and
 * an adapter over the given array. Each row's button closes the popup and then reports its
 * position through OptionItemClickListener to itemClickListener. Display it with showAt so that
 * contentLayout gets its slide-in animation.
 */
package cc.android.supu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cc.android.supu.R;
import cc.android.supu.adapter.ViewHolders;

public class OptionPopupWindow extends PopupWindow {
    private ListView listView;
    private Button cancelButton;
    private Context context;
    private View contentView;
    private String[] options;
    private OptionListAdapter adapter;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Optional; when it is null, a row tap still closes the popup but reports nothing.
     */
    OnItemClickListener itemClickListener;
    /**
     * Package-visible so OptionTouchListener can compare touch positions with its top.
     */
    LinearLayout contentLayout;
    public OptionPopupWindow(Context context, String[] options) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pw_select, null);
        listView = (ListView) contentView.findViewById(R.id.pw_menu);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.pw_layout);
        cancelButton.setOnClickListener(new OptionCancelListener(this));
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // A release on this view above contentLayout's top dismisses the popup.
        contentView.setOnTouchListener(new OptionTouchListener(this));
        adapter = new OptionListAdapter(options, context);
        listView.setAdapter(adapter);
    }

    public void showAt(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popwindow_up);
        contentLayout.startAnimation(animation);
    }

    /**
     * Adapter whose item ids equal positions and whose rows map to the options by index.
     */
    class OptionListAdapter extends BaseAdapter {
        final OptionPopupWindow popupWindow = OptionPopupWindow.this;
        private String[] options;
        private LayoutInflater inflater;

        public OptionListAdapter(String[] options, Context context) {
            this.options = options;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null array shows as an empty list; getOption itself does no bounds or null check.
            return options != null ? options.length : 0;
        }

        @Override
        public Object getItem(int i) {
            return getOption(i);
        }

        public String getOption(int position) {
            return options[position];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = inflater.inflate(R.layout.item_selectt, viewGroup, false);
            }
            Button button = (Button) ViewHolders.findCachedView(view, R.id.item_btn);

            button.setText(getOption(i));

            // A new listener on each bind keeps the position correct when a recycled row shows
            // another option.
            button.setOnClickListener(new OptionItemClickListener(this, i));
            return view;
        }
    }
}
