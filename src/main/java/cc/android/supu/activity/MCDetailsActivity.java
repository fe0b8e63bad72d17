/*
 * initViews configures the WebView and its listeners, then loadDetails requests the activity by
 * activityId with this activity as the callback. onSuccess stores the bean in detail, and
 * bindDetail fills the texts, image and WebView. Failures only change the loading view.
 * SaveImageTask downloads imageUrl off the main thread and shows the outcome in a toast.
 */
package cc.android.supu.activity;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.MCDetailBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * One mother-child activity: picture, name, time, place and the HTML introduction, loaded from
 * parentage/getPCActivityDetails. The register button opens MCRegInfoActivity with the loaded
 * details, so it works only after a successful load.
 */
@EActivity(R.layout.activity_mc_details)
public class MCDetailsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

	@Extra
	String activityId;

	@ViewById(R.id.loading)
	LoadingView loadingView;
	@ViewById(R.id.sv_image)
	SimpleDraweeView activityImage;
	@ViewById(R.id.tv_title)
	TextView titleText;
	@ViewById(R.id.tv_time)
	TextView timeText;
	@ViewById(R.id.tv_address)
	TextView addressText;
	@ViewById(R.id.webView)
	WebView webView;
	@ViewById(R.id.contentLayout)
	RelativeLayout contentLayout;
	@ViewById(R.id.item_overlay)
	RelativeLayout overlayLayout;
	@ViewById(R.id.btn_submit)
	Button registerButton;

	/**
	 * Null until a successful load; the register button and onError both check it.
	 */
	MCDetailBean detail;

	/**
	 * Set by the long-press listener before SaveImageTask runs.
	 */
	String imageUrl = "";

	@AfterViews
	void initViews() {
		setTitle("活动详情");
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// JavaScript is enabled for the introduction HTML that bindDetail loads.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setOnLongClickListener(new MCDetailsLongClickListener(this));
		webView.getViewTreeObserver().addOnGlobalLayoutListener(new MCDetailsLayoutListener(this));
		// The night overlay covers the introduction only when the theme is on.
		overlayLayout.setVisibility(AppPrefs.getInstance().isThemeSupported() ? View.VISIBLE : View.GONE);
		loadingView.setOnErrorClickListener(new MCDetailsRetryListener(this));
		loadDetails();
	}

	void loadDetails() {
		// Each call shows loading state 0 again before sending request id 0.
		loadingView.setLoadingState(0);
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("parentage/", "getPCActivityDetails"),
				ApiEndpoints.activityIdParams(activityId), this, 0).send();
	}

	private void bindDetail() {
		titleText.setText(detail.getActivityName());
		timeText.setText(DateUtils.formatTime(detail.getStartTime(), "yyyy-MM-dd HH:mm"));
		addressText.setText(detail.getAddress());
		// A blank image path leaves the image view unchanged; likewise, blank content leaves the
		// WebView unchanged.
		if (!StringUtils.isNullOrBlank(detail.getImage())) {
			activityImage.setImageURI(ImageUtil.getLargeImageUri(detail.getImage()));
		}
		if (!StringUtils.isNullOrBlank(detail.getContent())) {
			// Gives every image full width, e.g. <IMG src=a> becomes <img width=100% src=a>; only
			// the exact spellings <img and <IMG match, so <Img is left alone.
			String html = detail.getContent().replaceAll("<img ", "<img width=100% ").replaceAll("<IMG ", "<img width=100% ");
			// Uses a null base URL; the wrapper puts a device-width, non-zoomable viewport around
			// the HTML.
			webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, "
					+ "initial-scale=1.0, user-scalable=no\"></head><body>" + html + "</body></html>", "text/html", "utf-8", null);
		}
	}

	@Click({R.id.btn_submit})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				// Before a detail has loaded, the click does nothing.
				if (detail == null) {
					return;
				}
				if (AppPrefs.getInstance().isLoggedIn()) {
					MCRegInfoActivity_.intent(this).detail(detail).start();
				} else {
					// When not logged in, opens login for a result with request code 100 instead
					// of registration.
					LoginActivity_.intent(this).startForResult(100);
				}
				break;
		}
	}

	@Override
	public void onSuccess(JSONObject response, int requestId) {
		if (isFinishing()) {
			return;
		}
		ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 29);
		// Success needs retCode "0" and a non-null object; anything else shows the server message
		// in a toast and sets state 2.
		if ("0".equals(result.getRetCode()) && result.getRetObj() != null) {
			detail = (MCDetailBean) result.getRetObj();
			loadingView.setLoadingState(4);
			bindDetail();
		} else {
			CustomToast.showToast(result.getRetMessage(), this);
			loadingView.setLoadingState(2);
		}
	}

	@Override
	public void onError(String error, int requestId) {
		// A network error changes the view only when nothing has been loaded, so details already
		// shown stay.
		if (detail == null) {
			loadingView.setLoadingState(1);
		}
	}

	/**
	 * Saves the image at imageUrl into the image directory under its last path segment; a file
	 * already there is reported as saved.
	 */
	class SaveImageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				// The file name is the URL's last path segment, e.g. …/p/a.jpg is saved as a.jpg
				// in the image directory.
				File file = new File(ScreenUtils.getImageSaveDir(), imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
				if (!file.exists()) {
					HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
					// Only the connect step has a 15-second limit; no read timeout is set.
					conn.setConnectTimeout(15000);
					InputStream is = null;
					FileOutputStream fos = null;
					boolean saved = false;
					try {
						is = conn.getInputStream();
						fos = new FileOutputStream(file);
						byte[] buff = new byte[1024 * 4];
						int r;
						while ((r = is.read(buff)) != -1) {
							fos.write(buff, 0, r);
						}
						// Closing here and then nulling fos lets the finally block skip a second
						// close; saved becomes true only after the whole copy and close succeed.
						fos.close();
						fos = null;
						saved = true;
					} finally {
						if (fos != null) {
							try {
								fos.close();
							} catch (Exception ignored) {
							}
						}
						if (is != null) {
							try {
								is.close();
							} catch (Exception ignored) {
							}
						}
						conn.disconnect();
						// A failed copy deletes the partial file, so a later attempt does not find
						// it and skip the download.
						if (!saved) {
							file.delete();
						}
					}
				}
				return "图片已保存至：" + ScreenUtils.getImageSaveDir() + " 文件夹";
			} catch (Exception e) {
				// Any exception, including one from the download that passed through the finally
				// block, becomes the failure message with its localized text appended.
				return "抱歉，图片保存失败！" + e.getLocalizedMessage();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the main thread, so the toast is shown from here.
			CustomToast.showToast(result, MCDetailsActivity.this);
		}
	}
}
