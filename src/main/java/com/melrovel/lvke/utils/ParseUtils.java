/*
 * Static helpers for a cleaning-robot client. They check user-entered text, format seconds and
 * weekday sets into display strings, map device codes for suction, water and faults to string
 * resources, and convert between big-endian bytes, ints and hex. The map parsers (parseMapBean,
 * parseMyMapBean) read a 24-byte header with the byte readers and pass the payload to
 * CommonUtils.decodeVisualMap. They cut the result into cells and room records, which
 * parseRoomData decodes. The two path parsers read a 13-byte header and flatten 4-byte points into
 * X,Y lists through getPathXY. The class holds no fields, so no call depends on an earlier one;
 * setFault is the only method that reads outside state, the current pid from DeviceManager.
 * Weekday numbers run from 0 for Sunday to 6 for Saturday wherever days appear.
 */
package com.melrovel.lvke.utils;

import android.content.Context;
import android.util.Log;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.bean.VisualMapBean;
import com.melrovel.lvke.bean.VisualPathBean;
import com.melrovel.lvke.manager.DeviceManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.jsoup.helper.StringUtil;

/**
 * Holds only static methods and no fields, so it is used without an instance and shares nothing
 * between calls.
 */
public class ParseUtils {

  /**
   * 判断是否是邮箱
   *
   * @param target str
   * @return boolean
   */
  public static boolean isEmail(String target) {
    if (target == null) {
      return false;
    }
    // Only checks that an '@' appears somewhere, so "@" and "a@" both pass; null returns false
    // instead of throwing.
    return target.indexOf("@") > -1;
  }

  /**
   * 返回是否是数字
   *
   * @param str str
   * @return boolean
   */
  public static boolean isNumeric(String str) {
    // The digit class may repeat zero times, so "" and "-" match too; matches() needs the whole
    // string to fit, so "12a" fails, and null input is not guarded.
    Pattern pattern = Pattern.compile("^-?[0-9]*");
    return pattern.matcher(str).matches();
  }

  /**
   * 密码格式匹配
   *
   * @param str str
   * @return boolean
   * 密码：大小写字母数字组成（不能为纯数字和纯字母）。6-16位
   */
  public static boolean pwdMatcher(String str) {
    // The two lookaheads reject all-digit and all-letter input before the length check, so
    // "abc123" passes while "abcdef", "123456" and "abc_12" fail.
    String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
    Pattern pattern = Pattern.compile(regex);
    return pattern.matcher(str).matches();
  }

  /**
   * 获取时区
   *
   * @return int
   */
  public static int getZone() {
    // Integer division truncates toward zero, so a +5:30 zone (19800 s) gives 5 and a -3:30 zone
    // gives -3.
    return getZoneSec() / 3600;
  }

