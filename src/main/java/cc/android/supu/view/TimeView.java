/*
 * Counts down days, hours, minutes and seconds. setTimes splits a millisecond duration into the
 * four fields, startTicking schedules TimeViewTask every second on a Timer, and tick decrements
 * the fields, borrowing from the larger units. The running flag outlives detaching.
 * onDetachedFromWindow cancels the timer and drops pending uiHandler messages, and
 * onAttachedToWindow starts a fresh timer while running is still set.
 */
package cc.android.supu.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TimeView extends LinearLayout {
	LinearLayout timeContainer;
	TextView hoursView;
	TextView minutesView;
	TextView secondsView;
	TextView daysView;
	long days;
	long hours;
	long minutes;
	long seconds;
	boolean running;
	Timer timer;
	TimerTask tickTask;
	Handler uiHandler;

	public TimeView(Context context) {
		this(context, null);
	}

	public TimeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The handler and task exist before the views are inflated; the timer is made by startTicking.
	 */
	public TimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		uiHandler = new TimeViewHandler(this);
		tickTask = new TimeViewTask(this);
		initViews(context);
	}

	private void initViews(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_time_texviews, null);
		hoursView = (TextView) view.findViewById(R.id.tv_hours);
		minutesView = (TextView) view.findViewById(R.id.tv_minutes);
		secondsView = (TextView) view.findViewById(R.id.tv_seconds);
		daysView = (TextView) view.findViewById(R.id.tv_days);
		timeContainer = (LinearLayout) view.findViewById(R.id.ll_time);
		addView(view);
	}

	public void setTextColor(int color) {
		hoursView.setTextColor(color);
		minutesView.setTextColor(color);
		secondsView.setTextColor(color);
		daysView.setTextColor(color);
	}

	public void setTimerBackground(int resId) {
		hoursView.setBackgroundResource(resId);
		minutesView.setBackgroundResource(resId);
		secondsView.setBackgroundResource(resId);
		daysView.setBackgroundResource(resId);
		hoursView.setPadding(ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4));
		minutesView.setPadding(ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4));
		secondsView.setPadding(ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4));
		daysView.setPadding(ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4));
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * This only sets the flag. Setting it to true before startTicking makes startTicking do
	 * nothing, so ticking then starts at the next attach.
	 */
	public void setRun(boolean run) {
		running = run;
	}

	public void startTicking() {
		if (!isRunning()) {
			setRun(true);
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			timer = new Timer();
			// A fresh task is needed because a TimerTask can be scheduled only once.
			tickTask = new TimeViewTask(this);
			if (timer != null) {
				// The first tick comes after one second, then one follows every second.
				timer.schedule(tickTask, 1000, 1000);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The null check keeps a second timer from starting when startTicking already created one.
		if (running && timer == null) {
			timer = new Timer();
			tickTask = new TimeViewTask(this);
			timer.schedule(tickTask, 1000, 1000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// A null token removes every pending callback and message of this handler.
		uiHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Input is in milliseconds; for example, 90061000 becomes 90061 s, which splits into 1 day, 1
	 * hour, 1 minute and 1 second.
	 */
	public void setTimes(long time) {
		time = time / 1000;
		days = time / 60 / 60 / 24;
		time = time - days * 24 * 60 * 60;
		hours = time / 60 / 60;
		time = time - hours * 60 * 60;
		minutes = time / 60;
		time = time - minutes * 60;
		seconds = time;
	}

	/**
	 * Each field borrows from the next larger one: 1 day 0:00:00 becomes 0 days 23:59:59. Ticking
	 * from all zeros gives -1 days 23:59:59, because nothing here stops at zero.
	 */
	final void tick() {
		seconds--;
		if (seconds < 0) {
			minutes--;
			seconds = 59;
			if (minutes < 0) {
				minutes = 59;
				hours--;
				if (hours < 0) {
					hours = 23;
					days--;
				}
			}
		}
	}
}
