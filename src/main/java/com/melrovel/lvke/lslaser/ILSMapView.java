/*
 * Callback contract for a map screen. Every method is a default no-op, so an implementing view
 * overrides only the notifications it handles: real-time and history map data, path and byte data,
 * device status and removal, and home or Optimus config results.
 */
package com.melrovel.lvke.lslaser;

import com.melrovel.lvke.base.IBaseView;
import com.melrovel.lvke.bean.VisualMapBean;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;

public interface ILSMapView extends IBaseView {

    //对实时地图的更新
    default void onRealTimeMapData(VisualMapBean data){}

    //历史地图
    default void onHistoryMapData(VisualMapBean data){}

    /**
     * Reports a failure as two strings; the default ignores both.
     */
    default void onFailure(String t, String es){

    }

    default void onHomeStatusUpdate(){}

    default void onStatusChanged(String dpCodes, boolean online){}

    default void onRemoved(String devId){}

    //获取到某个时间点的路径
    default void onSweeperCurrentPath(String path, SweeperPathBean data){}

    default void onSweeperByteData(SweeperByteData data){}

    /**
     * Named as a request rather than an on* callback, yet its default still does nothing.
     */
    default void requestSweeperCurrentPath(){}

    default void onHomeConfigError(String errorMsg){}

    default void onHomeConfigSuccess(String config){}

    default void onOptimusConfigError(String errorMsg){}

    default void onOptimusConfigSuccess(String config){}

}