  /**
   * The zone offset in seconds, daylight saving included.
   */
  public static int getZoneSec() {
    // Both offsets are in milliseconds for the current instant. Example: a +1 h zone during summer
    // time gives (3600000 + 3600000) / 1000 = 7200.
    Calendar cal = Calendar.getInstance(Locale.getDefault());
    return (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 1000;
  }

  /**
   * 根据返回的字符串，判断需要给出的提示
   *
   * @param cT cT
   * @return string
   */
  public static String getSuction(String cT, Context context) {
    // Two-stage lookup: the text first becomes an index from 0 to 3, and the index then picks a
    // string resource. Any other text, including a different letter case, leaves type at -1, and a
    // null cT throws from the string switch.
    int type;
    switch (cT) {
      case "silence":
        type = 0;
        break;
      case "auto":
        type = 1;
        break;
      case "quiet":
        type = 2;
        break;
      case "max":
        type = 3;
        break;
      default:
        type = -1;
        break;
    }
    // Stays null when type is -1, because no case below matches it.
    String er = null;
    switch (type) {
      case 0:
        er = context.getResources().getString(R.string.silence_mode);
        break;
      case 1:
        er = context.getResources().getString(R.string.The_standard_model);
        break;
      case 2:
        er = context.getResources().getString(R.string.Gentle_mode);
        break;
      case 3:
        er = context.getResources().getString(R.string.Superstrength_mode);
        break;
    }
    return er;
  }

  /**
   * 格式化时间
   *
   * @param second second
   * @return string
   */
  public static String timeConversion(long second, Context context) {
    // Returns the time as HH:MM and drops leftover seconds. Example: 3725 s gives a = 125, hours =
    // 1 and minutes = 2, so the result is "01:02"; 125 s takes the else branch and gives "00:02".
    long hours = 0L;
    long minutes = 0L;
    int a = (int) (second % 3600L);
    if (second >= 3600L) {
      hours = second / 3600L;
      if (a != 0) {
        if (a < 60) {
          minutes = 0L;
        } else minutes = a / 60;
      }

    } else {
      minutes = second / 60L;
      long seconds = second % 60L;
    }
    // Hours are zero-padded but not capped, so 360000 s prints "100:00".
    return (hours < 10L ? ("0" + hours) : hours) + ":" + (minutes < 10L ? ("0" + minutes) : minutes);
  }

  /**
   * 根据获取到的时间，自动判断文字
   *
   * @param week week
   * @return string
   */
  public static String timingPrompt(ArrayList<Integer> week, Context context) {
    int j;
    // An empty list returns the "never" text. Otherwise the days are copied, sorted ascending and
    // rendered by count: seven gives the every-day text, exactly six gets the Sunday/Saturday
    // handling below, and any other count lists day names. Only the count is checked, so duplicate
    // entries count toward it.
    if (week.size() == 0) {
      return context.getResources().getString(R.string.laser_never);
    } else {
      int s = week.size();
      Integer[] a = new Integer[s];
      StringBuilder result = new StringBuilder();
      ArrayList<String> s1 = new ArrayList<String>();
      for (j = 0; j < week.size(); j++) {
        a[j] = week.get(j);
      }

      if (s > 1) {
        // Exchange sort: each position i is compared with every later j and swapped when larger,
        // which leaves a ascending. The update j = i++ only advances i, because the inner loop
        // resets j.
        for (int i = 0; i < s; j = i++) {
          for (j = i + 1; j < s; j++) {
            if (a[i] > a[j]) {
              //异或交换两个数字
              a[i] = a[i] ^ a[j];
              // This works because j always exceeds i, so the two slots differ; XOR-swapping a
              // slot with itself would zero it.
              a[j] = a[i] ^ a[j];
              a[i] = a[i] ^ a[j];
            }
          }
        }
      }

      // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow the
      // remove calls below.
      List<Integer> list = new ArrayList<>(Arrays.asList(a));
      if (list.size() == 7) {
        result.append(context.getResources().getString(R.string.laser_Everyday));
      } else {
        if (list.size() > 5 && list.size() < 7) {
          //周中顺序是正序
          int min = list.get(0);
          int max = list.get(list.size() - 1);
          if (min == 0) {
            String week0 = getWeek(min, context);
            result.append(week0 + ",");
            list.remove(0);
          }
          if (max == 6) {
            list.remove(list.size() - 1);
          }
          // flag turns false on any gap between consecutive remaining days; for example 1, 2, 4, 5
          // fails at the 2-to-4 step.
          boolean flag = true;
          for (int i = 0; i < list.size(); i++) {
            String week1 = getWeek(list.get(i), context);
            s1.add(week1);
            int cur = list.get(i);
            if (i < list.size() - 1) {
              int next = list.get(i + 1);
              if (next - cur > 1) {
                flag = false;
              }
            }
          }
          // Only a gap-free run of exactly five days uses the Monday-to-Friday text. With six
          // input days that happens for 0–5, giving "Sun," followed by that text and a comma, and
          // for 1–6, giving that text, a comma, then Saturday.
          if (flag && s1.size() == 5) {
            result.append(context.getResources().getString(R.string.laser_Mon_to_Fri) + ",");
          } else {
            for (int i = 0; i < s1.size(); i++) {
              result.append(s1.get(i) + " ");
            }
          }
          // Saturday is appended last so it follows the weekday part, mirroring its removal above.
          if (max == 6) {
            String s3 = getWeek(max, context);
            result.append(s3);
          }
        } else {
          // Counts from one to five land here: each name is followed by a space, so {1, 3} gives
          // "Mon Wed ", including the trailing space.
          for (int i = 0; i < list.size(); i++) {
            String week1 = getWeek(list.get(i), context);
            result.append(week1 + " ");
          }
        }
      }
      return result.toString();
    }
  }

  /**
   * Maps 0 to 6 to the Sunday-to-Saturday strings; any other index falls back to the Sunday
   * string.
   */
  private static String getWeek(int index, Context context) {
    String week;
    switch (index) {
      case 0:
        week = context.getResources().getString(R.string.laser_Sun);
        break;
      case 1:
        week = context.getResources().getString(R.string.laser_Mon);
        break;
      case 2:
        week = context.getResources().getString(R.string.laser_Tue);
        break;
      case 3:
        week = context.getResources().getString(R.string.laser_Wed);
        break;
      case 4:
        week = context.getResources().getString(R.string.laser_Thur);
        break;
      case 5:
        week = context.getResources().getString(R.string.laser_Fri);
        break;
      case 6:
        week = context.getResources().getString(R.string.laser_Sat);
        break;
      default:
        week = context.getResources().getString(R.string.laser_Sun);
        break;
    }
    return week;
  }

  /**
   * 将list变成字符串
   *
   * @param strList 集合
   * @return 字符串
   */
  public static String strListToString(List<String> strList) {
    // Null returns null; otherwise items are joined with the ideographic comma '、', so [a, b]
    // becomes "a、b".
    if (strList == null) {
      return null;
    }
    return StringUtil.join(strList, "、");
  }

  /**
   * 时间转换
   *
   * @param second 时间
   * @return 字符串
   */
  public static String timeToStr(long second) {
    // Same HH:MM arithmetic as timeConversion without a Context. Example: 7260 s gives hours = 2
    // and a = 60, so minutes = 1 and the result is "02:01".
    long hours = 0L;
    long minutes = 0L;
    long a = second % 3600;
    if (second >= 3600L) {
      hours = second / 3600L;
      if (a != 0) {
        if (a < 60) {
          minutes = 0L;
        } else minutes = a / 60;
      }
    } else {
      minutes = second / 60L;
      long seconds = second % 60;
    }
    StringBuilder str = new StringBuilder();
    str.append((hours < 10L) ? ("0" + hours) : ("" + hours)).append(":").append((minutes < 10L) ? ("0" + minutes) : minutes);
    return str.toString();
  }

  /**
   * 4个字节转int
   *
   * @param b b
   * @return int
   */
  public static int bytes4ToInt(byte[] b, int offSet) {
    // Big-endian read of b[offSet] to b[offSet+3]. Masking each byte with 0xFF stops sign
    // extension, and bit 7 of the first byte becomes the int sign, so FF FF FF FE gives -2. offSet
    // + 3 must be inside b.
    int value = ((b[offSet] & 0xFF) << 24
            | (b[1 + offSet] & 0xFF) << 16
            | (b[2 + offSet] & 0xFF) << 8
            | (b[3 + offSet] & 0xFF));
    return value;
  }

  /**
   * 2个字节转换成int（高位按有符号short处理）
   *
   * @param b b
   * @return 结果
   */
  public static int bytes2ToInt(byte[] b, int offset) {
    // The cast to short makes the high byte's top bit a sign bit, so the result spans -32768 to
    // 32767. Example: FF 38 gives 0xFF00 as short, which is -256, OR 0x38 = -200; 00 0A gives 10.
    int value = ((short) ((b[offset] & 0xff) << 8) | (b[offset + 1] & 0xff));
    return value;
  }

  /**
   * 2个字节转换成int（无符号）
   *
   * @param b b
   * @return 结果
   */
  public static int bytes2ToIntMap(byte[] b, int offset) {
    // Unsigned counterpart of bytes2ToInt with a result from 0 to 65535: FF 38 gives 65336 here
    // instead of -200.
    int value = ((b[offset] & 0xff) << 8 | (b[offset + 1] & 0xff));
    return value;
  }

  /**
   * 1个字节转换成int(可做范围)
   *
   * @param b b
   * @return 结果
   */
  public static int bytes1ToInt(byte[] b, int offset) {
    // Result is 0 to 255, so 0xFF reads as 255 where the raw byte would be -1.
    int value = b[offset] & 0xFF;
    return value;
  }

  /**
   * 从 offset 开始截取 end 个字节
   */
  public static byte[] subBytes(byte[] bytes, int offset, int end) {
    // end is a length, not an end index: end bytes are copied starting at offset. offset + end
    // beyond bytes.length throws IndexOutOfBoundsException, and a negative end throws
    // NegativeArraySizeException.
    byte[] buff = new byte[end];
    System.arraycopy(bytes, offset, buff, 0, end);
    return buff;
  }

  /**
   * 将房间号字节转换成int列表
   */
  public static ArrayList<Integer> subRoomIdBytesToInt(byte[] bytes, int offset, int roomIdsLength) {
    ArrayList<Integer> roomNumList = new ArrayList<>();
    byte[] buff = new byte[roomIdsLength];
    System.arraycopy(bytes, offset, buff, 0, roomIdsLength);

    for (int i = 0; i < roomIdsLength; i++) {
      // The byte widens with its sign, so ids above 127 come out negative (0x80 becomes -128),
      // unlike the masked bytes1ToInt.
      roomNumList.add((int) buff[i]);
    }
    return roomNumList;
  }

  /**
   * 将房间号列表转换成字节数组
   */
  public static byte[] subRoomIdIntToByte(List<Integer> roomNumList) {
    byte[] roomIds = new byte[roomNumList.size()];
    for (int i = 0; i < roomNumList.size(); i++) {
      // Unboxes each value and keeps its low 8 bits, so 200 becomes -56 and 256 becomes 0; a null
      // element throws on unboxing. Values from -128 to 127 round-trip with subRoomIdBytesToInt.
      roomIds[i] = (byte) (int) roomNumList.get(i);
    }
    return roomIds;
  }

  /**
   * 根据路径中的XY值得到路径的坐标
   *
   * @param pointB 坐标数据
   * @return 坐标列表
   */
  public static List<Integer> getPathXY(byte[] pointB) {
    List<Integer> pathXY = new ArrayList<>();
    if (pointB == null) {
      return pathXY;
    }

    // Each point takes 4 bytes, a signed 16-bit X then Y, flattened as x0, y0, x1, y1 and so on.
    // The array length must be a multiple of 4; otherwise the final read runs past the end and
    // throws.
    for (int i = 0; i < pointB.length; i += 4) {
      pathXY.add(bytes2ToInt(pointB, i));
      pathXY.add(bytes2ToInt(pointB, i + 2));
    }
    return pathXY;
  }

  /**
   * 将列表按数量分组
   *
   * @param originList list
   * @param batch      数量
   * @return list
   */
  public static List<List<Integer>> getPathYXList(List<Integer> originList, int batch) {
    int listSize = originList.size();
    // Ceiling division: 10 items with batch 4 give (10 + 3) / 4 = 3 groups of 4, 4 and 2. batch
    // must be positive, because 0 divides by zero.
    int pageSize = (listSize + batch - 1) / batch;

    List<List<Integer>> allList = new ArrayList<>(pageSize);
    for (int pageNum = 0; pageNum < pageSize; pageNum++) {
      int fromIndex = pageNum * batch;
      int toIndex = (pageNum + 1) * batch;
      if (toIndex >= listSize) {
        toIndex = listSize;
      }
      // subList returns views backed by originList, so structural changes to originList later
      // invalidate the returned groups.
      allList.add(originList.subList(fromIndex, toIndex));
    }
    return allList;
  }

  /**
   * 根据路径第一个点的XY最低位得到路径类型
   *
   * @param pointList 坐标列表
   * @return 路径类型
   */
  public static int getPathType(List<Integer> pointList) {
    int pathType = 0;
    int x = pointList.get(0);
    int y = pointList.get(1);
    // Adds the lowest bits of the first X and Y, so the result is 0, 1 or 2; x = 5 and y = 8 give
    // 1 + 0 = 1. The list needs at least two entries.
    pathType = (x & 1) + (y & 1);
    return pathType;
  }

  public static String byteArrToString(byte[] bytes) {
    String str = "";
    for (int i = 0; i < bytes.length; i++) {
      // No zero padding, so 0x01 0x23 produces "123", the same text as 0x12 0x03; byte2hex pads
      // each byte to two digits.
      String s = Integer.toHexString(bytes[i] & 0xFF);
      str = str + s;
    }
    return str;
  }

  /**
   * 返回指定字节的二进制字符串
   *
   * @param byteInt int
   * @return 字符串
   */
  public static String getBinaryStrFromByte2(byte byteInt) {
    String result = "";
    byte a = byteInt;
    // On pass k the lowest bit is cleared by a shift pair and compared with the saved copy, which
    // reads bit k of the input. Prepending builds the result most-significant bit first and always
    // 8 characters, so 0x85 gives "10000101".
    for (int i = 0; i < 8; i++) {
      byte c = a;
      a = (byte) (a >> 1);// 每移一位如同将10进制数除以2并去掉余数。
      a = (byte) (a << 1);
      if (a == c) {
        result = "0" + result;
      } else {
        result = "1" + result;
      }
      // Undoes the left shift, so a equals the input shifted right one more place before the next
      // pass reads the next bit.
      a = (byte) (a >> 1);
    }
    return result;
  }

  /**
   * 拼接两个字节数组
   */
  public static <T> byte[] concat(byte[] avals, byte[] bvals) {
    // Arrays.copyOf pads the new array with zeros up to the combined length, and arraycopy then
    // writes the second array over that zero tail.
    byte[] cvals = Arrays.copyOf(avals, avals.length + bvals.length);
    System.arraycopy(bvals, 0, cvals, avals.length, bvals.length);
    return cvals;
  }

  /**
   * @param prefix prefix
   * @param suffix suffix
   * @return 字节数组
   */
  public static byte[] concatAll(byte[] prefix, byte[]... suffix) {
    // The first pass totals the lengths so a single allocation suffices; the second copies each
    // suffix at the running index. With no suffixes the result is a copy of prefix.
    int totalByteLength = prefix.length;
    for (byte[] s : suffix) {
      totalByteLength += s.length;
    }

    byte[] finalByte = Arrays.copyOf(prefix, totalByteLength);
    int currentIndex = prefix.length;
    for (byte[] s : suffix) {
      System.arraycopy(s, 0, finalByte, currentIndex, s.length);
      currentIndex += s.length;
    }
    return finalByte;
  }

  /**
   * Converts the byte array to HEX string.
   *
   * @param buffer the buffer.
   * @return the HEX string.
   */
  public static final String byte2hex(byte[] buffer) {
    StringBuilder sb = new StringBuilder();
    String h = "";
    for (byte aBuffer : buffer) {
      h = Integer.toHexString(aBuffer & 0xFF);
      // Pads single-digit values so each byte gives exactly two characters, and the result is
      // upper-cased, so {0x0A, 0xFF} gives "0AFF".
      if (h.length() == 1) {
        h = "0" + h;
      }
      sb.append(h);
    }
    return sb.toString().toUpperCase();
  }

  public static byte getCRCNum(byte[] bytes) {
    // Running 8-bit sum of signed bytes: each step adds the next byte, and a total over 0xFF is
    // replaced by its two's-complement negation before being cut to 8 bits. Example {0x7F, 0x7F,
    // 0x7F}: 127, then 254, then 381, which becomes -381, and -381 & 0xFF = 0x83.
    short crc = 0;
    for (int index = 0; index < bytes.length; index++) {
      crc += bytes[index];
      if (crc > 0xFF) {
        crc = (short) ~crc;
        crc = (short) (crc + 1);
      }
      crc = (short) (crc & 0xFF);
    }
    return (byte) crc;
  }

  public static byte getCRCNum1(byte[] bytes) {
    // Plain byte sum that wraps modulo 256: three 0x7F bytes give 381 - 256 = 125 (0x7D).
    byte crc = 0;
    for (int index = 0; index < bytes.length; index++) {
      crc += bytes[index];
    }
    return crc;
  }

  /**
   * Converts HEX string to byte array.
   *
   * @param hex the HEX string.
   * @return the byte array.
   * @throws IllegalArgumentException IllegalArgumentException
   */
  public static final byte[] hex2byte(String hex)
          throws IllegalArgumentException {
    // Odd lengths throw with no message. Each loop pass consumes two characters, one through ++i
    // inside the parse and one through i++; non-hex characters throw NumberFormatException.
    if (hex.length() % 2 != 0) {
      throw new IllegalArgumentException();
    }
    char[] arr = hex.toCharArray();
    byte[] b = new byte[hex.length() / 2];
    for (int i = 0, j = 0, l = hex.length(); i < l; i++, j++) {
      int iTmpA = Integer.parseInt("" + arr[i] + arr[++i], 16);
      iTmpA = iTmpA & 0xFF;
      // byteValue keeps the low 8 bits, so "FF" parses to 255 and is stored as -1.
      b[j] = new Integer(iTmpA).byteValue();
    }
    return b;
  }

  public static byte toBinary(int x) {
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < 32; i++) {  //32是int中bit数
      result.append((x & (0x80000000 >>> i)) >>> (31 - i));
    }
    byte bit = 0x00;
    return bit;
  }

