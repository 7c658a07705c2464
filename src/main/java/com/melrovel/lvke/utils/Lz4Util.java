package com.melrovel.lvke.utils;

import net.jpountz.lz4.LZ4Factory;

/**
 * Unpacks the LZ4 blocks in which the robots send their maps.
 */
public class Lz4Util {

    /**
     * The block unpacked into originalSize bytes.
     */
    public static byte[] decompressor(byte[] compressed, int originalSize) {
        // originalSize must be the exact unpacked length. A malformed block makes the decompressor
        // throw.
        return LZ4Factory.safeInstance().fastDecompressor().decompress(compressed, originalSize);
    }
}
