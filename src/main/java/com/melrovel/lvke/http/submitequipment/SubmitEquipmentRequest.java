/*
 * Registers a Tuya device with a vendor REST endpoint, once per device id. submitEquipment asks
 * the Tuya cloud API for the device's details, takes ip and mac from the JSON reply and hands them
 * to requestUserDevice. requestUserDevice skips ids already recorded locally; otherwise it builds
 * a JSON body from the current product id and the logged-in Tuya user, then posts it. A reply code
 * of A000 adds the id to a list stored as Gson JSON under the preference key deviceIdList, which
 * getDeviceIdList reads back and removeDeviceIdList empties.
 */
package com.melrovel.lvke.http.submitequipment;

import android.content.Context;
import android.text.TextUtils;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.bean.DeviceIdBean;
import com.melrovel.lvke.bean.SubmitEquipmentBean;
import com.melrovel.lvke.http.HttpConfig;
import com.melrovel.lvke.http.HttpRequestLinstenter;
import com.melrovel.lvke.http.OkGoHttpRequest;
import com.melrovel.lvke.utils.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：提交设备信息
 */

public class SubmitEquipmentRequest implements ISubmitEquipment {

    /**
     * Lazily created shared instance: getInstance builds it on the first call and returns the same
     * object on every later call.
     */
    private static SubmitEquipmentRequest equipmentRequest;

    public static SubmitEquipmentRequest getInstance() {
        if (equipmentRequest == null) {
            equipmentRequest = new SubmitEquipmentRequest();
        }
        return equipmentRequest;
    }

    @Override
    public void submitEquipment(Context context, String deviceId, OnSubmitState onSubmitState) {
        Map<String, Object> getDeviceMap = new HashMap();
        getDeviceMap.put("devId", deviceId);
        // Queries the Tuya API named tuya.m.device.get, version 1.0, with the device id as devId.
        // The upload only goes ahead from the success callback.
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.get",
                "1.0", getDeviceMap, new IRequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The reply is re-parsed from its string form into a map. ip and mac are
                        // cast to String, so a missing key passes null on into the request body.
                        Map map = JSON.parseObject(o.toString(), HashMap.class);
                        requestUserDevice(context, deviceId, (String) map.get("ip"), (String) map.get("mac"), onSubmitState);
                    }

