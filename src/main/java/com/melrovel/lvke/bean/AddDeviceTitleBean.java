/*
 * Holds a single display title string. addDeviceTitleBeanList builds a new one-element list whose
 * title comes from string resources via the given Context, so a null Context fails on
 * getResources.
 */
package com.melrovel.lvke.bean;

import android.content.Context;

import com.melrovel.lvke.R;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceTitleBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AddDeviceTitleBean() {
    }

    public AddDeviceTitleBean(String title) {
        this.title = title;
    }

    /**
     * The title is resolved to text at call time, so a later locale change needs a new call.
     */
    public List<AddDeviceTitleBean> addDeviceTitleBeanList(Context context) {
        List<AddDeviceTitleBean> mData = new ArrayList<>();
        mData.add(new AddDeviceTitleBean(context.getResources().getString(R.string.sweep)));
        return mData;
    }
}
