/*
 * Full-screen popup on the goods details screen where the user picks a series attribute, an
 * optional single pack and a quantity before adding to cart. setGoods stores the goods and its id,
 * then refresh rebuilds the single-pack row, the attribute tag rows and the bottom button state;
 * show slides the bottom panel up. Small listener classes in this package hold the popup and read
 * or write its package-visible fields (goodsId, selectedSinglePack, numberEdit, reduceButton,
 * addButton). They pass each pick back to GoodDetailsActivity through loadGoods,
 * onSinglePackSelected, onNumberChanged and addToCart.
 */
package cc.android.supu.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.GoodDetailsActivity;
import cc.android.supu.adapter.AttributeCategoryAdapter;
import cc.android.supu.adapter.SingleAdapter;
import cc.android.supu.bean.AttributeBean;
import cc.android.supu.bean.GoodsBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.supumall.view.TagCloudView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别选择，数量选择
 */
public class AddCartPopupWindow extends PopupWindow {

    /**
     * Package-visible so the listener classes can call back into the details screen through
     * loadGoods, addToCart, onNumberChanged and onSinglePackSelected.
     */
    GoodDetailsActivity activity;

    private View contentView;

    private RelativeLayout mainLayout;
    private LinearLayout    topLayout;
    private SimpleDraweeView goodsImage;
    private TextView nameText;
    private TextView priceText;
    private TextView attributeText;
    /**
     * Minus button, plus button and quantity field are package-visible because
     * ReduceClickListener, AddClickListener and NumberTextWatcher read and change them directly.
     */
    TextView reduceButton;
    TextView addButton;
    EditText numberEdit;
    private ImageView closeIcon;
    private LinearLayout bottomLayout;

    private LinearLayout categoryLayout;              //属性大的父布局
    private LinearLayout singlePackLayout;            //单品布局
    private RecyclerView singleRecycler;              //加入单品
    private SingleAdapter singleAdapter;              //单品适配器
    private Button addToCartButton;

    /**
     * Null until setGoods; updateSinglePacks and updateButtonState check for null, while the tag
     * builder does not and runs only through refresh after setGoods.
     */
    private GoodsBean goods;

    /**
     * Id of the goods shown now; the attribute listeners compare a tapped value's goods id with it
     * and overwrite it before asking the activity to load that goods.
     */
    String goodsId;
    /**
     * Index into goods.getSinglePackList(), or -1 when no single pack is chosen;
     * SingleSelectListener toggles it and updateButtonState reads the label from that entry.
     */
    int selectedSinglePack = -1;

    /**
     * ScrollHeightListener sizes scrollView to match contentLayout, capped at half the screen
     * height.
     */
    ScrollView scrollView;
    LinearLayout contentLayout;

    public AddCartPopupWindow(GoodDetailsActivity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.pop_add_cart, null);
        bindViews(contentView);
        setContentView(contentView);

        // Match-parent size in both directions plus the translucent background lets the window
        // cover the whole screen behind the content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the quantity EditText can take keyboard input; ADJUST_RESIZE makes the
        // window shrink when the keyboard opens.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Black at alpha 0xb0, about 69 percent opaque, drawn as the window background.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    //设置商品
    public void setGoods(GoodsBean goods) {
        this.goods = goods;
        // The id is kept apart from goods because the attribute listeners replace goodsId by
        // themselves when a different value is tapped; refresh then redraws all three sections.
        this.goodsId = goods.getId();
        refresh();
    }

