/*
 * Collects store name, region, store area, contact name and phone, and posts them as JSON to
 * createJoinUs. validateForm copies the trimmed inputs into fields, and the region arrives from
 * AddressPickerDialog through onAreaSelected. buildJoinJson combines both with the signed-in
 * account. A reply with retCode "0" closes the screen after a one-second delay; any other reply or
 * error only shows a message.
 */
package cc.android.supu.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.view.AddressPickerDialog;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_add_cooperation)
public class AddCooperationActivity extends BaseActivity implements ApiCall.ResultCallback, AddressPickerDialog.OnAreaSelectedListener {

	private AddressPickerDialog areaPickerDialog;
	/**
	 * Set only by onAreaSelected. Stays null until the user picks a region, which makes
	 * buildJoinJson fail.
	 */
	private AreaBean province;
	private AreaBean city;
	private AreaBean district;
	private LoadingDialog loadingDialog;

	@ViewById
	EditText storeNameEdit;

	@ViewById
	EditText areaEdit;

	@ViewById
	EditText storeScaleEdit;

	@ViewById
	EditText contactsEdit;

	@ViewById
	EditText phoneEdit;

	/**
	 * Filled by validateForm, which therefore must run before buildJoinJson.
	 */
	private String storeName, area, storeScale, contacts, phone;

	@AfterViews
	void initViews() {
		setupFocusListeners();
	}

	/**
	 * Called with the loading dialog already shown, so every exit dismisses it: here on a build
	 * failure, otherwise in onSuccess or onError.
	 */
	private void submitJoinRequest() {
		String json = buildJoinJson();
		// An empty body means building threw, e.g. when no region was picked and district is null,
		// so the region prompt is shown.
		if (json.isEmpty()) {
			loadingDialog.dismiss();
			CustomToast.showToast("请输入所在地区!", getActivityContext());
			return;
		}
		new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/", "createJoinUs"), json, this, 0).send();
	}

	private String buildJoinJson() {
		String json = "";
		try {

			JSONObject object = new JSONObject();
			object.put("phone", phone);
			object.put("storeName", storeName);
			object.put("contacts", contacts);
			object.put("area", district.getAreaName());
			object.put("city", city.getAreaName());
			object.put("province", province.getAreaName());
			object.put("storeScale", storeScale);
			// memberName is the account of the user held in AppPrefs.
			object.put("memberName", AppPrefs.getInstance().getUser().getAccount());
			ScreenUtils.log("shopapp", object.toString());
			json = object.toString();
		} catch (Exception e) {
		}
		return json;
	}

	@Override
	public void onSuccess(JSONObject response, int id) {

		// Dismissed first so that a reply with any id clears the dialog.
		loadingDialog.dismiss();
		ResultBean bean;

		switch (id) {
			case 0:
				bean = ResponseParser.parseByType(response, 0);
				CustomToast.showToast(bean.getRetMessage(), getActivityContext());

				// Only retCode "0" closes the screen.
				if ("0".equals(bean.getRetCode())) {
					finishAfterDelay();
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onError(String error_msg, int id) {
		loadingDialog.dismiss();
		CustomToast.showToast(error_msg, getActivityContext());
	}

	/**
	 * Runs off the UI thread one second after the call.
	 */
	@Background(delay = 1000)
	void finishAfterDelay() {
		finish();
	}

	/**
	 * Also creates the loading dialog, so this must run before any click handler. The store name,
	 * store area and phone inputs center their text while focused and right-align it otherwise.
	 */
	private void setupFocusListeners() {
		loadingDialog = new LoadingDialog(getActivityContext());
		storeNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					storeNameEdit.setGravity(Gravity.CENTER);
				} else {
					storeNameEdit.setGravity(Gravity.RIGHT);
				}
			}
		});

		storeScaleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					storeScaleEdit.setGravity(Gravity.CENTER);
				} else {
					storeScaleEdit.setGravity(Gravity.RIGHT);
				}
			}
		});

		phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					phoneEdit.setGravity(Gravity.CENTER);
				} else {
					phoneEdit.setGravity(Gravity.RIGHT);
				}
			}
		});
	}

	/**
	 * Stores the trimmed values first, then checks them in form order. The first empty field, or a
	 * phone that isValidPhone rejects, shows its toast and returns false.
	 */
	private boolean validateForm() {
		
		storeName = storeNameEdit.getText().toString().trim();
		area = areaEdit.getText().toString().trim();
		storeScale = storeScaleEdit.getText().toString().trim();
		contacts = contactsEdit.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();
		
		if (StringUtils.isEmpty(storeName)) {
			CustomToast.showToast("请输入门店名称!", getActivityContext());
			return false;
		}

		if (StringUtils.isEmpty(area)) {
			CustomToast.showToast("请输入所在地区!", getActivityContext());
			return false;
		}

		if (StringUtils.isEmpty(storeScale)) {
			CustomToast.showToast("请输入店铺面积!", getActivityContext());
			return false;
		}

		if (StringUtils.isEmpty(contacts)) {
			CustomToast.showToast("请输入联系人姓名!", getActivityContext());
			return false;
		}

		if (StringUtils.isEmpty(phone)) {
			CustomToast.showToast("请输入联系人电话!", getActivityContext());
			return false;
		}

		if (!ScreenUtils.isValidPhone(phone)) {
			CustomToast.showToast("请输入正确的联系方式!", getActivityContext());
			return false;
		}
		return true;
	}

	/**
	 * Back closes the screen and the right action validates and submits. The address field opens a
	 * new region picker anchored on the root view and hides the keyboard.
	 */
	@Click({ R.id.rl_back, R.id.rl_right, R.id.et_address })
	void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				onBackPressed();
				break;
			case R.id.rl_right:
				if (validateForm()) {
					loadingDialog.show();
					submitJoinRequest();
				}
				break;
			case R.id.et_address:
				areaPickerDialog = new AddressPickerDialog(this, this);
				areaPickerDialog.show(findViewById(R.id.view_main));
				ScreenUtils.hideKeyboard(this);
				break;
		}
	}

	/**
	 * Stores the three levels and shows them separated by spaces, e.g. names A, B and C display as
	 * "A B C".
	 */
	public void onAreaSelected(AreaBean province, AreaBean city, AreaBean district) {
		this.province = province;
		this.city = city;
		this.district = district;
		areaEdit.setText(province.getAreaName() + " " + city.getAreaName() + " " + this.district.getAreaName());
	}
}
