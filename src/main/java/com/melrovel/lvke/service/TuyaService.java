/*
 * Runs as an unbound Android service that keeps one home change listener registered with the home
 * manager while the service is alive. The listener is built and registered in onCreate and removed
 * in onDestroy; it logs home additions, info changes and removals and ignores the other events.
 */
package com.melrovel.lvke.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class TuyaService extends Service {
    private ITuyaHomeChangeListener iTuyaHomeChangeListener;

    public TuyaService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering when registerListener never assigned the field.
        if (iTuyaHomeChangeListener != null) {
            TuyaHomeSdk.getHomeManagerInstance().unRegisterTuyaHomeChangeListener(iTuyaHomeChangeListener);
        }
    }

    private void registerListener() {
        // The field keeps this instance so onDestroy can unregister the same object.
        iTuyaHomeChangeListener = new ITuyaHomeChangeListener() {
            @Override
            public void onHomeAdded(long l) {
                Log.i("Jim", "onHomeAdded---" + l);
            }

            @Override
            public void onHomeInfoChanged(long homeId) {
                Log.i("Jim", "onHomeInfoChanged---" + homeId);
            }

            @Override
            public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {

            }

            @Override
            public void onSharedGroupList(List<GroupBean> sharedGroupList) {

            }

            @Override
            public void onServerConnectSuccess() {

            }

            @Override
            public void onHomeInvite(long homeId, String homeName) {

            }

            @Override
            public void onHomeRemoved(long l) {
                Log.i("Jim", "onHomeRemoved---" + l);
            }


        };
        TuyaHomeSdk.getHomeManagerInstance().registerTuyaHomeChangeListener(iTuyaHomeChangeListener);
    }
}