  public static byte BitToByte(String str) {
    if (null == str) {
      return 0x00;
    } else {
      // Null and any length other than 4 or 8 return 0. An 8-character string starting with '1' is
      // read as two's complement by subtracting 256, so "11111110" gives 254 - 256 = -2;
      // 4-character strings are read unsigned, so "1010" gives 10. Other characters throw
      // NumberFormatException.
      int length = str.length();
      if (length != 4 && length != 8) {
        return 0x00;
      }
      return (byte) ((8 == length ? (str.charAt(0) == '0' ? Integer.parseInt(str, 2) : ((Integer.parseInt(str, 2) - 256))) : Integer.parseInt(str, 2)));
    }
  }

  /**
   *
   * @param bytes 字节数
   * @param wallCount 个数
   * @return 数据
   */
  public static List<byte[]> splitByte(byte[] bytes, int wallCount) {
    List<byte[]> wallList = new ArrayList<>();
    // Walks records of two sizes: when the byte at record offset 4 is nonzero the record takes 10
    // bytes, otherwise 9. Example: byte 4 is 2 and byte 14 is 0, so the records are bytes 0–9 and
    // 10–18.
    int dataLen = bytes1ToInt(bytes, 4);
    int index = 0;
    for (int i = 0; i < wallCount; i++) {
        if (dataLen > 0) {
        byte[] arr = new byte[10];
        System.arraycopy(bytes, index, arr, 0, 10);
        wallList.add(arr);
        index += 10;
      } else {
        byte[] arr = new byte[9];
        System.arraycopy(bytes, index, arr, 0, 9);
        wallList.add(arr);
        index += 9;
      }
      // The next record's size byte is read only while another record follows, so the last pass
      // reads nothing past the final record.
      if (i != wallCount - 1) {
        dataLen = bytes1ToInt(bytes, index+4);
      }
    }
    return wallList;
  }

