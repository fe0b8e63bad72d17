/*
 * Renders one cart group's suits as list rows and keeps each row's count controls tied to the suit
 * beans. getView reads the suit at a position. The pack type of the suit's first good picks the
 * labels, the checkbox container and whether the price shows, and the sale and stock flags pick
 * the normal or error state. Count changes from the plus and minus buttons or the nested goods
 * list rescale every good's count in the suit bean and store the new suit number. Select and
 * delete are passed to the fragment by group index, then suit position.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.CartSuitBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.view.MyListView;

import java.util.List;

/**
 * Lists the suits of one cart group. Each row nests a CartSuitGoodsAdapter for the suit's goods and
 * sends clicks back to the fragment.
 */
public class CartSuitAdapter extends android.widget.BaseAdapter {

    /**
     * Cart group whose suit list is read again on every count and lookup; its plain goods list is
     * read only to decide the first row's separator.
     */
    private CartListBean cartList;
    /**
     * Reference taken at construction. The count listeners index this field while getSuitAt reads
     * through cartList, so keep both pointing at one list when changing either.
     */
    List<CartSuitBean> suitList;

    @Override
    public Object getItem(int position) {
        // Returns the CartSuitBean at the position, read through cartList.
        return getSuitAt(position);
    }

    /**
     * When true, rows other than pack type 3 show the edit layout instead of the normal one; it is
     * also handed to each nested goods adapter.
     */
    private boolean editMode;
    /**
     * Index of this group in the cart, sent along with the suit position to the fragment on select
     * and delete.
     */
    int groupPosition;
    /**
     * Held as BaseFragment, but the check and delete listeners cast it to FragmentCart, so any
     * other fragment type throws ClassCastException on those clicks.
     */
    BaseFragment fragment;

    public CartSuitAdapter(CartListBean cartList, boolean editMode, int groupPosition, BaseFragment fragment) {
        this.cartList = cartList;
        this.suitList = cartList.getSuitList();
        this.editMode = editMode;
        this.groupPosition = groupPosition;
        this.fragment = fragment;
    }


    @Override
    public int getCount() {
        // Returns 0 when the group has no suit list, so a group with only plain goods shows no
        // suit rows. getSuitAt has no such check and holds only for positions below this count.
        return cartList.getSuitList() != null ? cartList.getSuitList().size() : 0;
    }

