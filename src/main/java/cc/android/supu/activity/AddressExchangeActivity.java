/*
 * Collects a recipient name, mobile number, region and detail address for exchanging a product,
 * then posts them to the exchangeProduct endpoint. The region comes from a right-hand drawer
 * through onAreaSelected, which stores the three area ids the request sends. Submitting runs
 * validateForm, which copies trimmed inputs into the fields submitExchange reads, so the two must
 * run in that order. A reply with retCode "0" and a non-null product list opens the ExchangeDialog
 * with its coupon panel hidden; other replies show the server message.
 */
package cc.android.supu.activity;

import android.support.v4.widget.DrawerLayout;
import android.text.Selection;
import android.text.Spannable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ExchangeProductBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.ExchangeDialog;
import cc.android.supu.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_address_exchange)
public class AddressExchangeActivity extends BaseActionBarActivity implements
        ApiCall.ResultCallback {

    /**
     * Product to exchange and its quantity; both arrive as intent extras and are sent with the
     * request.
     */
    @Extra
    String productId;
    @Extra
    int count;
    @Extra
    int amount;
    @Extra
    boolean isExchangeDefault;

    @ViewById(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @ViewById(R.id.et_add_name)
    EditText nameEdit;
    @ViewById(R.id.tv_add_address)
    TextView addressText;
    @ViewById(R.id.et_add_detail)
    EditText detailEdit;
    @ViewById(R.id.et_add_phone)
    EditText phoneEdit;
    @ViewById(R.id.view_right)
    RelativeLayout rightLayout;

    AreaBean province;
    AreaBean city;
    AreaBean area;

    WindowManager windowManager;
    Display display;

    /**
     * Product list from a successful reply, set in onSuccess.
     */
    List<ExchangeProductBean> products;

    private String name;
    /**
     * Ids of the chosen region levels, set only by onAreaSelected and null until then.
     */
    private String areaId;
    private String cityId;
    private String provinceId;
    private String detail;
    private String phone;
    private String addressDisplay;

    private LoadingDialog loadingDialog;
    ExchangeDialog popup;
    boolean drawerClosed = true;

    @AfterViews
    void initViews() {
        slideEnabled = false;
        setupViews();
    }

    /**
     * Creates the loading dialog and the exchange dialog up front so onSuccess and onError can use
     * them. The drawer is four fifths of the screen width (720 px gives 576) and is locked closed,
     * so only onClick opens it.
     */
    void setupViews() {
        setTitle("填写信息");
        loadingDialog = new LoadingDialog(this);

        windowManager = getActivity().getWindowManager();
        display = windowManager.getDefaultDisplay();
        popup = new ExchangeDialog(this, display, null);

        ViewGroup.LayoutParams lp = rightLayout.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(this) * 4 / 5;
        rightLayout.setLayoutParams(lp);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new AddressExchangeDrawerListener(this));
    }

    /**
     * Both the address row and its label toggle the drawer and hide the keyboard; the submit
     * button sends only when validation passes.
     */
    @Click({R.id.view_address, R.id.btn_add_submit, R.id.tv_add_address})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_address:
                if (drawerLayout.isDrawerOpen(rightLayout)) {
                    drawerLayout.closeDrawer(rightLayout);
                } else {
                    drawerLayout.openDrawer(rightLayout);
                }
                ScreenUtils.hideSoftInput(this);
                break;
            case R.id.tv_add_address:
                if (drawerLayout.isDrawerOpen(rightLayout)) {
                    drawerLayout.closeDrawer(rightLayout);
                } else {
                    drawerLayout.openDrawer(rightLayout);
                }
                ScreenUtils.hideSoftInput(this);
                break;
            case R.id.btn_add_submit:
                if (validateForm()) {
                    ScreenUtils.hideSoftInput(this);
                    submitExchange();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the product id, phone, count, the three region ids, detail and name with tag 0, which
     * is the tag onSuccess handles.
     */
    void submitExchange() {
        loadingDialog.setMessage("兑换中...");
        loadingDialog.show();
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("product/", "exchangeProduct"),
                ApiEndpoints.productAddressParams(productId,
                        phone,
                        count,
                        areaId,
                        cityId,
                        provinceId,
                        detail,
                        name), this, 0).send();
    }

    /**
     * Checks run in a fixed order: name, phone presence, phone format, region, then detail. The
     * first failure toasts, focuses its input when there is one, and returns false. The region
     * check only tests that the label is non-empty; the ids sent are whatever onAreaSelected last
     * stored.
     */
    private boolean validateForm() {

        name = nameEdit.getText().toString().trim();
        detail = detailEdit.getText().toString().trim();
        addressDisplay = addressText.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();

        if (StringUtils.isNullOrBlank(name)) {
            CustomToast.showToast("收件人姓名不能为空！", this);
            nameEdit.requestFocus();
            focusAndSelect(nameEdit);
        } else if (StringUtils.isNullOrBlank(phone)) {
            CustomToast
                    .showToast(getResources().getString(R.string.activity_address_phone), this);
            phoneEdit.requestFocus();
            focusAndSelect(phoneEdit);
        } else if (!ScreenUtils.isMobileNumber(phone)) {
            CustomToast.showToast(
                    getResources().getString(R.string.activity_address_phone_correct), this);
            phoneEdit.requestFocus();
            focusAndSelect(phoneEdit);
        } else if ("".equals(addressDisplay)) {
            CustomToast.showToast(getResources().getString(R.string.activity_address_province),
                    this);
        } else if (StringUtils.isNullOrBlank(detail)) {
            CustomToast.showToast(getResources().getString(R.string.activity_address_detail), this);
            detailEdit.requestFocus();
            focusAndSelect(detailEdit);
        } else {
            return true;
        }

        return false;
    }

    /**
     * Places the cursor at the end of the text by setting a collapsed selection at its length.
     */
    private void focusAndSelect(EditText editText) {
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * Only tag 0 is sent by this class. Its branch dismisses the loading dialog, parses the reply
     * and, on success with a product list, shows the dialog and attaches a close listener to its
     * submit button. A null list or a retCode other than "0" shows the server message instead.
     */
    @Override
    public void onSuccess(JSONObject response, int tag) {
        switch (tag) {
            case 0:
                loadingDialog.dismiss();
                ResultListBean bean =
                        (ResultListBean) ResponseParser.parseByType(response,
                                38);
                if ("0".equals(bean.getRetCode())) {
                    products = (ArrayList) bean.getListBean();
                    if (products != null) {
                        popup.toggleCouponPanel(false);
                        popup.show();

                        popup.submitButton.setOnClickListener(new AddressExchangeCloseListener(
                                this));
                    } else {
                        CustomToast.showToast(bean.getRetMessage(), this);
                    }
                } else {
                    CustomToast.showToast(bean.getRetMessage(), this);
                }
                break;
            default:
        }
    }

    /**
     * Any failure dismisses the loading dialog and shows the error text.
     */
    @Override
    public void onError(String error, int tag) {
        loadingDialog.dismiss();
        CustomToast.showToast(error, this);
    }

    /**
     * Stores the three levels and their ids for the request, shows the trimmed names separated by
     * spaces, then closes the drawer. Each argument is dereferenced, so none may be null.
     */
    public void onAreaSelected(AreaBean p, AreaBean c, AreaBean a) {
        province = p;
        city = c;
        area = a;
        areaId = area.getAreaId();
        cityId = city.getAreaId();
        provinceId = province.getAreaId();

        addressText.setText(p.getAreaName().trim() + " " + c.getAreaName().trim() + " "
                + a.getAreaName().trim());
        drawerLayout.closeDrawer(rightLayout);
    }
}
