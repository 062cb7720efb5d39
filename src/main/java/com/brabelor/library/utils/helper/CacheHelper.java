/*
 * Stores red-dot badge flags and an invite counter as strings in AGSharedPreferences, each under a
 * fixed key. The system message flag reads false when unset. The clinic time and record config
 * flags read true until their hide methods write "false". The invite counter is kept as a decimal
 * string and is increased by a read followed by a write.
 */
package com.brabelor.library.utils.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.other.StringUtils;

public class CacheHelper {
    public static final String SystemMessageRed = "SystemMessageRed";
    //是否展示系统消息小红点
    public static void setSystemMessage(Context context, boolean isShow) {
        AGSharedPreferences.setSharePReferencesValue(SystemMessageRed, String.valueOf(isShow), context);
    }

    /**
     * Unset or empty means no dot. Any case of "true" counts, so "TRUE" shows the dot, and any
     * other value hides it.
     */
    public static boolean showSystemMessageRed(Context context) {
        String sysString = AGSharedPreferences.getValueBySharePreference(SystemMessageRed, context);
        if (TextUtils.isEmpty(sysString)) {
            return false;
        }
        return sysString.toLowerCase().equals("true");
    }

    /**
     * Unlike the system message flag, an unset key returns true, so the dot shows until
     * hideClinicsTimeRed stores "false".
     */
    public static boolean showClinicsTimeRed(Context context) {
        String SystemMessageRed = "ClinicsTimeRed";
        String sysString = AGSharedPreferences.getValueBySharePreference(SystemMessageRed, context);
        if (TextUtils.isEmpty(sysString)) {
            return true;
        }
        return sysString.toLowerCase().equals("true");
    }

    public static void hideClinicsTimeRed(Context context) {
        String SystemMessageRed = "ClinicsTimeRed";
        AGSharedPreferences.setSharePReferencesValue(SystemMessageRed, "false", context);
    }

    /**
     * Same default-true rule as showClinicsTimeRed, under its own key.
     */
    public static boolean showRecordConfigRed(Context context) {
        String SystemMessageRed = "RecordConfigRed";
        String sysString = AGSharedPreferences.getValueBySharePreference(SystemMessageRed, context);
        if (TextUtils.isEmpty(sysString)) {
            return true;
        }
        return sysString.toLowerCase().equals("true");
    }

    public static void hideRecordConfigRed(Context context) {
        String SystemMessageRed = "RecordConfigRed";
        AGSharedPreferences.setSharePReferencesValue(SystemMessageRed, "false", context);
    }

    public static void addClinicDoctorInvite(Context context) {
        String systemMessageRed = "ClinicDoctorInvite";
        // Read then write: a stored "2" becomes "3", and an unset key reads as 0 and becomes "1".
        int value = getClinicDoctorInvite(context);
        AGSharedPreferences.setSharePReferencesValue(systemMessageRed, String.valueOf(value + 1), context);
    }

    public static int getClinicDoctorInvite(Context context) {
        String systemMessageRed = "ClinicDoctorInvite";
        String sysString = AGSharedPreferences.getValueBySharePreference(systemMessageRed, context);
        // The stored string is parsed with SafeInt, with 0 passed as the default.
        int value = StringUtils.SafeInt(sysString, 0);
        return value;
    }

    public static void removeClinicDoctorInvite(Context context) {
        String systemMessageRed = "ClinicDoctorInvite";
        // Clears the key, so the next getClinicDoctorInvite reads the default 0.
        AGSharedPreferences.clearInfo(context, systemMessageRed);
    }
}
