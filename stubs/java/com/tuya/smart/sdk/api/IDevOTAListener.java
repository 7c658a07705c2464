// Stand-in for the Tuya SDK: progress of a Bluetooth firmware upgrade.
package com.tuya.smart.sdk.api;

import com.tuya.smart.device.bean.TuyaDevUpgradeStatusBean;

public interface IDevOTAListener {

    void firmwareUpgradeStatus(TuyaDevUpgradeStatusBean upgradeStatusBean);
}
