/*
 * Edits or deletes one consignee passed in as an extra. fillForm copies the bean into the form;
 * delete and submit each ask for confirmation in a dialog whose request code (42 or 43)
 * onPositiveButtonClicked turns into a network call. Both flows start with the delete request
 * (code 0) and set action so onSuccess knows which is running: delete finishes with RESULT_OK,
 * while modify follows the delete with an add-or-modify request (code 1) built from the values
 * validateForm captured. The address row opens a selector whose result rewrites the province, city
 * and area ids kept on the bean until submit.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.greenbean.DistrictBean;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.UISwitchButton;

import com.andreabaccega.widget.FormEditText;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.ProgressDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

@EActivity(R.layout.consignee_detail)
public class ConsigneeDetailActivity extends TitleActivity implements
		ApiCall.ResultCallback, ISimpleDialogListener {

	@StringRes(R.string.title_consignee_detail)
	String title;

	@Extra
	ConsigneeBean consignee;

	@ViewById(R.id.consignee_isDefault)
	UISwitchButton isDefaultSwitch;
	@ViewById(R.id.consignee__et_name)
	FormEditText nameEdit;
	@ViewById(R.id.consignee_addressId)
	TextView addressText;
	@ViewById(R.id.consignee_et_address)
	FormEditText addressEdit;
	@ViewById(R.id.consignee__et_zipCode)
	FormEditText zipCodeEdit;
	@ViewById(R.id.consignee__et_mobile)
	FormEditText mobileEdit;
	@ViewById(R.id.consignee__et_tel)
	FormEditText telEdit;

	DialogFragment confirmDialog;

	/**
	 * This and the next four fields are filled by validateForm and read later when the modify
	 * request is built.
	 */
	String name;

	String address;

	String zipCode;

	String mobile;

	String tel;

	String pendingValue;

	/**
	 * Sent as the default flag in the modify request; kept as the text "True" or "False" by
	 * fillForm and onDefaultChanged.
	 */
	String isDefaultText;

	DialogFragment progressDialog;
	DialogFragment resultDialog;

	/**
	 * Empty until a confirmation is accepted; while empty, a code-0 reply only dismisses the
	 * progress dialog.
	 */
	String action = "";

	@AfterViews
	void initFlingView() {
		centerTitleText.setText(title);
		rightButton.setVisibility(View.INVISIBLE);
		fillForm();
	}

	private void fillForm() {
		nameEdit.setText(consignee.getConsignee());
		// Applies a limit of 20 to the name field.
		StringUtils.limitLength(nameEdit, 20);
		// Names are joined with no separator, e.g. province "A", city "B" and area "C" show as
		// "ABC".
		addressText.setText(new StringBuilder().append(
				consignee.getProvinceName()).append(consignee.getCityName())
				.append(consignee.getAreaName()).toString());
		addressEdit.setText(consignee.getAddress());
		zipCodeEdit.setText(consignee.getZipCode());
		mobileEdit.setText(consignee.getMobile());
		telEdit.setText(consignee.getTel());
		if (consignee.isIsDefault()) {
			isDefaultSwitch.setChecked(true);
			isDefaultText = "True";
		} else {
			isDefaultSwitch.setChecked(false);
			isDefaultText = "False";
		}
	}

	@Click({ R.id.consignee_del, R.id.consignee_submit, R.id.consignee_addressId })
	void onActionClick(View view) {
		switch (view.getId()) {
		case R.id.consignee_del:
			confirmDialog = SimpleDialogFragment.createBuilder(this,
					getSupportFragmentManager()).setNegativeButtonText("否")
					.setPositiveButtonText("是").setTitle("确定要删除吗？")
					.setCancelable(false).setCancelableOnTouchOutside(false)
					.setRequestCode(42).show();
			break;
		case R.id.consignee_submit:
			// The confirmation appears only once the form is valid, and validation also stores the
			// trimmed values the modify request uses.
			if (validateForm()) {
				confirmDialog = SimpleDialogFragment.createBuilder(this,
						getSupportFragmentManager()).setNegativeButtonText("否")
						.setPositiveButtonText("是").setTitle("确定要修改吗？")
						.setCancelable(false).setCancelableOnTouchOutside(false)
						.setRequestCode(43).show();
			}
			break;
		case R.id.consignee_addressId:
			// Opens the selector at the current ids; code 100 brings the choice back to
			// onAddressSelected.
			AddressSelectActivity_.intent(this)
					.withCityId(consignee.getCityID())
					.withProvinceId(consignee.getProvinceID())
					.withAreaId(consignee.getAreaID())
					.startForResult(100);
			break;
		}
	}

	@CheckedChange(R.id.consignee_isDefault)
	void onDefaultChanged(CompoundButton button, boolean isChecked) {
		switch (button.getId()) {
		case R.id.consignee_isDefault:
			if (isChecked) {
				isDefaultText = "True";
			} else {
				isDefaultText = "False";
			}
			break;
		}
	}

	private boolean validateForm() {
		boolean isValid = false;
		name = nameEdit.getText().toString().trim();
		address = addressEdit.getText().toString().trim();
		zipCode = zipCodeEdit.getText().toString().trim();
		mobile = mobileEdit.getText().toString().trim();
		tel = telEdit.getText().toString().trim();

		// Name, address and mobile must pass their field validators; the zip code is not checked.
		if (nameEdit.testValidity() && addressEdit.testValidity()
				&& mobileEdit.testValidity()) {
			if (!ScreenUtils.isMobileNumber(mobile)) {
				showToast("请输入正确的手机号码！");
			} else if (StringUtils.isEmpty(tel)) {
				isValid = true;
			} else if (!ScreenUtils.isPhoneNumber(tel)) {
				showToast("请输入正确的固定电话号码！");
			} else {
				isValid = true;
			}
		}

		return isValid;
	}

	@OnActivityResult(100)
	void onAddressSelected(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Expects the province, city and area DistrictBean extras; their area codes replace
			// the ids on the bean, which are only sent on submit.
			DistrictBean province = (DistrictBean) data.getExtras().get("province");
			consignee.setProvinceID(province.getAreaCode());
			DistrictBean city = (DistrictBean) data.getExtras().get("city");
			consignee.setCityID(city.getAreaCode());
			DistrictBean area = (DistrictBean) data.getExtras().get("area");
			consignee.setAreaID(area.getAreaCode());
			addressText.setText(new StringBuilder()
					.append(province.getAreaName()).append(city.getAreaName())
					.append(area.getAreaName()).toString());

		}
	}

	@Override
	public void onSuccess(JSONObject json, int requestCode) {
		// Shared by both request codes, so the dialog is closed before the reply is examined.
		progressDialog.dismiss();
		switch (requestCode) {
		case 0:
			if ("刪除".equals(action)) {
				ResultBean result = ResponseParser.parseByType(json, 0);
				if ("0".equals(result.getRetCode())) {
					setResult(RESULT_OK);
					CustomToast.show(result.getRetMessage(), this);
					finish();
				}
			} else if ("修改".equals(action)) {
				ResultBean result = ResponseParser.parseByType(json, 0);
				// "20004" counts like "0" here before the record is re-posted; any other code ends
				// the modify flow with no message.
				if (("0".equals(result.getRetCode())) || ("20004".equals(result.getRetCode()))) {
					VolleyApiCall task = new VolleyApiCall(
							ApiEndpoints.buildMobileUrl("order/", "PostAddOrMoidfyConsignee"), ApiEndpoints.consigneeParams(
									name, "", address, consignee.getAreaID(),
									consignee.getCityID(),
									consignee.getProvinceID(), tel, mobile,
									zipCode, isDefaultText), this, 1);
					task.send();
				}
			}
			break;
		case 1:
			ResultBean result = ResponseParser.parseByType(json, 0);
			if ("0".equals(result.getRetCode())) {
				// RESULT_OK tells the list screen to reload.
				setResult(RESULT_OK);
				showSuccessDialog();
			} else {
				showToast(result.getRetMessage());
			}
			break;
		}

	}

	@Override
	public void onError(String errorMessage, int requestCode) {
		// A failed request of either code ends the same way: dialog closed, message shown as a
		// toast.
		progressDialog.dismiss();
		showToast(errorMessage);
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		if (requestCode == 42) {
			action = "刪除";
			// With action set to delete, the code-0 reply makes onSuccess finish with RESULT_OK.
			VolleyApiCall task = new VolleyApiCall(
					ApiEndpoints.buildMobileUrl("order/", "PostDeleteConsignee"), ApiEndpoints.consigneeIdParams(consignee.getConsigneeID()),
					this, 0);
			task.send();

			progressDialog = ProgressDialogFragment.createBuilder(this,
					getSupportFragmentManager()).setCancelable(false)
					.setCancelableOnTouchOutside(false).setTitle("删除")
					.setMessage("删除中...").show();
		} else if (requestCode == 43) {
			action = "修改";
			progressDialog = ProgressDialogFragment.createBuilder(this,
					getSupportFragmentManager()).setCancelable(false)
					.setCancelableOnTouchOutside(false).setTitle("修改")
					.setMessage("修改中...").show();
			// 修改时先删除原地址，成功后再重新提交
			VolleyApiCall task = new VolleyApiCall(
					ApiEndpoints.buildMobileUrl("order/", "PostDeleteConsignee"), ApiEndpoints.consigneeIdParams(consignee.getConsigneeID()),
					this, 0);
			task.send();
		} else if (requestCode == 44) {
			// Code 44 is the success dialog's button, which closes the page at once.
			finish();
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	private void showSuccessDialog() {
		resultDialog = SimpleDialogFragment
				.createBuilder(this, getSupportFragmentManager())
				.setPositiveButtonText("立即返回").setTitle("提示").setMessage("修改成功，3秒后关闭页面!")
				.setCancelable(false).setCancelableOnTouchOutside(false)
				.setRequestCode(44).show();
		// The page closes either from the dialog button or when this delayed call fires, whichever
		// comes first.
		finishDelayed();
	}

	/**
	 * Runs on a background thread after a 3000 ms delay, matching the three seconds the dialog
	 * announces.
	 */
	@Background(delay = 3000)
	void finishDelayed() {
		finish();
	}

}
