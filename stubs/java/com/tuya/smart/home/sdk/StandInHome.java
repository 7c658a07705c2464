// Stand-in for the Tuya SDK: one home of the signed-in account (its detail and its listeners).
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import static com.tuya.smart.home.sdk.StandInCloud.post;

final class StandInHome implements ITuyaHome {

    private final StandInCloud c;
    private final long homeId;

    StandInHome(StandInCloud c, long homeId) {
        this.c = c;
        this.homeId = homeId;
    }

    /** The home with the account's own devices and the devices shared with it (isShare true). */
    @Override
    public void getHomeDetail(ITuyaHomeResultCallback callback) {
        if (c.current == null) {
            post(() -> callback.onError(StandInUser.NOT_SIGNED_IN, "Not signed in"));
        } else if (c.current.homeId != homeId) {
            post(() -> callback.onError("HOME_NOT_FOUND", "The home does not exist"));
        } else {
            HomeBean bean = c.homeBean();
            post(() -> callback.onSuccess(bean));
        }
    }

    @Override
    public void registerHomeStatusListener(ITuyaHomeStatusListener listener) {
        StandInCloud.listFor(c.homeStatusListeners, homeId).add(listener);
    }

    @Override
    public void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
        StandInCloud.listFor(c.homeDeviceListeners, homeId).add(listener);
    }
}
