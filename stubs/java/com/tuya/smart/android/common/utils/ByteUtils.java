// Stand-in for the Tuya SDK: reads numbers out of byte frames.
package com.tuya.smart.android.common.utils;

public class ByteUtils {

    /** The big-endian int of the four bytes at offset. */
    public static int bytesToInt2(byte[] src, int offset) {
        return ((src[offset] & 0xff) << 24) | ((src[offset + 1] & 0xff) << 16)
                | ((src[offset + 2] & 0xff) << 8) | (src[offset + 3] & 0xff);
    }
}
