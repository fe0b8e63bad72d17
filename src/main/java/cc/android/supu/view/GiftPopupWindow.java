/*
 * Bottom popup that lists the gifts or add-on items of an ActBean with checkboxes and lets the
 * user choose them within the activity's limit. The constructor inflates the layout, applies night
 * or day colors, picks the title, and attaches the cancel handler, the outside-touch handler and
 * the adapter. GiftListAdapter renders each GiftBean from actBean's list, and
 * GiftCheckClickListener changes the selected flags on those same beans. The caller therefore sees
 * the choices through getActBean or its own reference. showAt displays the window and plays the
 * slide-in animation.
 */
package cc.android.supu.view;

import cc.android.supu.common.CustomToast;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.ViewHolders;
import cc.android.supu.bean.ActBean;
import cc.android.supu.bean.GiftBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class GiftPopupWindow extends PopupWindow {

    private ListView listView;
    private Button cancelButton;
    private Context context;
    private View contentView;
    private TextView titleView;
    /**
     * Shared with the adapter and GiftCheckClickListener; every list read after construction goes
     * through this field.
     */
    ActBean actBean;

    public void setDismissListener(View.OnClickListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Package-visible so GiftPopupTouchListener can compare touch positions with its top and
     * showAt can animate it.
     */
    LinearLayout contentLayout;
    private LinearLayout layoutOne;
    private LinearLayout layoutTwo;
    /**
     * Called by GiftPopupCancelListener before it dismisses; the outside-touch path does not call
     * it.
     */
    View.OnClickListener dismissListener;
    private GiftListAdapter adapter;

    public GiftPopupWindow(Context context, ActBean actBean) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pw_goods, null);
        listView = (ListView) contentView.findViewById(R.id.pw_menu);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.pw_layout);

        layoutOne = (LinearLayout) contentView.findViewById(R.id.ll_1);
        layoutTwo = (LinearLayout) contentView.findViewById(R.id.ll_2);
        cancelButton.setOnClickListener(new GiftPopupCancelListener(this));
        // A true theme flag selects the night colors, the same test getView uses for each row.
        if (AppPrefs.getInstance().isThemeSupported()) {
            // 夜间模式
            contentLayout.setBackgroundColor(context.getResources().getColor(R.color.allBackground_white_night));
            layoutOne.setBackgroundColor(context.getResources().getColor(R.color.linear_gary_night));
            layoutTwo.setBackgroundColor(context.getResources().getColor(R.color.linear_gary_night));

            titleView.setTextColor(context.getResources().getColor(R.color.textColor_light_night));

            cancelButton.setBackgroundResource(R.drawable.button_rang_bg_night);

        } else {
            // 日间模式
            contentLayout.setBackgroundColor(context.getResources().getColor(R.color.allBackground_white_normal));

            titleView.setTextColor(context.getResources().getColor(R.color.textColor_light));

            cancelButton.setBackgroundResource(R.drawable.button_rang_bg);

            layoutOne.setBackgroundColor(context.getResources().getColor(R.color.linear_gary));
            layoutTwo.setBackgroundColor(context.getResources().getColor(R.color.linear_gary));
        }
        // The title depends only on the first item: a positive order price there means an add-on
        // purchase list, otherwise a gift list. An empty list falls through to the gift title.
        if (actBean.getPropList().size() > 0 && MoneyFormat.parseDoubleSafe(actBean.getPropList().get(0).getOrderPrice()) > 0.0) {
            titleView.setText("选择加价购商品");
        } else {
            titleView.setText("选择赠品");
        }
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(0xB0000000));

        // Touches anywhere on the content view go to GiftPopupTouchListener, which closes the
        // popup on a release above contentLayout.
        contentView.setOnTouchListener(new GiftPopupTouchListener(this));

        // Must be assigned before the adapter is built, because getCount and getGift read this
        // field rather than the constructor argument.
        this.actBean = actBean;
        adapter = new GiftListAdapter(context);
        listView.setAdapter(adapter);
    }


    /**
     * Adapter over actBean's prop list: position i maps straight to the i-th GiftBean, and the
     * item id is the position itself.
     */
    class GiftListAdapter extends BaseAdapter {
        final GiftPopupWindow popupWindow = GiftPopupWindow.this;
        private LayoutInflater inflater;

        public GiftListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list shows as empty, but getGift does no null check of its own.
            return actBean.getPropList() != null ? actBean.getPropList().size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return getGift(i);
        }

        public GiftBean getGift(int position) {
            return actBean.getPropList().get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = inflater.inflate(R.layout.item_cart_goods_select, viewGroup, false);
            }

            // Views are looked up through ViewHolders. The click listener is rebuilt on every bind
            // because a recycled row may now show a different position.
            final RelativeLayout layout = (RelativeLayout) ViewHolders.findCachedView(view, R.id.rl_check);
            final CheckBox checkBox = (CheckBox) ViewHolders.findCachedView(view, R.id.cb_goods);
            checkBox.setChecked(getGift(i).isSelected());
            layout.setOnClickListener(new GiftCheckClickListener(this, i, checkBox));

            LinearLayout layout1 = (LinearLayout) ViewHolders.findCachedView(view, R.id.ll_top);
            // The first row hides its ll_top layout and every other row shows it; both branches
            // are needed so recycled views are reset either way.
            if (i == 0) {
                layout1.setVisibility(View.GONE);
            } else {
                layout1.setVisibility(View.VISIBLE);
            }

            SimpleDraweeView goodsImg = (SimpleDraweeView) ViewHolders.findCachedView(view, R.id.item_goods_img);

            // When the stored image-quality setting equals 3, no image URI is set for the row.
            if (3 != AppPrefs.getInstance().getImgQuality()) {
                goodsImg.setImageURI(ImageUtil.getSmallImageUri(getGift(i).getImageSD()));
            }

            TextView titleView = (TextView) ViewHolders.findCachedView(view, R.id.tv_goods_title);
            titleView.setText(getGift(i).getGoodsName());

            TextView numberView = (TextView) ViewHolders.findCachedView(view, R.id.tv_goods_number);
            numberView.setText("数量:" + getGift(i).getCount());

            TextView priceView = (TextView) ViewHolders.findCachedView(view, R.id.tv_goods_price);
            priceView.setText(MoneyFormat.formatPrice(getGift(i).getShopPrice()));
            // Replaces the paint's flags with strike-through plus anti-aliasing, so the shop price
            // appears crossed out next to the exchange price.
            priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            TextView priceAddView = (TextView) ViewHolders.findCachedView(view, R.id.tv_goods_add_price);
            priceAddView.setText("换购价:" + MoneyFormat.formatPrice(getGift(i).getOrderPrice()));

            // The exchange price line shows only when the order price is non-blank and parses
            // above zero. For example, "0" or "" hide it, while "9.9" shows it.
            if (!StringUtils.isNullOrBlank(getGift(i).getOrderPrice()) && MoneyFormat.parseDoubleSafe(getGift(i).getOrderPrice()) > 0.0) {
                priceAddView.setVisibility(View.VISIBLE);
            } else {
                priceAddView.setVisibility(View.GONE);
            }
            if (AppPrefs.getInstance().isThemeSupported()) {
                // 夜间
                checkBox.setButtonDrawable(R.drawable.checkbox_bg_night);
                // Night mode darkens the image with a gray multiply filter; the day branch
                // multiplies by white, which leaves the colors unchanged.
                goodsImg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                layout1.setBackgroundColor(contentView.getResources().getColor(R.color.linear_gary_night));

                titleView.setTextColor(context.getResources().getColor(R.color.textColor_default_night));
                numberView.setTextColor(context.getResources().getColor(R.color.textColor_gray_night));

                priceView.setTextColor(context.getResources().getColor(R.color.textColor_gray_night));
                priceAddView.setTextColor(context.getResources().getColor(R.color.textColor_red_night));

            } else {
                // 日间
                checkBox.setButtonDrawable(R.drawable.checkbox_bg);
                goodsImg.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                layout1.setBackgroundColor(contentView.getResources().getColor(R.color.linear_gary));

                titleView.setTextColor(context.getResources().getColor(R.color.textColor_default));
                numberView.setTextColor(context.getResources().getColor(R.color.textColor_gray));

                priceView.setTextColor(context.getResources().getColor(R.color.textColor_gray));
                priceAddView.setTextColor(context.getResources().getColor(R.color.textColor_red));
            }
            return view;
        }

        //判断是都能够继续选中
        boolean canSelectMore(ActBean actBean) {
            // When allSelect equals 1, any number may be chosen. Otherwise the method counts the
            // selected items and refuses, with a toast, once that count equals the act's count.
            // For example, with a count of 2, two selected items give the toast and false, while
            // one gives true.
            int select = 0;
            if (actBean.getAllSelect() == 1) {
                return true;
            }
            for (int i = 0; i < actBean.getPropList().size(); i++) {
                select = select + (actBean.getPropList().get(i).isSelected() ? 1 : 0);
            }
            if (select == actBean.getCount()) {
                CustomToast.showToast("最多能够选中" + actBean.getCount() + "个赠品", context);
                return false;
            }
            return true;
        }
    }

    /**
     * Anchors the window at the bottom center of the given view's window, then slides
     * contentLayout in with the popwindow_up animation.
     */
    public void showAt(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popwindow_up);
        contentLayout.startAnimation(animation);
    }


    /**
     * Returns the ActBean passed to the constructor, including any selection changes made in the
     * list.
     */
    public ActBean getActBean() {
        return actBean;
    }

}
