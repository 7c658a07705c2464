/*
 * Stores and applies the app's display language. The chosen code is kept under "language" in the
 * default PrefUtil store and falls back to "en". setAppLanguage seeds it from the system locale on
 * the first run and, on later runs, applies it to the resources through setLanguage.
 * isLanguageChanged separately compares the default locale with the last one it saved in the
 * default SharedPreferences, and restarts the app when they differ. setUnicodeWrap adds direction
 * marks to text only while Arabic is chosen.
 */
package com.melrovel.lvke.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.dlc.commonlibrary.utils.PrefUtil;

import java.util.Locale;

public class LanguageUtils {

    public static boolean isAr() {
        return "ar".equals(getLanguage());
    }

    public static String getLanguage() {
        String mLangurageName = PrefUtil.getDefault().getString("language", "en");
        return mLangurageName;
    }

    public static String setUnicodeWrap(String str) {
        String mLangurageName = getLanguage();
        String ART = "ar";
        // Text is wrapped only when it is non-empty and the stored language is "ar"; in every
        // other case it is returned unchanged.
        if (!TextUtils.isEmpty(str) && ART.equals(mLangurageName) && str instanceof String) {
            return unicodeWrap(str);
        }
        return str;
    }

    /**
     * @param text The text to unicode wrap.
     * @return The corresponding unicode wrapped text using the right-to-left text direction heuristic.
     */

    public static String unicodeWrap(String text) {
        return unicodeWrap(text, TextDirectionHeuristics.RTL);
    }

    public static String unicodeWrap(String text, TextDirectionHeuristic heuristic) {
        // BidiFormatter surrounds the text with Unicode direction characters where needed, so it
        // displays right to left inside text of the opposite direction.
        return BidiFormatter.getInstance().unicodeWrap(text, heuristic);
    }

    public static void setAppLanguage(Context mContext) {

        // "isFirst" defaults to true, so the first call only records a language and applies none;
        // the stored locale is applied from the second call on.
        boolean first = PrefUtil.getDefault().getBoolean("isFirst", true);
        if (first) {
            PrefUtil.getDefault().saveBoolean("isFirst", false);
            Locale appLanguage = mContext.getResources().getConfiguration().locale;
            // Worked example: a system locale of zh-CN stores "zh", zh-TW or zh-HK stores "zh_tw",
            // and en-US stores "en".
            if (!appLanguage.getLanguage().equals("zh")) {
                PrefUtil.getDefault().saveString("language", appLanguage.getLanguage());
            } else {
                if (appLanguage.getCountry().equals("CN")) {
                    PrefUtil.getDefault().saveString("language", appLanguage.getLanguage());
                } else {
                    PrefUtil.getDefault().saveString("language", "zh_tw");
                }
            }
        } else {
            String language = getLanguage();
            // "zh_tw" is mapped to Locale.TRADITIONAL_CHINESE rather than passed to new Locale;
            // every other code is used as a plain language code.
            if (!language.equals("zh_tw")) {
                setLanguage(mContext, new Locale(language), language);
            } else {
                setLanguage(mContext, Locale.TRADITIONAL_CHINESE, language);

            }
        }

    }

    /**
     * 将locale应用到mContext的资源配置上
     *
     * @param mContext 上下文
     * @param locale   要使用的Locale
     * @param language 语言名称（未使用）
     */

    public static void setLanguage(Context mContext, Locale locale, String language) {
        Configuration config = mContext.getResources().getConfiguration();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // setLocale is available from API 17; older releases set the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }

        // Applies the changed configuration to this Context's Resources, so strings looked up
        // afterwards come from the chosen locale.
        mContext.getResources().updateConfiguration(config, dm);
    }


    /**
     * 判断App的语言是否改变，如果改变了就直接重启
     * 否则不做任何操作
     *
     * @param activity 当前的Activity
     * @param cls      注重启后直接跳转的Activity的字节码
     * @return 是否重启了App？
     * true 改变
     * false 未改变
     */
    public static boolean isLanguageChanged(Activity activity, Class<?> cls) {
        //当前的语言设置
        Locale locale = Locale.getDefault();
        if (null == locale) {
            return false;
        }
        //共享存储器
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        //从存储中取出原来的语言
        String lastLanguage = sp.getString(LAST_LANGUAGE, "");
        //当前的语言
        String oldLanguage = getLocaleString(locale);
        //原来的语言为空的话直接就保存
        if (TextUtils.isEmpty(lastLanguage)) {
            // On the first call nothing is compared: the current value is saved and false is
            // returned.
            sp.edit().putString(LAST_LANGUAGE, oldLanguage).commit();
            return false;
        } else {
            //如果与当前的语言不一样，要重启
            if (!lastLanguage.equals(oldLanguage)) {
                // commit writes synchronously, so the new value is stored before restartApp ends
                // the process.
                sp.edit().putString(LAST_LANGUAGE, oldLanguage).commit();
                restartApp(activity, cls);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Preference key for the country-plus-language string last seen by isLanguageChanged.
     */
    private static final String LAST_LANGUAGE = "lastLanguage";

    /**
     * 根据Locale对象获得语言字符串
     *
     * @param locale Locale对象
     * @return 语言字符，不存在返回空字符
     */
    private static String getLocaleString(Locale locale) {
        if (null == locale) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Country comes before language, so Locale en_US gives "USen", and a locale without a
        // country gives just the language.
        sb.append(locale.getCountry());
        sb.append(locale.getLanguage());
        return sb.toString();
    }

    /**
     * 重启App
     *
     * @param context 上下文
     * @param cls     要重启的Activity的字节码
     */
    public static void restartApp(Activity context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // These flags start cls as the root of a fresh task and clear the existing activities.
        // Killing the process then makes the next launch rebuild all static state and
        // configuration.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }



}
