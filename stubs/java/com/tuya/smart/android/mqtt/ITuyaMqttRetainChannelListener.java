// Stand-in for the Tuya SDK: receives the messages of the cloud's retain channel.
package com.tuya.smart.android.mqtt;

public interface ITuyaMqttRetainChannelListener {

    void onMessageReceived(MqttMessageBean bean);
}
