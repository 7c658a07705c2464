/*
 * Operations for managing stored maps: listing, saving, renaming, deleting one or all, replacing
 * and switching maps, each addressed by an integer map id.
 */
package com.melrovel.lvke.lslaser;

import com.melrovel.lvke.bean.VisualMapBean;

import java.util.ArrayList;

public interface ILSMyMapLoad {

    //查询地图列表
    void getMapList();

    void saveNewMap(int mapId);

    void editMapName(int mapId, String mapName);

    void deleteMap(int mapId);

    void replaceMap(int mapId, String mapName);

    void switchMap(int mapId, String mapName);

    void showCloseSaveMapDialog();

    void deleteAllMap(ArrayList<VisualMapBean> mapList);
}
