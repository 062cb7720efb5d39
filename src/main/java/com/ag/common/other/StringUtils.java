/*
 * Converts loosely typed values to strings, numbers and lists without throwing. Parse failures
 * return the caller's default, and the split and join helpers drop empty items. stringToList is
 * the shared splitter behind stringToArray and the string branch of listAddPrefixToString.
 */
package com.ag.common.other;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 字符串的安全转换与拼接
 */
public class StringUtils {

    /**
     * null 转为空串
     */
    public static String SafeString(String value) {
        return value == null ? "" : value;
    }

    /**
     * Works through toString, so Integer, Long and String inputs are all accepted, and surrounding
     * spaces are trimmed.
     */
    public static int SafeInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            // A decimal string falls back to double parsing and is truncated toward zero, so "3.7"
            // gives 3 and "-3.7" gives -3. Values outside the int range clamp to Integer.MAX_VALUE
            // or MIN_VALUE.
            try {
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    /**
     * Unlike SafeInt, this method rejects "12.5" and returns defaultValue.
     */
    public static long safeLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double SafeDouble(Object value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 去掉小数末尾的 0，如 2.0 为 "2"，2.50 为 "2.5"
     */
    public static String cutAfterDotZero(double value) {
        // String.valueOf gives the double's shortest decimal form, so 2.50 becomes "2.5" rather
        // than a long binary expansion. toPlainString avoids scientific notation, so 100.0 gives
        // "100" instead of "1E+2".
        return new java.math.BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * 用分隔符拼接，空列表为空串
     */
    public static String listToString(List<String> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        // Items are joined by their toString, so a null item appears as "null".
        return TextUtils.join(separator, list);
    }

    /**
     * 每一项加上前缀后以空格拼接，如 "#a #b"；可传 List、数组或逗号分隔的字符串
     */
    public static String listAddPrefixToString(Object items, String prefix) {
        List<String> list = new ArrayList<>();
        // Elements become strings through String.valueOf. Any other non-null value is treated as
        // comma-separated text, so "a, b" yields "a" and "b".
        if (items instanceof Collection) {
            for (Object item : (Collection<?>) items) {
                list.add(String.valueOf(item));
            }
        } else if (items instanceof Object[]) {
            for (Object item : (Object[]) items) {
                list.add(String.valueOf(item));
            }
        } else if (items != null) {
            list.addAll(stringToList(items.toString(), ","));
        }
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            // Empty entries are skipped, so ["a", "", "b"] with the prefix "#" gives "#a #b".
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(prefix).append(item);
        }
        return sb.toString();
    }

    /**
     * 按分隔符拆分，去掉空项；空串为空数组
     */
    public static String[] stringToArray(String value, String separator) {
        return stringToList(value, separator).toArray(new String[0]);
    }

    public static List<String> stringToList(String value, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        // Pattern.quote makes the separator literal, so "." or "|" splits on that character, not
        // as a regex. Each item is trimmed and blank items are dropped, so "a, ,b," with "," gives
        // [a, b].
        for (String item : Arrays.asList(value.split(java.util.regex.Pattern.quote(separator)))) {
            if (!TextUtils.isEmpty(item.trim())) {
                list.add(item.trim());
            }
        }
        return list;
    }
}
