package com.tuya.sdk.bluetooth;

/**
 * Numbers in the byte form Bluetooth data points carry them.
 */
public class ByteUtil {

    /** The big-endian value of up to four bytes; 0 for none. */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        if (bytes == null) {
            return value;
        }
        // Only the last four bytes count. For example, {1, 2} gives 258, four 0xFF bytes give -1,
        // and an empty array gives 0.
        for (int i = Math.max(0, bytes.length - 4); i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }
}
