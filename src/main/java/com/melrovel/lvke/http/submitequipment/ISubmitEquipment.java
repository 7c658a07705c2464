package com.melrovel.lvke.http.submitequipment;

import android.content.Context;

import com.melrovel.lvke.bean.DeviceIdBean;

/**
 * 描述：提交设备信息
 */

public interface ISubmitEquipment {
    /*提交设备信息*/
    void submitEquipment(Context context, String deviceId, SubmitEquipmentRequest.OnSubmitState onSubmitState);

    /*提交用户关联设备信息*/
    void requestUserDevice(Context context, String deviceId, String ip, String mac, SubmitEquipmentRequest.OnSubmitState onSubmitState);

    /*获取设备id集合*/
    DeviceIdBean getDeviceIdList(Context context);

    /*保存设备id*/
    void saveDeviceId(Context context, String deviceId);

    /*清除设备id*/
    void removeDeviceIdList(Context context);
}
