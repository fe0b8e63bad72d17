/*
 * Feedback screen: the user's text is trimmed and checked for length, then posted to the common
 * feedback endpoint while a loading dialog shows, and the server's message appears as a toast. A
 * successful reply closes the screen two seconds later. A second button places a phone call to the
 * service number.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import cc.android.supu.R;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 反馈意见界面
 */
@EActivity(R.layout.activity_response)
public class ResponseActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
	@ViewById(R.id.et_response)
	EditText responseEdit;
	private LoadingDialog loadingDialog;
	/**
	 * Trimmed text from the last validateInput call, which submitFeedback reads to build the
	 * request parameters.
	 */
	private String content = "";

	@AfterViews
	void setupViews() {
		initEditorAction();
		loadingDialog = new LoadingDialog(ResponseActivity.this);
	}

	@Click({ R.id.btn_response, R.id.btn_call })
	void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btn_response:
			submitFeedback();
			break;
		case R.id.btn_call:
			// If the direct call cannot start (for example when the call permission is denied),
			// this falls back to opening the dialer with the number filled in. It shows a toast
			// only if that fails too.
			try {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
				startActivity(intent);
			} catch (Exception e) {
				try {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
				} catch (Exception ex) {
					CustomToast.showToast("无法拨打电话", this);
				}
			}
			break;
		}
	}

	private void initEditorAction() {
		responseEdit.setOnEditorActionListener(new ResponseEditorActionListener(this));
	}

	void submitFeedback() {
		if (validateInput()) {
			loadingDialog.setMessage(getString(R.string.dialog_commitAdvance));
			loadingDialog.show();
			String url = ApiEndpoints.buildMobileUrl("common/", "feedback");
			java.util.Map<String, String> params = ApiEndpoints.feedbackParams(content);
			// This activity receives onSuccess or onError with action id 0.
			new VolleyApiCall(url, params, true, ResponseActivity.this, 0).send();
		}
	}

	@Override
	public void onSuccess(JSONObject jsonObject, int actionId) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		ResultBean resultBean = ResponseParser.parseByType(jsonObject, 1);
		if (resultBean != null) {
			// Return code "0" means success. The server message is shown in both branches, but
			// only success schedules the close.
			if ("0".equals(resultBean.getRetCode())) {
				CustomToast.showToast(resultBean.getRetMessage(), this);
				closeAfterDelay();
			} else {
				CustomToast.showToast(resultBean.getRetMessage(), this);
			}
		}
	}

	@Override
	public void onError(String errMsg, int actionId) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		CustomToast.showToast(errMsg, this);
	}

	/**
	 * Accepts trimmed text of 5 to 1000 characters inclusive. For example, "  hi  " trims to "hi",
	 * which has length 2 and is rejected with the too-short toast.
	 */
	private boolean validateInput() {
		content = responseEdit.getText().toString().trim();
		boolean valid = false;
		if (StringUtils.isNullOrBlank(content))
			CustomToast.showToast("反馈意见不能为空", this);
		else if (content.length() < 5)
			CustomToast.showToast("反馈意见不能少于5个字", this);
		else if (content.length() > 1000)
			CustomToast.showToast("反馈意见不能多于1000字", this);
		else {
			valid = true;
		}
		return valid;
	}

	/**
	 * The subclass runs this on a background executor after 2000 ms.
	 */
	@Background(delay = 2000)
	void closeAfterDelay() {
		finish();
	}
}
