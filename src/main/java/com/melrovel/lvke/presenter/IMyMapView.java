/*
 * Result and state callbacks for map management: the map list, success of switch, delete, save,
 * replace, rename and delete-all, and the edit, empty and save-dialog states. All have empty
 * defaults.
 */
package com.melrovel.lvke.presenter;

import com.melrovel.lvke.base.IBaseView;
import com.melrovel.lvke.bean.LaserMapBean;

import java.util.ArrayList;

public interface IMyMapView extends IBaseView {
    default void onHistoryMapData(LaserMapBean map) {
    }

    default void editMap() {
    }
    default void emptyMap() {
    }

    default void replaceMap() {
    }

    default void openSaveMap() {
    }
    default void closeSaveMap() {
    }

    default void onMapList( ArrayList<LaserMapBean> mapBeanList) {
    }

    default void onSwitchMapSuccess() {
    }

    default void onDeleteMapSuccess() {
    }

    default void onSaveMapSuccess() {
    }

    default void onDeleteAllMapSuccess() {
    }

    default void onReplaceMapSuccess() {
    }
    default void onEditMapNameSuccess() {
    }
    /**
     * These two hooks carry an int type for closing device work and an enabled flag for switching
     * between multiple maps.
     */
    default void onCloseDeviceWork(int type) {
    }
    default void onMultiMapSwitch(boolean enable) {
    }
}
