// Stand-in for the Tuya SDK: the service registry that hands out the in-tree sweeper kit (TuyaSmartSweeperKitSdk), initialised with the application.
package com.tuya.smart.optimus.sdk;

import android.content.Context;

import com.tuya.smart.home.sdk.StandInCloud;

import java.util.HashMap;
import java.util.Map;

public class TuyaOptimusSdk {

    /** Service interface -> the class of the tree that implements it. */
    private static final Map<String, String> SERVICES = new HashMap<>();

    static {
        SERVICES.put("com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk", "com.tuya.smart.optimus.sweeper.TuyaSmartSweeperKitSdk");
    }

    /**
     * The implementation of the service, given the application; null while that implementation
     * is not part of the build.
     */
    public static <T> T getManager(Class<T> cls) {
        try {
            Class<?> impl = Class.forName(SERVICES.get(cls.getName()));
            Object service = impl.getDeclaredConstructor().newInstance();
            impl.getMethod("init", Context.class).invoke(service, StandInCloud.get().application());
            return cls.cast(service);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
