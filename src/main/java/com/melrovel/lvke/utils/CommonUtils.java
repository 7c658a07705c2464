/*
 * Static helpers for the app, grouped by job: per-device cleaning modes kept as one JSON map in
 * default preferences, country code and name lookup from a bundled raw JSON list, LZ4 map
 * unpacking into hex text, AM/PM and weekday labels, and picking an animation by product series
 * and speed mode. Methods take a Context only to reach resources or system settings.
 */
package com.melrovel.lvke.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.CountryBean;
import com.melrovel.lvke.bean.LaserMapBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class CommonUtils {
    /**
     * With nothing stored for devId, the fallback depends on the current product id in
     * Constant.curPid, not on devId: "smart" for the D900 list, "clean_auto" otherwise.
     */
    public static String getCurCleanModel(String devId) {
        HashMap<String, Object> map = getAllCleanModel();
        String cur_cleanModel = (String) map.get(devId);
        if (TextUtils.isEmpty(cur_cleanModel)) {
            if (Constant.D900List.contains(Constant.curPid))
                cur_cleanModel = "smart";
            else
                cur_cleanModel = "clean_auto";
        }
        return cur_cleanModel;
    }

    /**
     * Every device shares the CleanModel key; an empty or missing value yields a new empty map, so
     * callers can add to the result and pass it to saveCleanModel.
     */
    public static HashMap<String, Object> getAllCleanModel() {
        String str = PrefUtil.getDefault().getString("CleanModel", "");
        if (TextUtils.isEmpty(str)) {
            return new HashMap<>();
        }
        HashMap<String, Object> map = JSON.parseObject(str, HashMap.class);
        return map;
    }

    /**
     * Overwrites the whole stored map, so callers should start from getAllCleanModel to keep the
     * other devices' entries.
     */
    public static void saveCleanModel(HashMap<String, Object> map) {
        String str = JSON.toJSONString(map);
        PrefUtil.getDefault().saveString("CleanModel", str);
    }

    /**
     * looperTimer needs at least seven characters; a "1" at position i adds week_list entry i plus
     * a space, e.g. "1010000" gives the first and third names, each followed by a space.
     */
    public static String getLooperMes(Context context, String looperTimer) {
        String[] data = context.getResources().getStringArray(R.array.week_list);
        StringBuilder mes = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (looperTimer.substring(i, i + 1).equals("1")) {
                mes.append(data[i] + " ");
            }
        }
        return mes.toString();
    }


    /**
     * Reads the whole country_code raw resource into one string in the default charset; a read
     * error is printed and leaves the result empty.
     */
    public static String getFromRaw(Context context) {
        String Result = "";
        try {
            InputStream in = context.getResources().openRawResource(R.raw.country_code);
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            int i;
            byte[] b = new byte[1024];
            while ((i = in.read(b)) != -1) {
                bs.write(b, 0, i);
            }
            Result = bs.toString();
            //关闭
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }


    /**
     * Matches the locale's country against each entry's ab field; if several match the last one
     * wins, and with no match the code falls back to "86".
     */
    public static String getCountryZipCode(Context context) {
        String region = context.getResources().getConfiguration().locale
                .getCountry();
        String fromRaw = getFromRaw(context);
        ArrayList<CountryBean> countryBeans = (ArrayList<CountryBean>) JSON.parseArray(fromRaw, CountryBean.class);
        String countryCode = "";
        for (int i = 0; i < countryBeans.size(); i++) {
            if (countryBeans.get(i).getAb().equals(region)) {
                countryCode = String.valueOf(countryBeans.get(i).getCountry_code());
            }
        }
        if (TextUtils.isEmpty(countryCode))
            countryCode = "86";
        return countryCode;
    }

    /**
     * Compares countryCode with each entry's numeric code as text and keeps the last match, using
     * the Chinese name when the locale language is zh and the English one otherwise; no match
     * gives an empty string.
     */
    public static String getCountryName(Context context, ArrayList<CountryBean> datas, String countryCode) {
        String language = context.getResources().getConfiguration().locale
                .getLanguage();
        String countryName = "";
        for (int i = 0; i < datas.size(); i++) {
            if (countryCode.equals(String.valueOf(datas.get(i).getCountry_code()))) {
                if (language.equals("zh"))
                    countryName = datas.get(i).getCountry_name_cn();
                else
                    countryName = datas.get(i).getCountry_name_en();
            }
        }
        return countryName;
    }

    /**
     * lz4解压
     */
    public static String decodeMap(LaserMapBean laserMapBeanGsonList) {
        // The map field is Base64 text without line wraps holding LZ4 data; the expected size is
        // height times width bytes, e.g. 100 by 80 gives 8000 bytes and 16000 hex characters. Any
        // failure is printed and null returned.
        if (laserMapBeanGsonList != null) {
            try {
                byte[] compressedBytes = android.util.Base64.decode(laserMapBeanGsonList.data.map.getBytes(),
                        android.util.Base64.NO_WRAP);
                int originalSize = laserMapBeanGsonList.data.height * laserMapBeanGsonList.data.width;
                byte[] byteResult = Lz4Util.decompressor(compressedBytes, originalSize);
                String hexStr = bytesToHexString(byteResult);
                return hexStr;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * rowSize is passed as the expected decompressed length; null input or any failure yields
     * null.
     */
    public static byte[] decodeVisualMap(byte[] map, int rowSize) {
        if (map != null) {
            try {
                byte[] byteResult = Lz4Util.decompressor(map, rowSize);
                return byteResult;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Each byte becomes two uppercase hex digits, e.g. 0x0A gives "0A" and -1 gives "FF"; the 0xFF
     * mask keeps negative bytes from turning into eight digits.
     */
    public final static String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }


    /**
     * Expects "H:mm" with both parts numeric, otherwise parseInt throws; only the hour decides, so
     * 11:59 is AM and 12:00 is PM.
     */
    public static String returnPM(String string) {
        String AmOrPm;
        String[] split = string.split(":");
        int mHour = Integer.parseInt(split[0]);
        int mMinuter = Integer.parseInt(split[1]);
        int sum = (mHour * 60);
        if (sum < 720) {
            AmOrPm = "AM";
        } else {
            AmOrPm = "PM";
        }
        return AmOrPm;
    }

    /**
     * Same split as the method above, but returns the localised am or pm string resource.
     */
    public static String returnPM(Context context, String string) {
        String AmOrPm;
        String[] split = string.split(":");
        int mHour = Integer.parseInt(split[0]);
        int mMinuter = Integer.parseInt(split[1]);
        int sum = (mHour * 60);
        // This rule matches the one above: hours below 12 count as AM, hour 12 and later as PM.
        if (sum < 720) {
            AmOrPm = context.getResources().getString(R.string.am);
        } else {
            AmOrPm = context.getResources().getString(R.string.pm);
        }
        return AmOrPm;
    }

    /**
     * Reads the system 12/24 hour setting; an unset value counts as 12-hour.
     */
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

    public static String getTime(Context context, String a) {
        return a;
    }

    /**
     * series is a string resource id naming the product line; model 1 picks the fast animation and
     * any other value the slow one, and series not listed use the d400 drawables.
     */
    public static int getGif(int series, int model) {

        int gif = 0;
        switch (model) {
            case 1:
                switch (series) {
                    case R.string.d900_series:
                        gif = R.drawable.d900_fast;
                        break;
                    case R.string.d382_series:
                        gif = R.drawable.d382_fast;
                        break;
                    case R.string.d300_series:
                        gif = R.drawable.d300_fast;
                        break;
                    default:
                        gif = R.drawable.d400_fast;
                }
                break;
            default:
                switch (series) {
                    case R.string.d900_series:
                        gif = R.drawable.d900_slow;
                        break;
                    case R.string.d382_series:
                        gif = R.drawable.d382_slow;
                        break;
                    case R.string.d300_series:
                        gif = R.drawable.d300_slow;
                        break;
                    default:
                        gif = R.drawable.d400_slow;
                }
        }
        return gif;
    }


}
