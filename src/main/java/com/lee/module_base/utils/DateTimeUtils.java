/*
 * Static helpers that convert between epoch milliseconds, Date objects and formatted strings, and
 * turn durations or timestamps into display text such as countdowns, "minutes ago" labels, ages,
 * weekdays and zodiac signs. Most overloads funnel inward: String inputs are parsed by string2Date
 * or string2Millis, using the "yyyy-MM-dd HH:mm:ss" pattern when no format is given, and then
 * handed to the Date or long version. Offsets and spans use a unit that means milliseconds per
 * unit: timeSpan2Millis multiplies by it and millis2TimeSpan divides by it. Calendar work uses the
 * default time zone. Localized labels come from app string resources, and the ZODIAC table reads
 * them once, when the class is initialized.
 */
package com.lee.module_base.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.lee.module_base.R;
import com.lee.module_base.base.application.App;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utils - 时间相关
 * <ul>
 * <li>Millis、String、Date 之间相互转换</li>
 * <li>一些与时间戳有关的杂项</li>
 * </ul>
 */
public final class DateTimeUtils {


    /**
     * Millisecond constants. ONE_DAY is 86,400,000, which still fits in int arithmetic. THIRTY_DAY
     * multiplies the long ONE_DAY, so 2,592,000,000 does not overflow.
     */
    static long MINUTES = 1000 * 60;
    public static final long ONE_DAY = 1000 * 60 * 60 * 24;
    static long THIRTY_DAY = ONE_DAY * 30;
    static long HOUR = MINUTES * 60;