  public static List<byte[]> splitByteAppoint(byte[] bytes, int appointCount) {
    List<byte[]> appointList = new ArrayList<>();
    int dataLen;
    int index = 0;
    for (int i = 0; i < appointCount; i++) {
        // Each record is 9 bytes plus the unsigned byte at its offset 4; a value of 3 makes a
        // 12-byte record, and the next record starts 12 bytes later. appointCount must not exceed
        // the records present.
        dataLen = bytes1ToInt(bytes, index+4);
        byte[] arr = new byte[9+dataLen];
        System.arraycopy(bytes, index, arr, 0, 9+dataLen);
        appointList.add(arr);
        index += (9+dataLen);
    }
    return appointList;
  }

  public static List<byte[]> splitDataByte(byte[] bytes, int wallCount) {
    List<byte[]> wallList = new ArrayList<>();
    for (int i = 0; i < wallCount; i++) {
      // Cuts equal slices of bytes.length / wallCount bytes starting at bytes.length * i /
      // wallCount. Remainder bytes are left out, so 23 bytes in 2 slices give bytes 0–10 and
      // 11–21. A wallCount of 0 returns an empty list without dividing.
      byte[] arr = new byte[bytes.length / wallCount];
      System.arraycopy(bytes, bytes.length * i / wallCount, arr, 0, bytes.length / wallCount);
      wallList.add(arr);
    }
    return wallList;
  }

  public static String getWeekByte(List<Integer> week) {
    String str1 = "0";
    String str2 = "0";
    String str3 = "0";
    String str4 = "0";
    String str5 = "0";
    String str6 = "0";
    String str7 = "0";
    // Builds a 7-character flag string ordered Sunday, Saturday, Friday and so on down to Monday.
    // {1, 5} sets str7 and str3, giving "0010001"; repeated days and values outside 0–6 change
    // nothing more.
    for (int i = 0; i < week.size(); i++) {
      switch (week.get(i)) {
        case 0:
          str1 = "1";
          break;
        case 1:
          str7 = "1";
          break;
        case 2:
          str6 = "1";
          break;
        case 3:
          str5 = "1";
          break;
        case 4:
          str4 = "1";
          break;
        case 5:
          str3 = "1";
          break;
        case 6:
          str2 = "1";
          break;
        default:
      }
    }
    StringBuffer sb = new StringBuffer();
    sb.append(str1);
    sb.append(str2);
    sb.append(str3);
    sb.append(str4);
    sb.append(str5);
    sb.append(str6);
    sb.append(str7);
    return sb.toString();
  }

  public static ArrayList<Integer> parseWeekData(int weekType) {
    // Reads the byte as 8 characters, most significant bit first, and ignores position 0.
    // Positions 1 to 7 map to Sunday, Saturday and down to Monday, the same order getWeekByte
    // writes. Example: 0x11 is "00010001", so position 3 gives 5 and position 7 gives 1, sorted to
    // [1, 5].
    char[] weeks = getBinaryStrFromByte2((byte) weekType).toCharArray();
    ArrayList<Integer> weeksList = new ArrayList<>();
    for (int i = 0; i < weeks.length; i++) {
      if (i > 0) {
        if (Integer.parseInt(String.valueOf(weeks[i])) == 1) {
          switch (i) {
            case 1:
              weeksList.add(0);
              break;
            case 2:
              weeksList.add(6);
              break;
            case 3:
              weeksList.add(5);
              break;
            case 4:
              weeksList.add(4);
              break;
            case 5:
              weeksList.add(3);
              break;
            case 6:
              weeksList.add(2);
              break;
            case 7:
              weeksList.add(1);
              break;
            default:
              break;
          }
        }
      }
    }
    Collections.sort(weeksList);
    return weeksList;
  }

  /**
   * 格式化定制时间
   *
   * @param second 时间
   * @return string
   */
  public static String timeLSConversion(long second) {
    // Builds a 12-hour label with AM or PM before the hour. 47100 s is 13 h 5 min and gives
    // "PM01:05"; 45000 s gives "PM12:30"; 0 gives "AM00:00". Leftover seconds are dropped.
    long hours = 0L;
    long minutes = 0L;
    int a = (int) (second % 3600L);
    if (second >= 3600L) {
      hours = second / 3600L;
      if (a != 0 && a >= 60) {
        minutes = a / 60;
      }
    } else {
      minutes = second / 60L;
      long seconds = second % 60L;
    }
    if (hours > 12L) {
      hours -= 12L;
      return (hours < 10L ? ("PM0" + hours) : ("PM" + hours)) + ":" + (minutes < 10L ? ("0" + minutes) : minutes);
    } else if (hours == 12L) {
      return "PM" + hours + ":" + (minutes < 10L ? ("0" + minutes) : minutes);
    } else {
      return (hours < 10L ? ("AM0" + hours) : ("AM" + hours)) + ":" + (minutes < 10L ? ("0" + minutes) : minutes);
    }
  }

  /**
   * 根据返回的字符串，判断需要给出的提示
   *
   * @param cT cT
   * @return string
   */
  public static String getSuction(int cT, Context context) {
    String er;
    // Codes 1 to 4 map to strings, with 2 giving the gentle text and 3 the standard text, an order
    // that differs from the String overload; other codes return null.
    switch (cT) {
      case 1:
        er = context.getResources().getString(R.string.silence_mode);
        break;
      case 2:
        er = context.getResources().getString(R.string.Gentle_mode);
        break;
      case 3:
        er = context.getResources().getString(R.string.The_standard_model);
        break;
      case 4:
        er = context.getResources().getString(R.string.Superstrength_mode);
        break;
      default:
        er = null;
        break;
    }
    return er;
  }

  /**
   * 根据返回的字符串，判断需要给出的提示
   *
   * @param cW cW
   * @return string
   */
  public static String getWater(int cW, Context context) {
    String we;
    // Codes 1 to 3 give the low, medium and high strings; any other value returns null.
    switch (cW) {
      case 1:
        we = context.getResources().getString(R.string.laser_low);
        break;
      case 2:
        we = context.getResources().getString(R.string.laser_medium);
        break;
      case 3:
        we = context.getResources().getString(R.string.laser_high);
        break;
      default:
        we = null;
        break;
    }
    return we;
  }

