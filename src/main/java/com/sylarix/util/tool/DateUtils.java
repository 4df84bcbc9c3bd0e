/*
 * Date helpers in two groups: pattern formatters and calendar arithmetic or field readers. Each
 * fotmatDate method builds a new SimpleDateFormat in the default locale and time zone, and returns
 * "" for a null date. The arithmetic and field methods share one Calendar field. makeCalendar
 * replaces that field with a fresh instance set to the given date, and each method reads it right
 * away, so nothing carries over between calls. Those methods have no null check.
 */
package com.sylarix.util.tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Overwritten on every makeCalendar call; holds only the date of the most recent call.
     */
    private Calendar calendar = null;

    /**
     * Uses Calendar.getInstance, so results follow the default time zone and locale.
     */
    private void makeCalendar(Date myDate) {
        calendar = Calendar.getInstance();
        calendar.setTime(myDate);
    }

    public String fotmatDate1(Date myDate) {
        if (myDate == null) return "";
        // Produces year, month and day with Chinese unit characters, then a 24-hour time to the
        // minute; seconds are dropped.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        String dateStr = formatter.format(myDate);
        return dateStr;

    }

    public String fotmatDate2(Date myDate) {
        if (myDate == null) return "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        String dateStr = formatter.format(myDate);
        return dateStr;
    }

    public String fotmatDate3(Date myDate) {
        if (myDate == null) return "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String dateStr = formatter.format(myDate);
        return dateStr;
    }

    public String fotmatDate4(Date myDate) {
        if (myDate == null) return "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

        String dateStr = formatter.format(myDate);

        return dateStr;

    }

    public String fotmatDate5(Date myDate) {
        if (myDate == null) return "";
        // Compact, separator-free form down to the minute, which sorts correctly as text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");

        String dateStr = formatter.format(myDate);

        return dateStr;

    }

    public String fotmatDate6(Date myDate) {
        if (myDate == null) return "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd/HH/mm");

        String dateStr = formatter.format(myDate);

        return dateStr;

    }

    public String fotmatDate7(Date myDate) {
        if (myDate == null) return "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        String dateStr = formatter.format(myDate);

        return dateStr;

    }

    public String fotmatDate8(Date myDate) {
        if (myDate == null) return "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");

        String dateStr = formatter.format(myDate);

        return dateStr;

    }

    /**
     * Calendar.add clamps the day when needed, so the 31st plus one month in a 30-day month lands
     * on the 30th. A negative amount subtracts.
     */
    public Date addMonth(Date myDate, int amount) {
        // The initial new Date() is always replaced by the calendar result.
        Date returnDate = new Date();
        makeCalendar(myDate);
        calendar.add(Calendar.MONTH, amount);
        returnDate = calendar.getTime();
        return returnDate;

    }

    public Date addDate(Date myDate, int amount) {

        Date returnDate = new Date();
        makeCalendar(myDate);
        calendar.add(Calendar.DATE, amount);
        returnDate = calendar.getTime();
        return returnDate;
    }

    //加小时
    public Date addHour(Date myDate, int amount) {
        //加1就是加1小时
        Date returnDate = new Date();
        makeCalendar(myDate);
        // For add, Calendar.HOUR moves the time by whole hours, the same as HOUR_OF_DAY.
        calendar.add(Calendar.HOUR, amount);
        returnDate = calendar.getTime();
        return returnDate;

    }

    //加分钟
    public Date addMinute(Date myDate, int amount) {

        Date returnDate = new Date();
        makeCalendar(myDate);
        calendar.add(Calendar.MINUTE, amount);
        returnDate = calendar.getTime();
        return returnDate;
    }

    public int getYear(Date myDate) {
        makeCalendar(myDate);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * getMonthInt returns the 1-based month, so m - 1 indexes the array, e.g. calendar month 0
     * gives 1 and "一月".
     */
    public String getMonth(Date myDate) {
        int m = getMonthInt(myDate);
        String[] months = {"一月", "二月", "三月", "四月", "五月", "六月",
                "七月", "八月", "九月", "十月", "十一月", "十二月"};
        if (m > 12) {
            return "Unknown to Man";
        } else {
            return months[m - 1];
        }
    }

    public String getDay(Date myDate) {
        makeCalendar(myDate);
        // getDayOfWeek rebuilds the calendar itself, so the makeCalendar call above is repeated
        // work.
        int x = getDayOfWeek(myDate);
        // Calendar.DAY_OF_WEEK starts at 1 for Sunday
        String[] days = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        if (x > 7) {
            return "Unknown to Man";
        } else {
            return days[x - 1];
        }
    }

    public int getDayOfMonth(Date myDate) {
        makeCalendar(myDate);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfYear(Date myDate) {
        makeCalendar(myDate);
        return calendar.get(Calendar.DAY_OF_YEAR);

    }

    /**
     * The week number depends on the locale's first day of week and minimal days in the first
     * week.
     */
    public int getWeekOfYear(Date myDate) {
        makeCalendar(myDate);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public int getWeekOfMonth(Date myDate) {
        makeCalendar(myDate);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    public int getDayOfWeek(Date myDate) {
        makeCalendar(myDate);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Returns the 24-hour value 0..23, not the 12-hour HOUR field.
     */
    public int getHour(Date myDate) {
        makeCalendar(myDate);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute(Date myDate) {
        makeCalendar(myDate);
        return calendar.get(Calendar.MINUTE);
    }

    public int getSecond(Date myDate) {
        makeCalendar(myDate);
        return calendar.get(Calendar.SECOND);
    }

    /**
     * Calendar.DATE and DAY_OF_MONTH are the same field, so this matches getDayOfMonth.
     */
    public int getDate(Date myDate) {
        makeCalendar(myDate);
        return calendar.get(Calendar.DATE);
    }

    public int getMonthInt(Date myDate) {
        //加1的原因：java.util.calendar中1月是从0开始的
        makeCalendar(myDate);
        return 1 + calendar.get(Calendar.MONTH);
    }

}