    private void bindViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.sc_content);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);

        //弹窗动态设置高度
        ViewTreeObserver scrollViewTreeObserver = contentLayout.getViewTreeObserver();
        // Fires on every layout pass of contentLayout, so the scroll area follows content that
        // refresh adds later.
        scrollViewTreeObserver.addOnGlobalLayoutListener(new ScrollHeightListener(this));

        mainLayout = (RelativeLayout) view.findViewById(R.id.view_main);
        topLayout = (LinearLayout) view.findViewById(R.id.view_top);
        // Taps on the top area close the popup, like the close icon below.
        topLayout.setOnClickListener(new AddCartDismissListener(this));

        goodsImage = (SimpleDraweeView) view.findViewById(R.id.img_goods);
        // When isThemeSupported is true, the same branch that picks the night backgrounds below,
        // the image is multiplied by gray to darken it; multiplying by white leaves colors
        // unchanged.
        if (AppPrefs.getInstance().isThemeSupported()) {
            goodsImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            goodsImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }

        nameText = (TextView) view.findViewById(R.id.tv_add_name);
        priceText = (TextView) view.findViewById(R.id.tv_add_price);
        attributeText = (TextView) view.findViewById(R.id.tv_add_attribute);

        reduceButton = (TextView) view.findViewById(R.id.btn_reduce);
        addButton = (TextView) view.findViewById(R.id.btn_add);
        numberEdit = (EditText) view.findViewById(R.id.et_number);

        closeIcon = (ImageView) view.findViewById(R.id.img_close);
        categoryLayout = (LinearLayout) view.findViewById(R.id.view_category);
        singlePackLayout = (LinearLayout) view.findViewById(R.id.ll_add_single);
        bottomLayout = (LinearLayout) view.findViewById(R.id.view_bottom);
        singleRecycler = (RecyclerView) view.findViewById(R.id.rv_add_single);
        // Single packs scroll sideways in one row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        singleRecycler.setLayoutManager(mLayoutManager);
        addToCartButton = (Button) view.findViewById(R.id.add_cart);
        if (AppPrefs.getInstance().isThemeSupported()) {
            reduceButton.setBackgroundResource(R.drawable.button_reduce_bg_night);
            addButton.setBackgroundResource(R.drawable.button_add_bg_night);
            numberEdit.setBackgroundResource(R.mipmap.bg_goods_num_night);
        } else {
            reduceButton.setBackgroundResource(R.drawable.button_reduce_bg);
            addButton.setBackgroundResource(R.drawable.button_add_bg);
            numberEdit.setBackgroundResource(R.mipmap.bg_goods_num);
        }

        reduceButton.setOnClickListener(new ReduceClickListener(this));
        addButton.setOnClickListener(new AddClickListener(this));
        addToCartButton.setOnClickListener(new AddToCartClickListener(this));
        // Runs on every edit, including text set by the plus and minus listeners, and keeps their
        // clickability in step with the value.
        numberEdit.addTextChangedListener(new NumberTextWatcher(this));
        closeIcon.setOnClickListener(new AddCartCloseListener(this));
    }

    //外部调用主动选中
    public void selectSinglePack(int pos) {
        // Rebuilds the single-pack adapter with the new index but leaves the bottom button label
        // as it was; updateButtonState sets that.
        this.selectedSinglePack = pos;
        updateSinglePacks();
    }

    private void refresh() {
        // Packs and tags are rebuilt before the button, whose label depends on selectedSinglePack.
        updateSinglePacks();
        updateAttributeTags();
        updateButtonState();
    }

    //更新单品
    private void updateSinglePacks() {
        // An empty pack list hides the whole row. A fresh adapter is made on every call, so the
        // chosen index is handed to it instead of being kept in the old adapter.
        if (goods != null && goods.getSinglePackList().size() > 0) {
            singlePackLayout.setVisibility(View.VISIBLE);
            singleAdapter = new SingleAdapter(this.goods.getSinglePackList(), selectedSinglePack, activity);
            singleAdapter.setListener(new SingleSelectListener(this));
            singleRecycler.setAdapter(singleAdapter);
        } else {
            singlePackLayout.setVisibility(View.GONE);
        }
    }

    //设置图片URL
    public void setGoodsImage(String imageUrl) {
        // Loads the image through ImageUtil.getMediumImageUri; the color filter set in bindViews
        // stays on.
        goodsImage.setImageURI(ImageUtil.getMediumImageUri(imageUrl));
    }

    //设置当前价格
    public void setPrice(String price) {
        priceText.setText(price);
    }

    //设置当前名字
    public void setName(String name) {
        nameText.setText(name);
    }

    //设置默认属性描述
    public void setAttribute(String attribute) {
        // The name, price and attribute setters stand apart from setGoods; refresh never writes
        // these texts, so the activity sets them itself.
        attributeText.setText(attribute);
    }

    //网格形式的属性列表（未调用）
    private void updateAttributes() {
        List<AttributeBean> attributes = goods.getAttributes();
        if (attributes != null) {
            categoryLayout.setVisibility(View.VISIBLE);
            if (categoryLayout.getChildCount() > 0) {
                categoryLayout.removeViews(0, categoryLayout.getChildCount());
            }
            for (int i = 0; i < attributes.size(); i++) {
                final AttributeBean attributeBean = attributes.get(i);
                AttributeCategoryAdapter adapter = new AttributeCategoryAdapter(activity, attributeBean.getValues(), null);
                adapter.setSelectedGoodsId(goodsId);
                View attributeView = LayoutInflater.from(activity).inflate(R.layout.attributes, null, false);
                TextView attributeName = (TextView) attributeView.findViewById(R.id.attributes_name);
                MyGridView attributeGridView = (MyGridView) attributeView.findViewById(R.id.attributes_girdView);
                attributeGridView.setOnItemClickListener(new AttributeItemClickListener(this, attributeBean));
                attributeName.setText(attributeBean.getAttributeName());
                attributeGridView.setAdapter(adapter);
                categoryLayout.addView(attributeView);
            }
        }
    }

    //系列产品选择器
    private void updateAttributeTags() {
        List<AttributeBean> attributes = goods.getAttributes();
        if (attributes != null) {
            categoryLayout.setVisibility(View.VISIBLE);
            // Old rows are removed first, so a refresh after a goods change does not stack a
            // second copy of every attribute row.
            if (categoryLayout.getChildCount() > 0) {
                categoryLayout.removeViews(0, categoryLayout.getChildCount());
            }
            for (int i = 0; i < attributes.size(); i++) {
                final AttributeBean attributeBean = attributes.get(i);
                View attributeView = LayoutInflater.from(activity).inflate(R.layout.view_attributes, null, false);
                TextView attributeName = (TextView) attributeView.findViewById(R.id.attributes_name);
                TagCloudView tagCloudView = (TagCloudView) attributeView.findViewById(R.id.tag_attribute);

                List<String> tags = new ArrayList<>();
                int defaultTag = -1;
                // Each value becomes one tag, and the value whose goods id equals goodsId is
                // marked current. Example: values with goods ids A, B, C and goodsId B give three
                // tags with position 1 current; if none matches, -1 is passed on, and if several
                // match, the last one wins.
                for (int j = 0; j < attributeBean.getValues().size(); j++) {
                    if (goodsId.equals(attributeBean.getValues().get(j).getGoodsId())) {
                        defaultTag = j;
                    }
                    tags.add(attributeBean.getValues().get(j).getValueName());
                }
                tagCloudView.setTags(tags);
                tagCloudView.setCurrentPosition(defaultTag);
                // Each row gets its own listener bound to its attribute, so a tag position indexes
                // that attribute's values in the order the tags were built.
                tagCloudView.setOnTagClickListener(new AttributeTagClickListener(this, attributeBean));
                attributeName.setText(attributeBean.getAttributeName());
                categoryLayout.addView(attributeView);
            }
        }
    }

    public void show(View parent) {
        // Placed at the bottom with no offset; because the window fills the screen, only
        // bottomLayout gets the slide-up animation.
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Animation popWindowAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.popwindow_up);
        bottomLayout.startAnimation(popWindowAnimation);
    }

    public String getNumber() {
        // Returns the trimmed raw text, which may be empty; parsing is left to the caller.
        return numberEdit.getText().toString().trim();
    }

    //更新底部按钮状态
    public void updateButtonState() {
        // Status 0 shows the removed-from-shelf label and status 2 the sold-out label, both with
        // the button disabled; any other status enables it and picks direct purchase or add to
        // cart from the goods' isBuyDirect.
        if (goods != null) {
            if (goods.getStatus() == 0) {
                addToCartButton.setClickable(false);
                addToCartButton.setEnabled(false);
                addToCartButton.setText("本商品已下架");
            } else if (goods.getStatus() == 2) {
                addToCartButton.setClickable(false);
                addToCartButton.setEnabled(false);
                addToCartButton.setText("本商品已售完");
            } else {
                addToCartButton.setClickable(true);
                addToCartButton.setEnabled(true);
                if (goods.isBuyDirect())
                    addToCartButton.setText("直接购买");
                else addToCartButton.setText("加入购物车");

                // With no pack chosen, a promotion whose stock is at or below zero disables the
                // button again and shows the grabbed-out label. With a pack chosen, that pack's
                // isBuyDirect sets the label and promotion stock is not checked.
                if (selectedSinglePack == -1) {
                    //商品已经抢光
                    if (goods.getPromotion() != null && goods.getPromotion().getPromotionStock() <= 0) {
                        addToCartButton.setClickable(false);
                        addToCartButton.setEnabled(false);
                        addToCartButton.setText("本商品已抢光");
                    }
                } else {
                    if (goods.getSinglePackList().get(selectedSinglePack).isBuyDirect())
                        addToCartButton.setText("直接购买");
                    else addToCartButton.setText("加入购物车");
                }
            }
            // Set after every branch, so the label is white whether the button is enabled or not.
            addToCartButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

}
