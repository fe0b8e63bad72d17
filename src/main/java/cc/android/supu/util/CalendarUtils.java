/*
 * Month arithmetic for a calendar grid, with months counted 1 to 12 and weekdays 0 (Sunday) to 6,
 * matching the WEEK_NAMES indexes.
 */
package cc.android.supu.util;

import java.util.Calendar;

/**
 * 月历计算
 */
public class CalendarUtils {

    public static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private CalendarUtils() {
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份（1-12）
     */
    public static int currentMonth() {
        // Calendar months are 0-based, so one is added.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the set year, month and day 1 remain;
        // getActualMaximum then gives, for example, 30 for month 4.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 该月1日是星期几（0为星期日）
     */
    public static int firstDayOfWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting one indexes WEEK_NAMES.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 时间（秒或毫秒）是当月几号
     */
    public static int dayOfMonthOf(long time) {
        // Values below 10^12 are taken as seconds: 1500000000 becomes 1500000000000 ms, while a
        // millisecond value passes unchanged; the day is read in the device's time zone.
        if (time < 1000000000000L) {
            time = time * 1000;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int dayOfMonthOf(String time) {
        // Non-numeric text throws NumberFormatException.
        return dayOfMonthOf(Long.parseLong(time.trim()));
    }
}
