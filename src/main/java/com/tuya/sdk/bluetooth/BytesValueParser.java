package com.tuya.sdk.bluetooth;

import java.nio.charset.StandardCharsets;

/**
 * Reads the value of a string data point (type 3) from its bytes.
 */
public class BytesValueParser {

    /** The UTF-8 text of the bytes; null for none. */
    public static Object parse(byte[] bytes) {
        // Bytes that are not valid UTF-8 become replacement characters, not an error; an empty
        // array gives "".
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
