// Stand-in for the Tuya SDK: the account's homes, home change listeners and device shares between accounts.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.StandInCloud.Account;
import com.tuya.smart.home.sdk.StandInCloud.Device;
import com.tuya.smart.home.sdk.StandInCloud.Share;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceShare;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.tuya.smart.home.sdk.StandInCloud.post;

final class StandInHomeManager implements ITuyaHomeManager, ITuyaHomeDeviceShare {

    private final StandInCloud c;

    StandInHomeManager(StandInCloud c) {
        this.c = c;
    }

    /** The one home of the account, with its devices. */
    @Override
    public void queryHomeList(ITuyaGetHomeListCallback callback) {
        if (c.current == null) {
            post(() -> callback.onError(StandInUser.NOT_SIGNED_IN, "Not signed in"));
            return;
        }
        // This stub always answers with a single home built from the signed-in account, whereas
        // the Tuya SDK lists every home the account has created or joined.
        List<HomeBean> homes = Collections.singletonList(c.homeBean());
        post(() -> callback.onSuccess(homes));
    }

    @Override
    public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        c.homeChangeListeners.add(listener);
    }

    @Override
    public void unRegisterTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        c.homeChangeListeners.remove(listener);
    }

    /** Shares a device the signed-in account owns with another existing account (email, or phone with country code). */
    @Override
    public void addDeviceShare(String devId, String countryCode, String userAccount, ITuyaResultCallback<SharedUserInfoBean> callback) {
        Device d = c.deviceFor(devId);
        Account to = c.findAccount(userAccount == null ? null : userAccount.trim(), countryCode);
        if (d == null || d.homeId != c.current.homeId) {
            post(() -> callback.onError("DEVICE_NOT_FOUND", "The device does not exist"));
        } else if (to == null) {
            post(() -> callback.onError("ACCOUNT_NOT_FOUND", "This account does not exist"));
        } else if (to == c.current) {
            post(() -> callback.onError("SHARE_TO_SELF", "A device cannot be shared with its owner"));
        } else if (c.isSharedWith(devId, to.uid)) {
            post(() -> callback.onError("SHARE_EXISTS", "The device is already shared with this account"));
        } else {
            Share s = new Share();
            s.memberId = c.nextId();
            s.devId = devId;
            s.ownerUid = c.current.uid;
            s.receiverUid = to.uid;
            c.shares.add(s);
            SharedUserInfoBean bean = bean(s, to);
            post(() -> callback.onSuccess(bean));
        }
    }

    @Override
    public void queryDevShareUserList(String devId, ITuyaResultCallback<List<SharedUserInfoBean>> callback) {
        Device d = c.deviceFor(devId);
        if (d == null) {
            post(() -> callback.onError("DEVICE_NOT_FOUND", "The device does not exist"));
            return;
        }
        List<SharedUserInfoBean> list = new ArrayList<>();
        for (Share s : c.shares) {
            Account to = c.accounts.get(s.receiverUid);
            if (s.devId.equals(devId) && to != null) {
                list.add(bean(s, to));
            }
        }
        post(() -> callback.onSuccess(list));
    }

    @Override
    public void removeUserShare(long memberId, IResultCallback callback) {
        for (Share s : c.shares) {
            if (s.memberId == memberId && c.current != null && s.ownerUid.equals(c.current.uid)) {
                c.shares.remove(s);
                post(callback::onSuccess);
                return;
            }
        }
        post(() -> callback.onError("SHARE_NOT_FOUND", "The share does not exist"));
    }

    /** The signed-in account gives back a device shared with it. */
    @Override
    public void removeReceivedDevShare(String devId, IResultCallback callback) {
        for (Share s : c.shares) {
            if (s.devId.equals(devId) && c.current != null && s.receiverUid.equals(c.current.uid)) {
                c.shares.remove(s);
                List<DeviceBean> shared = c.sharedDevices();
                post(() -> {
                    callback.onSuccess();
                    for (ITuyaHomeChangeListener l : StandInCloud.copy(c.homeChangeListeners)) {
                        l.onSharedDeviceList(shared);
                    }
                });
                return;
            }
        }
        post(() -> callback.onError("SHARE_NOT_FOUND", "The device is not shared with this account"));
    }

    private static SharedUserInfoBean bean(Share s, Account to) {
        SharedUserInfoBean b = new SharedUserInfoBean();
        b.setMemeberId(s.memberId);
        b.setUserName(to.email != null ? to.email : to.mobile);
        b.setMobile(to.mobile);
        b.setRemarkName(to.nickName != null ? to.nickName : b.getUserName());
        b.setIconUrl(to.headPic);
        return b;
    }
}
