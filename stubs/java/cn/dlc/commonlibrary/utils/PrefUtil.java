// Stand-in for cn.dlc commonlibrary PrefUtil: key/value settings kept in SharedPreferences.
package cn.dlc.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    private static PrefUtil sDefault;

    private final SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;

    private PrefUtil(Context context) {
        mPrefs = context.getSharedPreferences("pref_util", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sDefault = new PrefUtil(context.getApplicationContext());
    }

    public static PrefUtil getDefault() {
        return sDefault;
    }

    /** Stages a value; it is written by {@link #commit()}. */
    public PrefUtil putString(String key, String value) {
        if (mEditor == null) {
            mEditor = mPrefs.edit();
        }
        mEditor.putString(key, value);
        return this;
    }

    public void commit() {
        if (mEditor != null) {
            mEditor.commit();
            mEditor = null;
        }
    }

    public void saveString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void saveLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }
}
