package com.tuya.sdk.hardware;

import com.tuya.sdk.hardwareprotocol.bean.HRequest;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a request's data with the device's local key (AES, ECB, PKCS5 padding), the way the
 * device's answers are decrypted.
 */
public class RequestEncoder {

    /** A new request with the encrypted data; the key must be 16, 24 or 32 bytes. */
    public static HRequest encode(HRequest request, String localKey) {
        // Only devId, type and data are set on the copy; the input request is only read.
        HRequest encoded = new HRequest();
        encoded.setDevId(request.getDevId());
        encoded.setType(request.getType());
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are the AES key: 16 ASCII characters give AES-128.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(localKey.getBytes(StandardCharsets.UTF_8), "AES"));
            // Padding rounds the output up to whole 16-byte blocks: 20 bytes of data become 32.
            encoded.setData(cipher.doFinal(request.getData()));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("cannot encrypt with this local key", e);
        }
        return encoded;
    }
}