    public CartSuitBean getSuitAt(int position) {
        return cartList.getSuitList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_suit, null);
        }

        LinearLayout lineLayout = ViewHolders.findCachedView(view, R.id.ll_line);
        ///第一个套装且商品列表中没有数据时，隐藏分隔线
        if (position == 0 && (cartList.getGoodsList() == null || cartList.getGoodsList().size() == 0)) {
            lineLayout.setVisibility(View.GONE);
        } else {
            lineLayout.setVisibility(View.VISIBLE);
        }

        ///勾选框容器
        RelativeLayout rlCheck = ViewHolders.findCachedView(view, R.id.rl_check);
        RelativeLayout rlCheck1 = ViewHolders.findCachedView(view, R.id.rl_check_1);
        RelativeLayout rlEdit = ViewHolders.findCachedView(view, R.id.rl_edit);
        CheckBox checkBox = ViewHolders.findCachedView(view, R.id.cb_suit);
        CheckBox checkBox1 = ViewHolders.findCachedView(view, R.id.cb_suit_1);
        // Both checkboxes mirror the first suit good's selected flag. Every suit needs at least
        // one good here, or get(0) throws IndexOutOfBoundsException.
        checkBox.setChecked(getSuitAt(position).getSuitGoods().get(0).isSelected());
        checkBox1.setChecked(getSuitAt(position).getSuitGoods().get(0).isSelected());
        ///正常模式
        RelativeLayout llNormal = ViewHolders.findCachedView(view, R.id.ll_normal);
        ///编辑模式
        RelativeLayout llEdit = ViewHolders.findCachedView(view, R.id.ll_edit);

        // Pack type 3 rows keep the normal layout even in edit mode.
        if (editMode && getSuitAt(position).getSuitGoods().get(0).getMandatedPackType() != 3) {
            llNormal.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        } else {
            llNormal.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
        }

        ///套装价格
        TextView itemPrice = ViewHolders.findCachedView(view, R.id.item_suit_price);
        itemPrice.setText(MoneyFormat.formatPrice(getSuitAt(position).getSuitPrice()));
        //商品数量
        TextView tvNum1 = ViewHolders.findCachedView(view, R.id.item_num);
        tvNum1.setText(getSuitAt(position).getSuitNum() + "");

        //左边减号
        TextView btnReduce = ViewHolders.findCachedView(view, R.id.btn_reduce);
        //套装类型
        TextView tvType = ViewHolders.findCachedView(view, R.id.tv_type);
        TextView tvSuitType = ViewHolders.findCachedView(view, R.id.tv_icon);
        TextView tvPrice = ViewHolders.findCachedView(view, R.id.tv_1);
        //失效时的布局
        LinearLayout llStatusNo = ViewHolders.findCachedView(view, R.id.ll_state_normal);
        LinearLayout llStatus = ViewHolders.findCachedView(view, R.id.ll_state_error);
        //失效原因
        TextView tvErrorType = ViewHolders.findCachedView(view, R.id.tv_error);
        LinearLayout llEditTop = ViewHolders.findCachedView(view, R.id.ll_top);

        // The first good's pack type decides the row kind. Type 1 uses the rl_check container and
        // shows the edit top bar, types 2 and 3 use rl_check_1, and type 3 also hides the suit
        // price.
        if (getSuitAt(position).getSuitGoods().get(0).getMandatedPackType() == 2) {
            //单品组合
            tvSuitType.setText("单品组合");
            tvType.setText("单品组合");
            tvPrice.setText("组合价");
            tvErrorType.setText("库存不足");
            rlCheck.setVisibility(View.GONE);
            rlCheck1.setVisibility(View.VISIBLE);
            itemPrice.setVisibility(View.VISIBLE);
            llEditTop.setVisibility(View.GONE);

        } else if (getSuitAt(position).getSuitGoods().get(0).getMandatedPackType() == 1) {
            //套装
            tvSuitType.setText("优惠套装");
            tvType.setText("优惠套装");
            tvPrice.setText("套装价");
            tvErrorType.setText("库存不足");
            itemPrice.setVisibility(View.VISIBLE);
            rlCheck.setVisibility(View.VISIBLE);
            rlCheck1.setVisibility(View.GONE);
            llEditTop.setVisibility(View.VISIBLE);

        } else if (getSuitAt(position).getSuitGoods().get(0).getMandatedPackType() == 3) {
            //大礼包
            tvSuitType.setText("大礼包");
            tvType.setText("大礼包");
            tvPrice.setText("大礼包");
            tvErrorType.setText("库存不足");
            rlCheck.setVisibility(View.GONE);
            rlCheck1.setVisibility(View.VISIBLE);
            itemPrice.setVisibility(View.GONE);
            llStatusNo.setVisibility(View.GONE);
            llEditTop.setVisibility(View.GONE);

        }

        // Only type 1 rows can show the error state. Off sale (isOnSale 0) is checked before stock
        // (isNoStock 0), so a suit that is both shows the off-sale reason. All other pack types
        // show the normal state.
        if (getSuitAt(position).getSuitGoods().get(0).getMandatedPackType() == 1) {
            if (getSuitAt(position).getIsOnSale() == 0) {
                llStatusNo.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                tvErrorType.setText("套餐已下架");
            } else if (getSuitAt(position).getIsNoStock() == 0) {
                tvErrorType.setText("库存不足");
                llStatusNo.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
            } else {
                llStatusNo.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
            }
        } else {
            //非优惠套装
            llStatusNo.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.GONE);
        }


        //商品数量
        final TextView tvNum = ViewHolders.findCachedView(view, R.id.tv_num);
        tvNum.setText(getSuitAt(position).getSuitNum() + "");

        //右边加号
        final TextView add = ViewHolders.findCachedView(view, R.id.btn_add);
        TextView deleteGoods = ViewHolders.findCachedView(view, R.id.btn_delete);

        //套装商品列表
        MyListView suitListView = ViewHolders.findCachedView(view, R.id.lv_cart_suit_goods);

        // True only when the group's clearance amount parses to a value above 0; it is passed on
        // to each suit's nested adapter.
        boolean clearance = MoneyFormat.parseDoubleSafe(cartList.getClearanceAmount()) > 0;

        // A fresh nested adapter is built on every bind from the suit, its current count, edit
        // mode, this adapter and both positions, so a recycled row's goods list matches the suit
        // now shown.
        CartSuitGoodsAdapter adapter = new CartSuitGoodsAdapter(fragment, getSuitAt(position), getSuitAt(position).getSuitNum(), editMode,this, clearance, groupPosition, position);
        suitListView.setAdapter(adapter);
        // Quantity changes inside the nested list go to SuitNumWatcher, which rescales this suit's
        // goods the same way the plus and minus buttons do.
        adapter.setOnQuantityChangeListener(new SuitNumWatcher(this, position));

        // Listeners are recreated on each bind so they carry the current position rather than one
        // left from a recycled row. Both check containers send the same toggle, and the plus and
        // minus handlers write the shown count into tvNum.
        rlCheck.setOnClickListener(new CartSuitCheckClickListener(this, position, checkBox));
        rlCheck1.setOnClickListener(new CheckRowClickListener(this, position, checkBox));
        btnReduce.setOnClickListener(new CartSuitReduceClickListener(this, position, tvNum));
        add.setOnClickListener(new CartSuitAddClickListener(this, position, tvNum));
        deleteGoods.setOnClickListener(new CartSuitDeleteClickListener(this, position));
        suitListView.setOnItemClickListener(new CartSuitGoodsItemClickListener(this, position));
        LinearLayout hostlayout = ViewHolders.findCachedView(view, R.id.view_main);
        TextView tv1 = ViewHolders.findCachedView(view, R.id.tv_2);
        TextView tv2 = ViewHolders.findCachedView(view, R.id.tv_2);
        // The theme flag picks night or normal resources. Colors given by resource id go through
        // the fragment's theme lookup, while the two suit type labels use fixed colors.
        if (AppPrefs.getInstance().isThemeSupported()) {
            checkBox.setButtonDrawable(R.drawable.checkbox_bg_night);
            checkBox1.setButtonDrawable(R.drawable.checkbox_bg_night);
            hostlayout.setBackgroundColor(resolveGroup(R.color.allBackground_white_night));
            lineLayout.setBackgroundColor(resolveGroup(R.color.linear_gary_night));
            tvPrice.setTextColor(resolveGroup(R.color.textColor_gray_night));
            tv1.setTextColor(resolveGroup(R.color.textColor_gray_night));
            tv2.setTextColor(resolveGroup(R.color.textColor_gray_night));
            tvNum.setTextColor(resolveGroup(R.color.textColor_gray_night));
            itemPrice.setTextColor(resolveGroup(R.color.textColor_red_night));
            tvNum1.setTextColor(resolveGroup(R.color.textColor_red_night));
            deleteGoods.setBackgroundResource(R.drawable.button_rang_bg_night);
            btnReduce.setBackgroundResource(R.drawable.button_reduce_bg_night);
            add.setBackgroundResource(R.drawable.button_add_bg_night);
            tvNum.setBackgroundResource(R.mipmap.bg_cart_number_night);
            rlEdit.setBackgroundColor(resolveGroup(R.color.allBackground_white_night));

            tvSuitType.setTextColor(Color.parseColor("#985215"));
            tvType.setTextColor(Color.parseColor("#985215"));
        } else {
            checkBox.setButtonDrawable(R.drawable.checkbox_bg);
            checkBox1.setButtonDrawable(R.drawable.checkbox_bg);
            hostlayout.setBackgroundColor(resolveGroup(R.color.allBackground_white_normal));
            lineLayout.setBackgroundColor(resolveGroup(R.color.linear_gary));
            tvPrice.setTextColor(resolveGroup(R.color.textColor_gray));
            tv1.setTextColor(resolveGroup(R.color.textColor_gray));
            tv2.setTextColor(resolveGroup(R.color.textColor_gray));
            tvNum.setTextColor(resolveGroup(R.color.textColor_gray));
            itemPrice.setTextColor(resolveGroup(R.color.textColor_red));
            tvNum1.setTextColor(resolveGroup(R.color.textColor_red));
            deleteGoods.setBackgroundResource(R.drawable.button_rang_bg);
            btnReduce.setBackgroundResource(R.drawable.button_reduce_bg);
            add.setBackgroundResource(R.drawable.button_add_bg);
            tvNum.setBackgroundResource(R.mipmap.bg_cart_number);
            rlEdit.setBackgroundColor(resolveGroup(R.color.allBackground_white_normal));

            tvSuitType.setTextColor(Color.parseColor("#fa8d24"));
            tvType.setTextColor(Color.parseColor("#fa8d24"));
        }
        return view;
    }

    /**
     * Returns the constructor-time reference, not a fresh read of cartList.
     */
    public List<CartSuitBean> getSuitList() {
        return suitList;
    }

    /**
     * Every themed color in getView passes through here to the fragment's getThemeColor.
     */
    private int resolveGroup(int resId) {
        return fragment.getThemeColor(resId);
    }

}
