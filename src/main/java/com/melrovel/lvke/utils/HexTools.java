/*
 * Static helpers that convert between bytes, hex text and binary text, plus one that flips a
 * single bit. Byte input becomes lowercase hex and string input becomes uppercase hex. Hex text is
 * decoded back as UTF-8. Each method stands alone and shares no state.
 */
package com.melrovel.lvke.utils;

public class HexTools {
    /** byte[] to Hex String  字节转为16进制字符串，无间隔 */
    public static String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking turns a negative byte into 0 to 255, so -1 becomes "ff" and not "ffffffff".
            // Values below 16 get a leading zero, so 10 gives "0a".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);

            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**  字符转为16进制字符串，无间隔   */
    public static String str2HexStr(String str){
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // getBytes uses the platform default charset. Each byte becomes two uppercase digits, high
        // nibble first, so "A" gives "41".
        byte[] bs = str.getBytes();
        int bit;

        for (int i = 0; i < bs.length; i++){
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }

    /*** hex字符串转String字符串*/
    public static String hexStringToString(String s) {
        if (s == null || s.equals("")) {
            return null;
        }
        // Spaces are removed so that "41 42" reads as "4142". With an odd length, the last digit
        // is left out by the division by 2. A pair that fails to parse is logged and stays 0.
        s = s.replace(" ", "");

        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2,
                        i * 2 + 2),
                        16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // If decoding throws, s is still the hex text with its spaces removed, and that text
            // is returned.
            s = new String(baKeyword, "UTF-8");
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }

    /** int to String 二进制*/
    public static String toBinaryString(int a){
        return Integer.toBinaryString(a);
    }

    /** String to int 二进制*/
    public static int parse2Int(String a){
        return Integer.parseInt(a, 2);
    }

    /** Toggles bit n of num */
    public static int displacementInt(int num, int n){

        // Worked example with num 5 (binary 101): for n 1 the bit is 0, so OR sets it and gives 7;
        // for n 0 the bit is 1, so AND with the inverted mask clears it and gives 4.
        int disp = (num >> n) & 1;
        LogUtil.e("displacementInt", "disp" + disp);

        if (disp == 0){
            num = num | (1 << n);
        }else {
            num = num & (~(1 << n));
        }
        LogUtil.e("displacementInt", "num" + num);

        return num;
    }

}
