/*
 * Form screen for adding a new consignee address or editing and deleting an existing one, chosen
 * by the type extra (0 adds, any other value edits). initViews sets up the right-hand area drawer
 * and, when editing, fills the form from the consignee extra. The drawer's choice arrives through
 * onAreaSelected, which stores province, city and area. Submitting runs validateForm, which copies
 * the trimmed inputs into the String fields the request methods read, so validation must come
 * before each request. Requests use tag 0 (add), 1 (modify) or 2 (delete), and onSuccess branches
 * on that tag, closing the screen a second after a retCode of "0".
 */
package cc.android.supu.activity;

import android.support.v4.widget.DrawerLayout;
import android.text.Selection;
import android.text.Spannable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.supumall.view.ToggleButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_address_details)
public class AddressDetailsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * Mode switch read throughout: 0 means add, so the title, button text, submit path and menu
     * all branch on it. Only 1 shows the delete menu, while any other non-zero value edits without
     * it.
     */
    @Extra
    int type;

    /**
     * Address being edited; fillForm, submitModify and deleteAddress all read it, so it must be
     * present whenever type is non-zero.
     */
    @Extra
    ConsigneeBean consignee;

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
    @ViewById(R.id.et_add_tel)
    EditText telEdit;
    @ViewById(R.id.et_add_code)
    EditText zipCodeEdit;
    @ViewById(R.id.cb_default)
    ToggleButton defaultToggle;
    @ViewById(R.id.view_address)
    LinearLayout addressLayout;
    @ViewById(R.id.view_right)
    RelativeLayout rightLayout;
    @ViewById(R.id.btn_add_submit)
    Button submitButton;

    /**
     * Trimmed copies of the form inputs, written only by validateForm and read by the submit
     * methods.
     */
    String name;
    String detail;
    String zipCode;
    String phone;
    String tel;
    String addressDisplay;
    /**
     * Levels picked in the drawer, all set together by onAreaSelected. They stay null until the
     * drawer is used, and submitModify handles that by falling back to the consignee's stored
     * names and id.
     */
    AreaBean province;
    AreaBean city;
    AreaBean area;

    private LoadingDialog loadingDialog;

    /**
     * Sent as the default flag with add and modify requests; fillForm copies it from the
     * consignee.
     */
    boolean isDefault = false;
    boolean drawerClosed;

    /**
     * Runs once the views are bound. In edit modes it also calls fillForm, so the consignee must
     * already be injected by then.
     */
    @AfterViews
    void initViews() {
        slideEnabled = false;
        setupDrawer();

        if (0 == type) {
            setTitle("添加地址");
            submitButton.setText("确认添加地址");
        } else {
            setTitle("编辑地址");
            submitButton.setText("确认修改地址");
            fillForm();
        }
    }

    /**
     * Also creates the loading dialog that the three request methods show, so every request
     * depends on this having run.
     */
    private void setupDrawer() {
        loadingDialog = new LoadingDialog(this);

        ViewGroup.LayoutParams lp = rightLayout.getLayoutParams();
        // The drawer panel is four fifths of the screen width, multiplied before the integer
        // division: a 1080-pixel-wide screen gives 1080 * 4 / 5 = 864.
        lp.width = ScreenUtils.getScreenWidth(this) * 4 / 5;
        rightLayout.setLayoutParams(lp);

        // Locked closed so a swipe cannot open the drawer. It opens only through the openDrawer
        // call in onClick, which the lock does not block.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new AddressDetailsDrawerListener(this));

        defaultToggle.setOnToggleChanged(new AddressDetailsToggleListener(this));
    }

    /**
     * Copies the consignee into the inputs; a null tel or zip code is shown as empty text. The
     * area label joins the three stored names with single spaces, the same format onAreaSelected
     * uses. The toggle is set to match, so its display agrees with isDefault.
     */
    private void fillForm() {
        nameEdit.setText(consignee.getConsignee());
        addressText.setText(consignee.getProvinceName() + " " + consignee.getCityName() + " "
                + consignee.getAreaName());
        detailEdit.setText(consignee.getAddress());
        phoneEdit.setText(consignee.getMobile());
        telEdit.setText(consignee.getTel() == null ? "" : consignee.getTel());
        zipCodeEdit.setText(consignee.getZipCode() == null ? "" : consignee.getZipCode());
        isDefault = consignee.isDefault();
        if (consignee.isDefault()) {
            defaultToggle.setToggleOn();
        } else {
            defaultToggle.setToggleOff();
        }
    }

    /**
     * The address row toggles the drawer and hides the keyboard so it does not cover the panel.
     * The submit button sends nothing unless validateForm passes, then chooses add or modify by
     * type.
     */
    @Click({R.id.view_address, R.id.btn_add_submit})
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
            case R.id.btn_add_submit:
                if (validateForm()) {
                    ScreenUtils.hideSoftInput(this);
                    if (0 == type) {
                        submitAdd();
                    } else {
                        submitModify();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads province, city and area directly, so it relies on the drawer having supplied all
     * three. Names are trimmed, and of the ids only the area's is sent. Tag 0 routes the reply to
     * the add branch of onSuccess.
     */
    private void submitAdd() {
        loadingDialog.setMessage("添加收货地址...");
        loadingDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("memberAddress/", "addConsignee"),
                ApiEndpoints.addressParams(province.getAreaName().trim(),
                        city.getAreaName().trim(),
                        area.getAreaName().trim(),
                        area.getAreaId(),
                        detail,
                        name,
                        phone,
                        isDefault,
                        tel,
                        zipCode), true, this, 0).send();
    }

    /**
     * Each region value comes from the drawer when the user picked a new one, and otherwise from
     * the consignee. An edit that leaves the area untouched therefore resends the stored names and
     * area id. The consignee's id names the address being modified, and tag 1 routes the reply.
     */
    private void submitModify() {
        loadingDialog.setMessage("修改收货地址...");
        loadingDialog.show();

        String provinceName = province == null ? consignee.getProvinceName().trim() : province
                .getAreaName().trim();
        String cityName = city == null ? consignee.getCityName().trim() : city.getAreaName().trim();
        String areaName = area == null ? consignee.getAreaName().trim() : area.getAreaName()
                .trim();
        String areaId = area == null ? consignee.getAreaID() : area.getAreaId();

        new VolleyApiCall(ApiEndpoints.buildMobileUrl("memberAddress/", "modifyConsignee"),
                ApiEndpoints.addressWithConsigneeIdParams(provinceName,
                        cityName,
                        areaName,
                        areaId,
                        detail,
                        name,
                        consignee.getConsigneeID(),
                        phone,
                        isDefault,
                        tel,
                        zipCode), true, this, 1).send();
    }

    /**
     * Sends only the consignee id, with tag 2 so onSuccess handles the reply in its delete branch.
     */
    final void deleteAddress() {
        loadingDialog.setMessage("删除收货地址...");
        loadingDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("memberAddress/", "deleteConsignee"),
                ApiEndpoints.consigneeIdParams(consignee.getConsigneeID()), this, 2)
                .send();
    }

    /**
     * The loading dialog is dismissed before any parsing, whatever the tag. All three branches
     * toast the server message, and only a retCode of "0" also schedules finishAfterDelay. On
     * failure the form stays open so the user can retry.
     */
    @Override
    public void onSuccess(JSONObject response, int tag) {
        loadingDialog.dismiss();
        switch (tag) {
            case 0: {
                ResultBean resultBean = ResponseParser.parseByType(response, 0);
                if ("0".equals(resultBean.getRetCode())) {
                    CustomToast.showToast(resultBean.getRetMessage(), this);
                    finishAfterDelay();
                } else {
                    CustomToast.showToast(resultBean.getRetMessage(), this);
                }
                break;
            }
            case 1:
                ResultBean resultBean = ResponseParser.parseByType(response, 0);
                if ("0".equals(resultBean.getRetCode())) {
                    CustomToast.showToast(resultBean.getRetMessage(), this);
                    finishAfterDelay();
                } else {
                    CustomToast.showToast(resultBean.getRetMessage(), this);
                }
                break;
            case 2:
                ResultBean resultBean2 = ResponseParser.parseByType(response, 0);
                if ("0".equals(resultBean2.getRetCode())) {
                    CustomToast.showToast(resultBean2.getRetMessage(), this);
                    finishAfterDelay();
                } else {
                    CustomToast.showToast(resultBean2.getRetMessage(), this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every failure dismisses the dialog and toasts the error text; the tag switch has no effect.
     */
    @Override
    public void onError(String error, int tag) {
        loadingDialog.dismiss();
        CustomToast.showToast(error, this);
        switch (tag) {
            case 0:
                break;
        }
    }

    /**
     * The delete item is added only for type 1. Returning true shows the menu in every mode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (1 == type) {
            getMenuInflater()
                    .inflate(R.menu.menu_address_details, menu);
        }
        return true;
    }

    /**
     * The delete item asks for confirmation rather than deleting at once; other items go to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean processed;

        switch (menuItem.getItemId()) {

            case R.id.menu_address_delete:
                showDeleteDialog();
                processed = true;
                break;

            default:
                processed = super.onOptionsItemSelected(menuItem);
                break;
        }

        return processed;
    }

    /**
     * Reads every input before checking, so the fields hold the latest text even when a check
     * fails. Checks run in a fixed order; the first failure shows its message, moves focus and
     * returns false. The address check rejects the label while it still equals the literal
     * compared against. Tel and zip code are optional but checked when non-blank: zip "12345" has
     * length 5 and fails, and tel "1234567" has length 7 and misses the minimum of 8.
     */
    private boolean validateForm() {
        name = nameEdit.getText().toString().trim();
        detail = detailEdit.getText().toString().trim();
        addressDisplay = addressText.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        tel = telEdit.getText().toString().trim();
        zipCode = zipCodeEdit.getText().toString().trim();

        if (StringUtils.isNullOrBlank(name)) {
            CustomToast.showToast(getResources().getString(R.string.activity_address_name), this);
            nameEdit.requestFocus();
            focusAndSelect(nameEdit);
        } else if ("请选择".equals(addressDisplay)) {
            CustomToast.showToast(getResources().getString(R.string.activity_address_province),
                    this);
        } else if (StringUtils.isNullOrBlank(detail)) {
            CustomToast.showToast(getResources().getString(R.string.activity_address_detail), this);
            detailEdit.requestFocus();
            focusAndSelect(detailEdit);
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
        } else if (!StringUtils.isNullOrBlank(zipCode) && zipCode.length() != 6) {
            CustomToast
                    .showToast(getResources().getString(R.string.activity_address_zipcode), this);
            zipCodeEdit.requestFocus();
            focusAndSelect(zipCodeEdit);
        } else if (!StringUtils.isNullOrBlank(tel) && tel.length() < 8) {
            CustomToast.showToast(getResources().getString(R.string.activity_address_tel), this);
            telEdit.requestFocus();
            focusAndSelect(telEdit);
        } else {
            return true;
        }

        return false;
    }

    /**
     * Puts the cursor at the end of the existing text by setting a collapsed selection at its
     * length, but only when the text is Spannable.
     */
    private void focusAndSelect(EditText editText) {
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * Back first closes an open drawer, and leaves the screen only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(rightLayout)) {
            drawerLayout.closeDrawer(rightLayout);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores all three levels for the submit methods, shows their trimmed names separated by
     * spaces, then closes the drawer. None of the arguments may be null, since each is
     * dereferenced.
     */
    public void onAreaSelected(AreaBean p, AreaBean c, AreaBean a) {
        province = p;
        city = c;
        area = a;

        addressText.setText(p.getAreaName().trim() + " " + c.getAreaName().trim() + " "
                + a.getAreaName().trim());
        drawerLayout.closeDrawer(rightLayout);
    }

    /**
     * Runs off the main thread after a one-second delay, which gives the toast shown just before
     * time to appear before the screen closes.
     */
    @Background(delay = 1000)
    void finishAfterDelay() {
        finish();
    }

    /**
     * Both branches build the same confirmation dialog. The theme preference only adds night
     * colors and selects which callback object handles the buttons.
     */
    private void showDeleteDialog() {
        if (AppPrefs.getInstance().isThemeSupported()) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .titleColor(getResources().getColor(R.color.textColor_red_night))
                    .content("是否确认删除地址？")
                    .contentColor(getColorCompat(R.color.textColor_default_night))
                    .positiveText("确定")
                    .negativeText("取消")
                    .backgroundColor(getColorCompat(R.color.allBackground_white_night))
                    .positiveColorRes(R.color.textColor_red)
                    .negativeColorRes(R.color.textColor_red)
                    .callback(new AddressDetailsDialogCallback(this))
                    .show();
        } else {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .titleColor(getResources().getColor(R.color.textColor_red))
                    .content("是否确认删除地址？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColorRes(R.color.textColor_red)
                    .negativeColorRes(R.color.textColor_red)
                    .callback(new AddressDetailsButtonCallback(this))
                    .show();
        }
    }

}