    /**
     * One formatter shared by every getFamilyTime call. SimpleDateFormat is not synchronized, so
     * callers on several threads must coordinate their use of it.
     */
    static DateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.US);

    private DateTimeUtils() {
        // Throwing here means even reflective construction fails, so the class can only be used
        // through its static methods.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 格式化时间为时分秒
     */
    public static String FormatMiss(long miss) {
        // The input is in seconds, and each part is zero-padded when it is 9 or less. For example,
        // 3725 gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 125%60 = 5 seconds, which prints
        // as 01时02分05秒. Hours are not capped, so 90000 seconds shows 25时.
        String hh = miss / 3600 > 9 ? miss / 3600 + "" : "0" + miss / 3600;
        String mm = (miss % 3600) / 60 > 9 ? (miss % 3600) / 60 + ""
                : "0" + (miss % 3600) / 60;
        String ss = (miss % 3600) % 60 > 9 ? (miss % 3600) % 60 + ""
                : "0" + (miss % 3600) % 60;
        return hh + "时" + mm + "分" + ss + "秒";
    }

    /**
     * 将calendar中指定的字段置为0
     *
     * @param cal   日历
     * @param field 字段  {@link Calendar#MILLISECOND}, {@link Calendar#SECOND},
     *              {@link Calendar#MINUTE}, {@link Calendar#HOUR_OF_DAY},
     *              {@link Calendar#DATE}, {@link Calendar#MONTH} 等
     */
    private static void clearCalendar(Calendar cal, int... field) {
        // Each listed field is set to 0 on the calendar passed in. This is how isYesterday drops
        // the time of day before it compares two calendars.
        for (int f : field) {
            cal.set(f, 0);
        }
    }

    /**
     * @param totalTime 总时间
     * @return 返回时间：01:01
     */
    public static String countTime(long totalTime) {

        // The input is in milliseconds, and hours wrap modulo 24. For example, 3,725,000 ms is
        // 3725 s, which is 62 minutes and 1 hour, and prints as "01:02:05". A value of 65,000 ms
        // has no hours and prints as "01:05".
        long seconds = totalTime / 1000;

        long min = seconds / 60;
        long hour = min / 60 % 24;
        int minT = (int) (min % 60);
        int secT = (int) (seconds % 60);
        // Using Locale.US with the pattern "00" pads each part to two digits in ASCII digits,
        // whatever the device locale is.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        df.applyPattern("00");

        String time;
        if (hour > 0) {
            time = df.format(hour) + ":" + df.format(minT) + ":"
                    + df.format(secT);
        } else {
            time = df.format(minT) + ":" + df.format(secT);
        }
        return time;
    }


    /**
     * Date -> Millis
     *
     * @param date 日期
     * @return 毫秒
     */
    public static long date2Millis(final Date date) {
        return date.getTime();
    }

    /**
     * Date -> String，yyyy-MM-dd HH:mm:ss
     *
     * @param date Date 类型的时间
     * @return 常用String 类型的时间
     */
    public static String date2String(final Date date) {
        return date2String(date, getYYYY_MM_DD_HH_MM_SS());
    }

    @SuppressLint("StringFormatInvalid")
    public static String formatBirthday(long birthday) {
        String birthdayString = "";
        // A value of 0 counts as "no birthday set" and gives an empty string instead of the epoch
        // date.
        if (birthday == 0) {
            return birthdayString;
        } else {
            return longToString(birthday, "yyyy-MM-dd");
        }

    }


    public static String formatDate(long time) {
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is boxed
        // and formatted with the full month name in the Chinese locale.
        return new SimpleDateFormat("MMMM dd", Locale.CHINA).format(time);
    }


    public static String formatDateOr(long time) {
        // The order of checks matters here: today shows a clock time, yesterday shows a resource
        // label, and anything else falls back to month and day.
        if (isToday(time)) {
            return formatTimeWithMarker(time);
        } else if (isYesterday(time)) {
            return App.getInstance().getString(R.string.chat_yesterday);
        } else {
            return formatDate(time);
        }
    }

    @SuppressLint("StringFormatInvalid")
    public static String formatShowBirthday(long birthday) {
        String birthdayString = "";
        if (birthday == 0) {
            return birthdayString;
        } else {
            return longToString(birthday, "yyyy-MM-dd");
        }

    }


    public static String formatTimeWithMarker(long time) {
        // "h:mm a" gives a 12-hour clock, and the AM/PM marker text comes from the Chinese locale.
        return new SimpleDateFormat("h:mm a", Locale.CHINA).format(time);
    }

    public static String getActiveStringByNow(long lasttime) {
        // The elapsed time is bucketed against the current clock. For example, l = 7,200,000 falls
        // under a day and formats as 7,200,000/3,600,000 = 2 hours ago. A future lasttime makes l
        // negative, so it lands in the first bucket.
        long l = System.currentTimeMillis() - lasttime;
        if (l < 5 * 60 * 1000) {
            return AppUtils.getString(R.string.just_now);
        } else if (l < 60 * 60 * 1000) {
            return String.format(Locale.US, AppUtils.getString(R.string.TimeTips_MinuteAgo), l / (60 * 1000));
        } else if (l < 24 * 60 * 60 * 1000) {
            return String.format(Locale.US, AppUtils.getString(R.string.TimeTips_HourAgo), l / (60 * 60 * 1000));
        } else if (l < 2 * 24 * 60 * 60 * 1000) {
            return AppUtils.getString(R.string.chat_yesterday);
        } else if (l < 30L * 24 * 60 * 60 * 1000) {
            return String.format(Locale.US, AppUtils.getString(R.string.TimeTips_DayAgo), l / (24 * 60 * 60 * 1000));
        } else {
            // Anything 30 days old or older is capped at a label of 30 days ago.
            return String.format(Locale.US, AppUtils.getString(R.string.TimeTips_DayAgo), 30);
        }
    }

    public static int getAgeByBirth(long birth) {
        int age = 0;
        try {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());// 当前时间

            Calendar birthday = Calendar.getInstance();
            birthday.setTime(millis2Date(birth));

            if (birthday.after(now)) {// 如果传入的时间，在当前时间的后面，返回0岁
                age = 0;
            } else {
                // Starts from the year difference minus one and adds the year back only when
                // today's day-of-year is past the birth's. For example, a birth on day 100 and
                // today on day 150, 24 years later, gives 24 - 1 + 1 = 24.
                age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR) - 1;
                if (now.get(Calendar.DAY_OF_YEAR) > birthday.get(Calendar.DAY_OF_YEAR)) {
                    age += 1;
                }
            }
            return age;
        } catch (Exception e) {
            return age;
        }
    }

    public static String getAudioTime(long audioTime) {

        // A value of 0 gives an empty string. Otherwise millis2Time output is wrapped in
        // parentheses, so 65,000 gives "(01:05)".
        if (audioTime == 0) {
            return "";
        }
        StringBuilder time = new StringBuilder("(");
        String timeS = DateTimeUtils.millis2Time(audioTime);
        time.append(timeS).append(")");
        return time.toString();
    }

    public static String getBanTime(long leftTime) {
        String tips;
        // A non-positive value means a permanent ban. A positive value uses the largest unit it
        // reaches and truncates the rest, so 5,400,000 ms (90 minutes) prints as 1小时.
        if (leftTime <= 0) {
            tips = "永久";

        } else {
            if (leftTime < 1000) {
                tips = leftTime + "毫秒";

            } else if (leftTime < 60000) {//秒为单位
                tips = leftTime / 1000 + "秒";

            } else if (leftTime < 3600000) {//分钟为单位
                tips = leftTime / 60000 + "分钟";

            } else if (leftTime < 86400000) {//小时
                tips = leftTime / (3600000) + "小时";

            } else {//天
                tips = leftTime / (86400000) + "天";

            }
        }
        return tips;
    }


    public static long getBirthday(String birthday) {

        // Parses day/month/year at local midnight using the default locale and time zone. A parse
        // failure returns 0, which is the same value as the epoch instant.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date date = sdf.parse(birthday);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * 根据给定时间返回对应星期几
     *
     * @param time
     * @return
     */
    public static String getChineseWeek(String time) {
        return getChineseWeek(string2Date(time, getYYYY_MM_DD_HH_MM_SS()));
    }

    /**
     * 根据给定的日期时间返回生肖
     *
     * @param time
     * @return
     */
    public static String getChineseZodiac(String time) {
        return getChineseZodiac(string2Date(time, getYYYY_MM_DD_HH_MM_SS()));
    }

    public static String getCoinTime(long time) {
        return date2String(new Date(time), getMM_DD_HHmm());
    }

    public static long getCountdownHour(long time) {

        // Gives whole hours truncated, so 5,400,000 ms gives 1.
        return time / 1000 / 60 / 60;
    }

    public static SimpleDateFormat getYYYY_MM_DD_SLASHED() {
        // Output is year/month/day, e.g. 2024/03/05.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    }

    /**
     * 获取其增加时间或减少后的时间
     *
     * @param millis   时间
     * @param timeSpan 时间差
     * @param unit     单位对应的毫秒数
     * @return
     */
    public static Date getDate(long millis, long timeSpan, int unit) {
        // The unit is milliseconds per step. For example, timeSpan -2 with unit 86,400,000 gives
        // the Date two days before millis.
        return millis2Date(millis + timeSpan2Millis(timeSpan, unit));
    }

    /**
     * 获取当前时间增加时间或减少后的时间
     *
     * @param timeSpan 时间差 负值减少 正值增加
     * @param unit     单位对应的毫秒数
     * @return
     */
    public static Date getDateByNow(long timeSpan, int unit) {
        return getDate(getNowMills(), timeSpan, unit);
    }

    /**
     * 获得距离时间戳所代表时间的天数
     *
     * @param dateTs
     * @return
     */
    public static int getDay(long dateTs) {
        // Timestamps at or past this cutoff always return 0 days.
        long cutoffMillis = 1893427200000L; //2030年
        long days = 0;
        if (dateTs >= cutoffMillis) {
            return 0;
        }
        // Two seconds are taken off before dividing. The division truncates toward zero and 1 is
        // then added, so a target 1.5 days ahead gives 1 + 1 = 2, and one 10 seconds ahead gives 0
        // + 1 = 1.
        dateTs = dateTs - 2000; //可能误差问题,所以减少一部分毫秒数
        try {
            days = (dateTs - System.currentTimeMillis()) / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
            return 0;
        }
        return (int) days + 1;
    }

    /**
     * 时间戳转化为日
     *
     * @return
     */
    public static int getDayByTimeStamp(long time) {
        // The date is formatted as "dd-MM-yyyy" in the default zone and then cut into pieces:
        // characters 0-2 are the day, 3-5 the month and 6-10 the year. A timestamp of 0 is treated
        // as missing and returns 0.
        String date = time == 0 ? "" : longToString(time, "dd-MM-yyyy");
        if (!TextUtils.isEmpty(date)) {
            return Integer.parseInt(date.substring(0, 2));
        } else {
            return 0;
        }
    }

    public static String getFamilyTime(long time) {
        // Formats as "MM/dd HH:mm" through the shared static formatter.
        return date2String(new Date(time), dateFormat);
    }


    /**
     * 获取合适型时间差，按精度依次拼接 天、小时、分钟、秒、毫秒
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param precision 精度（1-5）
     * @return 合适型时间差
     */
    public static String getFitTimeSpan(String startTime, String endTime, int precision) {
        // Computes start minus end, so a later start gives a positive span. Either string failing
        // to parse counts as 0 ms.
        long delta = string2Millis(startTime, getYYYY_MM_DD_HH_MM_SS()) -
                string2Millis(endTime, getYYYY_MM_DD_HH_MM_SS());
        return millis2FitTimeSpan(delta, precision);
    }

    /**
     * 根据当前时间获取精确时间差
     *
     * @param startTime 开始时间
     * @param precision 精度
     * @return 时间差
     */
    public static String getFitTimeSpanByNow(String startTime, int precision) {

        // The current time is rendered at second precision and parsed back, so its milliseconds
        // are dropped before the difference is taken.
        return getFitTimeSpan(startTime, getNowString(), precision);
    }
    public static String getFriendlyTimeSpanByNow(String time) {
        return getFriendlyTimeSpanByNow(time, getYYYY_MM_DD_HH_MM_SS());
    }

    public static int getLeftDay(long endTs) {
        long end_time_s = 1893427200000L; //2030年
        long now_time_s;


        // An end of 0 is treated like "no end" and returns 0, as do ends at or past the cutoff.
        if (endTs >= end_time_s || endTs == 0) {
            return 0;
        }
        endTs = endTs - 2000;


        try {
            now_time_s = endTs - System.currentTimeMillis();
            // After the two-second shift, only a positive remainder counts. For example, an end 10
            // seconds away leaves 8 s, which divides to 0 days and returns 0 + 1 = 1.
            if (now_time_s > 0) {
                return ((int) (now_time_s / (1000 * 60 * 60 * 24))) + 1;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static SimpleDateFormat getMM_DD_HHmm() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.US);
    }

    public static long getMillis(long time, long timeSpan, int unit) {
        return time + timeSpan2Millis(timeSpan, unit);
    }


    /**
     * 获取其增加时间或减少后的时间戳
     *
     * @param timeSpan 时间差
     * @param unit     单位对应的毫秒数
     * @return 得到long类型时间戳
     */
    public static long getMillisByNow(long timeSpan, int unit) {
        return getMillis(getNowMills(), timeSpan, unit);
    }

    /**
     * 时间戳转月份
     *
     * @return
     */
    public static int getMonthByTimeStamp(long time) {
        String date = time == 0 ? "" : longToString(time, "dd-MM-yyyy");

        if (!TextUtils.isEmpty(date)) {
            return Integer.parseInt(date.substring(3, 5));
        } else {
            return 0;
        }
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getNowString() {
        return millis2String(System.currentTimeMillis(), getYYYY_MM_DD_HH_MM_SS());
    }

    public static String getOfflineString(Long operateTime) {
        // The null check must come before the comparison with -1, because unboxing a null Long
        // would throw. Both null and -1 show the stealth label, and any other value below 1 shows
        // the 30-day label.
        if (operateTime == null || operateTime == -1) {
            return AppUtils.getString(R.string.stealth);
        } else if (operateTime < 1) {
            return String.format(Locale.US, AppUtils.getString(R.string.TimeTips_DayAgo), 30);
        }
        // Buckets on elapsed time. For example, 3 days gives lastTime / ONE_DAY = 3 days ago.
        // Exactly 5 minutes falls in the minute branch and prints 5. Positive values under 5
        // minutes show the online label, and a future operateTime gives an empty string.
        long lastTime = System.currentTimeMillis() - operateTime;
        if (lastTime > THIRTY_DAY) { //大于30天
            return String.format(Locale.US, AppUtils.getString(R.string.TimeTips_DayAgo), 30);
        } else if (lastTime >= ONE_DAY && lastTime < THIRTY_DAY) {
            int day = (int) (lastTime / ONE_DAY);
            LogUtils.i(day + "days ago");
            return String.format(Locale.US, AppUtils.getString(R.string.TimeTips_DayAgo), day);
        } else if (lastTime > 24 * HOUR && lastTime < 2 * 24 * HOUR) { //昨天
            LogUtils.i("Yesterday");
            return AppUtils.getString(R.string.TimeTips_Yesterday);
        } else if (lastTime < ONE_DAY && lastTime >= HOUR) {
            int hour = (int) (lastTime / HOUR);
            LogUtils.i(hour + "hours ago");
            return String.format(Locale.US, AppUtils.getString(R.string.TimeTips_HourAgo), hour);
        } else if (lastTime < HOUR && lastTime >= 5 * MINUTES) {
            int minute = (int) (lastTime / MINUTES);
            LogUtils.i(minute + "minutes ago");
            return String.format(Locale.US, AppUtils.getString(R.string.TimeTips_MinuteAgo), minute);
        } else if (lastTime > 0 && lastTime <= 5 * MINUTES) {
            LogUtils.i("online");
            return App.context.getResources().getString(R.string.TimeTips_Online);
        } else {
            return "";
        }
    }

    public static String getShopExpireTime(long expireTime) {
        String tips;
        // A non-positive value means permanent. Otherwise whole days are truncated, so 43,200,000
        // ms (half a day) prints as 0天.
        if (expireTime <= 0) {
            tips = "永久";
        } else {
            tips = expireTime / (86400000) + "天";

        }
        return tips;
    }

    public static String getShopExpireTimeIsHour(long expireTime) {
        String tips;
        if (expireTime <= 0) {
            tips = "永久";
        } else if (expireTime < 3600000) {
            tips = "1小时";
        } else if (expireTime < 86400000) {
            tips = expireTime / 3600000 + "小时";
        } else {
            tips = expireTime / (86400000) + "天";

        }
        return tips;
    }

    public static String getSoulGemTime(long time) {
        // The "yyyy.MM.dd " pattern ends in a space, so the result reads like "yyyy.MM.dd -至今"
        // with a space before the dash.
        return DateTimeUtils.millis2String(time, getYYYY_MM_DD2()) + "-至今";
    }

    /**
     * 获取其增加时间或减少后的时间
     *
     * @param millis   时间
     * @param timeSpan 时间差
     * @param unit     单位对应的毫秒数
     * @return
     */
    public static String getString(long millis, long timeSpan, int unit) {
        return getString(millis, getYYYY_MM_DD_HH_MM_SS(), timeSpan, unit);
    }


    /**
     * 获取当前时间增加时间或减少后的时间
     *
     * @param timeSpan 时间差 负值减少 正值增加
     * @param unit     单位对应的毫秒数
     * @return
     */
    public static String getStringByNow(long timeSpan, int unit) {
        return getStringByNow(timeSpan, getYYYY_MM_DD_HH_MM_SS(), unit);
    }
    /**
     * 获取两个时间差
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param unit      单位对应的毫秒数
     * @return unit时间戳
     */
    public static long getTimeSpan(String startTime, String endTime, int unit) {
        // The result of the unit division truncates toward zero, and strings that fail to parse
        // count as 0 ms.
        return getTimeSpan(startTime, endTime, getYYYY_MM_DD_HH_MM_SS(), unit);
    }

    /**
     * 根据当前时间获取时间差
     *
     * @param startTime 开始时间
     * @param unit      单位对应的毫秒数
     * @return 以unit为单位的时间差
     */
    public static long getTimeSpanByNow(String startTime, int unit) {
        return getTimeSpan(startTime, getNowString(), getYYYY_MM_DD_HH_MM_SS(), unit);
    }

    public static String getUSWeek(String time) {
        return getUSWeek(string2Date(time, getYYYY_MM_DD_HH_MM_SS()));
    }

    /**
     * 根据生日时间戳算出年龄
     *
     * @return
     */
    public static int getUserAge(Long birthday) {
        int year = 0;
        int month = 0;
        int day = 0;
        // Today's year, month and day are read before the same calendar is reset to the birthday,
        // because setTimeInMillis overwrites them. One is subtracted while this year's birthday is
        // still ahead. For example, same month, today the 5th and born the 10th, 24 years earlier,
        // gives 24 - 1 = 23. Null or 0 returns 0.
        if (birthday != null && birthday != 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.setTimeInMillis(birthday);
            int birthdayYear = calendar.get(Calendar.YEAR);
            int birthdayMonth = calendar.get(Calendar.MONTH);
            int birthdayDay = calendar.get(Calendar.DAY_OF_MONTH);
            return year - birthdayYear - ((month < birthdayMonth || month == birthdayMonth && day < birthdayDay) ? 1 : 0);
        }
        return 0;
    }

    public static int getValueByCalendarField(String time, int field) {
        return getValueByCalendarField(string2Date(time, getYYYY_MM_DD_HH_MM_SS()), field);
    }

    private static long getWeeOfToday() {
        Calendar cal = Calendar.getInstance();
        // Setting HOUR_OF_DAY rather than HOUR sends afternoon times to 0:00 instead of noon,
        // which gives local midnight at the start of today in the default zone.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static SimpleDateFormat getYYYYMMDD() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }

    public static SimpleDateFormat getYYYY_MM_DD() {
        // This pattern ends in a space, so formatted output carries a trailing space.
        return new SimpleDateFormat("yyyy-MM-dd ", Locale.US);
    }

    public static SimpleDateFormat getYYYY_MM_DD2() {
        return new SimpleDateFormat("yyyy.MM.dd ", Locale.US);
    }

    public static SimpleDateFormat getYYYY_MM_DD3() {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US);
    }

    public static SimpleDateFormat getYYYY_MM_DD_HH_MM_SS() {
        // This is the default pattern for every String overload that takes no format. A new
        // instance is built on each call, so its users share no formatter state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    /**
     * 时间戳转年份
     *
     * @return
     */
    public static int getYearByTimeStamp(long time) {
        String date = time == 0 ? "" : longToString(time, "dd-MM-yyyy");

        if (!TextUtils.isEmpty(date)) {
            return Integer.parseInt(date.substring(6, 10));
        } else {
            return 0;
        }
    }

    /**
     * 根据给定的日期时间返回星座
     *
     * @param time
     * @return
     */
    public static String getZodiac(String time) {
        return getZodiac(string2Date(time, getYYYY_MM_DD_HH_MM_SS()));
    }

    /**
     * 获取星座和城市
     *
     * @param birthday
     * @param city
     * @return
     */
    public static String getZodiacAndCity(long birthday, String city) {
        // The result always starts with " · ". With a city it reads " · sign · city · ", and
        // without one it reads " · sign".
        String zodiacTime = getZodiac(DateTimeUtils.millis2Date(birthday));
        StringBuffer sb = new StringBuffer(" · ");
        if (TextUtils.isEmpty(city)) {
            sb.append(zodiacTime);
        } else {
            sb.append(zodiacTime).append(" · ").append(city).append(" · ");
        }
        return sb.toString();
    }


    /**
     * 根据给定的日期时间返回是否为闰年
     *
     * @param time
     * @return
     */
    public static boolean isLeapYear(String time) {
        return isLeapYear(getValueByCalendarField(time, Calendar.YEAR));
    }

    /**
     * Compares calendar years in the default zone, one for now and one for the given millis.
     */
    private static boolean isSameYar(long time) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        Date d = new Date(time);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return thisYear == c.get(Calendar.YEAR);
    }

    public static boolean isToday(String time) {
        return isToday(string2Millis(time, getYYYY_MM_DD_HH_MM_SS()));
    }
    /**
     * 判断是否为昨天
     *
     * @param time
     * @return
     */
    public static boolean isYesterday(long time) {
        Calendar pre = Calendar.getInstance();
        // Both sides are reduced to midnight, and "yesterday" is found with Calendar.add. That
        // rolls back across month and year boundaries and lands on midnight even when a day is not
        // exactly 24 hours long. Equal midnights mean the same calendar day.
        clearCalendar(pre, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        pre.add(Calendar.DATE, -1);
        long yesterdayMillis = pre.getTimeInMillis();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        clearCalendar(cal, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        long middleMillis = cal.getTimeInMillis();
        return yesterdayMillis == middleMillis;
    }

    /**
     * 时间戳,毫秒转天
     *
     * @param biggerTime
     * @return
     */
    public static String longToDay(long biggerTime) {
        // Divides by the millisecond count of a day as a double, so fractional days are kept
        // before the value is formatted.
        return DecimalUtil.getNumString2(biggerTime / (24 * 60 * 60 * 1000.0), 6);
    }


    /**
     * 长整型 -> String，自定义格式
     */
    public static String longToString(long longTime, String yyyyMMddFormat) {
        // Builds a new Locale.US formatter from the pattern on each call and formats in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddFormat, Locale.US);
        return sdf.format(new Date(longTime));
    }


    /**
     * Millis -> Date
     *
     * @param millis 日期毫秒
     * @return 日期
     */
    public static Date millis2Date(final long millis) {
        return new Date(millis);
    }

    public static String millis2Day(long dateTs) {
        return millis2String(dateTs, getYYYY_MM_DD_SLASHED());
    }

    private static String millis2FitTimeSpan(long millis, int precision) {
        // A non-positive precision returns null, and precision above 5 is capped. Zero gives "0"
        // plus the smallest unit allowed, so precision 2 gives "0小时".
        if (precision <= 0) return null;
        precision = Math.min(precision, 5);
        String[] units = {"天", "小时", "分钟", "秒", "毫秒"};
        if (millis == 0) return "0" + units[precision - 1];
        StringBuilder sb = new StringBuilder();
        // A negative span gets a leading minus, and the loop then works on the absolute value.
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        int[] unitLen = {86400000, 3600000, 60000, 1000, 1};
        // Each unit is emitted only when it is nonzero, and anything below the precision is
        // dropped. For example, 90,061,001 ms at precision 4 gives 1天1小时1分钟1秒, with the last 1 ms
        // discarded. A positive span smaller than every unit allowed, such as 500 ms at precision
        // 3, gives an empty string.
        for (int i = 0; i < precision; i++) {
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }


    /**
     * Millis -> String，yyyy-MM-dd HH:mm:ss
     *
     * @param millis 毫秒
     * @return String 类型的时间
     */
    public static String millis2String(long millis) {

        return millis2String(millis, getYYYY_MM_DD_HH_MM_SS());
    }

    private static long millis2TimeSpan(long millis, int unit) {
        // Integer division truncates toward zero, so -1.5 days in day units gives -1.
        return millis / unit;
    }

    public static SpannableStringBuilder onlineColor(long time) {
        // The long is boxed to a Long here, so getOfflineString never sees null. Only text equal
        // to the online label gets the color.
        String timeText = getOfflineString(time);
        CTextUtils.Builder builder = CTextUtils.getBuilder(timeText);
        if(timeText.equals(App.context.getResources().getString(R.string.TimeTips_Online))){
            builder.setForegroundColor(Color.parseColor("#50E3C2"));
        }
        return builder.create();
    }

    /**
     * 毫秒转化为时间
     *
     * @param time 时间
     * @return
     */
    public static String millis2Time(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        long day = 0;
        // A non-positive value gives "00:00". Under a minute the output is "00:ss", under an hour
        // "mm:ss", under a day "00:hh:mm:ss", and beyond that "dd:hh:mm:ss".
        if (time <= 0) {
            return "00:00";
        } else {
            long totalSeconds = time / 1000;
            minute = totalSeconds / 60;
            hour = minute / 60;

            if (totalSeconds < 60) {
                timeStr = "00:" + unitFormat(totalSeconds);
            }

            else if (minute < 60) {
                second = totalSeconds % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);

            }  else if (hour < 24) {
                minute = minute % 60;
                // For example, 3,725,000 ms is 3725 s, which is 62 minutes and 1 hour. The minutes
                // become 2, the seconds 3725 - 3600 - 120 = 5, and the output is "00:01:02:05".
                second = totalSeconds - hour * 3600 - minute * 60;
                timeStr =  "00:" +unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            } else {//加入天数
                // For example, 90,061 s is 1501 minutes and 25 hours. That splits into 1 day and 1
                // hour, leaves 1 minute and 1 second, and prints as "01:01:01:01".
                day = hour / 24;
                hour = hour % 24;
                minute = minute % 60;
                second = totalSeconds - day * 24 * 3600 - hour * 3600 - minute * 60;
                timeStr = unitFormat(day) + ":" + unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);

            }
        }
        return timeStr;
    }

    /**
     * String -> Date，yyyy-MM-dd HH:mm:ss
     *
     * @param time String 类型的时间
     * @return Date 类型的时间
     */
    public static Date string2Date(String time) {
        return string2Date(time, getYYYY_MM_DD_HH_MM_SS());
    }

    public static long string2Millis(String time) {
        return string2Millis(time, getYYYY_MM_DD_HH_MM_SS());
    }


    /**
     * <p>小于0，返回完整日期时间</p>
     * <p>不满一分钟，返回 xx秒</p>
     * <p>不满一小时，返回 xx分钟</p>
     * <p>不满一天，返回 xx小时</p>
     * <p>大于等于一天，返回 xx天</p>
     *
     * @param timeSpan 时间跨度
     * @return String
     */
    public static String timeSpanToString(final long timeSpan) {

        // A negative span is printed as a full date-time (%tc) for that millis value in the
        // default locale. The other buckets truncate, so 59,999 ms prints as "59秒".
        if (timeSpan < 0) return String.format("%tc", timeSpan);
        if (timeSpan < 60000) return String.format(Locale.getDefault(), "%d秒", timeSpan / 1000);
        if (timeSpan < 3600000) {
            return String.format(Locale.getDefault(), "%d分钟", timeSpan / 60000);
        }
        if (timeSpan < 86400000) {
            return String.format(Locale.getDefault(), "%d小时", timeSpan / 3600000);
        }
        return String.format(Locale.getDefault(), "%d天", timeSpan / 86400000);
    }

    public static String unitFormat(long i) {

        String retStr = null;

        // Only values from 0 to 9 get a leading zero. Negatives and values of 10 or more print
        // unchanged.
        if (i >= 0 && i < 10) {

            retStr = "0" + i;

        } else {

            retStr = "" + i;

        }

        return retStr;

    }


    //***************************2. 该部分为Date与String类型转换

    /**
     * Date -> String，自定义时间格式
     *
     * @param date       时间
     * @param dateFormat 时间格式对象
     * @return String 类型的时间
     */
    public static String date2String(Date date, DateFormat dateFormat) {
        // Output depends on the format's own pattern, locale and time zone.
        return dateFormat.format(date);
    }



    /**
     * 根据给定时间返回对应星期几
     *
     * @param time
     * @return
     */
    public static String getChineseWeek(String time, DateFormat dateFormat) {
        return getChineseWeek(string2Date(time, dateFormat));
    }

    /**
     * 根据给定的日期时间和自定义格式返回生肖
     *
     * @param time
     * @return
     */
    public static String getChineseZodiac(String time, DateFormat dateFormat) {
        return getChineseZodiac(string2Date(time, dateFormat));
    }


    /**
     * @param time
     * @return 返回时间
     */
    public static Date getDate(String time, long timeSpan, int unit) {
        return getDate(time, getYYYY_MM_DD_HH_MM_SS(), timeSpan, unit);
    }

    public static Date getDate(String time, DateFormat format, long timeSpan, int unit) {
        return millis2Date(string2Millis(time, format) + timeSpan2Millis(timeSpan, unit));
    }

    /**
     * 根据当前时间获取精确时间差
     *
     * @param startTime 开始时间
     * @param format    时间格式
     * @return 时间差
     */
    public static String getFitTimeSpanByNow(String startTime, DateFormat format, int precision) {
        // The current time goes through the same format and back again, so it is truncated to
        // whatever the format shows. With a date-only format, "now" becomes today's midnight.
        return getFitTimeSpan(string2Millis(startTime, format), string2Millis(getNowString(format), format), precision);
    }

    public static String getFriendlyTimeSpanByNow(String time, DateFormat format) {
        return getFriendlyTimeSpanByNow(string2Millis(time, format));
    }


    /**
     * 获取其增加时间或减少后的时间
     *
     * @param time     时间
     * @param timeSpan 时间差
     * @param unit     单位对应的毫秒数
     * @return
     */
    public static long getMillis(String time, long timeSpan, int unit) {
        return getMillis(time, getYYYY_MM_DD_HH_MM_SS(), timeSpan, unit);
    }

    public static long getMillis(String time, DateFormat format, long timeSpan, int unit) {
        return string2Millis(time, format) + timeSpan2Millis(timeSpan, unit);
    }

    /**
     * 按指定格式获取当前时间
     *
     * @param format
     * @return
     */
    public static String getNowString(DateFormat format) {
        return millis2String(System.currentTimeMillis(), format);
    }


    /**
     * 获取其增加时间或减少后的时间
     *
     * @param millis   时间
     * @param format   时间格式
     * @param timeSpan 时间差
     * @param unit     单位对应的毫秒数
     * @return
     */
    public static String getString(long millis, DateFormat format, long timeSpan, int unit) {
        return millis2String(millis + timeSpan2Millis(timeSpan, unit), format);
    }

    public static String getStringByNow(long timeSpan, DateFormat format, int unit) {
        return getString(getNowMills(), format, timeSpan, unit);
    }

    /**
     * 获取两个时间差
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param format    时间格式
     * @param unit      单位对应的毫秒数
     * @return unit时间戳
     */
    public static long getTimeSpan(String startTime, String endTime, DateFormat format, int unit) {
        // Either string that fails to parse counts as 0 ms before the unit division.
        return millis2TimeSpan(string2Millis(startTime, format) -
                string2Millis(endTime, format), unit);
    }

    /**
     * 根据当前时间获取时间差
     *
     * @param startTime 开始时间
     * @param format    时间格式
     * @param unit      单位对应的毫秒数
     * @return 以unit为单位的时间差
     */
    public static long getTimeSpanByNow(String startTime, DateFormat format, int unit) {
        // The current time is rendered with the same format before parsing, so both ends share its
        // precision.
        return getTimeSpan(startTime, getNowString(format), format, unit);
    }

    public static String getUSWeek(String time, DateFormat dateFormat) {
        return getUSWeek(string2Date(time, dateFormat));
    }

    public static int getValueByCalendarField(String time, DateFormat dateFormat, int field) {
        return getValueByCalendarField(string2Date(time, dateFormat), field);
    }

    /**
     * 根据给定的日期时间和自定义格式返回星座
     *
     * @param time
     * @return
     */
    public static String getZodiac(String time, DateFormat dateFormat) {
        return getZodiac(string2Date(time, dateFormat));
    }



    /**
     * 判断是否为闰年
     *
     * @param time
     * @return
     */
    public static boolean isLeapYear(String time, DateFormat dateFormat) {
        return isLeapYear(getValueByCalendarField(time, dateFormat, Calendar.YEAR));
    }


    /**
     * 判断是否为今天
     *
     * @param time
     * @return
     */
    public static boolean isToday(String time, DateFormat dateFormat) {
        return isToday(string2Millis(time, dateFormat));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static Date string2Date(String time, DateFormat dateFormat) {
        // A ParseException is logged and turns into a null return. Callers that pass the result
        // straight into a Calendar or formatter receive that null.
        try {
            return dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static long string2Millis(String time, DateFormat format) {
        // TextUtils.isEmpty covers both null and "", and both return 0. A parse failure also
        // returns 0, so 0 can mean either the epoch or no value.
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * 根据给定时间返回对应星期几
     *
     * @param date
     * @return
     */
    public static String getChineseWeek(Date date) {
        Locale locale = Locale.CHINA;
        // "E" gives the short weekday name in the Chinese locale.
        DateFormat dateFormat = new SimpleDateFormat("E", locale);
        return dateFormat.format(date);
    }


    /**
     * The array order lines up with year % 12, with the entry for remainder 0 first.
     */
    private static final String CHINESE_ZODIAC[] = {"猴", "鸡", "狗", "猪", "鼠",
            "牛", "虎", "兔", "龙", "蛇", "马", "羊"};


    /**
     * 根据给定的日期时间返回生肖
     *
     * @return
     */
    public static String getChineseZodiac(Date date) {
        // 将Date类型转化为Calendar类型
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Uses the calendar year in the default zone, so the sign changes at the start of the
        // Gregorian year.
        return CHINESE_ZODIAC[calendar.get(Calendar.YEAR) % 12];
    }


    public static Date getDate(Date date, long timeSpan, int unit) {
        return millis2Date(date2Millis(date) + timeSpan2Millis(timeSpan, unit));
    }


    //==============华丽的分隔线===============

    /**
     * 根据当前时间获取精确时间差
     *
     * @param date      开始时间
     * @param precision 精度
     * @return 时间差
     */
    public static String getFitTimeSpanByNow(Date date, int precision) {
        return getFitTimeSpan(date, getNowDate(), precision);
    }

    /**
     * @param date Date 日期
     * @return 与当前时间的时间差
     */
    public static String getFriendlyTimeSpanByNow(Date date) {
        return getFriendlyTimeSpanByNow(date.getTime());
    }


    /**
     * 获取两个时间差
     *
     * @param date0 开始时间
     * @param date1 结束时间
     * @param unit  单位对应的毫秒数
     * @return unit时间戳，可正可负
     */
    public static long getTimeSpan(Date date0, Date date1, int unit) {
        return millis2TimeSpan(date2Millis(date0) - date2Millis(date1), unit);
    }

    /**
     * 根据当前时间获取时间差
     *
     * @param date 开始时间
     * @param unit 单位对应的毫秒数
     * @return 起止日期的时间差，可正可负
     */
    public static long getTimeSpanByNow(Date date, int unit) {
        // The result is positive when date lies in the future, because date minus now is divided
        // by unit.
        return getTimeSpan(date, new Date(), unit);
    }

    public static String getUSWeek(Date date) {
        // "EEEE" with Locale.US gives the full English weekday name, such as "Monday".
        DateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.US);
        return dateFormat.format(date);
    }

    public static int getValueByCalendarField(Date date, int field) {
        // 将Date类型转化为Calendar类型
        Calendar calendar = Calendar.getInstance();
        // The field value comes from the default-zone calendar, and MONTH is zero-based.
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * 根据给定的日期时间返回星座
     *
     * @param date 日期
     * @return
     */
    public static String getZodiac(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1-based month that getZodiac(int,
        // int) expects.
        return getZodiac(calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 判断是否今天
     *
     * @param date Date 日期
     * @return boolean 是否今天
     */
    public static boolean isToday(Date date) {
        return isToday(date.getTime());
    }

    public static String longToString(long longTime, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(longTime));
    }

    /**
     * 根据给定时间返回对应星期几
     *
     * @param millis millis
     * @return
     */

    public static String getChineseWeek(long millis) {
        return getChineseWeek(new Date(millis));
    }



    //==============华丽的分隔线===============


    public static String getFitTimeSpanByNow(long startTime, int precision) {
        // Compares against the current clock to millisecond precision, unlike the String
        // overloads.
        return getFitTimeSpan(startTime, System.currentTimeMillis(), precision);
    }

    public static String getFriendlyTimeSpanByNow(long time) {
        // Times from local midnight onward, including future ones, print "今天" plus a 24-hour HH:mm
        // via %tR. Times in the 24 hours before midnight print "昨天" plus HH:mm. Older times print
        // as yyyy-MM-dd via %tF.
        long now = getWeeOfToday();
        if (time >= now) {
            return String.format("今天%tR", time);
        }
        if (time >= now - ONE_DAY) {
            return String.format("昨天%tR", time);
        }
        return String.format("%tF", time);
    }


    public static long getMillis(Date date0, long timeSpan, int unit) {
        return date2Millis(date0) + timeSpan2Millis(timeSpan, unit);
    }

    public static String getString(Date date, DateFormat format, long timeSpan, int unit) {
        return millis2String(date2Millis(date) + timeSpan2Millis(timeSpan, unit), format);
    }

    public static long getTimeSpan(long startTime, long endTime, int unit) {
        return millis2TimeSpan(startTime - endTime, unit);
    }

    public static long getTimeSpanByNow(long timeInMillis, int unit) {
        return getTimeSpan(timeInMillis, System.currentTimeMillis(), unit);
    }

    /**
     * 根据时间戳获取英文星期
     *
     * @param milliseconds
     * @return
     */
    public static String getUSWeek(long milliseconds) {
        return getUSWeek(new Date(milliseconds));
    }

    /**
     * 判断是否为今天
     *
     * @param millis millis
     * @return boolean类型
     */
    public static boolean isToday(long millis) {
        // This is a half-open range from midnight up to, but not including, midnight plus ONE_DAY.
        long wee = getWeeOfToday();
        return millis >= wee && millis < wee + ONE_DAY;
    }

    // 该部分为返回的时间差增加了单位

    private static long timeSpan2Millis(long timeSpan, int unit) {
        // The int unit is widened to long before multiplying, so timeSpan * unit is computed in
        // long.
        return timeSpan * unit;
    }

    public static String getFitTimeSpan(Date date0, Date date1, int precision) {
        long delta = date2Millis(date0) - date2Millis(date1);
        return millis2FitTimeSpan(delta, precision);
    }

    public static String getString(Date date0, long timeSpan, int unit) {
        return getString(date0, getYYYY_MM_DD_HH_MM_SS(), timeSpan, unit);
    }

    /**
     * 根据给定的时间戳返回生肖
     *
     * @param milliseconds 毫秒时间戳
     * @return
     */
    public static String getChineseZodiac(long milliseconds) {
        return getChineseZodiac(millis2Date(milliseconds));
    }

    /**
     * 计算两个时间差，返回合适型时间差
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param precision 精度
     * @return 例如 2天
     */
    public static String getFitTimeSpan(long startTime, long endTime, int precision) {
        long delta = startTime - endTime;
        return millis2FitTimeSpan(delta, precision);
    }


    /**
     * 根据时间获取日历字段的值
     *
     * @param calendarField eg：Calendar.YEAR（年）, Calendar.MONTH（月）, Calendar.DAY_OF_WEEK（星期）
     * @return
     */
    public static int getValueByCalendarField(long milliseconds, int calendarField) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return calendar.get(calendarField);
    }


    /**
     * 根据年份返回生肖
     *
     * @return
     */

    public static String getChineseZodiac(int year) {
        // The year must be non-negative. Java's % keeps the sign of the dividend, so a negative
        // year would give a negative index.
        return CHINESE_ZODIAC[year % 12];
    }

    /**
     * 判断是否属于闰年
     *
     * @param milliseconds
     * @return
     */
    public static boolean isLeapYear(long milliseconds) {
        return isLeapYear(getValueByCalendarField(milliseconds, Calendar.YEAR));
    }

    public static String getZodiac(long milliseconds) {
        return getZodiac(millis2Date(milliseconds));
    }


//===================华丽的分割线===============

    // 该部分为星座相关分类，

    /**
     * 判断是否为闰年
     *
     * @param year 格式yyyy
     * @return
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: years divisible by 4 are leap years, except those divisible by 100 but
        // not by 400.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            return true;
        } else {
            return false;
        }
    }

    // 星座时间表

    private static final String[] ZODIAC = {
            AppUtils.getString(R.string.constellation_1), AppUtils.getString(R.string.constellation_2), AppUtils.getString(R.string.constellation_3),
            AppUtils.getString(R.string.constellation_4), AppUtils.getString(R.string.constellation_5), AppUtils.getString(R.string.constellation_6),
            AppUtils.getString(R.string.constellation_7), AppUtils.getString(R.string.constellation_8), AppUtils.getString(R.string.constellation_9),
            AppUtils.getString(R.string.constellation_10), AppUtils.getString(R.string.constellation_11), AppUtils.getString(R.string.constellation_12)};

    /**
     * Entry i is the day in month i + 1 on which the next sign begins.
     */
    private static final int[] ZODIAC_FLAGS = {20, 19, 21, 21, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 得到星座
     *
     * @param month 月
     * @param day   日
     * @return
     */
    public static String getZodiac(int month, int day) {
        // The month is 1-based. Before the cutoff day, the index (month + 10) % 12 picks the
        // previous sign; otherwise month - 1 is used. For example, month 1 day 19 gives 19 < 20,
        // so index 11, while day 20 gives index 0. Month 3 day 20 gives 13 % 12 = 1.
        return ZODIAC[day < ZODIAC_FLAGS[month - 1] ? (month + 10) % 12 : (month - 1)];
    }

    public static boolean isMoreThanThreeMinutesAfter(long d1, long d2) {
        // Strictly greater than 180,000 ms, so a gap of exactly 3 minutes returns false.
        return d1 - d2 > 3 * MINUTES;
    }


}
