/*
 * Collects a new consignee address, checks it, asks the user to confirm it in a dialog, then posts
 * it to the server. The province, city and district are picked in a separate activity started with
 * request code 100, and come back through onAddressSelected. validateInput must run before
 * showConfirmDialog and the save request, because it copies the form text into the string fields
 * that both of them read. A server reply with return code "0" sets RESULT_OK, shows a success
 * dialog and finishes the page after a delay.
 */
package cc.android.supu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.greenbean.DistrictBean;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.UISwitchButton;

import com.andreabaccega.widget.FormEditText;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

@EActivity(R.layout.add_address)
public class AddAddressActivity extends TitleActivity implements ApiCall.ResultCallback, ISimpleDialogListener {
	@StringRes(R.string.title_consignee_add)
	String title;

	@ViewById(R.id.add_address_isDefault)
	UISwitchButton defaultSwitch;
	/**
	 * Sent to the server as the text "True" or "False"; onDefaultChanged keeps it in step with the
	 * switch, which starts unchecked.
	 */
	String defaultFlag = "False";

	@ViewById(R.id.add_address__et_name)
	FormEditText nameEdit;
	/**
	 * validateInput fills these strings from the form, and the confirmation dialog and the save
	 * request read them afterwards, so they hold whatever the last validation pass read.
	 */
	String consignee;
	String detailAddress;
	String zipCode;
	String mobile;
	String telephone;

	@ViewById(R.id.add_address_addressId)
	TextView regionView;
	String region;
	/**
	 * Set only by onAddressSelected. They are null until a region is picked, and in that case the
	 * selector is opened with empty codes.
	 */
	DistrictBean area;
	DistrictBean city;
	DistrictBean province;

	@ViewById(R.id.add_address_et_address)
	FormEditText addressEdit;
	@ViewById(R.id.add_address__et_zipCode)
	FormEditText zipCodeEdit;
	@ViewById(R.id.add_address_et_mobile)
	FormEditText mobileEdit;
	@ViewById(R.id.add_address__et_tel)
	FormEditText telEdit;

	DialogFragment confirmDialog;
	DialogFragment successDialog;

	@AfterViews
	void initFlingView() {
		centerTitleText.setText(title);
		rightButton.setVisibility(View.INVISIBLE);

		defaultSwitch.setChecked(false);

		StringUtils.addWatcher(addressEdit);
		StringUtils.limitLength(nameEdit, 20);
	}

	@Click({ R.id.add_address_btn, R.id.add_address_addressId })
	protected void setContent(View v) {
		switch (v.getId()) {
			case R.id.add_address_btn:
				if (validateInput()) {
					// While the region view still shows its initial prompt text, no region has
					// been picked, so the confirmation dialog, which reads all three region beans,
					// is not shown.
					region = regionView.getText().toString().trim();
					if ("请选择".equals(region)) {
						showToast("请选择省市区！");
					} else {
						showConfirmDialog();
					}
				}
				break;
			case R.id.add_address_addressId:
				// Passes the current codes so the selector can start at the earlier choice; the
				// result returns through request code 100.
				AddressSelectActivity_.intent(this)
						.cityCode(city == null ? "" : city.getAreaCode())
						.provinceCode(province == null ? "" : province.getAreaCode())
						.areaCode(area == null ? "" : area.getAreaCode())
						.startForResult(100);
				break;
		}
	}

	private void showConfirmDialog(){
		// Above SDK 11 the library dialog reports its clicks through the ISimpleDialogListener
		// callbacks with request code 42; otherwise a platform AlertDialog with its own listeners
		// is used.
		if (ScreenUtils.getSdkVersion() > 11) {
			// The negative button carries the confirm label and the positive one the cancel label.
			// For that reason onNegativeButtonClicked sends the save for code 42, while
			// onPositiveButtonClicked does nothing.
			confirmDialog = SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
					.setNegativeButtonText("确认").setPositiveButtonText("取消").setTitle("请再次确认")
					.setMessage(consignee + "," + mobile + "," + province.getAreaName() + city.getAreaName() + area.getAreaName()
							+ detailAddress)
					.setCancelable(false).setCancelableOnTouchOutside(false).setRequestCode(42).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请再次确认");
			builder.setMessage(consignee + "," + mobile + "," + province.getAreaName() + city.getAreaName() + area.getAreaName()
					+ detailAddress);
			builder.setPositiveButton("确认", new AddAddressConfirmListener(this));
			builder.setNegativeButton("取消", new AddAddressCancelListener(this));
			builder.create().show();
		}
	}

