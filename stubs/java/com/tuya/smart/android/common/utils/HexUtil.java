// Stand-in for the Tuya SDK: bytes as hex text.
package com.tuya.smart.android.common.utils;

public class HexUtil {

    /** Two lower-case hex digits per byte; null for null. */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
