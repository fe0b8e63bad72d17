/*
 * Form for adding (type 0) or editing (type 1) a consignee address and saving it through the
 * PostAddOrMoidfyConsignee endpoint. The region comes from a side drawer that cannot be swiped
 * open and is toggled by the drawer button; setDistrict stores the chosen province, city and
 * district and closes the drawer. On submit, validateForm copies the trimmed inputs into fields
 * and checks them in order, and showConfirmDialog shows a summary whose OK button sends the
 * request with request type 1 for add or 0 for edit. When the response code is "0", onSuccess sets
 * RESULT_OK and closes the screen two seconds later; any other code, or an error, only dismisses
 * the progress dialog and shows a toast.
 */
package cc.android.supu.activity;

import android.support.v4.widget.DrawerLayout;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.greenbean.DistrictBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_address_add)
public class AddressAddActivity extends BaseActionBarActivity implements ApiCall.ResultCallback
{
	@Extra
	int type;//0新增，1编辑

	@Extra
	ConsigneeBean consignee;//编辑时需要传入consignee

	/**
	 * province, city and district are set only by setDistrict and stay null until a region is
	 * picked; edit mode tolerates that by falling back to the consignee's stored IDs.
	 */
	DistrictBean province;
	
	DistrictBean city;

	DistrictBean district;
	
	/**
	 * A new dialog is created for each save request and is dismissed in onError or onSuccess.
	 */
	LoadingDialog loadingDialog;
	
	/**
	 * Sent to the server as the literal string "True" or "False"; onDefaultChecked keeps it in
	 * step with the check box.
	 */
	String defaultFlag = "False";
	
	/**
	 * consignee2 through addressInfo are filled by validateForm and read when the confirm dialog
	 * and request are built, so they hold the values from the last submit attempt.
	 */
	String consignee2;
	
	String mobile;
	
	String address;

	String tel;

	String zipCode;

	String addressInfo;

	@ViewById(R.id.drawerLayout)
	DrawerLayout drawerLayout;
	
	@ViewById(R.id.drawerButton)
	LinearLayout drawerButton;
	
	@ViewById(R.id.drawerPanel)
	RelativeLayout drawerPanel;
	
	@ViewById(R.id.consigneeInput)
	EditText consigneeInput;
	
	@ViewById(R.id.addressInfoView)
	TextView addressInfoView;
	
	@ViewById(R.id.addressInput)
	EditText addressInput;
	
	@ViewById(R.id.mobileInput)
	EditText mobileInput;

	@ViewById(R.id.telInput)
	EditText telInput;

	@ViewById(R.id.zipCodeInput)
	EditText zipCodeInput;
	
	@ViewById(R.id.defaultCheckBox)
	CheckBox defaultCheckBox;
	
	@ViewById(R.id.submitButton)
	Button submitButton;

