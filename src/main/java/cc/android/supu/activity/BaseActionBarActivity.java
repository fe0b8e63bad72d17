/*
 * Base screen that applies the normal app theme, places a centered custom title view in the
 * support action bar, and adds a right-slide animation when activities start or finish. onCreate
 * inflates the title view, onStart applies the swipe-back flag and sets up the action bar, and
 * onResume and onPause report the page to MobclickAgent under pageName. When the screen is the
 * task root, both the home button and back open HomeActivity_ first, so leaving this screen does
 * not close the app. Subclasses can set homeEnabled, homeAsUpEnabled and slideEnabled before
 * onStart, and can override onFirstWindowFocus.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.LayoutParams;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.StringUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class BaseActionBarActivity extends SwipeBackActivity {

	public ActionBar actionBar;

	/**
	 * pageName comes from the runtime class, so a generated subclass reports its own name;
	 * pageTitle is never assigned here.
	 */
	protected String pageTitle, pageName = this.getClass().getSimpleName();

	protected boolean homeEnabled = false;
	protected boolean homeAsUpEnabled = true;
	protected boolean slideEnabled = true;

	/**
	 * Makes onFirstWindowFocus run only on the first focus gain, not every time focus comes back
	 * from a dialog or another window.
	 */
	private boolean initialFocusPending = true;

	private View customTitleView;

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate so the window is built with it.
		setTheme(R.style.AppTheme_Normal);

		super.onCreate(savedInstanceState);
		LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated once, with no parent. setTitle writes into titleView, and titleView stays null
		// until this step runs.
		customTitleView = inflator.inflate(R.layout.view_title, null);
		titleView = (TextView) customTitleView.findViewById(R.id.tv_title);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && initialFocusPending) {
			onFirstWindowFocus();
			initialFocusPending = false;
		}
	}

	protected void onFirstWindowFocus() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so changes to slideEnabled or the home flags take effect the next
		// time the screen becomes visible.
		applySlideSetting();
		setupActionBar();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	void setupActionBar() {
		actionBar = getSupportActionBar();

		actionBar.setDisplayShowHomeEnabled(this.homeEnabled);
		actionBar.setDisplayHomeAsUpEnabled(this.homeAsUpEnabled);
		// The built-in title is hidden and replaced by the custom view, which the layout params
		// below center.
		actionBar.setDisplayShowTitleEnabled(false);

		// assign the view to the actionbar
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;

		actionBar.setCustomView(customTitleView, params);
		actionBar.setDisplayShowCustomEnabled(true);
		// Only fills a custom title that is still blank, so a title set earlier through setTitle
		// is kept.
		if (titleView != null && StringUtils.isNullOrBlank(titleView.getText().toString())) {
			setTitle(getTitle());
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		if (titleView != null) {
			titleView.setText(titleId);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		switch (item.getItemId()) {

		case android.R.id.home:
			// At the task root a plain finish would leave the app, so the home screen is started
			// first.
			if (isTaskRoot()) {
				HomeActivity_.createIntentBuilder(BaseActionBarActivity.this).start();
				finish();
			} else {
				finish();
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
			}
			break;

		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;
	}

	void applySlideSetting() {
		// Pushes the field into swipeBackLayout. Assigning slideEnabled directly changes nothing
		// until this method or setSlideEnabled runs.
		setSlideEnabled(slideEnabled);
	}

	public void setSlideEnabled(boolean slideEnabled) {
		this.slideEnabled = slideEnabled;
		swipeBackLayout.setAllowslide_flage(this.slideEnabled);
	}

	public void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Does nothing unless a focused view with a window token exists, because otherwise there
		// is no input window to hide.
		if (inputManager != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	@Override
	public void onBackPressed() {
		if (isTaskRoot()) {
			HomeActivity_.createIntentBuilder(BaseActionBarActivity.this).start();
			finish();
		} else {
			super.onBackPressed();

		}
		// Applied on both branches, including the task-root case after finish.
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);


	}

	/**
	 * Closes the screen; the generated subclass runs it 400 ms later in the background.
	 */
	public void loadInBackground() {
		finish();
	}

	public Context getContext() {
		return this;
	}

	public Activity getActivity() {
		return this;
	}

	public int getColorCompat(int colorRes) {
		return getResources().getColor(colorRes);
	}

	/**
	 * Closes the screen; generated subclasses run it after a delay in the background.
	 */
	void closeDelayed() {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(intent, requestCode, options);
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);

	}



	public void trackPushClick(Intent intent) {
		// The push payload arrives as a JSON string in the message extra, and a blank value means
		// there is no push click to record. Parse or tracking failures are swallowed, so the
		// screen still opens.
		if (StringUtils.isNullOrBlank(intent.getStringExtra("message"))) {
			return;
		}
		try {
			UMessage msg = new UMessage(new JSONObject(
					intent.getStringExtra("message")));
			UTrack.getInstance(this).trackMsgClick(msg);
		} catch (Exception e) {
		}
	}
}
