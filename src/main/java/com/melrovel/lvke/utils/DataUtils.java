package com.melrovel.lvke.utils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * Empty checks and number formats used by the lists and map screens.
 */
public class DataUtils {

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * The value with two decimals, e.g. 1.5 gives "1.50".
     */
    public static String decimalFormatTwo(double value) {
        // Rounds half-even with the default locale's separator. So 0.125 gives "0.12", and some
        // locales print "1,50".
        return new DecimalFormat("0.00").format(value);
    }
}
