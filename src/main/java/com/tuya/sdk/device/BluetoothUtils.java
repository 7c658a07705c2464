package com.tuya.sdk.device;

import android.bluetooth.BluetoothAdapter;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * Bluetooth facts the OTA executor and its Bluetooth task decide on.
 */
public class BluetoothUtils {

    public static final String TAG = "BluetoothUtils";
    /** The capability bit of a product that speaks Bluetooth. */
    public static final int BLE_CAPABILITY_BIT = 10;

    /** The cached device, or null. */
    public static DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        // Also null when the plugin service is not registered, not only when the device is not
        // cached.
        return plugin == null ? null : plugin.getDevListCacheManager().getDev(devId);
    }

    /** True when the phone has Bluetooth and it is on. */
    @SuppressWarnings("deprecation")
    public static boolean isBluetoothAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** True when the device's product can take a firmware over Bluetooth. */
    public static boolean supportsBleOta(DeviceBean deviceBean) {
        // Bit 10 gives the mask 1 << 10 = 1024, so a capability of 1025 has it and 1023 does not.
        // With no product the answer is false; deviceBean must not be null.
        return deviceBean.getProductBean() != null
                && (deviceBean.getProductBean().getCapability() & (1 << BLE_CAPABILITY_BIT)) != 0;
    }

    /** True when one of the firmwares is a Bluetooth module's (types 10 to 19). */
    public static boolean containsBleFirmware(List<UpgradeInfoBean> upgradeInfoList) {
        if (upgradeInfoList == null) {
            return false;
        }
        for (UpgradeInfoBean bean : upgradeInfoList) {
            // Both ends are inclusive: types 10 and 19 count, 9 and 20 do not. No element may be
            // null.
            if (bean.getType() >= 10 && bean.getType() <= 19) {
                return true;
            }
        }
        return false;
    }

    public static void onBleOtaFinished(String devId) {
        L.d(TAG, "Bluetooth firmware upgrade of " + devId + " finished");
    }
}
