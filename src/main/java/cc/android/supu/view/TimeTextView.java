/*
 * Countdown view showing days, hours, minutes and seconds in four TextViews inflated from a
 * layout. setTimes splits a millisecond duration into those fields, and start marks the view
 * running and schedules a CountDownTask on a java.util.Timer every second after a one-second
 * delay. decrementOneSecond borrows from larger units. The timer is cancelled on detach and
 * recreated on attach while running stays true.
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

public class TimeTextView extends LinearLayout {
    TextView secondText;
    TextView minuteText;
    TextView hourText;
    TextView dayText;
    long seconds;    //秒
    long minutes;    //分钟
    long hours;      //时
    long days;       //天
    /**
     * Left true across detach so onAttachedToWindow can restart the timer; start returns early
     * while it is set.
     */
    boolean running = false;    //定时器是否启动
    Timer timer;  //定时器
    StopListener stopListener;


    public TimeTextView(Context context) {
        super(context);
        initView(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 倒计时减少一秒,并依次借位到分、时、天
     */
    final void decrementOneSecond() {
        // Borrowing example: 1 day 00:00:00 becomes 0 days 23:59:59. Nothing stops at zero, so
        // from 0 days 00:00:00 one more call gives days -1 with 23:59:59.
        --seconds;

        if (seconds < 0) {
            seconds = 59;
            --minutes;
            if (minutes < 0) {
                minutes = 59;
                --hours;
                if (hours < 0) {
                    hours = 23;
                    --days;
                }
            }
        }
    }

    /**
     * 初始化计时器控件
     * @param context
     */
    public void initView(Context context) {

        // Inflated with a null root, so the layout root's own layout_ attributes are not applied
        // before it is added as a child.
        View view = LayoutInflater.from(context).inflate(R.layout.timer_text,
                null);
        dayText = (TextView) view.findViewById(R.id.day_text);
        hourText = (TextView) view.findViewById(R.id.hour_text);
        minuteText = (TextView) view.findViewById(R.id.minute_text);
        secondText = (TextView) view.findViewById(R.id.second_text);
        addView(view);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 开始计时
     */
    public void start() {
        if(isRunning()){
            return;
        }
        setRun(true);
        // A cancelled Timer cannot schedule again, so any old one is dropped and a new Timer is
        // made.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        if(timer != null){
            // First tick after 1000 ms, then every 1000 ms, on the Timer's own background thread
            // rather than the UI thread.
            timer.schedule(new CountDownTask(this), 1000,1000);//开启计时任务
        }

    }

    Handler handler = new TimerHandler(this);

    TimerTask timerTask = new TickTask(this);

    public void setRun(boolean run) {
        this.running = run;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the timer only when start was called and a detach cleared it; the first tick
        // again comes one second later.
        if (running && timer == null) {
            timer = new Timer();
            timer.schedule(new CountDownTask(this), 1000, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the field lets onAttachedToWindow see that a new timer is needed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //设置计时字体颜色
    public void setTextColor(int color) {
        dayText.setTextColor(color);
        hourText.setTextColor(color);
        minuteText.setTextColor(color);
        secondText.setTextColor(color);
    }

    //设置计时字背景
    public void setTimerBackground(int id) {
        dayText.setBackgroundResource(id);
        hourText.setBackgroundResource(id);
        minuteText.setBackgroundResource(id);
        secondText.setBackgroundResource(id);
        // Padding is set after the backgrounds because setting a background whose drawable has
        // padding replaces the view's padding; each side gets 4 dp.
        dayText.setPadding(ScreenUtils.dip2px(4),ScreenUtils.dip2px(4),ScreenUtils.dip2px(4),ScreenUtils.dip2px(4));
        hourText.setPadding(ScreenUtils.dip2px(4),ScreenUtils.dip2px(4),ScreenUtils.dip2px(4),ScreenUtils.dip2px(4));
        minuteText.setPadding(ScreenUtils.dip2px(4),ScreenUtils.dip2px(4),ScreenUtils.dip2px(4),ScreenUtils.dip2px(4));
        secondText.setPadding(ScreenUtils.dip2px(4),ScreenUtils.dip2px(4),ScreenUtils.dip2px(4),ScreenUtils.dip2px(4));



    }

    //设置时间
    public void setTimes(long time) {
        // Example: 90061000 ms is 90061 s, giving 1 day, 1 hour, 1 minute and 1 second; integer
        // division drops any sub-second remainder.
        long totalSeconds = time/1000;
        days    = (totalSeconds/60/60/24);
        hours   = (totalSeconds-days*24*60*60)/60/60;
        minutes = (totalSeconds-days*24*60*60-hours*60*60)/60;
        seconds = (totalSeconds-days*24*60*60-hours*60*60-minutes*60);
    }

    //定时器结束时监听
    public void setstopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }
}
