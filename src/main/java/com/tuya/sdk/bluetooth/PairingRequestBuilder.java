package com.tuya.sdk.bluetooth;

/**
 * Collects what a mesh device needs to join a Wi-Fi network (its mesh address and keys, the
 * network and the pairing token) and builds the session that sends it.
 */
public class PairingRequestBuilder {

    /**
     * The fields are public and PairingSession reads them directly; each setter returns this for
     * chaining.
     */
    public String vendorId;
    public int meshAddress;
    public String mac;
    public String ssid;
    public String password;
    public String token;
    public String sessionKey;
    /**
     * May stay null; the session then reports nothing.
     */
    public PairingCallbacks.PairingCallback callback;

    public PairingRequestBuilder vendorId(String vendorId) {
        this.vendorId = vendorId;
        return this;
    }

    public PairingRequestBuilder meshAddress(int meshAddress) {
        this.meshAddress = meshAddress;
        return this;
    }

    public PairingRequestBuilder mac(String mac) {
        this.mac = mac;
        return this;
    }

    public PairingRequestBuilder ssid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public PairingRequestBuilder password(String password) {
        this.password = password;
        return this;
    }

    public PairingRequestBuilder token(String token) {
        this.token = token;
        return this;
    }

    public PairingRequestBuilder sessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        return this;
    }

    public PairingRequestBuilder callback(PairingCallbacks.PairingCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The session keeps this builder, not a copy, so changes made after build still reach it.
     */
    public PairingSession build() {
        return new PairingSession(this);
    }
}
