/*
 * Converts strings to and from UTF-8 Base64 text; null or empty input gives an empty string.
 */
package com.ag.common.encode;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 密码在请求中以 BASE64 传输，IM 密码以 BASE64 返回
 */
public class AGEncryptUtil {

    public static String encryptBASE64(String value) {
        if (value == null) {
            return "";
        }
        // NO_WRAP leaves out line breaks, so long input still encodes to a single line.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decryptBASE64(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
