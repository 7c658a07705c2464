// Stand-in for the Tuya SDK: one query sent to a device over the local network.
package com.tuya.smart.interior.hardware;

public interface ITuyaHardwareQuery {

    void query();

    void stop();
}
