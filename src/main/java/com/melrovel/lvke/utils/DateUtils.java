/*
 * Static helpers that format and parse dates with SimpleDateFormat in the default locale and time
 * zone, and that turn a count of seconds into clock text. Some methods take epoch seconds and
 * others milliseconds, so check each one before passing a value.
 */
package com.melrovel.lvke.utils;

import android.content.Context;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getCurrentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long timestamp = System.currentTimeMillis();
        String date = sdf.format(new Date(timestamp));
        return date;
    }

    /**
     * second is in epoch seconds and is multiplied by 1000; a null or empty pattern falls back to
     * yyyy-MM-dd HH:mm:ss.
     */
    public static String timeStamp2Date(long second, String formats) {
        if (formats == null || formats.isEmpty()) {
            formats = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formats);
        String date = sdf.format(new Date(second * 1000L));
        return date;
    }

    /**
     * Unlike timeStamp2Date, the value here is used directly as milliseconds.
     */
    public static String getDateToString(long second, String formats) {
        Date d = new Date(second);
        SimpleDateFormat sf = new SimpleDateFormat(formats);
        return sf.format(d);
    }

    /**
     * Returns epoch milliseconds; if parsing fails the error is printed and the current time is
     * returned instead.
     */
    public static long getStringToDate(String time, String formats) {
        SimpleDateFormat sf = new SimpleDateFormat(formats);
        Date d = new Date();
        try {
            d = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * time is epoch seconds; a local hour from 00 to 12 inclusive gives true.
     */
    public static boolean isAM(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String ss = sdf.format(new Date(time * 1000L));
        int s = Integer.parseInt(ss);
        return s <= 12;
    }

    public static boolean is24Hour(Context context) {
        String str = Settings.System.getString(context.getContentResolver(),
                Settings.System.TIME_12_24);
        if (str != null) {
            if (str.equals("24")) {
                return true;
            }
        }
        return false;
    }

    /**
     * time is seconds since midnight and leftover seconds are dropped; hours above 12 show as PM
     * with 12 taken off, e.g. 50400 gives PM02:00, hour 12 stays PM12, and 30600 gives AM08:30.
     */
    public static String timeConversionAtThe(long time) {
        long hour;
        long minute;
        long ss = time % 3600;
        if (time >= 3600) {
            hour = time / 3600;
            if (ss != 0) {
                if (ss < 60) {
                    minute = 0;
                } else {
                    minute = ss / 60;
                }
            } else {
                minute = 0;
            }
        } else {
            hour = 0;
            minute = time / 60;
            ss = time % 60;
        }
        StringBuilder time1 = new StringBuilder();
        if (hour > 12) {
            long h = hour - 12;
            String paramValue = h < 10 ? "PM0" + h : "PM" + h;
            time1.append(paramValue).append(":").append(minute < 10 ? "0" + minute : minute);
            return time1.toString();
        } else if (hour == 12) {
            time1.append("PM").append(hour).append(":").append(minute < 10 ? "0" + minute : minute);
            return time1.toString();
        } else {
            String paramValue = hour < 10 ? "AM0" + hour : "AM" + hour;
            time1.append(paramValue).append(":").append(minute < 10 ? "0" + minute : minute);
            return time1.toString();
        }
    }

    /**
     * Same hour and minute split as above, written as two-digit HH:mm in 24-hour form, e.g. 50400
     * gives 14:00 and 90 gives 00:01.
     */
    public static String timeConversionAtThe(Context context, long time) {
        long hour;
        long minute;
        long ss = time % 3600;
        if (time >= 3600) {
            hour = time / 3600;
            if (ss != 0) {
                if (ss < 60) {
                    minute = 0;
                } else {
                    minute = ss / 60;
                }
            } else {
                minute = 0;
            }
            LogUtil.e("timeConversionAtThe", ss + "---" + hour + "---" + ss);
        } else {
            hour = 0;
            minute = time / 60;
            ss = time % 60;
        }
        StringBuilder time1 = new StringBuilder();
        String H = hour < 10 ? "0" + hour : hour + "";
        time1.append(H).append(":").append(minute < 10 ? "0" + minute : minute);
        return time1.toString();
    }


}
