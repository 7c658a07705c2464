// Stand-in for the Tuya SDK: decrypts what a device sent over the local network with its local key.
package com.tuya.smart.android.device;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TuyaNetworkApi {

    /** AES (ECB, PKCS5 padding) with the local key's bytes as key; null when the data does not decrypt. */
    public static byte[] parseAesData(byte[] data, String localKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(localKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
