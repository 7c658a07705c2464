// Stand-in for the Tuya SDK: the Bluetooth plugin.
package com.tuya.smart.interior.api;

import com.tuya.smart.android.ble.ITuyaBleManager;

public interface ITuyaBlePlugin {

    ITuyaBleManager getTuyaBleManager();
}
