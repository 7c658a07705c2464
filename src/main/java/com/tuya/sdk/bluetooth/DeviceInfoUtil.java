/*
 * Builds string-keyed maps describing a device whose bean is looked up through ModuleBusiness.
 * getDeviceType derives a numeric category from the product capability bits, the device attribute
 * bit 8, the parent id and the Wi-Fi enable state; getDeviceInfo adds the product's category
 * fields, and getDeviceDetailsById adds devId, pid and uuid on top.
 */
package com.tuya.sdk.bluetooth;

import android.text.TextUtils;

import com.tuya.sdk.ble.core.business.ModuleBusiness;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoUtil {
    public static Map<String, Object> getDeviceInfoById(String devId) {
        DeviceBean deviceBean = ModuleBusiness.INSTANCE.getDeviceBean(devId);
        return getDeviceInfo(deviceBean);
    }

    /**
     * A null bean gives null; the category number is stored as a string, for example "1003".
     */
    public static Map<String, Object> getDeviceInfo(DeviceBean deviceBean) {
        if (deviceBean == null) return null;

        Map<String, Object> result = new HashMap<>();
        ProductBean productBean = deviceBean.getProductBean();
        String category = String.valueOf(getDeviceType(deviceBean));
        String subCategory = productBean.getCategory();
        String thirdCategory = productBean.getCategoryCode();
        result.put("category", category);
        result.put("subCategory", subCategory);
        result.put("thirdCategory", thirdCategory);
        return result;
    }

    /**
     * An unknown devId gives null rather than an empty map.
     */
    public static Map<String, Object> getDeviceDetailsById(String devId) {
        DeviceBean deviceBean = ModuleBusiness.INSTANCE.getDeviceBean(devId);
        if (deviceBean == null) return null;

        Map<String, Object> data = new HashMap<>();
        Map<String, Object> lightningData = getDeviceInfo(deviceBean);
        if (lightningData != null) {
            data.putAll(lightningData);
        }
        String pid = deviceBean.getProductId();
        data.put("devId", devId);
        data.put("pid", pid);
        data.put("uuid", deviceBean.getUuid());
        return data;
    }

    public static boolean isDevAttributeFlagSet(DeviceBean device){
        // Masking bit 8 leaves 0 or 256, so the comparison is true only when that bit is set.
        return (device.getDevAttribute() & (1L << 8)) > 1L;
    }

    public static int getDeviceType(DeviceBean device) {
        // 1000 is kept when neither branch matches.
        int deviceType = 1000;

        // Only a capability of exactly 1 << 10 = 1024: 1000, or 1006 with attribute bit 8, and a
        // non-empty parent id overrides either with 1001.
        if (hasExactCapability(device, 10)) {
            deviceType = isDevAttributeFlagSet(device) ?
                    1006 : 1000;
            if (!TextUtils.isEmpty(device.getParentDevId())) {
                deviceType = 1001;
            }
        }
        // Needs bits 10 and 0, for example 1025, so it never overlaps the exact-1024 case; state 2
        // gives 1004, 1 gives 1003, else 1002, and attribute bit 8 replaces any of them with 1007.
        if (hasCapability(device, 10)
                && hasCapability(device, 0)) {
            deviceType = device.getWifiEnableState() == 2
                    ? 1004
                    : device.getWifiEnableState() == 1
                    ? 1003
                    : 1002;
            deviceType = isDevAttributeFlagSet(device) ? 1007 :
                    deviceType;
        }
        return deviceType;
    }

    public static boolean hasCapability(DeviceBean device, int tunnelBit) {
        return (device.getProductBean().getCapability() & (1 << tunnelBit)) > 0;
    }

    /**
     * Unlike hasCapability, any extra bit makes this false.
     */
    public static boolean hasExactCapability(DeviceBean device, int tunnelBit) {
        return device.getProductBean().getCapability() == (1 << tunnelBit);
    }
}
