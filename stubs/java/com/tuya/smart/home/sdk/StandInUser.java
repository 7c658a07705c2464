// Stand-in for the Tuya SDK: accounts (verification codes, register, login, reset, profile, logout, cancel) on the stand-in state.
package com.tuya.smart.home.sdk;

import android.util.Log;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.StandInCloud.Account;
import com.tuya.smart.home.sdk.StandInCloud.Device;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.sdk.api.IResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import static com.tuya.smart.home.sdk.StandInCloud.post;

final class StandInUser implements ITuyaUser {

    static final String NOT_SIGNED_IN = "USER_SESSION_INVALID";

    private final StandInCloud c;
    private final Random random = new Random();

    StandInUser(StandInCloud c) {
        this.c = c;
    }

    @Override
    public User getUser() {
        return c.current == null ? null : c.user(c.current);
    }

    @Override
    public boolean isLogin() {
        return c.current != null;
    }

    /** type 1 asks for a code to register (the account must be new), any other type for an existing account. */
    @Override
    public void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type, IResultCallback callback) {
        Account a = c.findAccount(userName, countryCode);
        if (userName == null || userName.isEmpty()) {
            post(() -> callback.onError("ACCOUNT_EMPTY", "Enter an email or phone number"));
        } else if (type == 1 && a != null) {
            post(() -> callback.onError("ACCOUNT_EXISTS", "This account is already registered"));
        } else if (type != 1 && a == null) {
            post(() -> callback.onError("ACCOUNT_NOT_FOUND", "This account does not exist"));
        } else {
            String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            c.codes.put(userName, code);
            // The code is only written to the log, not sent by email or SMS as the Tuya cloud
            // does, so it has to be read from logcat before registering or resetting a password.
            Log.i(StandInCloud.TAG, "verification code for " + userName + ": " + code);
            post(callback::onSuccess);
        }
    }

    @Override
    public void registerAccountWithEmail(String countryCode, String email, String passwd, String code, IRegisterCallback callback) {
        register(countryCode, email, null, passwd, code, callback);
    }

    @Override
    public void registerAccountWithPhone(String countryCode, String phone, String passwd, String code, IRegisterCallback callback) {
        register(countryCode, null, phone, passwd, code, callback);
    }

    private void register(String countryCode, String email, String phone, String passwd, String code, IRegisterCallback callback) {
        String name = email != null ? email : phone;
        if (c.findAccount(name, countryCode) != null) {
            post(() -> callback.onError("ACCOUNT_EXISTS", "This account is already registered"));
            return;
        }
        if (!checkCode(name, code)) {
            post(() -> callback.onError("CODE_INVALID", "Wrong verification code"));
            return;
        }
        if (passwd == null || passwd.isEmpty()) {
            post(() -> callback.onError("PASSWORD_EMPTY", "Enter a password"));
            return;
        }
        Account a = new Account();
        a.uid = "u" + c.nextId();
        a.email = email;
        a.mobile = phone;
        a.phoneCode = countryCode;
        a.password = passwd;
        a.nickName = email != null ? email.substring(0, email.indexOf('@')) : phone;
        a.homeId = c.nextId();
        c.accounts.put(a.uid, a);
        c.signIn(a);
        User user = c.user(a);
        post(() -> {
            callback.onSuccess(user);
            for (ITuyaHomeChangeListener l : StandInCloud.copy(c.homeChangeListeners)) {
                l.onHomeAdded(a.homeId);
            }
        });
    }

    private boolean checkCode(String name, String code) {
        String sent = c.codes.get(name);
        if (sent != null && sent.equals(code)) {
            c.codes.remove(name);
            return true;
        }
        return false;
    }

    @Override
    public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback) {
        login(c.findAccount(email == null ? null : email.trim(), countryCode), passwd, callback);
    }

    @Override
    public void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback callback) {
        login(c.findAccount(phone == null ? null : phone.trim(), countryCode), passwd, callback);
    }

    private void login(Account a, String passwd, ILoginCallback callback) {
        if (a == null || !a.password.equals(passwd)) {
            post(() -> callback.onError("USER_PASSWD_WRONG", "Incorrect account or password"));
            return;
        }
        c.signIn(a);
        User user = c.user(a);
        post(() -> callback.onSuccess(user));
    }

    @Override
    public void resetEmailPassword(String countryCode, String email, String code, String newPasswd, IResetPasswordCallback callback) {
        reset(email, countryCode, code, newPasswd, callback);
    }

    @Override
    public void resetPhonePassword(String countryCode, String phone, String code, String newPasswd, IResetPasswordCallback callback) {
        reset(phone, countryCode, code, newPasswd, callback);
    }

    /** A reset signs the account out if it is the signed-in one. */
    private void reset(String name, String countryCode, String code, String newPasswd, IResetPasswordCallback callback) {
        Account a = c.findAccount(name, countryCode);
        if (a == null) {
            post(() -> callback.onError("ACCOUNT_NOT_FOUND", "This account does not exist"));
        } else if (!checkCode(name, code)) {
            post(() -> callback.onError("CODE_INVALID", "Wrong verification code"));
        } else if (newPasswd == null || newPasswd.isEmpty()) {
            post(() -> callback.onError("PASSWORD_EMPTY", "Enter a password"));
        } else {
            a.password = newPasswd;
            if (a == c.current) {
                c.signOut();
            }
            post(callback::onSuccess);
        }
    }

    @Override
    public void updateNickName(String nickName, IResultCallback callback) {
        if (c.current == null) {
            post(() -> callback.onError(NOT_SIGNED_IN, "Not signed in"));
            return;
        }
        c.current.nickName = nickName;
        post(callback::onSuccess);
    }

    /** Stores the file's path as the account's headPic. */
    @Override
    public void uploadUserAvatar(File file, IBooleanCallback callback) {
        if (c.current == null) {
            post(() -> callback.onError(NOT_SIGNED_IN, "Not signed in"));
        } else if (file == null || !file.isFile()) {
            post(() -> callback.onError("FILE_NOT_FOUND", "The picture file does not exist"));
        } else {
            // Nothing is uploaded, so headPic holds a path on the device where the Tuya cloud
            // would give back a picture URL.
            c.current.headPic = file.getAbsolutePath();
            post(callback::onSuccess);
        }
    }

    @Override
    public void logout(ILogoutCallback callback) {
        c.signOut();
        post(callback::onSuccess);
    }

    /** Deletes the signed-in account with its home, devices, shares and timers, and signs out. */
    @Override
    public void cancelAccount(IResultCallback callback) {
        Account a = c.current;
        if (a == null) {
            post(() -> callback.onError(NOT_SIGNED_IN, "Not signed in"));
            return;
        }
        for (Device d : new ArrayList<>(c.devices.values())) {
            if (d.homeId == a.homeId) {
                c.removeFromHome(d);
            }
        }
        for (int i = c.shares.size() - 1; i >= 0; i--) {
            if (c.shares.get(i).receiverUid.equals(a.uid)) {
                c.shares.remove(i);
            }
        }
        c.accounts.remove(a.uid);
        c.signOut();
        post(callback::onSuccess);
    }
}
