// Stand-in for the Tuya SDK: messages sent to a device over the cloud channel, and the retain channel the cloud sends on.
package com.tuya.smart.android.mqtt;

import com.tuya.smart.sdk.api.IResultCallback;
import java.util.Map;

public interface ITuyaMqttChannel {

    void sendDeviceMqttMessage(String devId, Map<String, Object> data, int protocol, IResultCallback callback);

    void registerMqttRetainChannelListener(ITuyaMqttRetainChannelListener listener);

    void unRegisterMqttRetainChannelListener(ITuyaMqttRetainChannelListener listener);
}
