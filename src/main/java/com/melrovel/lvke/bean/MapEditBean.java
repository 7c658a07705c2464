package com.melrovel.lvke.bean;

import android.content.Context;

import com.melrovel.lvke.R;

import java.util.ArrayList;

/**
 * Entry of the map edit grid. icon is a drawable resource id; click says whether the entry can be
 * used now (the dialogs turn entries off while there is no map or no rooms).
 */
public class MapEditBean {

    private String title;
    private int icon;
    /**
     * Starts true, so every entry can be used until a dialog turns it off.
     */
    private boolean click = true;

    /**
     * Leaves title null and icon 0, which is not a valid drawable resource id.
     */
    public MapEditBean() {
    }

    public MapEditBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    /**
     * Builds a new list on every call. The order is fixed, as the dialogs act on the position:
     * 0 no-go zones and walls, 1 room edit, 2 custom pattern, 3 my maps.
     */
    public ArrayList<MapEditBean> getMapEditList(Context context) {
        // The strings are read from the Context at call time, so the titles follow its current
        // resources and locale.
        ArrayList<MapEditBean> mData = new ArrayList<>();
        mData.add(new MapEditBean(context.getResources().getString(R.string.map_edit_virtual_wall),
                R.drawable.map_edit_virtual_wall));
        mData.add(new MapEditBean(context.getResources().getString(R.string.map_edit_room),
                R.drawable.map_edit_room));
        mData.add(new MapEditBean(
                context.getResources().getString(R.string.map_edit_custom_pattern),
                R.drawable.map_edit_custom_pattern));
        mData.add(new MapEditBean(context.getResources().getString(R.string.map_edit_my_map),
                R.drawable.map_edit_my_map));
        return mData;
    }
}