	// 验证输入内容
	private boolean validateInput() {
		// Name, address and mobile must first pass their field validators, and then the mobile
		// must match the mobile pattern. The landline is optional but must match the phone pattern
		// if given. For example, an empty landline with a valid mobile passes, while a malformed
		// non-empty landline fails with a toast.
		boolean pass = false;
		consignee = nameEdit.getText().toString().trim();
		detailAddress = addressEdit.getText().toString().trim();
		zipCode = zipCodeEdit.getText().toString().trim();
		mobile = mobileEdit.getText().toString().trim();
		telephone = telEdit.getText().toString().trim();
		if (nameEdit.testValidity() && addressEdit.testValidity() && mobileEdit.testValidity()) {
			if (!ScreenUtils.isMobileNumber(mobile)) {
				showToast("请输入正确的手机号码！");
			} else if (StringUtils.isEmpty(telephone)) {
				pass = true;
			} else if (!ScreenUtils.isPhoneNumber(telephone)) {
				showToast("请输入正确的固定电话号码！");
			} else {
				pass = true;
			}
		}

		return pass;
	}

	@OnActivityResult(100)
	void onAddressSelected(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// All three beans come from the result extras and are shown joined without separators.
			province = (DistrictBean) data.getExtras().get("province");
			city = (DistrictBean) data.getExtras().get("city");
			area = (DistrictBean) data.getExtras().get("area");
			regionView.setText(province.getAreaName() + city.getAreaName() + area.getAreaName());
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		switch (requestCode){
			case 42://取消按钮
				break;
			case 44://立即返回按钮
				// Code 44 is the success dialog's button, which closes the page at once instead of
				// waiting for the delayed finish.
				finish();
				break;
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		switch(requestCode){
			case 42://确认按钮
				new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/", "PostAddOrMoidfyConsignee"),
						ApiEndpoints.consigneeParams(consignee, "", detailAddress, area.getAreaCode(), city.getAreaCode(), province.getAreaCode(), telephone, mobile, zipCode, defaultFlag), this, 0).send();
				break;
		}
	}

	@CheckedChange(R.id.add_address_isDefault)
	void onDefaultChanged(CompoundButton v, boolean isChecked) {
		switch (v.getId()) {
			case R.id.add_address_isDefault:
				if(isChecked){
					defaultFlag = "True";
				} else{
					defaultFlag = "False";
				}
				break;
		}
	}

	@Override
	public void onSuccess(JSONObject response, int t) {
		// Any code other than "0" shows the server's message and leaves the form open for another
		// try.
		ResultBean rb = ResponseParser.parseByType(response, 0);
		if ("0".equals(rb.getRetCode())) {
			setResult(RESULT_OK);
			showSuccessDialog();
			finishLater();
		} else {
			showToast(rb.getRetMessage());
		}
	}

	@Override
	public void onError(String error, int t) {
		showToast(error);
	}

	private void showSuccessDialog(){
		successDialog = SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
				.setPositiveButtonText("立即返回").setTitle("提示").setMessage("添加成功，3秒后关闭页面!")
				.setCancelable(false).setCancelableOnTouchOutside(false).setRequestCode(44).show();
		finishLater();
	}

	/**
	 * Runs three seconds later, off the main thread, matching the countdown in the success
	 * dialog's message.
	 */
	@Background(delay = 3000)
	void finishLater(){
		finish();
	}

}
