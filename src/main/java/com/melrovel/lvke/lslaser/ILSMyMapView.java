/*
 * Callbacks for a map-management screen, all default no-ops. The result callbacks for save, delete
 * and switch carry the affected map id, and bulk delete carries a count. The remaining methods
 * react to menu actions and to the multi-map master switch.
 */
package com.melrovel.lvke.lslaser;

import com.melrovel.lvke.base.IBaseView;
import com.melrovel.lvke.bean.VisualMapBean;

import java.util.ArrayList;

public interface ILSMyMapView extends IBaseView {

    default void onMapList(ArrayList<VisualMapBean> histories){}

    default void onSaveMapSuccess(int mapId){}

    default void onEditMapNameSuccess(){}

    default void onDeleteMapSuccess(int mapId){}

    /**
     * Receives the int passed by whoever reports the bulk delete; the default ignores it.
     */
    default void onDeleteAllMapSuccess(int size){}

    default void onReplaceMapSuccess(){}

    default void onHistoryMapData(VisualMapBean data){}

    default void onCloseDeviceWork(int type){}

    default void onSwitchMapSuccess(int mapId){}

    default void editMap(){}//编辑

    default void replaceMap(){}//替换

    default void emptyMap(){}//清空

    default void closeSaveMap(){}//关闭保存功能

    default void openSaveMap(){}//启用保存功能

    default void onMultiMapSwitch(boolean isOn){}//多地图总开关

}
