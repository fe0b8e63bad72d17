/*
 * Turns a button into a countdown. startCountdown disables it and schedules TimeButtonTask once a
 * second on a Timer, and the text shows a prefix plus the remaining seconds. saveState and
 * restoreState carry the remaining time between instances. They use a static map on
 * RegisterActivity when mode is 1 and one on ForgetPWDActivity otherwise, together with a
 * wall-clock stamp. That way a restored countdown subtracts the time spent away. reset re-enables
 * the button, restores the idle text and stops the timer.
 */
package cc.android.supu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import cc.android.supu.R;
import cc.android.supu.activity.ForgetPWDActivity;
import cc.android.supu.activity.RegisterActivity;
import cc.android.supu.util.AppPrefs;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends Button {
	/**
	 * The default total is 60000 ms, a 60-second countdown.
	 */
	private long totalMillis = 60000;
	long remainingMillis;
	String countdownPrefix = "重新获取";
	/**
	 * mode starts at 0, so saveState called before any restoreState writes to ForgetPWDActivity's
	 * map.
	 */
	private int mode;
	private String idleText = "获取验证码";
	private View.OnClickListener clickListener;
	private TimerTask countdownTask;
	private Timer countdownTimer;
	private final String timeKey = "time";
	private final String ctimeKey = "ctime";
	Map<String, Long> timeState = new HashMap<>();
	@SuppressLint("HandlerLeak")
	Handler tickHandler = new TimeButtonHandler(this);

	public TimeButton(Context context) {
		super(context);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void reset() {
		setEnabled(true);
		setText(idleText);
		if (AppPrefs.getInstance().isThemeSupported()) {
			setBackgroundResource(R.drawable.button_round_bg_night);
		} else {
			setBackgroundResource(R.drawable.button_round_bg);
		}
		stopTimer();
	}

	private void prepareTimer() {
		// Every start resets the remaining time to the total. A new Timer and task are built each
		// time because a cancelled Timer, or a TimerTask already scheduled once, cannot be
		// scheduled again.
		remainingMillis = totalMillis;
		countdownTimer = new Timer();
		countdownTask = new TimeButtonTask(this);
	}

	public void stopTimer() {
		// Both fields are checked before cancelling, so this can be called when no countdown is
		// running.
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = null;
	}

	public void startCountdown() {
		prepareTimer();
		// With the default total the text reads the prefix followed by "(60s)"; the division
		// truncates to whole seconds.
		setText(countdownPrefix + "(" + remainingMillis / 1000 + "s)");
		setEnabled(false);
		// A delay of 0 runs the first tick at once, then one every 1000 ms.
		countdownTimer.schedule(countdownTask, 0, 1000);
	}

	public void saveState() {
		if (mode == 1) {
			if (RegisterActivity.timestamps == null) {
				RegisterActivity.timestamps = new HashMap<>();
			}
			// Stores the remaining milliseconds and the current wall-clock time, then stops the
			// timer so no tick runs after the save.
			RegisterActivity.timestamps.put(timeKey, remainingMillis);
			RegisterActivity.timestamps.put(ctimeKey, System.currentTimeMillis());
			stopTimer();
		} else {
			if (ForgetPWDActivity.timeCache == null) {
				ForgetPWDActivity.timeCache = new HashMap<>();
			}
			ForgetPWDActivity.timeCache.put(timeKey, remainingMillis);
			ForgetPWDActivity.timeCache.put(ctimeKey, System.currentTimeMillis());
			stopTimer();
		}
	}

	public void restoreState(int mode) {
		this.mode = mode;
		if (mode == 1) {
			if (RegisterActivity.timestamps != null && RegisterActivity.timestamps.size() > 0) {
				// Time left is the saved remaining time minus the time since saving. For example,
				// 30000 ms saved at 100000 and restored at 110000 gives -20000, so the countdown
				// resumes with 20 s. Restored at 140000 it gives +10000, and the button is left
				// unchanged.
				long elapsedTime = System.currentTimeMillis() - RegisterActivity.timestamps.get(ctimeKey) - RegisterActivity.timestamps.get(timeKey);
				// The map is cleared so each saved state is restored at most once.
				RegisterActivity.timestamps.clear();
				if (elapsedTime <= 0) {
					prepareTimer();
					remainingMillis = Math.abs(elapsedTime);
					countdownTimer.schedule(countdownTask, 0, 1000);
					setText(countdownPrefix + "(" + remainingMillis / 1000 + "s)");
					setEnabled(false);
					if (AppPrefs.getInstance().isThemeSupported()) {
						setBackgroundResource(R.drawable.button_greg_bg_night);
					} else {
						setBackgroundResource(R.drawable.button_greg_bg);
					}
				}
			}
		} else {
			if (ForgetPWDActivity.timeCache != null && ForgetPWDActivity.timeCache.size() > 0) {
				// Same calculation as for mode 1, using ForgetPWDActivity's map.
				long elapsedTime = System.currentTimeMillis() - ForgetPWDActivity.timeCache.get(ctimeKey) - ForgetPWDActivity.timeCache.get(timeKey);
				ForgetPWDActivity.timeCache.clear();
				if (elapsedTime <= 0) {
					prepareTimer();
					remainingMillis = Math.abs(elapsedTime);
					countdownTimer.schedule(countdownTask, 0, 1000);
					setText(countdownPrefix + "(" + remainingMillis / 1000 + "s)");
					setEnabled(false);
					if (AppPrefs.getInstance().isThemeSupported()) {
						setBackgroundResource(R.drawable.button_greg_bg_night);
					} else {
						setBackgroundResource(R.drawable.button_greg_bg);
					}
				}
			}
		}
	}

	/**
	 * The setters return this so calls can be chained. A new prefix shows at the next text update,
	 * and a new total applies from the next prepareTimer.
	 */
	public TimeButton setCountdownPrefix(String prefix) {
		countdownPrefix = prefix;
		return this;
	}

	public TimeButton setIdleText(String text) {
		idleText = text;
		setText(idleText);
		return this;
	}

	public TimeButton setTotalMillis(long millis) {
		totalMillis = millis;
		return this;
	}
}
