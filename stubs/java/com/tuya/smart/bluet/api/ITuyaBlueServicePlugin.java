// Stand-in for the Tuya SDK: the Bluetooth service plugin.
package com.tuya.smart.bluet.api;

public interface ITuyaBlueServicePlugin {

    ITuyaBleGateway getTuyaBleGateway();
}