	/**
	 * Places the caret after the last character so typing continues at the end of the field that
	 * failed validation; text that is not Spannable is left as it is.
	 */
	private void moveCursorToEnd(EditText editText)
	{
		CharSequence text = editText.getText();

		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/**
	 * Preloads the form from the passed-in consignee. The region line shows addressInfo with the
	 * street part removed: for addressInfo "Prov City Dist Road 5" and address "Road 5" it shows
	 * "Prov City Dist ". Checking the box fires onDefaultChecked, because the listener is attached
	 * before afterViews runs, and that sets defaultFlag to "True". Unchecking an already unchecked
	 * box fires nothing, so the flag stays "False".
	 */
	private void fillForm()
	{
		setTitle("编辑地址");

		consigneeInput.setText(consignee.getConsignee());
		addressInput.setText(consignee.getAddress());
		addressInfoView.setText(consignee.getAddressInfo().replace(consignee.getAddress(), ""));
		mobileInput.setText(consignee.getMobile());
		telInput.setText(consignee.getTel());
		zipCodeInput.setText(consignee.getZipCode());
		
		if (consignee.isIsDefault()) {
			defaultCheckBox.setChecked(true);
		} else {
			defaultCheckBox.setChecked(false);
		}
		
		submitButton.setText("确认修改地址");
	}

	@AfterViews
	void afterViews()
	{
		slideEnabled = false;
		
		setupDrawer();

		// Only edit mode preloads the fields; any other type leaves the form empty and the title
		// unchanged.
		if (type == 1) {
			fillForm();
		}
	}
	
	private void setupDrawer()
	{
		ViewGroup.LayoutParams params = drawerPanel.getLayoutParams();
		// The drawer panel takes two thirds of the screen width: for a 1080 px screen, 2160 / 3 =
		// 720 px. Multiplying before dividing keeps integer division from dropping the fraction
		// early.
		params.width = (ScreenUtils.getScreenWidth(this) * 2) / 3;
		drawerPanel.setLayoutParams(params);
		
		// Locked closed so swipes cannot open it; openDrawer and closeDrawer from code still work.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				
			}
			
			@Override
			public void onDrawerOpened(View drawerView) {
				
			}
			
			@Override
			public void onDrawerClosed(View drawerView) {
				
			}
			
			@Override
			public void onDrawerStateChanged(int newState) {
				
			}
		});
	}
	
	@Click({R.id.drawerButton, R.id.submitButton})
	void onClick(View view)
	{
		switch (view.getId()) {
			case R.id.drawerButton:
				if (drawerLayout.isDrawerOpen(drawerPanel)) {
					drawerLayout.closeDrawer(drawerPanel);
				} else {
					drawerLayout.openDrawer(drawerPanel);
				}
				
				// The soft keyboard is hidden on every toggle, whether the drawer opened or
				// closed.
				ScreenUtils.hideKeyboard(this);
				break;
				
			case R.id.submitButton:
				// Nothing is sent here: validation runs first, and only the dialog's OK button
				// makes the request.
				if (validateForm()) {
					ScreenUtils.hideKeyboard(this);
					
					showConfirmDialog();
				}
				break;
		}
	}
	
	private void showConfirmDialog()
	{
		// Add mode builds the summary from the picked province, city and district names. Edit mode
		// uses the region text on screen, because a district may not have been picked again.
		if(type==0)
		{
			new MaterialDialog.Builder(this)
			.title(getResources().getString(R.string.confirm_address))
			.content(consignee2 +","+ mobile +","+ province.getAreaName() + city.getAreaName() + district.getAreaName() + address)
			.positiveText(getResources().getString(R.string.button_ok))
			.negativeText(getResources().getString(R.string.button_cancel))
			.callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					loadingDialog = LoadingDialog.create(AddressAddActivity.this);
					loadingDialog.setLoadingText("保存地址...");
					loadingDialog.show();
					// Request type 1 marks an add, so onSuccess shows the save message; an empty
					// string is passed where edit mode sends the consignee ID.
					new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/", "PostAddOrMoidfyConsignee"),
							ApiEndpoints.consigneeParams(consignee2, "", address, district.getAreaCode(), city.getAreaCode(), province.getAreaCode(), tel, mobile, zipCode, defaultFlag),
							AddressAddActivity.this, 1).send();
				}
			})
			.cancelable(false)
			.show();
		}
		else
		{
			new MaterialDialog.Builder(this)
			.title(getResources().getString(R.string.confirm_address))
			.content(consignee2 +","+ mobile +","+ addressInfoView.getText().toString().trim() + address)
			.positiveText(getResources().getString(R.string.button_ok))
			.negativeText(getResources().getString(R.string.button_cancel))
			.callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					loadingDialog = LoadingDialog.create(AddressAddActivity.this);
					loadingDialog.setLoadingText("保存地址...");
					loadingDialog.show();
					// keep the stored district when none was picked again
					new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/", "PostAddOrMoidfyConsignee"),
							ApiEndpoints.consigneeParams(consignee2, consignee.getConsigneeID(), address,
									district != null ? district.getAreaCode() : consignee.getAreaID(),
									city != null ? city.getAreaCode() : consignee.getCityID(),
									province != null ? province.getAreaCode() : consignee.getProvinceID(),
									tel, mobile, zipCode, defaultFlag),
							AddressAddActivity.this, 0).send();
				}
			})
			.cancelable(false)
			.show();	
		}
	}
	
	@CheckedChange(R.id.defaultCheckBox)
	void onDefaultChecked(CompoundButton compoundButton, boolean isChecked)
	{
		switch (compoundButton.getId()) {
			case R.id.defaultCheckBox:
				if (isChecked) {
					defaultFlag = "True";
				} else {
					defaultFlag = "False";
				}
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a toast and, except
	 * for the region check, focuses that field with the caret at the end. Zip code and landline
	 * are optional. An empty zip passes, but "1000" fails because it does not have exactly 6
	 * characters. An empty tel passes, but "1234567" fails because it is shorter than 8.
	 */
	private boolean validateForm()
	{
		consignee2 = consigneeInput.getText().toString().trim();
		address = addressInput.getText().toString().trim();
		addressInfo = addressInfoView.getText().toString().trim();
		mobile = mobileInput.getText().toString().trim();
		tel = telInput.getText().toString().trim();
		zipCode = zipCodeInput.getText().toString().trim();
		
		if (StringUtils.isEmpty(consignee2)) {
			CustomToast.show(getResources().getString(R.string.error_address_add_no_receiver), this);
			consigneeInput.requestFocus();
			moveCursorToEnd(consigneeInput);
		} else if("请选择".equals(addressInfo)) {
			CustomToast.show(getResources().getString(R.string.error_address_add_no_district), this);
		} else if (StringUtils.isEmpty(address)) {
			CustomToast.show(getResources().getString(R.string.error_address_add_no_address), this);
			addressInput.requestFocus();
			moveCursorToEnd(addressInput);
		} else if (StringUtils.isEmpty(mobile)) {
			CustomToast.show(getResources().getString(R.string.error_address_add_no_mobile), this);
			mobileInput.requestFocus();
			moveCursorToEnd(mobileInput);
		} else if (!ScreenUtils.isMobileNumber(mobile)) {
			CustomToast.show(getResources().getString(R.string.error_address_add_error_mobile), this);
			mobileInput.requestFocus();
			moveCursorToEnd(mobileInput);
		} else if (!StringUtils.isEmpty(zipCode) && zipCode.length()!=6) {
			CustomToast.show(getResources().getString(R.string.error_address_add_error_zipcode), this);
			zipCodeInput.requestFocus();
			moveCursorToEnd(zipCodeInput);
		}else if (!StringUtils.isEmpty(tel) && tel.length() < 8) {
			CustomToast.show(getResources().getString(R.string.error_address_add_error_tel), this);
			telInput.requestFocus();
			moveCursorToEnd(telInput);
		}else{
			return true;
		}

		return false;
	}

	/**
	 * All three levels must be non-null, because each name is read to build the region line, which
	 * shows the three names separated by single spaces.
	 */
	public void setDistrict(DistrictBean province, DistrictBean city, DistrictBean district)
	{
		this.province = province;
		this.city = city;
		this.district = district;
		addressInfoView.setText(province.getAreaName() + " " + city.getAreaName() + " " + district.getAreaName());
		drawerLayout.closeDrawer(drawerPanel);
	}

	/**
	 * Dismisses the progress dialog if one exists and leaves the form open, so the user can submit
	 * again.
	 */
	@Override
	public void onError(String result, int type)
	{
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		CustomToast.show(result, this);
	}

	@Override
	public void onSuccess(JSONObject result, int type)
	{
		ResultBean bean;
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		// Type 0 is an edit and type 1 an add; both treat retCode "0" as success and differ only
		// in the toast text.
		switch (type) {
			case 0:
				bean = ResponseParser.parseByType(result, 0);
				if ("0".equals(bean.getRetCode())) {
					setResult(RESULT_OK);
					CustomToast.show(getResources().getString(R.string.address_add_to_edit_suc), this);
					// setResult comes before the delayed finish, so the caller receives RESULT_OK
					// when the screen closes two seconds later.
					finishDelayed();
				} else {
					CustomToast.show(bean.getRetMessage(), this);
				}
				break;
			case 1:
				bean = ResponseParser.parseByType(result, 0);
				if ("0".equals(bean.getRetCode())) {
					setResult(RESULT_OK);
					CustomToast.show(getResources().getString(R.string.address_add_to_save_suc), this);
					finishDelayed();
				} else {
					CustomToast.show(bean.getRetMessage(), this);
				}
				break;
		}
	}


	/**
	 * Annotated to run on the UI thread after 2000 ms; the subclass override posts it to the main
	 * looper.
	 */
	@UiThread(delay = 2000)
	void finishDelayed()
	{
		finish();
		overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out);
	}
	
	/**
	 * Back first closes an open drawer; only a second press leaves the screen.
	 */
	@Override
	public void onBackPressed()
	{
		if (drawerLayout.isDrawerOpen(drawerPanel)) {
			drawerLayout.closeDrawer(drawerPanel);
		} else {
			super.onBackPressed();
		}
	}
}