  /**
   * 将list变成字符串
   *
   * @param strList 集合
   * @return 字符串
   */
  public static String lsLaserStrListToString(List<String> strList, Context context) {
    // Unlike strListToString, null returns the "totaling" resource string instead of null.
    if (strList == null) {
      return context.getResources().getString(R.string.totaling);
    }
    return StringUtil.join(strList, "、");
  }

  /**
   * 地图区域坐标点（0x03、0x04、0x05的坐标点转换）
   *
   * @param pointB byte
   * @return 坐标点列表
   */
  public static ArrayList<List<Integer>> parseZonePoint(byte[] pointB, VisualMapBean mapBean, float conversiony) {
    ArrayList<List<Integer>> zoneList = new ArrayList<>();

    // Each 4-byte point holds a signed 16-bit X and Y, so pointB must be a multiple of 4 long. x /
    // 10 and y / 10 are integer divisions, so a point (123, 45) contributes 12 and 4. X adds to
    // the origin over 10 while Y is subtracted from it; the sum is rounded, multiplied by
    // conversiony and truncated to int.
    for (int i = 0; i < pointB.length; i += 4) {

      List<Integer> point = new ArrayList<>();
      //坐标点
      int x = (int) ParseUtils.bytes2ToInt(pointB, i);
      int y = (int) ParseUtils.bytes2ToInt(pointB, i + 2);
      int unitx = (int) (Math.round((mapBean.getMap_ox() / 10) + x / 10) * conversiony);
      int unity = (int) (Math.round((mapBean.getMap_oy() / 10) - y / 10) * conversiony);
      point.add(unitx);
      point.add(unity);
      zoneList.add(point);
    }

    return zoneList;
  }

  /**
   * 地图数据解析
   *
   * @param mapByte mapByte
   * @return MapBean
   */
  public static VisualMapBean parseMapBean(byte[] mapByte) {
    // Width, height, origin, resolution and charge coordinates go through the signed 16-bit
    // reader, while map_id and lz4len use the unsigned one, so field values from 32768 up read
    // differently between the two groups.
    VisualMapBean mapBean = new VisualMapBean();
    //版本
    int version = ParseUtils.bytes1ToInt(mapByte, 0);
    //地图索引
    int map_id = ParseUtils.bytes2ToIntMap(mapByte, 1);
    // 地图类型
    int type = ParseUtils.bytes1ToInt(mapByte, 3);
    // 地图宽度
    int map_width = ParseUtils.bytes2ToInt(mapByte, 4);
    // 地图高度
    int map_height = ParseUtils.bytes2ToInt(mapByte, 6);
    int map_ox = ParseUtils.bytes2ToInt(mapByte, 8);
    //坐标原点相对于图像原点的位移
    int map_oy = ParseUtils.bytes2ToInt(mapByte, 10);
    // 像素分辨率 0.1 cm/pixel
    int map_resolution = ParseUtils.bytes2ToInt(mapByte, 12);
    //充电桩 x 坐标
    int charge_x = ParseUtils.bytes2ToInt(mapByte, 14);
    // 充电桩 y 坐标
    int charge_y = ParseUtils.bytes2ToInt(mapByte, 16);
    // 原始长度
    int len = ParseUtils.bytes4ToInt(mapByte, 18);
    // 压缩长度
    int lz4len = ParseUtils.bytes2ToIntMap(mapByte, 22);

    mapBean.setVersion(version);
    mapBean.setMap_id(map_id);
    mapBean.setType(type);
    mapBean.setMap_width(map_width);
    mapBean.setMap_height(map_height);
    mapBean.setMap_ox(map_ox);
    mapBean.setMap_oy(map_oy);
    mapBean.setMap_resolution(map_resolution);
    mapBean.setCharge_x(charge_x);
    mapBean.setCharge_y(charge_y);
    mapBean.setLen(len);
    mapBean.setLz4len(lz4len);
    byte[] pix;

    Log.d("devlog777", lz4len + "," + mapByte.length);
    // The payload is cut before the map_id check, so mapByte must hold 24 + lz4len bytes even for
    // a map_id of 255.
    byte[] mapDate = subBytes(mapByte, 24, lz4len);

    // Returns with only the header fields set, with no pix and no room list.
    if (map_id == 255) {//地图删除
      return mapBean;
    }

    if (version == 0) {
      byte[] mapDateByte = CommonUtils.decodeVisualMap(mapDate, len);
      // Version 0 keeps width * height / 4 bytes from the decoded data, four cells per byte, so a
      // 100 by 80 map keeps 2000 bytes and anything after them is ignored.
      pix = ParseUtils.subBytes(mapDateByte, 0, map_width * map_height / 4);//pix有2位
      Log.d("kkkkkkkkkk", lz4len + ",," + len + "," + pix.length);
      mapBean.setPix(pix);
    } else {
      byte[] mapDateByte = CommonUtils.decodeVisualMap(mapDate, len);
      // Other versions use one byte per cell, and whatever follows the width * height cells
      // becomes the area block.
      pix = ParseUtils.subBytes(mapDateByte, 0, map_width * map_height);
      byte[] areaByte = ParseUtils.subBytes(mapDateByte, pix.length, mapDateByte.length - pix.length);
      int areaType = ParseUtils.bytes1ToInt(areaByte, 1);
      int areaCount = ParseUtils.bytes1ToInt(areaByte, 1);
      mapBean.setAreaId(areaType);
      mapBean.setAreaCount(areaCount);
      // A count of 0 stores an empty list rather than leaving the room list unset.
      if (areaCount == 0) {
        mapBean.setRoomPropertiesList(new ArrayList<>());
      } else {
        // The two leading area bytes are skipped, the rest is cut into areaCount equal records,
        // and parseRoomData decodes each one.
        List<byte[]> splitByte = splitDataByte(subBytes(areaByte, 2, areaByte.length - 2), areaCount);
        List<VisualMapBean.RoomProperties> roomPropertiesList = parseRoomData(splitByte);
        mapBean.setRoomPropertiesList(roomPropertiesList);
      }
      mapBean.setPix(pix);
    }
    return mapBean;
  }

