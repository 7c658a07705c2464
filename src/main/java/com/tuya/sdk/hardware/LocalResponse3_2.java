package com.tuya.sdk.hardware;

/**
 * A frame of protocol 3.2: read as plain JSON, as the default frames.
 */
public class LocalResponse3_2 extends LocalResponseDefault {

    /**
     * Reads exactly as LocalResponseDefault and adds no behaviour of its own.
     */
    public LocalResponse3_2(DeviceContext context) {
        super(context);
    }
}
