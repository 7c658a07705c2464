/*
 * Entry points, implemented by TuyaSmartSweeperKitSdk, for getting the file download, P2P and
 * shared sweeper kit objects.
 */
package com.tuya.smart.optimus.sweeper.api;

public interface ITuyaSweeperKitSdk {

    ITuyaSweeperFileDownload newFileDownloadInstance(String devId);

    ITuyaSweeperP2P getSweeperP2PInstance(String devId);

    ITuyaSweeperKit getSweeperInstance();
}
