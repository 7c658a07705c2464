/*
 * Map management actions addressed by integer map id: list, switch, rename, save, replace and
 * delete one map or all of them, plus closing the save dialog. None have defaults, so every
 * implementer supplies each one.
 */
package com.melrovel.lvke.presenter;

import com.melrovel.lvke.bean.LaserMapBean;

import java.util.ArrayList;

public interface IMyMapLoad {
    void deleteMap(int id);

    void getMapList();

    void switchMap(int id);

    void editMapName(int id, String modifyMapName);

    void saveNewMap(int id);
    void showCloseSaveMapDialog();
    void deleteAllMap(ArrayList<LaserMapBean> mapBeanList);

    void replaceMap(int id, String modifyMapName);
}
