/*
 * Describes one entry in an add-device list: a name and picture given as Android resource IDs, a
 * series tag, and optional connection hint text and picture. The two factory methods build the
 * fixed lists the app shows. The sweep list reads its hint text through a Context, so that list
 * needs a live Context. The small-home entries use the three-argument constructor, so their hint
 * text, AP hint text and connection picture are left unset. Each field is an int or a String, so
 * the class can go through Java serialization as it is.
 */
package com.melrovel.lvke.bean;

import android.content.Context;

import com.melrovel.lvke.R;

import java.io.Serializable;
import java.util.ArrayList;

public class AddDeviceBean implements Serializable {

    /**
     * String resource ID passed to getResources().getString() by a caller, not the text itself;
     * the factories pass R.string values.
     */
    private int name;
    /**
     * Drawable resource ID; 0 means none was set.
     */
    private int img;
    /**
     * Series tag; the factories below always use one of the constants declared in this class.
     */
    private String series;
    private String connText;
    /**
     * Drawable resource ID for the connection step; stays 0 when a constructor without connImg is
     * used.
     */
    private int connImg;

    //热点配网特殊文本
    private String apConnText;

    public static final String AIR_SERIES = "airSeries";
    public static final String S_LASER_SERIES = "laserSeries";
    public static final String BLUETOOTH_SERIES = "bluetooth_series";
    public static final String E_RANDOM_SERIES = "randomSeries";
    public static final String E_GYROSCOPE_SERIES = "gyroscopeSeries";
    public static final String C8_SERIES = "C8";
    public static final String G4_SERIES = "G4";
    public static final String Ary_FRY = "XD-KQZG01";

    public AddDeviceBean() {
    }

    public AddDeviceBean(int name, int img, String series) {
        this.name = name;
        this.img = img;
        this.series = series;
    }

    public AddDeviceBean(int name, int img, String series, String connText) {
        this.name = name;
        this.img = img;
        this.series = series;
        this.connText = connText;
    }

    public AddDeviceBean(int name, int img, String series, String connText, int connImg) {
        this.name = name;
        this.img = img;
        this.series = series;
        this.connText = connText;
        this.connImg = connImg;
    }

    /**
     * Argument order differs from the five-argument form: apConnText comes before connImg, so an
     * extra String shifts connImg to last.
     */
    public AddDeviceBean(int name, int img, String series, String connText, String apConnText, int connImg) {
        this.name = name;
        this.img = img;
        this.series = series;
        this.connText = connText;
        this.connImg = connImg;
        this.apConnText = apConnText;
    }

    public int getConnImg() {
        return connImg;
    }

    public void setConnImg(int connImg) {
        this.connImg = connImg;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getConnText() {
        return connText;
    }

    public void setConnText(String connText) {
        this.connText = connText;
    }

    public String getApConnText() {
        return apConnText;
    }

    public void setApConnText(String apConnText) {
        this.apConnText = apConnText;
    }

    /**
     * An instance method, so it needs a throwaway bean to be called; each call returns a new
     * mutable one-entry list, and the hint text is resolved now, in the Context's current locale.
     */
    public ArrayList<AddDeviceBean> getSweepDeviceBeans(Context context) {
        ArrayList<AddDeviceBean> mData = new ArrayList<>();
        mData.add(new AddDeviceBean(R.string.MELROVEL_R1, R.drawable.robot_1, S_LASER_SERIES,
                context.getResources().getString(R.string.connection_wifi_hint), R.drawable.w3));
        return mData;
    }

    /**
     * Returns a new three-entry list on each call; the Context argument is not read, so the
     * entries carry null hint text and connImg 0.
     */
    public ArrayList<AddDeviceBean> getSmallHomeDeviceBeans(Context context) {
        ArrayList<AddDeviceBean> mData = new ArrayList<>();
        mData.add(new AddDeviceBean(R.string.random_air, R.drawable.air, AIR_SERIES));
        mData.add(new AddDeviceBean(R.string.ari_fry_name, R.drawable.air_fry_machine_add, Ary_FRY));
        mData.add(new AddDeviceBean(R.string.c8_name, R.drawable.c200_machine_small, C8_SERIES));
        return mData;
    }
}
