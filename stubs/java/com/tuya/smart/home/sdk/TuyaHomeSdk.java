// Stand-in for the Tuya SDK: the static entry point; every call is answered by the in-memory StandInCloud.
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.ble.ITuyaBleOperator;
import com.tuya.smart.android.mqtt.ITuyaMqttChannel;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.home.sdk.api.INeedLoginListener;
import com.tuya.smart.home.sdk.api.ITuyaActivatorCreator;
import com.tuya.smart.home.sdk.api.ITuyaActivatorInstance;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceShare;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaPush;
import com.tuya.smart.home.sdk.callback.ITuyaSingleTransfer;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKit;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaFeedback;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaSmartRequest;
import com.tuya.smart.sdk.api.ITuyaTimer;
import com.tuya.smart.sdk.api.ITuyaTimerManager;

public class TuyaHomeSdk {

    /** Loads the stand-in cloud from tuya/cloud.json; a new Application loads it afresh. */
    public static void init(Application application) {
        StandInCloud.init(application);
    }

    /** The stand-in logs the same either way. */
    public static void setDebugMode(boolean enable) {
    }

    /** Called with the application when the session is no longer valid. */
    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        StandInCloud.get().needLoginListener = listener;
    }

    public static ITuyaUser getUserInstance() {
        return StandInCloud.get().user;
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new StandInDevice(StandInCloud.get(), devId);
    }

    public static ITuyaOta newOTAInstance(String devId) {
        return new StandInOta(StandInCloud.get(), devId);
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new StandInHome(StandInCloud.get(), homeId);
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return StandInCloud.get().homeManager;
    }

    public static ITuyaHomeDeviceShare getDeviceShareInstance() {
        return StandInCloud.get().homeManager;
    }

    public static ITuyaTimer getTimerInstance() {
        return StandInCloud.get().timers;
    }

    public static ITuyaTimerManager getTimerManagerInstance() {
        return StandInCloud.get().timers;
    }

    public static ITuyaActivatorInstance getActivatorInstance() {
        return StandInCloud.get().activators;
    }

    public static ITuyaActivatorCreator getActivator() {
        return StandInCloud.get().activators;
    }

    public static ITuyaBleManager getBleManager() {
        return StandInCloud.get().activators;
    }

    public static ITuyaBleOperator getBleOperator() {
        return StandInCloud.get().activators;
    }

    public static ITuyaSmartRequest getRequestInstance() {
        return StandInCloud.get().services;
    }

    public static ITuyaPush getPushInstance() {
        return StandInCloud.get().services;
    }

    public static ITuyaFeedback getTuyaFeekback() {
        return StandInCloud.get().services;
    }

    public static ITuyaMqttChannel getMqttChannelInstance() {
        return StandInCloud.get().services;
    }

    public static ITuyaSingleTransfer getTransferInstance() {
        return StandInCloud.get().services;
    }

    /** The sweeper map channel of the in-tree sweeper kit (null while the kit is not in the build). */
    public static ITuyaSweeperKit getSweeperInstance() {
        ITuyaSweeperKitSdk kit = TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class);
        return kit == null ? null : kit.getSweeperInstance();
    }
}
