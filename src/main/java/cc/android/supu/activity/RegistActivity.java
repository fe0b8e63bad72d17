/*
 * Collects registration input, checks it and sends a register request, storing the returned user
 * when the server accepts it. A register tap runs validateInput, which copies the trimmed form
 * text into the string fields. The password-match, email-pattern and agreement checks follow, and
 * the first failure shows a toast and stops. A passing form shows a non-cancelable progress dialog
 * and sends request code 0. The case 0 branches of onSuccess and onError both match that code and
 * dismiss the dialog. The birthday is filled only by onDateSet from the date picker.
 */
package cc.android.supu.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.AppPrefs;

import com.andreabaccega.widget.FormEditText;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.regist)
public class RegistActivity extends TitleActivity implements ApiCall.ResultCallback,
		DatePickerDialog.OnDateSetListener {
	@ViewById(R.id.regist_username)
	FormEditText usernameEdit;
	@ViewById(R.id.regist_password)
	FormEditText passwordEdit;
	@ViewById(R.id.confirmat_password)
	FormEditText confirmPasswordEdit;
	@ViewById(R.id.email_edit)
	FormEditText emailEdit;
	@ViewById(R.id.childbirth)
	TextView birthdayText;

	@ViewById(R.id.cb_login_red)
	CheckBox agreeCheckBox;

	DialogFragment progressDialog;
	DatePickerDialog datePicker;
	/**
	 * Refilled by validateInput on each register tap; savedPassword keeps the password confirmed
	 * at submit, which onSuccess stores with the user.
	 */
	private String username = "", password = "", confirmPassword = "",
			savedPassword = "";
	private String email = "", birthday = "";

	@AfterViews
	void initFlingView() {
		centerTitleText.setText(R.string.title_regist);
		rightButton.setVisibility(View.INVISIBLE);
		StringUtils.addWatcher(passwordEdit);
		StringUtils.addWatcher(confirmPasswordEdit);
		StringUtils.addEmailWatcher(usernameEdit);
	}

	@Click({ R.id.registButton, R.id.birthdayLayout, R.id.regist_agreement })
	protected void setContent(View v) {
		switch (v.getId()) {
		case R.id.registButton:
			if (validateInput()) {
				if (password.equals(confirmPassword)) {
					savedPassword = password;
					if (isEmailValid(email)) {
						if (agreeCheckBox.isChecked()) {
							progressDialog = ProgressDialogFragment
									.createBuilder(this,
											getSupportFragmentManager())
									.setCancelable(false)
									.setCancelableOnTouchOutside(false)
									.setTitle("注册").setMessage("注册中...")
									.show();
							// birthday goes out as onDateSet last set it, or empty if no date was
							// picked.
							new VolleyApiCall(ApiEndpoints.buildMobileUrl("account/",
									"Register"), ApiEndpoints.legacyRegisterParams(username,
									savedPassword, "QD1001", email, birthday),
									this, 0)
									.send();
						} else
							showToast("请先同意示例商店用户协议！");
					} else
						showToast("邮箱格式错误！");
				} else
					showToast("两次密码不一致！");
			}
			break;
		case R.id.birthdayLayout:
			// The picker opens on today's date; Calendar.MONTH is zero-based, which is why
			// onDateSet adds 1.
			Calendar cal = Calendar.getInstance();
			datePicker = DatePickerDialog
					.newInstance(this, cal.get(Calendar.YEAR),
							cal.get(Calendar.MONTH), cal
									.get(Calendar.DAY_OF_MONTH), true);
			datePicker.show(getSupportFragmentManager(), String.valueOf(v
					.getId()));
			break;
		case R.id.regist_agreement:
			AgreementActivity_.intentFor(this).start();
			break;
		default:
			break;
		}
	}

	/**
	 * The four string fields are overwritten even when a check fails. testValidity runs left to
	 * right and && stops at the first failing field. Then the username must be 4 to 20 characters
	 * with no space left after trimming, and the password at least 6; for example "ab" fails the
	 * minimum and "ab cd" the space check.
	 */
	private boolean validateInput() {
		username = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();
		email = emailEdit.getText().toString().trim();
		if (usernameEdit.testValidity()&&passwordEdit.testValidity()&&confirmPasswordEdit.testValidity()&&emailEdit.testValidity()) {
			if (username.length() < 4) {
				showToast("用户名最少4位！");
				return false;
			}
			if (username.length() > 20) {
				showToast("用户名最多20位！");
				return false;
			}
			if (username.contains(" ")) {
				showToast("用户名不能含有空格！");
				return false;
			}
			if (password.length() < 6) {
				showToast("密码不能少于六位！");
				return false;
			}
			return true;
		} else
			return false;

	}

	private boolean isEmailValid(String email) {
		String patterns = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern pattern = Pattern.compile(patterns);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	@Override
	public void onSuccess(JSONObject response, int requestCode) {
		switch (requestCode) {
		case 0:
			// Dismissed before parsing, so the dialog closes whatever the reply says.
			progressDialog.dismiss();
			ResultSingleBean<UserBean> userPayload = (ResultSingleBean<UserBean>) ResponseParser
					.parseByType(response, 7);
			if ("0".equals(userPayload.getRetCode())) {
				UserBean retObj = userPayload.getRetObj();
				retObj.setPassWord(savedPassword);
				AppPrefs.getInstance().saveUser(retObj);
				setResult(RESULT_OK);
				finish();
			} else {
				showToast(userPayload.getRetMessage());
			}

		}
	}

	@Override
	public void onError(String errorMessage, int requestCode) {
		switch (requestCode) {
		case 0:
			showToast(errorMessage);
			progressDialog.dismiss();
			break;
		}
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, so index 0 is written as 1; nothing is zero-padded, and the
		// label and the sent birthday get the same text.
		birthdayText.setText(new StringBuilder().append(year).append("/")
				.append(monthOfYear + 1).append("/").append(dayOfMonth));
		birthday = new StringBuilder().append(year).append("/")
				.append(monthOfYear + 1).append("/").append(dayOfMonth)
				.toString();
	}
}
