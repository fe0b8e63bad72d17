/*
 * Shows a centred dialog for a coupon exchange flow. Its sections are coupon details, a success
 * panel, an apply section, a text area and a schedule list, and showStep shows different mixes of
 * them. The Display constructor inflates the layout and sets the width. It then finds every view
 * in initViews and, only when a schedule list is given, binds that list to the RecyclerView
 * through DialogExchangeAdapter. Callers drive the dialog with showStep, toggleCouponPanel and
 * fillDetails, and read the chosen schedule with buildResultMap. buildResultMap needs that list to
 * have been given.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.DialogExchangeAdapter;
import cc.android.supu.bean.MCScheduleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeDialog extends Dialog {
    private Context context = null;

    public LinearLayout successLayout, couponLayout, textLayout,
            listLayout, applyLayout;
    public TextView productNameView, validityView, couponCodeView, successView;
    public Button submitButton;
    public ImageView imageView;
    public RecyclerView listView;
    private DialogExchangeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<MCScheduleBean> schedules;

    /**
     * This constructor only applies the theme; it finds no views, so every view field stays null.
     */
    public ExchangeDialog(Context context, int theme) {
        super(context, theme);
    }

    public ExchangeDialog(Context pContext, Display pDisplay, List<MCScheduleBean> schedules) {
        this(pContext, R.style.CustomEditDialog);
        context = pContext;
        this.schedules = schedules;
        View mDialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_exchange, null);
        this.setContentView(mDialogView);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (pDisplay.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        this.getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        // initViews must run after setContentView, or its lookups find nothing.
        initViews();
        if(this.schedules != null){
            // The height comes from the display's width, not its height; for example, a 1080 px
            // wide display gives 702.
            lp.height = (int)(pDisplay.getWidth() * 0.65);
            // Only this path creates the adapter. Without schedules, adapter stays null, and
            // buildResultMap must not be called.
            initList(context);
        }
    }

    /**
     * 设置优惠券面板的显示
     */
    public void toggleCouponPanel(boolean boo) {
        // true shows the coupon panel and hides the success panel, false does the reverse, so
        // after this call exactly one of the two is visible.
        if (boo) {
            couponLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化列表
     */
    void initList(Context context) {
        layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        adapter = new DialogExchangeAdapter(schedules, context);
        listView.setAdapter(adapter);
    }

    /**
     * 显示某一步
     */
    public void showStep(int step) {
        // Step 1 shows the text and coupon sections. Step 2 shows the text and apply sections and
        // leaves the success panel as it was. Step 3 changes only the text and list sections, so
        // the other sections keep whatever an earlier call set. Any other step value changes
        // nothing.
        switch (step) {
            case 1: {
                textLayout.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                applyLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                textLayout.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.GONE);
                applyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                textLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    void initViews() {
        submitButton = (Button) findViewById(R.id.btn_submit);
        productNameView = (TextView) findViewById(R.id.dialog_product_name);
        validityView = (TextView) findViewById(R.id.dialog_pro_period_validity);
        couponCodeView = (TextView) findViewById(R.id.dialog_pro_coupon_code);
        successView = (TextView) findViewById(R.id.dialog_tv_successful);
        couponLayout = (LinearLayout) findViewById(R.id.dialog_discount_coupon);
        textLayout = (LinearLayout) findViewById(R.id.linear_text);
        listLayout = (LinearLayout) findViewById(R.id.linear_list);
        successLayout = (LinearLayout) findViewById(R.id.dialog_for_successful);
        applyLayout = (LinearLayout) findViewById(R.id.dialog_linear_apply);
        imageView = (ImageView) findViewById(R.id.dialog_image);
        listView = (RecyclerView) findViewById(R.id.dialog_list);
    }

    /**
     * 获取adapter中的选中的数据id和name
     *
     * @return map (key : id, value : name)
     */
    public Map<String, String> buildResultMap() {
        Map<String, String> map = new HashMap<>();
        // The map always has exactly one entry, keyed by the selected id as a string; for example,
        // id 12 with name "A" gives {"12": "A"}.
        map.put(String.valueOf(adapter.getSelectedId()),
                adapter.getSelectedName());
        return map;
    }


    /**
     * 填充商品详情
     */
    public void fillDetails(String productName, String startTime, String endTime, String couponCode) {
        productNameView.setText(productName);
        // The start and end times are joined with a separator character into one validity line.
        validityView.setText(startTime + "至" + endTime);
        couponCodeView.setText(couponCode);
    }

}
