// Stand-in for the Tuya SDK: the plug-in host; hands out the in-tree sweeper kit, initialised with the application.
package com.tuya.smart.optimus.sdk;

import android.app.Application;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.optimus.sweeper.TuyaSmartSweeperKitSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;

public class TuyaOptimusSdk {

    private static TuyaSmartSweeperKitSdk sweeperKit;
    private static Application initialisedWith;

    /**
     * The one plug-in here serves ITuyaSweeperKitSdk: the in-tree TuyaSmartSweeperKitSdk, made
     * once and initialised again whenever the application changes (a new Robolectric test); any
     * other interface gives null.
     */
    public static synchronized <T> T getManager(Class<T> cls) {
        if (cls != ITuyaSweeperKitSdk.class) {
            return null;
        }
        if (sweeperKit == null) {
            sweeperKit = new TuyaSmartSweeperKitSdk();
        }
        Application app = StandInCloud.get().application();
        if (app != initialisedWith) {
            initialisedWith = app;
            sweeperKit.init(app);
        }
        return cls.cast(sweeperKit);
    }
}
