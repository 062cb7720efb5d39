/*
 * Stores app settings as strings in one named SharedPreferences file, adds Gson-based reading of
 * JSON-encoded objects, and keeps a first-launch flag. Writes use apply, so the disk write is
 * queued while later reads see the new value at once.
 */
package com.ag.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 本地配置：所有值以字符串存于同一个 SharedPreferences 文件，对象以 json 保存
 */
public class AGSharedPreferences {
    private static final String PREFERENCES_NAME = "AGSharedPreferences";
    private static final String KEY_FIRST_APP_ENTER = "AG_First_App_Enter";

    private static SharedPreferences getPreferences(Context context, int mode) {
        return context.getSharedPreferences(PREFERENCES_NAME, mode);
    }

    /**
     * Always uses MODE_PRIVATE; a null value removes the key, as putString documents.
     */
    public static void setSharePReferencesValue(String key, String value, Context context) {
        getPreferences(context, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getValueBySharePreference(String key, Context context) {
        return getValueBySharePreference(key, Context.MODE_PRIVATE, context);
    }

    /**
     * Returns null when the key has never been written.
     */
    public static String getValueBySharePreference(String key, int mode, Context context) {
        return getPreferences(context, mode).getString(key, null);
    }

    /**
     * 读取以 json 保存的对象，未保存或无法解析时为 null
     */
    public static <T> T getObjectFromJson(Context context, String key, Class<T> cls) {
        String json = getValueBySharePreference(key, context);
        // An absent key and an empty string both return null without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON or a type mismatch is caught and returned as null, so callers cannot
            // tell it apart from a missing value.
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clearInfo(Context context, String key) {
        getPreferences(context, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * 是否第一次进入 App（setFirstAppEnter 之前为 true）
     */
    public static boolean isFirstAppEnter(Context context) {
        // Any stored value other than "1", including none, counts as a first entry.
        return !"1".equals(getValueBySharePreference(KEY_FIRST_APP_ENTER, context));
    }

    public static void setFirstAppEnter(Context context) {
        setSharePReferencesValue(KEY_FIRST_APP_ENTER, "1", context);
    }
}