  public static List<VisualMapBean.RoomProperties> parseRoomData(List<byte[]> roomData) {
    List<VisualMapBean.RoomProperties> roomPropertiesList = new ArrayList<>();
    //房间属性detail
    for (int i = 0; i < roomData.size(); i++) {
      VisualMapBean.RoomProperties roomProperties = new VisualMapBean.RoomProperties();
      int roomId = ParseUtils.bytes2ToInt(roomData.get(i), 0);
      int cleanOrder = ParseUtils.bytes2ToInt(roomData.get(i), 2);
      int cleanCount = ParseUtils.bytes2ToInt(roomData.get(i), 4);
      //清扫遍数
      int sweepCount = ParseUtils.bytes2ToInt(roomData.get(i), 6);
      int colorNumber = ParseUtils.bytes1ToInt(roomData.get(i), 8);

      int forbidCleaning = ParseUtils.bytes1ToInt(roomData.get(i), 9);
      int forbidSweep = ParseUtils.bytes1ToInt(roomData.get(i), 10);
      int fanLevel = ParseUtils.bytes1ToInt(roomData.get(i), 11);
      int waterLevel = ParseUtils.bytes1ToInt(roomData.get(i), 12);
      int ySweep = ParseUtils.bytes1ToInt(roomData.get(i), 13);
      byte[] keepByte = ParseUtils.subBytes(roomData.get(i), 14, 12);//预留12位
      //名称长度
      int roomNameLen = ParseUtils.bytes1ToInt(roomData.get(i), 26);
      byte[] roomNameByte = ParseUtils.subBytes(roomData.get(i), 27, 19);
      // Only the first roomNameLen bytes of the field are decoded, so a length above 19 throws
      // from subBytes.
      byte[] roomNameByte2 = ParseUtils.subBytes(roomNameByte, 0, roomNameLen);
      String roomName = null;
      // UTF-8 is a charset every Java platform supports, so the catch is not reached in practice
      // and roomName is set.
      try {
        roomName = new String(roomNameByte2, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      // verticesNum comes from the last byte of the record, whatever the record's length.
      int verticesNum = ParseUtils.bytes1ToInt(roomData.get(i), roomData.get(i).length - 1);
      Log.d("devlog", colorNumber + "");
      roomProperties.setRoomId(roomId);
      roomProperties.setCleanOrder(cleanOrder);
      roomProperties.setCleanCount(cleanCount);
      roomProperties.setSweepCount(sweepCount);
      roomProperties.setColorNumber(colorNumber);
      roomProperties.setForbidCleaning(forbidCleaning);
      roomProperties.setForbidSweep(forbidSweep);
      roomProperties.setFanLevel(fanLevel);
      roomProperties.setWaterLevel(waterLevel);
      roomProperties.setySweep(ySweep);
      roomProperties.setKeepByte(keepByte);
      roomProperties.setRoomName(roomName);
      roomProperties.setVerticesNum(verticesNum);
      roomPropertiesList.add(roomProperties);

    }
    return roomPropertiesList;
  }

  /**
   * 扫地机路径解析（扫地机的）
   *
   * @param pathByte pathByte
   * @return VisualPathBean
   */
  public static VisualPathBean parseLSPathBean(byte[] pathByte) {
    VisualPathBean pathBean = new VisualPathBean();
    // 协议版本
    int version = ParseUtils.bytes1ToInt(pathByte, 0);
    // 路径编号,扫地机路径为0x00,视觉机器人根据不同的区域,表示不同的路径.
    int path_id = ParseUtils.bytes2ToInt(pathByte, 1);
    // 起始 Flag 0x00：表示路径起始
    int init_flag = ParseUtils.bytes1ToInt(pathByte, 3);
    // 路径类型, 0x00 路径, 0x01 边界
    int type = ParseUtils.bytes1ToInt(pathByte, 4);
    // 路径点数
    int count = ParseUtils.bytes4ToInt(pathByte, 5);
    // 坐标原点相对于图像原点的方向
    int direction = ParseUtils.bytes2ToInt(pathByte, 9);
    // 数据长度.(XY坐标点数据)
    int point_lz4len = ParseUtils.bytes2ToIntMap(pathByte, 11);
    Log.d("pathType", type + "");
    pathBean.setVersion(version);
    pathBean.setPath_id(path_id);
    pathBean.setInit_flag(init_flag);
    pathBean.setType(type);
    pathBean.setCount(count);
    pathBean.setDirection(direction);
    // With a zero length field the bean carries only header values and no point list.
    if (point_lz4len != 0) {
      // The length field holds only 16 bits, so the full byte count is rebuilt as whole 65536-byte
      // blocks of the bytes present plus the field. Example: 70000 bytes with field 4464 gives
      // count1 = 1 and sl = 70000, so every byte is taken; 200 bytes with field 150 gives sl =
      // 150.
      int dataLen = pathByte.length - 13;
      int count1 = dataLen/65536;
      int sl = count1 * 65536;
      sl += point_lz4len;

      byte[] pointB = dataLen == sl ? subBytes(pathByte, 13, dataLen) : subBytes(pathByte, 13, sl);
        Log.d("devlogpath", point_lz4len + ","+dataLen+","+count1+","+sl+","+count);
        // The header's point count is passed as the size argument here, while parseLDW3PathBean
        // passes count * 4.
        byte[] unCompress = CommonUtils.decodeVisualMap(pointB, count);
        List<Integer> pathXY = getPathXY(unCompress);
        pathBean.setPoint(pathXY);
    }
    return pathBean;
  }

  /**
   * 路径解析
   *
   * @param pathByte pathByte
   * @return VisualPathBean
   */
  public static VisualPathBean parseLDW3PathBean(byte[] pathByte) {
    VisualPathBean pathBean = new VisualPathBean();
    // 协议版本
    int version = ParseUtils.bytes1ToInt(pathByte, 0);
    // 路径编号,扫地机路径为0x00,视觉机器人根据不同的区域,表示不同的路径.
    int path_id = ParseUtils.bytes2ToInt(pathByte, 1);
    // 起始 Flag 0x00：表示路径起始
    int init_flag = ParseUtils.bytes1ToInt(pathByte, 3);
    // 路径类型, 0x00 路径, 0x01 边界
    int type = ParseUtils.bytes1ToInt(pathByte, 4);
    // 路径点数
    int count = ParseUtils.bytes4ToInt(pathByte, 5);
    // 坐标原点相对于图像原点的方向
    int direction = ParseUtils.bytes2ToInt(pathByte, 9);
    // 数据长度.(XY坐标点数据)
    int point_lz4len = ParseUtils.bytes2ToIntMap(pathByte, 11);
    Log.d("pathType", count + "");
    pathBean.setVersion(version);
    pathBean.setPath_id(path_id);
    pathBean.setInit_flag(init_flag);
    pathBean.setType(type);
    pathBean.setCount(count);
    pathBean.setDirection(direction);
    if (point_lz4len != 0) {
      int dataLen = pathByte.length - 13;
      // Everything after the 13-byte header is taken as point data, whatever the length field
      // holds beyond being nonzero.
      byte[] pointB = subBytes(pathByte, 13, dataLen);
      // Four bytes per point, the size getPathXY reads per X,Y pair: 250 points ask for 1000
      // bytes.
      int count1 = count * 4;
      byte[] unCompress = CommonUtils.decodeVisualMap(pointB, count1);
      List<Integer> pathXY = getPathXY(unCompress);
      pathBean.setPoint(pathXY);
    }
    return pathBean;
  }

  /**
   * 根据返回的字符串，判断需要给出的提示
   *
   * @param cT cT
   * @return string
   */
  public static String getAppointSuction(String cT, Context context) {
    String er;
    // Each level accepts a word or a digit string. Unlike the other suction lookups, unknown input
    // throws IllegalStateException instead of returning null, and a null cT throws from the string
    // switch.
    switch (cT) {
      case "gentle":
      case "1":
        er = context.getResources().getString(R.string.silence_mode);
        break;
      case "normal":
      case "2":
        er = context.getResources().getString(R.string.Gentle_mode);
        break;
      case "strong":
      case "3":
        er = context.getResources().getString(R.string.The_standard_model);
        break;
      case "max":
      case "4":
        er = context.getResources().getString(R.string.Superstrength_mode);
        break;
      default:
        throw new IllegalStateException("Unexpected value: " + cT);
    }
    return er;
  }

  /**
   * 扫地机故障文字转换
   *
   * @param tag int
   * @return String
   */
  public static String setFault(int tag, Context cxt) {
    String fault = "";


    // The current pid's membership in Constant.w0200P2pList picks the table. The first table
    // covers codes 0x01 to 0x1E and the second 0x01 to 0x1A; any other code returns the empty
    // string, not null.
    boolean isldw3 = Constant.w0200P2pList.contains(DeviceManager.getInstance().getCurrentPid());
    if (!isldw3) {
      switch (tag) {
        case 0x01:
          fault = cxt.getResources().getString(R.string.ls_fault_1);
          break;
        case 0x02:
          fault = cxt.getResources().getString(R.string.ls_fault_2);
          break;
        case 0x03:
          fault = cxt.getResources().getString(R.string.ls_fault_3);
          break;
        case 0x04:
          fault = cxt.getResources().getString(R.string.ls_fault_4);
          break;
        case 0x05:
          fault = cxt.getResources().getString(R.string.ls_fault_5);
          break;
        case 0x06:
          fault = cxt.getResources().getString(R.string.ls_fault_6);
          break;
        case 0x07:
          fault = cxt.getResources().getString(R.string.ls_fault_18);
          break;
        case 0x08:
          fault = cxt.getResources().getString(R.string.ls_fault_8);
          break;
        case 0x09:
          fault = cxt.getResources().getString(R.string.ls_fault_9);
          break;
        case 0x0A:
          fault = cxt.getResources().getString(R.string.ls_fault_10);
          break;
        case 0x0B:
          fault = cxt.getResources().getString(R.string.ls_fault_11);
          break;
        case 0x0C:
          fault = cxt.getResources().getString(R.string.ls_fault_12);
          break;
        case 0x0D:
          fault = cxt.getResources().getString(R.string.ls_fault_13);
          break;
        case 0x0E:
          fault = cxt.getResources().getString(R.string.ls_fault_14);
          break;
        case 0x0F:
          fault = cxt.getResources().getString(R.string.ls_fault_15);
          break;
        case 0x10:
          fault = cxt.getResources().getString(R.string.ls_fault_16);
          break;
        case 0x11:
          fault = cxt.getResources().getString(R.string.ls_fault_17);
          break;
        case 0x12:
          fault = cxt.getResources().getString(R.string.ls_fault_18);
          break;
        case 0x13:
          fault = cxt.getResources().getString(R.string.ls_fault_19);
          break;
        case 0x14:
          fault = cxt.getResources().getString(R.string.ls_fault_20);
          break;
        case 0x15:
          fault = cxt.getResources().getString(R.string.ls_fault_21);
          break;
        case 0x16:
          fault = cxt.getResources().getString(R.string.ls_fault_22);
          break;
        case 0x17:
          fault = cxt.getResources().getString(R.string.ls_fault_23);
          break;
        case 0x18:
          fault = cxt.getResources().getString(R.string.ls_fault_24);
          break;
        case 0x19:
          fault = cxt.getResources().getString(R.string.ls_fault_25);
          break;
        case 0x1A:
          fault = cxt.getResources().getString(R.string.ls_fault_26);
          break;
        case 0x1B:
          fault = cxt.getResources().getString(R.string.ls_fault_27);
          break;
        case 0x1C:
          fault = cxt.getResources().getString(R.string.ls_fault_28);
          break;
        case 0x1D:
          fault = cxt.getResources().getString(R.string.ls_fault_29);
          break;
        case 0x1E:
          fault = cxt.getResources().getString(R.string.ls_fault_30);
          break;
        default:
          break;
      }
    } else {
      switch (tag) {
        case 0x01:
          fault = cxt.getResources().getString(R.string.ld_fault_1);
          break;
        case 0x02:
          fault = cxt.getResources().getString(R.string.ld_fault_2);
          break;
        case 0x03:
          fault = cxt.getResources().getString(R.string.ld_fault_3);
          break;
        case 0x04:
          fault = cxt.getResources().getString(R.string.ld_fault_4);
          break;
        case 0x05:
          fault = cxt.getResources().getString(R.string.ld_fault_5);
          break;
        case 0x06:
          fault = cxt.getResources().getString(R.string.ld_fault_6);
          break;
        case 0x07:
          fault = cxt.getResources().getString(R.string.ld_fault_7);
          break;
        case 0x08:
          fault = cxt.getResources().getString(R.string.ld_fault_8);
          break;
        case 0x09:
          fault = cxt.getResources().getString(R.string.ld_fault_9);
          break;
        case 0x0A:
          fault = cxt.getResources().getString(R.string.ld_fault_10);
          break;
        case 0x0B:
          fault = cxt.getResources().getString(R.string.ld_fault_11);
          break;
        case 0x0C:
          fault = cxt.getResources().getString(R.string.ld_fault_12);
          break;
        case 0x0D:
          fault = cxt.getResources().getString(R.string.ld_fault_13);
          break;
        case 0x0E:
          fault = cxt.getResources().getString(R.string.ld_fault_14);
          break;
        case 0x0F:
          fault = cxt.getResources().getString(R.string.ld_fault_15);
          break;
        case 0x10:
          fault = cxt.getResources().getString(R.string.ld_fault_16);
          break;
        case 0x11:
          fault = cxt.getResources().getString(R.string.ld_fault_17);
          break;
        case 0x12:
          fault = cxt.getResources().getString(R.string.ld_fault_18);
          break;
        case 0x13:
          fault = cxt.getResources().getString(R.string.ld_fault_19);
          break;
        case 0x14:
          fault = cxt.getResources().getString(R.string.ld_fault_20);
          break;
        case 0x15:
          fault = cxt.getResources().getString(R.string.ld_fault_21);
          break;
        case 0x16:
          fault = cxt.getResources().getString(R.string.ld_fault_22);
          break;
        case 0x17:
          fault = cxt.getResources().getString(R.string.ld_fault_23);
          break;
        case 0x18:
          fault = cxt.getResources().getString(R.string.ld_fault_24);
          break;
        case 0x19:
          fault = cxt.getResources().getString(R.string.ld_fault_25);
          break;
        case 0x1A:
          fault = cxt.getResources().getString(R.string.ld_fault_26);
          break;
        default:
          break;
      }
    }
    return fault;
  }

  public static VisualMapBean parseMyMapBean(byte[] mapByte) {
    // Repeats parseMapBean's header and cell decoding, then reads up to two optional blocks after
    // the map payload into the wall and forbid fields of the bean.
    VisualMapBean mapBean = new VisualMapBean();
    //版本
    int version = ParseUtils.bytes1ToInt(mapByte, 0);
    //地图索引
    int map_id = ParseUtils.bytes2ToIntMap(mapByte, 1);
    // 地图类型
    int type = ParseUtils.bytes1ToInt(mapByte, 3);
    // 地图宽度
    int map_width = ParseUtils.bytes2ToInt(mapByte, 4);
    // 地图高度
    int map_height = ParseUtils.bytes2ToInt(mapByte, 6);
    int map_ox = ParseUtils.bytes2ToInt(mapByte, 8);
    //坐标原点相对于图像原点的位移
    int map_oy = ParseUtils.bytes2ToInt(mapByte, 10);
    // 像素分辨率 0.1 cm/pixel
    int map_resolution = ParseUtils.bytes2ToInt(mapByte, 12);
    //充电桩 x 坐标
    int charge_x = ParseUtils.bytes2ToInt(mapByte, 14);
    // 充电桩 y 坐标
    int charge_y = ParseUtils.bytes2ToInt(mapByte, 16);
    // 原始长度
    int len = ParseUtils.bytes4ToInt(mapByte, 18);
    // 压缩长度
    int lz4len = ParseUtils.bytes2ToIntMap(mapByte, 22);

    mapBean.setVersion(version);
    mapBean.setMap_id(map_id);
    mapBean.setType(type);
    mapBean.setMap_width(map_width);
    mapBean.setMap_height(map_height);
    mapBean.setMap_ox(map_ox);
    mapBean.setMap_oy(map_oy);
    mapBean.setMap_resolution(map_resolution);
    mapBean.setCharge_x(charge_x);
    mapBean.setCharge_y(charge_y);
    mapBean.setLen(len);
    mapBean.setLz4len(lz4len);
    byte[] pix;

    Log.d("devlog777", lz4len + "," + mapByte.length + "," + len);
    byte[] mapDate = subBytes(mapByte, 24, lz4len);

    if (map_id == 255) {//地图删除
      return mapBean;
    }

    if (version == 0) {
      byte[] mapDateByte = CommonUtils.decodeVisualMap(mapDate, len);
      pix = ParseUtils.subBytes(mapDateByte, 0, map_width * map_height / 4);//pix有2位
      Log.d("kkkkkkkkkk", lz4len + ",," + len + "," + pix.length);
      mapBean.setPix(pix);
    } else {
      byte[] mapDateByte = CommonUtils.decodeVisualMap(mapDate, len);
      pix = ParseUtils.subBytes(mapDateByte, 0, map_width * map_height);
      byte[] areaByte = ParseUtils.subBytes(mapDateByte, pix.length, mapDateByte.length - pix.length);
      int areaType = ParseUtils.bytes1ToInt(areaByte, 1);
      int areaCount = ParseUtils.bytes1ToInt(areaByte, 1);
      mapBean.setAreaId(areaType);
      mapBean.setAreaCount(areaCount);
      if (areaCount == 0) {
        mapBean.setRoomPropertiesList(new ArrayList<>());
      } else {
        List<byte[]> splitByte = splitDataByte(subBytes(areaByte, 2, areaByte.length - 2), areaCount);
        List<VisualMapBean.RoomProperties> roomPropertiesList = parseRoomData(splitByte);
        mapBean.setRoomPropertiesList(roomPropertiesList);
      }
      mapBean.setPix(pix);
    }
    // index is the first byte after the compressed map payload.
    int index = 24+lz4len;
    byte[] mapDate1 = subBytes(mapByte, index, mapByte.length-index);
    Log.d("devlog090",byte2hex(mapDate1));
    if (mapDate1.length!=0&&mapDate1.length>4){
      // Block layout as read: one tag byte, then a byte that must be 0, then a size byte from
      // which 1 is subtracted, then a type byte; data starts at 24 + lz4len + 4.
      byte wtt = mapByte[index];
      index = index+1;
      int size = 0;
      if (mapByte[index]==0){
        index ++;
        size = bytes1ToInt(mapByte,index) - 1;
        index++;
        byte type1 = mapByte[index];
        // Type 0x49 data starts with valueType and a record count, and the remaining bytes are cut
        // into that many equal records stored as wall data.
        if (type1==0x49){
          byte[] mapDate3 = subBytes(mapByte, 24+lz4len+4, size+1-1);
          Log.d("devlogjkj",byte2hex(mapDate3));
          byte valueType = mapDate3[0];
          byte count = mapDate3[1];
          if (count!=0){
            List<byte[]> valueInfos = splitDataByte(subBytes(mapDate3, 2, mapDate3.length - 2), count);
            mapBean.setWallCount(count);
            mapBean.setWallByte(valueInfos);
          }
        }else  if (type1==0x1b){
          // Type 0x1b data starts with the record count and is stored as forbid data; the method
          // returns right after, so a second block is never read.
          byte[] mapDate3 = subBytes(mapByte, 24+lz4len+4, size+1-1);
          byte count = mapDate3[0];
          if (count!=0){
            List<byte[]> valueInfos = splitDataByte(subBytes(mapDate3, 1, mapDate3.length - 1), count);
            mapBean.setForbidCount(count);
            mapBean.setForbidByte(valueInfos);
          }
          return mapBean;
        }
      }
      // Moves past the first block's 4 header bytes and its size, plus one more byte. When that
      // reaches the end of the array there is no second block.
      index = 24+lz4len+4+size;
      index++;
      if (mapByte.length==index){
        return mapBean;
      }
      byte type2 = mapByte[index];
      index++;
      // The second block uses the same zero byte, size byte and type byte; its data follows the
      // type byte, starts with the record count, and is stored as forbid data.
      if (mapByte[index]==0){
        index++;
        size = bytes1ToInt(mapByte,index) - 1;
        index++;
        byte valueType = mapByte[index];
        byte[] src = subBytes(mapByte, index+1, size);
        byte count = src[0];
        if (count!=0){
          List<byte[]> valueInfos = splitDataByte(subBytes(src, 1, src.length - 1), count);
          mapBean.setForbidCount(count);
          mapBean.setForbidByte(valueInfos);
        }
      }

    }


    return mapBean;
  }

  /**
   * 将字节按每2位拆分成4个值
   *
   * @param byteInt int
   * @return 数组
   */
  public static int[] getBitArray(byte byteInt) {
    // Splits a byte into four 2-bit values, highest pair first: 0xB4 is 10 11 01 00 and gives {2,
    // 3, 1, 0}.
    int a = (byteInt & 0xc0) >> 6;
    int b = (byteInt & 0x30) >> 4;
    int c = (byteInt & 0x0c) >> 2;
    int d = (byteInt & 0x03);
    int[] bitArray = new int[]{a, b, c, d};
    return bitArray;
  }

  /**
   * 根据返回的字符串，判断需要给出的提示
   *
   * @param cT cT
   * @return string
   */
  public static String getLSLaserSuction(int cT, Context context) {
    String er;
    // Turns codes 1 to 4 into the words that getAppointSuction accepts; other codes return null.
    switch (cT) {
      case 1:
        er = "gentle";
        break;
      case 2:
        er = "normal";
        break;
      case 3:
        er = "strong";
        break;
      case 4:
        er = "max";
        break;
      default:
        er = null;
        break;
    }
    return er;
  }

  //int 转 4 个字节（高位在前）
  public static byte[] intToByteArray(int i) {
    // Big-endian, the inverse of bytes4ToInt at offset 0: 258 becomes {0, 0, 1, 2}.
    byte[] b = new byte[4];
    b[0] = (byte) ((i >> 24) & 0xFF);
    b[1] = (byte) ((i >> 16) & 0xFF);
    b[2] = (byte) ((i >> 8) & 0xFF);
    b[3] = (byte) (i & 0xFF);
    return b;
  }

  /**
   * short转换byte[]
   *
   * @return byte[]
   */
  public static byte[] shortToByte(short i) {
    byte[] b = new byte[2];
    // Big-endian; bytes2ToInt reverses it, so -200 becomes {0xFF, 0x38} and reads back as -200.
    b[0] = (byte) ((i >> 8) & 0xFF);
    b[1] = (byte) (i & 0xFF);
    return b;
  }

  /**
   * 根据传过来的2个位 解析成集尘袋信息 int返回
   *
   * @param dust1 dust
   * @param dust2 dust
   * @return int
   */
  public static int w0202Dust(int dust1, int dust2) {
    // For 0/1 inputs the result equals dust1 + 2 * dust2: (1, 0) gives 1, (0, 1) gives 2 and (1,
    // 1) gives 3. Any other input pair returns 0.
    if (dust1 == 0 && dust2 == 0) {
      return 0;
    } else if (dust1 == 1 && dust2 == 0) {
      return 1;
    } else if (dust1 == 0 && dust2 == 1) {
      return 2;
    } else if (dust1 == 1 && dust2 == 1) {
      return 3;
    }
    return 0;
  }
}
