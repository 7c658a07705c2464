/*
 * Callbacks for a view that lists, shows and manages saved maps carried as LaserMapBean. Each
 * method has an empty default body, so an implementing screen overrides only the events it
 * handles, such as receiving the map list or one history map, or hearing that a rename, replace,
 * save, delete or switch succeeded.
 */
package com.melrovel.lvke.lslaser;

import com.melrovel.lvke.base.IBaseView;
import com.melrovel.lvke.bean.LaserMapBean;

import java.util.ArrayList;

public interface LSIMyMapView extends IBaseView {

    default void emptyMap(){}

    default void onMapList(ArrayList<LaserMapBean> mapDataList) {
    }

    default void onHistoryMapData(LaserMapBean laserMapBean) {
    }

    default void onMultiMapSwitch(boolean on){}

    default void onEditMapNameSuccess(){}

    default void onReplaceMapSuccess(){}

    default void onDeleteAllMapSuccess(){}

    default void onSaveMapSuccess(){}

    default void onDeleteMapSuccess(){}
    default void onSwitchMapSuccess(){}

    default void openSaveMap(){}

    default void closeSaveMap(){}

    default void editMap(){}

    default void replaceMap() {}

    default void onCloseDeviceWork(int res){}
}
