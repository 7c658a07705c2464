/*
 * Builds one framed command from a command id and a payload.
 */
package com.melrovel.lvke.utils;

public class CmdUtils {

    /**
     * Frame is AA 00, length, id, payload, checksum over id plus payload; length is payload size
     * plus one, so 3 payload bytes give length 4 and 8 bytes total.
     */
    public static byte[] sendCmd(byte[] dps, byte cmd) {
        byte[] frame_head = new byte[]{(byte) 0xAA, (byte) 0x00};
        byte[] frame_length = new byte[]{(byte) (dps.length + 1)};
        byte[] frame_command_id = new byte[]{cmd};
        byte[] frame_command_data = dps;
        byte[] command_data = ParseUtils.concat(frame_command_id, frame_command_data);
        byte[] crc = new byte[]{(byte) ParseUtils.getCRCNum1(command_data)};
        byte[] data = ParseUtils.concatAll(frame_head, frame_length, frame_command_id, frame_command_data, crc);
        return data;
    }

}
