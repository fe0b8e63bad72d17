/*
 * Formats epoch timestamps and does calendar arithmetic. Every formatTime overload ends in the
 * (long, SimpleDateFormat) version, which first turns seconds into milliseconds. The String
 * overloads parse the text before they delegate. The calendar methods build month boundaries, a
 * clock time today, day or minute offsets and gaps, and a today/tomorrow/later bucket. All of them
 * use Calendar.getInstance(), so they follow the default time zone.
 */
package cc.android.supu.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	/**
	 * Shared instances; formatMonthStart and formatMonthEnd print through DATE_TIME_FORMAT.
	 */
	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	/** formatTime(long,int)的样式 */
	private static final String[] PATTERNS = {"yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
			"yyyy/MM/dd", "MM-dd", "HH:mm", "yyyy-MM-dd HH:mm:ss"};
	
	public static String formatTime(long time_milli,SimpleDateFormat fmt){
		// Values below 1000000000000 are taken as seconds, so 1500000000 becomes 1500000000000 ms
		// before formatting.
		if( time_milli- 1000000000000L < 0)
			time_milli =  time_milli*1000;  //为秒时转化为毫秒
		return fmt.format(new Date(time_milli));
	}
	
	public static String formatTime(long time_milli,String pattern){
		return formatTime(time_milli,new SimpleDateFormat(pattern));
	}

	/**
	 * style indexes PATTERNS, so only 0 to 6 are valid; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String formatTime(long time_milli,int style){
		return formatTime(time_milli,PATTERNS[style]);
	}

	public static String formatTime(String time,SimpleDateFormat fmt){
		// Surrounding whitespace is trimmed; non-numeric text throws NumberFormatException.
		return formatTime(Long.parseLong(time.trim()),fmt);
	}

	public static String formatTime(String time,String pattern){
		return formatTime(Long.parseLong(time.trim()),pattern);
	}

	public static long now(){
		return System.currentTimeMillis();
	}
	
	public static String formatNow(SimpleDateFormat fmt){
		return formatTime(now(),fmt);
	}
	
	public static String formatMonthStart(int monthOffset){
		Calendar calendar=Calendar.getInstance();
		// The month is shifted before the day and time are set. For example, offset -1 taken on 15
		// March gives the first of February at 00:00:00.
		calendar.add(Calendar.MONTH , monthOffset);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return DATE_TIME_FORMAT.format(calendar.getTime());
	}
	
	public static String formatMonthEnd(int monthOffset){
		Calendar calendar=Calendar.getInstance();
		calendar.add(Calendar.MONTH , monthOffset);
		// Moving to day 1 before adding a month avoids clamping (31 January plus one month becomes
		// 28 February). Stepping back one day then lands on the last day of the target month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		return DATE_TIME_FORMAT.format(calendar.getTime());
	}
	
	/**
	 * Keeps today's date and the current milliseconds and replaces only the hour, minute and
	 * second.
	 */
	public static long timeOfDay(int hours,int minutes,int seconds){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hours);
		calendar.set(Calendar.MINUTE, minutes);
		calendar.set(Calendar.SECOND, seconds);
		return calendar.getTimeInMillis();
	}
	
	public static long addDays(long dateTime,int days){
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(dateTime);
		calendar.add(Calendar.DATE, days);
		return calendar.getTimeInMillis();
	}
	
	public static long addMinutes(long dateTime, int minutes){
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(dateTime);
		calendar.add(Calendar.MINUTE, minutes);
		return calendar.getTimeInMillis();
	}
	
	public static int daysBetween(long time1,long time2){
		// The absolute gap is truncated to whole 24-hour periods, so 36 hours gives 1.
		return (int)(Math.abs((time1-time2))/1000/60/60/24);
	}
	public static int minutesBetween(long time1,long time2){
		return (int)(Math.abs((time1-time2))/1000/60);
	}
	public static int getDayStatus(long dateTime){
		Date date=new Date();
		// Setting the hour to 24 rolls over to 00:00 of the next day, which is the end of today;
		// the next line drops the leftover milliseconds.
		date.setHours(24);
		date.setMinutes(0);
		date.setSeconds(0);
		date.setTime(date.getTime()/1000*1000);
		//小于今天结束时间
		if(dateTime-date.getTime()<0)
			return 0;
		else if(dateTime-date.getTime()-86400000<0){//小于明天结束时间
			// 1 means within the 86400000 ms (24 hours) after today ends; 2 means later.
			return 1;
		}else{
			return 2;
		}
	}
	public static String formatDuration(int durationSeconds){
		int days=durationSeconds/60/60/24;
		durationSeconds=durationSeconds-days*24*60*60;
		int hours=durationSeconds/60/60;
		durationSeconds=durationSeconds-hours*60*60;
		int minutes=durationSeconds/60;
		durationSeconds=durationSeconds-minutes*60;
		int seconds=durationSeconds;
		// Leading zero units are dropped. For example, 3725 gives "01:02:05", 90061 gives "1天
		// 01:01:01" and 45 gives "45".
		return days>0?days+"天 "+padTwo(hours)+":"+padTwo(minutes)+":"+padTwo(seconds):
			hours>0?padTwo(hours)+":"+padTwo(minutes)+":"+padTwo(seconds):
				minutes>0?padTwo(minutes)+":"+padTwo(seconds):
					padTwo(seconds);
	}
	
	public static String padTwo(int n){
		// Values from 0 to 9 get a leading zero.
		return n<10?"0"+n:n+"";
	}
	
}
