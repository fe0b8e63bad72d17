/*
 * Collects a contact name, phone, area, optional apply number, birthday and chosen session, checks
 * them and posts them as one registration request. Click handlers and callbacks fill shared
 * fields: RegInfoPickerConfirmListener sets remark, setArea sets the three area beans and
 * onDateSet sets babyBirthday, and submit reads all of them. initViews has to run before any
 * click, since it creates loadingDialog and scheduleDialog. The server's reply comes back through
 * onSuccess or onError, and both dismiss the loading dialog.
 */
package cc.android.supu.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.MCDetailBean;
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
import cc.android.supu.view.ExchangeDialog;
import cc.android.supu.view.LoadingDialog;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Registration for one session of a mother-child activity (parentage/registerPCActivity). The
 * session is picked in scheduleDialog from the activity's schedules, the area in the right drawer
 * (FragmentAddressSelect calls setArea) and the baby's birthday in a date picker; the radio group
 * gives the sex index.
 */
@EActivity(R.layout.activity_mc_reg_info)
public class MCRegInfoActivity extends BaseActionBarActivity implements ApiCall.ResultCallback,
		DatePickerDialog.OnDateSetListener {

	/**
	 * Filled from the "detail" extra before initViews runs; when it is null, the schedule dialog
	 * receives null schedules.
	 */
	@Extra
	MCDetailBean detail;

	@ViewById(R.id.drawer_layout)
	DrawerLayout drawerLayout;
	@ViewById(R.id.view_right)
	RelativeLayout rightView;
	@ViewById(R.id.nextSessionText)
	TextView sessionView;
	@ViewById(R.id.et_name)
	EditText nameEdit;
	@ViewById(R.id.phoneEdit)
	EditText phoneEdit;
	@ViewById(R.id.et_number)
	EditText numberEdit;
	@ViewById(R.id.et_birthday)
	TextView birthdayText;
	@ViewById(R.id.tv_add_address)
	TextView areaText;
	@ViewById(R.id.et_add_detail)
	EditText addressEdit;
	@ViewById(R.id.rg_sex)
	RadioGroup sexGroup;

	/**
	 * One dialog serves both the session-picking step 3 and the post-success step 2, and its
	 * submitButton listener is replaced each time it is shown.
	 */
	ExchangeDialog scheduleDialog;
	private LoadingDialog loadingDialog;

	/**
	 * The chosen schedule id, set by RegInfoPickerConfirmListener; blank until a session is picked.
	 */
	String remark = "";
	/**
	 * Sent in the request as is; it stays 0 if nothing changes it before submit.
	 */
	int selectedIndex = 0;
	/**
	 * Midnight of the picked day in milliseconds, or 0 when no date was picked; submit does not
	 * check it, so 0 can be sent.
	 */
	private long babyBirthday;
	/**
	 * setArea sets all three together; submit checks only area and then reads the ids of all
	 * three.
	 */
	private AreaBean province, city, area;

	@AfterViews
	void initViews() {
		slideEnabled = false;
		setTitle("报名信息");
		loadingDialog = new LoadingDialog(this);
		Display display = getWindowManager().getDefaultDisplay();
		scheduleDialog = new ExchangeDialog(this, display, detail == null ? null : detail.getSchedules());
		sexGroup.setOnCheckedChangeListener(new RegInfoRadioListener(this));
		// While the drawer is locked closed, the user cannot swipe it open, but openDrawer in
		// onClick still opens it from code.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	@Click({R.id.nextSessionText, R.id.et_birthday, R.id.tv_add_address, R.id.btn_submit})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.nextSessionText:
				// The listener is set again on each click because a successful submit switches the
				// same button to RegInfoCloseListener.
				scheduleDialog.showStep(3);
				scheduleDialog.submitButton.setOnClickListener(new RegInfoPickerConfirmListener(this));
				scheduleDialog.show();
				break;
			case R.id.et_birthday:
				Calendar calendar = Calendar.getInstance();
				// The picker opens on today's date, and the view id serves as the fragment tag.
				DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH), true).show(getSupportFragmentManager(), String.valueOf(v.getId()));
				break;
			case R.id.tv_add_address:
				// Hides the keyboard so it does not stay over the drawer once the drawer opens.
				ScreenUtils.hideSoftInput(this);
				drawerLayout.openDrawer(rightView);
				break;
			case R.id.btn_submit:
				submit();
				break;
		}
	}

	public void setArea(AreaBean province, AreaBean city, AreaBean area) {
		this.province = province;
		this.city = city;
		this.area = area;
		// Joins the three names with single spaces, for example "A B C".
		areaText.setText(province.getAreaName() + " " + city.getAreaName() + " " + area.getAreaName());
		drawerLayout.closeDrawer(rightView);
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes the time fields, so the stored millis fall at local midnight instead of
		// at the current time of day.
		calendar.clear();
		calendar.set(year, month, day);
		babyBirthday = calendar.getTimeInMillis();
		// Calendar months are zero-based, so month index 8 prints as 09; months and days below 10
		// get a leading zero.
		birthdayText.setText(year + "-" + (month + 1 < 10 ? "0" : "") + (month + 1) + "-" + (day < 10 ? "0" : "") + day);
	}

	/**
	 * Only the first failing check shows a toast; the apply number defaults to 1 when left blank.
	 */
	private void submit() {
		// Trimmed, so text made only of spaces fails the blank check.
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		if (StringUtils.isNullOrBlank(remark)) {
			CustomToast.showToast("请选择活动场次", this);
		} else if (StringUtils.isNullOrBlank(name)) {
			CustomToast.showToast("请填写联系人", this);
		} else if (!ScreenUtils.isPhoneNumber(phone)) {
			CustomToast.showToast(getString(R.string.register_notphone), this);
		} else if (area == null) {
			CustomToast.showToast("请选择所在地区", this);
		} else {
			// Any non-blank text is sent as typed; only a blank field becomes "1".
			String number = numberEdit.getText().toString().trim();
			loadingDialog.setMessage("正在提交报名");
			loadingDialog.show();
			// Request id 0 is handed back to onSuccess or onError with this activity as the
			// callback.
			new VolleyApiCall(ApiEndpoints.buildMobileUrl("parentage/", "registerPCActivity"),
					ApiEndpoints.babyApplyParams(StringUtils.isNullOrBlank(number) ? "1" : number, babyBirthday,
							province.getAreaId(), city.getAreaId(), area.getAreaId(), phone, remark, selectedIndex,
							addressEdit.getText().toString().trim(), name,
							AppPrefs.getInstance().getUserInfo().getAccount()), this, 0).send();
		}
	}

	/**
	 * A successful registration shows the dialog's apply step; its button closes the screen.
	 */
	@Override
	public void onSuccess(JSONObject response, int requestId) {
		// Dismissed first so the loading dialog closes even when the screen is finishing.
		loadingDialog.dismiss();
		// Stops before any toast or dialog if the activity is already closing.
		if (isFinishing()) {
			return;
		}
		// The server's message is shown whatever the code is, but only retCode "0" moves on to the
		// next step.
		ResultBean result = ResponseParser.parseByType(response, 0);
		CustomToast.showToast(result.getRetMessage(), this);
		if ("0".equals(result.getRetCode())) {
			scheduleDialog.showStep(2);
			scheduleDialog.submitButton.setOnClickListener(new RegInfoCloseListener(this));
			scheduleDialog.show();
		}
	}

	@Override
	public void onError(String error, int requestId) {
		// The error text is shown as received, and the form stays as filled so the user can submit
		// again.
		loadingDialog.dismiss();
		CustomToast.showToast(error, this);
	}
}
