// Stand-in for the Tuya SDK: firmware upgrade of one Bluetooth device.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import java.util.List;

public interface ITuyaOTAService {

    void getFirmwareUpgradeInfo(IGetOtaInfoCallback callback);

    void registerDevOTAListener(IDevOTAListener listener);

    void startFirmwareUpgrade(List<UpgradeInfoBean> upgradeInfoBeans);
}
