package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.CartSuitBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseAdapter {
    CartBean cart;
    List<Boolean> selected;
    BaseFragment fragment;

    public CartAdapter(CartBean cart, BaseFragment fragment) {
        this.cart = cart;
        this.fragment = fragment;
        // Holds one false flag per cart list entry, and stays empty when the cart or its list is
        // null.
        selected = new ArrayList<>();
        if (cart != null && cart.getCartList() != null) {
            for (int index = 0; index < cart.getCartList().size(); index++) {
                selected.add(false);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CartAdapter.CartViewHolder cartViewHolder = (CartAdapter.CartViewHolder) holder;

        // Theme colors are applied first on every bind, so a recycled holder picks up the current
        // day or night setting.
        applyTheme(cartViewHolder);

        cartViewHolder.warehouseName.setText(getCartItem(position).getSellerName());

        // Amounts not above zero, negative ones included, display as a formatted zero.
        if (MoneyFormat.parseDoubleSafe(getCartItem(position).getDiscountAmount()) > 0) {
            cartViewHolder.discountText.setText("优惠：" + MoneyFormat.formatPrice(getCartItem(position).getDiscountAmount()));
        } else {
            cartViewHolder.discountText.setText("优惠：" + MoneyFormat.formatPrice("0"));
        }

        cartViewHolder.taxMaxText.setVisibility(View.GONE);
        if (MoneyFormat.parseDoubleSafe(getCartItem(position).getClearanceAmount()) > 0) {
            cartViewHolder.clearanceLayout.setVisibility(View.VISIBLE);
            cartViewHolder.clearanceText.setText("行邮税" + MoneyFormat.formatPrice(getCartItem(position).getClearanceAmount()));
            // With at most one selected unit intText is hidden; with two or more it is shown.
            if (isClearanceLimited(getCartItem(position))) {
                cartViewHolder.intText.setVisibility(View.GONE);
            } else {
                cartViewHolder.intText.setVisibility(View.VISIBLE);
            }
            cartViewHolder.taxText.setVisibility(View.VISIBLE);
            cartViewHolder.taxExplainText.setVisibility(View.VISIBLE);
            cartViewHolder.taxText.setText("本仓行邮税：" + MoneyFormat.formatPrice(getCartItem(position).getClearanceAmount()));
            cartViewHolder.taxExplainText.setText("行邮税超过¥50就要交税了");
        } else {
            cartViewHolder.taxText.setVisibility(View.GONE);
            cartViewHolder.taxExplainText.setVisibility(View.GONE);
            cartViewHolder.clearanceLayout.setVisibility(View.GONE);
            cartViewHolder.clearanceText.setText("");
        }

        if (isLimitReached(position)) {
            cartViewHolder.taxMaxText.setVisibility(View.VISIBLE);
        } else {
            cartViewHolder.taxMaxText.setVisibility(View.GONE);
        }

        // The tariff text is cleared when the amount is not above zero.
        if (MoneyFormat.parseDoubleSafe(getCartItem(position).getTariffAmount()) > 0) {
            cartViewHolder.tariffText.setText("关税：" + MoneyFormat.formatPrice(getCartItem(position).getTariffAmount()));
        } else {
            cartViewHolder.tariffText.setText("");
        }

        // clearanceLine and cartLayout both follow whether the act list has entries, and a null
        // list counts as empty.
        if (getCartItem(position).getActList() != null && getCartItem(position).getActList().size() > 0) {
            cartViewHolder.clearanceLine.setVisibility(View.VISIBLE);
        } else {
            cartViewHolder.clearanceLine.setVisibility(View.GONE);
        }

        cartViewHolder.totalText.setText(MoneyFormat.formatPrice(getCartItem(position).getSumAmount()));
        cartViewHolder.countText.setText("" + getCartItem(position).getCount());

        // The warehouse checkbox is checked only when nothing in it is unselected.
        cartViewHolder.checkBox.setChecked(!hasUnselected(position));
        // The child adapters are rebuilt on every bind, so they always hold the current warehouse
        // entry and position.
        final CartGoodsAdapter goodsAdapter = new CartGoodsAdapter(getCartItem(position), position, fragment, false);
        cartViewHolder.goodsList.setAdapter(goodsAdapter);

        final CartSuitAdapter suitAdapter = new CartSuitAdapter(getCartItem(position), false, position, fragment);
        cartViewHolder.suitList.setAdapter(suitAdapter);

        // Both listeners keep this bind's position and holder.
        cartViewHolder.selectLayout.setOnClickListener(new CartCheckListener(this, position, cartViewHolder));
        cartViewHolder.editButton.setOnClickListener(new CartItemToggleListener(this, position, goodsAdapter, suitAdapter, cartViewHolder));

        if (getCartItem(position).getActList() == null || getCartItem(position).getActList().size() == 0) {
            cartViewHolder.cartLayout.setVisibility(View.GONE);
        } else {
            cartViewHolder.cartLayout.setVisibility(View.VISIBLE);
        }

        final ActListAdapter actAdapter = new ActListAdapter(getCartItem(position), fragment);
        cartViewHolder.actList.setAdapter(actAdapter);

        if (AppPrefs.getInstance().isThemeSupported()) {
            cartViewHolder.checkBox.setButtonDrawable(R.drawable.checkbox_bg_night);
        } else {
            cartViewHolder.checkBox.setButtonDrawable(R.drawable.checkbox_bg);

        }
        cartViewHolder.moreText.setOnClickListener(new AgreementClickListener(this));
    }

    /**
     * Returns true only for a seller code starting with "2" or "3", a sum above 1000, and more
     * than one selected unit. Each selected goods counts by its count and each selected suit by
     * its suit number. For example, a sum of 1200 with one selected goods of count 2 gives true,
     * while a sum of 1000 always gives false. The seller code must be non-null here, a null goods
     * or suit list counts as empty, and every suit needs at least one goods entry.
     */
    private boolean isLimitReached(int position) {
        CartListBean cartListBean = cart.getCartList().get(position);
        int buyAgreementCount = 0;
        if ((getCartItem(position).getSellerCode().startsWith("2") || getCartItem(position).getSellerCode().startsWith("3"))
                && MoneyFormat.parseDoubleSafe(cartListBean.getSumAmount()) > 1000) {

            for (CartGoodsBean cartGoodsBean : cartListBean.getGoodsList() != null ? cartListBean.getGoodsList() : new ArrayList<CartGoodsBean>()) {
                if (cartGoodsBean.isSelected()) {
                    buyAgreementCount += cartGoodsBean.getCount();
                }
            }

            for (CartSuitBean cartSuitBean : cartListBean.getSuitList() != null ? cartListBean.getSuitList() : new ArrayList<CartSuitBean>()) {
                // A suit counts as selected when its first goods entry is selected.
                if (cartSuitBean.getSuitGoods().get(0).isSelected()) {
                    buyAgreementCount += cartSuitBean.getSuitNum();
                }
            }
        }
        return buyAgreementCount > 1;
    }

    @Override
    public int getItemCount() {
        // Returns zero when the cart or its list is null, so the bind-time lookups, which do not
        // check for null, are not reached.
        return cart != null && cart.getCartList() != null ? cart.getCartList().size() : 0;
    }

    /**
     * Returns true if any goods entry, or any suit's first goods entry, is unselected. Null or
     * empty lists count as fully selected, so a warehouse with neither goods nor suits shows its
     * checkbox checked.
     */
    private boolean hasUnselected(int warehouseIndex) {
        boolean unChecked = false;
        if (cart.getCartList().get(warehouseIndex).getGoodsList() != null) {
            for (int i = 0; i < cart.getCartList().get(warehouseIndex).getGoodsList().size(); i++) {
                if (!cart.getCartList().get(warehouseIndex).getGoodsList().get(i).isSelected()) {
                    unChecked = true;
                }
            }
        }
        if (cart.getCartList().get(warehouseIndex).getSuitList() != null) {
            for (int i = 0; i < cart.getCartList().get(warehouseIndex).getSuitList().size(); i++) {
                if (!cart.getCartList().get(warehouseIndex).getSuitList().get(i).getSuitGoods().get(0).isSelected()) {
                    unChecked = true;
                }
            }
        }
        return unChecked;
    }


    final CartListBean getCartItem(int position) {
        return cart.getCartList().get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new CartViewHolder(view);

    }

    //数据切换夜间模式
    private void applyTheme(CartViewHolder cartViewHolder) {
        // Each branch sets the same views, so switching themes leaves none of them in the other
        // theme's colors.
        if (AppPrefs.getInstance().isThemeSupported()) {
            cartViewHolder.mainLayout.setBackgroundColor(resolveColor(R.color.allBackground_white_night));
            cartViewHolder.editButton.setTextColor(resolveColor(R.color.textColor_gray_night));
            cartViewHolder.clearanceLine.setBackgroundColor(resolveColor(R.color.linear_gary_night));
            cartViewHolder.line1.setBackgroundColor(resolveColor(R.color.linear_gary_night));
            cartViewHolder.line2.setBackgroundColor(resolveColor(R.color.linear_gary_night));
            cartViewHolder.line3.setBackgroundColor(resolveColor(R.color.linear_gary_night));
            cartViewHolder.taxExplainText.setBackgroundResource(R.drawable.bg_activity_cart_night);
        } else {
            cartViewHolder.mainLayout.setBackgroundColor(resolveColor(R.color.allBackground_white_normal));
            cartViewHolder.editButton.setTextColor(resolveColor(R.color.textColor_gray));
            cartViewHolder.clearanceLine.setBackgroundColor(resolveColor(R.color.linear_gary));
            cartViewHolder.line1.setBackgroundColor(resolveColor(R.color.linear_gary));
            cartViewHolder.line2.setBackgroundColor(resolveColor(R.color.linear_gary));
            cartViewHolder.line3.setBackgroundColor(resolveColor(R.color.linear_gary));
            cartViewHolder.taxExplainText.setBackgroundResource(R.drawable.bg_tax_cart);
        }
    }

    private int resolveColor(int resId) {
        return fragment.getThemeColor(resId);
    }

    /**
     * Returns true when at most one unit is selected, counted the same way as in isLimitReached.
     * It is also true when the clearance amount is not above zero, because nothing is counted
     * then.
     */
    private boolean isClearanceLimited(CartListBean cartListBean) {
        int clearanceCount = 0;
        if (MoneyFormat.parseDoubleSafe(cartListBean.getClearanceAmount()) > 0) {
            if (cartListBean.getGoodsList() != null) {
                for (int i = 0; i < cartListBean.getGoodsList().size(); i++) {
                    if (cartListBean.getGoodsList().get(i).isSelected()) {
                        clearanceCount += cartListBean.getGoodsList().get(i).getCount();
                    }
                }
            }
            if (cartListBean.getSuitList() != null) {
                for (int i = 0; i < cartListBean.getSuitList().size(); i++) {
                    if (cartListBean.getSuitList().get(i).getSuitGoods().get(0).isSelected()) {
                        clearanceCount += cartListBean.getSuitList().get(i).getSuitNum();
                    }
                }
            }
        }
        return clearanceCount <= 1;
    }


    //购物车控件
    class CartViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout selectLayout;
        public CheckBox checkBox;
        public TextView warehouseName;
        public TextView editButton;
        public TextView discountText;
        public TextView firstTag;
        public TextView secondTag;
        public TextView thirdTag;
        public TextView tariffText;
        public TextView clearanceText;
        public TextView taxText;
        public TextView intText;
        public TextView taxExplainText;
        public TextView moreText;
        public TextView taxMaxText;
        public TextView countText;
        public TextView totalText;
        public MyListView goodsList;
        public MyListView suitList;
        public MyListView actList;
        public LinearLayout clearanceLine;
        public LinearLayout mainLayout;
        public LinearLayout line1;
        public LinearLayout line2;
        public LinearLayout line3;
        public RelativeLayout cartLayout;
        public RelativeLayout clearanceLayout;

        public CartViewHolder(View view) {
            super(view);
            selectLayout = (RelativeLayout) view.findViewById(R.id.rl_select);
            checkBox = (CheckBox) view.findViewById(R.id.cb_cart);
            warehouseName = (TextView) view.findViewById(R.id.tv_warehouse);
            editButton = (TextView) view.findViewById(R.id.tv_edit);
            discountText = (TextView) view.findViewById(R.id.tv_discount);
            countText = (TextView) view.findViewById(R.id.tv_num);
            totalText = (TextView) view.findViewById(R.id.tv_total);
            firstTag = (TextView) view.findViewById(R.id.tv_1);
            secondTag = (TextView) view.findViewById(R.id.tv_2);
            thirdTag = (TextView) view.findViewById(R.id.tv_3);
            tariffText = (TextView) view.findViewById(R.id.tv_tariff);
            clearanceText = (TextView) view.findViewById(R.id.tv_clearance);
            taxText = (TextView) view.findViewById(R.id.tv_tax);
            taxExplainText = (TextView) view.findViewById(R.id.tv_tax_explain);
            moreText = (TextView) view.findViewById(R.id.tv_more);
            intText = (TextView) view.findViewById(R.id.tv_int);
            taxMaxText = (TextView) view.findViewById(R.id.tv_tax_max);
            goodsList = (MyListView) view.findViewById(R.id.lv_cart);
            suitList = (MyListView) view.findViewById(R.id.lv_cart_suit);
            actList = (MyListView) view.findViewById(R.id.lv_cart_act);
            clearanceLine = (LinearLayout) view.findViewById(R.id.ll_line);
            mainLayout = (LinearLayout) view.findViewById(R.id.item_main);
            line1 = (LinearLayout) view.findViewById(R.id.ll_line1);
            line2 = (LinearLayout) view.findViewById(R.id.ll_line2);
            line3 = (LinearLayout) view.findViewById(R.id.ll_line3);
            cartLayout = (RelativeLayout) view.findViewById(R.id.ll_cart);
            clearanceLayout = (RelativeLayout) view.findViewById(R.id.rl_clearance);
        }
    }
}
