/*
 * Validates 11-digit mobile numbers against one precompiled pattern and returns the normalized
 * digits.
 */
package com.ag.common.pattern;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class PatternUtil {
    /**
     * Requires exactly 11 digits: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 手机号合法时返回去掉空格的号码，否则为 null
     */
    public static String checkMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return null;
        }
        // Spaces and hyphens are removed before the prefix check, so a spaced "+86 ..." input
        // still matches. Only a literal "+86" prefix is stripped.
        String value = mobile.replace(" ", "").replace("-", "");
        if (value.startsWith("+86")) {
            value = value.substring(3);
        }
        return MOBILE.matcher(value).matches() ? value : null;
    }
}
