/*
 * Map view callbacks for real-time and history map data, status changes, failures, device removal,
 * path and byte data, and success or error of optimus and home configuration. Every method has an
 * empty default, so a view overrides only what it shows.
 */
package com.melrovel.lvke.presenter;

import com.melrovel.lvke.base.IBaseView;
import com.melrovel.lvke.bean.LaserMapBean;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;

public interface IMapView extends IBaseView {
    default void onRealTimeMapData(LaserMapBean map) {
    }

    default void onHistoryMapData(LaserMapBean map) {
    }

    /**
     * Carries a status code together with its boolean value.
     */
    default void onStatusChanged(String code, boolean value) {
    }

    default void onFailure(String code, String s) {
    }

    default void onRemoved(String devId) {
    }

    default void onSweeperCurrentPath(String code, SweeperPathBean sweeperPathBean) {
    }

    default void onSweeperByteData(SweeperByteData sweeperByteData) {
    }

    default void onOptimusConfigError(String code) {
    }

    default void onOptimusConfigSuccess(String code) {
    }


    default void onHomeConfigError(String code) {
    }

    default void onHomeConfigSuccess(String code) {
    }

    default void requestSweeperCurrentPath() {
    }
    default void onHomeStatusUpdate() {
    }
}