                    // On failure nothing is posted and onSubmitState is not called.
                    @Override
                    public void onFailure(String s, String s1) {

                    }
                });
    }

    @Override
    public void requestUserDevice(Context context, String deviceId, String ip, String mac, OnSubmitState onSubmitState) {
        /*如果id存在则直接跳过*/
        if (getDeviceIdList(context).getDeviceIdList().contains(deviceId)) {
            // The callback reports true only on this already-submitted path; the network path
            // below never calls it.
            if (onSubmitState != null)
                onSubmitState.onState(true);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // With no current product id the method does nothing: it sends no request and calls no
        // callback.
        if (null != Constant.curPid) {
            // Maps the current product id to a model label, and the first matching branch wins. An
            // id that matches no branch leaves ls_model out of the body.
            if (Constant.curPid.equals("modhla03lopnmad8") || Constant.curPid.equals("xxidisxu1wnckfs8")) {
                map.put("ls_model", "E31");
            } else if (Constant.curPid.equals("qv442aix6nlsktmi") || Constant.curPid.equals("8yjp7pifdnwobdd3")) {
                map.put("ls_model", "E30");
            } else if (Constant.curPid.equals("i6hyjg3af7doaswm")) {
                map.put("ls_model", "E20");
            } else if (Constant.curPid.equals("mdqiqgtpolsuxo30")) {
                map.put("ls_model", "S31");
            } else if (Constant.curPid.equals("gjmw1vx08fqhhpds")) {
                map.put("ls_model", "D6");
            } else if (Constant.curPid.equals("xeselnauytaabjt6")) {
                map.put("ls_model", "D3");
            } else if (Constant.curPid.equals("xxidisxu1wnckfs8")) {
                map.put("ls_model", "E312");
            } else if (Constant.curPid.equals("8yjp7pifdnwobdd3")) {
                map.put("ls_model", "E302");
            }
            // An empty email is sent as an empty string rather than left out, so the key is always
            // present.
            if (TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getEmail())) {
                map.put("ls_email", "");
            } else {
                map.put("ls_email", TuyaHomeSdk.getUserInstance().getUser().getEmail());
            }
            if (TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getMobile())) {
                map.put("ls_phone", "");
            } else {
                try {
                    // Mobile numbers are expected in the form prefix-number: 86-13800000000 splits
                    // into [86, 13800000000] and index 1 is sent. A value with no hyphen makes
                    // split[1] throw, and the catch then stores a fixed fallback number.
                    String[] split = TuyaHomeSdk.getUserInstance().getUser().getMobile().split("-");
                    map.put("ls_phone", split[1]);
                } catch (Exception e) {
                    map.put("ls_phone", "1888888888");
                }
            }
            map.put("ls_deviceid", deviceId);
            map.put("ls_ip", ip);
            map.put("ls_mac", mac);
            /*昵称为空时依次用邮箱、手机号代替*/
            String nickName = TuyaHomeSdk.getUserInstance().getUser().getNickName();

            // For example, with no nickname and no email the mobile string is sent unchanged,
            // hyphen included.
            if (TextUtils.isEmpty(nickName)) {
                nickName = TuyaHomeSdk.getUserInstance().getUser().getEmail();

                if (TextUtils.isEmpty(nickName)) {
                    nickName = TuyaHomeSdk.getUserInstance().getUser().getMobile();
                }
            }
            map.put("ls_nickname", nickName);
            map.put("ls_sn", "");
            // Posts the map as JSON, and the response is parsed into SubmitEquipmentBean.
            OkGoHttpRequest.getInstance().onPostJson(context, new HttpConfig.Builder()
                    .setDataModel(SubmitEquipmentBean.class)
                    .setMapParameter(map)
                    .setHttpUrl("https://iot.vendor.example:10080/rest/v1/vendor/app/userdevice")
                    .create(), new HttpRequestLinstenter() {
                @Override
                public void onSuccessful(Object object) {
                    SubmitEquipmentBean equipmentBean = (SubmitEquipmentBean) object;
                    // Only code A000 records the id. Any other code, or a failure, leaves the id
                    // unrecorded, so a later call posts it again.
                    if ("A000".equals(equipmentBean.getCode())) {
                        /*保存已提交数据*/
                        saveDeviceId(context, deviceId);
                    }
                    LogUtil.e("onPostJson", "" + equipmentBean.getCode());
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtil.e("onPostJson", errorMsg);
                }
            });
        }
    }

    @Override
    public DeviceIdBean getDeviceIdList(Context context) {
        // An absent or empty stored value gives a fresh DeviceIdBean and skips parsing.
        String json = PrefUtil.getDefault().getString("deviceIdList", "");
        if (TextUtils.isEmpty(json))
            return new DeviceIdBean();
        return new Gson().fromJson(json, DeviceIdBean.class);
    }

    @Override
    public void saveDeviceId(Context context, String deviceId) {
        // Read-modify-write: loads the stored list, appends the id without a duplicate check and
        // writes the whole JSON back. Duplicates are kept out only by the contains check in
        // requestUserDevice.
        DeviceIdBean deviceIdBean = getDeviceIdList(context);
        deviceIdBean.getDeviceIdList().add(deviceId);
        String json = new Gson().toJson(deviceIdBean);
        PrefUtil.getDefault().putString("deviceIdList", json).commit();
    }

    @Override
    public void removeDeviceIdList(Context context) {
        // Stores an empty string, which getDeviceIdList treats as no list, so every id will be
        // posted again.
        PrefUtil.getDefault().putString("deviceIdList", "").commit();
    }

    /**
     * Callback that reports whether the device counts as submitted.
     */
    public interface OnSubmitState {
        public void onState(boolean isSubmit);
    }
}
