/*
 * Reads typed values out of a Bundle, either one passed in directly or the one nested in an Intent
 * under the Key_Bundle extra. Every getter comes as an Intent overload and a Bundle overload that
 * follow the same rule: a missing bundle gives null for object types or the caller's default for
 * primitives. The Parcelable getters point the bundle at the given class's loader before reading.
 * The key constants give senders and receivers shared names for the nested bundle and its entries.
 */
package com.ag.common.helper;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class BundleHelper {
    /**
     * Every Intent overload looks only here, so senders must put their values in a Bundle stored
     * under this extra name, not directly on the Intent.
     */
    public final static String Key_Bundle = "Key_Bundle";
    public final static String Key_Object = "Key_Object";
    public final static String Key_1 = "Key_1";
    public final static String Key_2 = "Key_2";
    public final static String Key_3 = "Key_3";
    public final static String Key_4 = "Key_4";
    public final static String Key_Params = "Key_Params";

    /**
     * Only the nested bundle is null-checked; the intent itself must be non-null. Null comes back
     * both when there is no nested bundle and when the key is absent.
     */
    public static String getBundleString(Intent intent, String key) {
        Bundle bundle = intent.getBundleExtra(Key_Bundle);

        if (bundle != null) {
            return bundle.getString(key);
        }
        return null;
    }

    public static String getBundleString(Bundle bundle, String key) {

        if (bundle != null) {
            return bundle.getString(key);
        }
        return null;
    }

    /**
     * The default covers two cases, no nested bundle and no such key, so the caller cannot tell
     * them apart.
     */
    public static int getBundleInt(Intent intent, String key, int defaultValue) {
        Bundle bundle = intent.getBundleExtra(Key_Bundle);

        if (bundle != null) {
            return bundle.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static int getBundleInt(Bundle bundle, String key, int defaultValue) {
        if (bundle != null) {
            return bundle.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static boolean getBundleBoolean(Intent intent, String key, boolean defaultValue) {
        Bundle bundle = intent.getBundleExtra(Key_Bundle);

        if (bundle != null) {
            return bundle.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static boolean getBundleBoolean(Bundle bundle, String key, boolean defaultValue) {
        if (bundle != null) {
            return bundle.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * The int default is widened to long, so a default of -1 returns -1L when the bundle or the
     * key is missing.
     */
    public static long getBundleLong(Intent intent, String key, int defaultValue) {
        Bundle bundle = intent.getBundleExtra(Key_Bundle);

        if (bundle != null) {
            return bundle.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public static long getBundleLong(Bundle bundle, String key, int defaultValue) {
        if (bundle != null) {
            return bundle.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * The cast to T is unchecked because of erasure, so a stored value of another type does not
     * fail here; it throws ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBundleSerializable(Intent intent, String key) {
        Bundle bundle = intent.getBundleExtra(Key_Bundle);

        if (bundle != null) {
            return (T) bundle.getSerializable(key);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBundleSerializable(Bundle bundle, String key) {
        if (bundle != null) {
            return (T) bundle.getSerializable(key);
        }
        return null;
    }

    /**
     * Setting the class loader before reading lets the bundle find the Parcelable's class when it
     * unmarshals; t must be non-null whenever a nested bundle exists.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBundleParcelable(Intent intent, String key, Class t) {
        T to = null;

        Bundle bundle = intent.getBundleExtra(Key_Bundle);
        if (bundle != null) {
            bundle.setClassLoader(t.getClassLoader());
            to = (T) bundle.getParcelable(key);
        }

        return to;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBundleParcelable(Bundle bundle, String key, Class t) {

        T to = null;

        if (bundle != null) {
            bundle.setClassLoader(t.getClassLoader());
            to = (T) bundle.getParcelable(key);
        }

        return to;
    }

    /**
     * The raw ArrayList cast does not check element types, so a list of another Parcelable type
     * comes back unchanged and only fails when its elements are used.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getBundleParcelableList(Intent intent, String key, Class t) {
        ArrayList<T> list = null;
        Bundle bundle = intent.getBundleExtra(Key_Bundle);

        if (bundle != null) {
            bundle.setClassLoader(t.getClassLoader());
            list = (ArrayList) bundle.getParcelableArrayList(key);
        }

        return list;
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getBundleParcelableList(Bundle bundle, String key, Class t) {

        ArrayList<T> list = null;

        if (bundle != null) {
            bundle.setClassLoader(t.getClassLoader());
            list = (ArrayList) bundle.getParcelableArrayList(key);
        }

        return list;
    }


    /**
     * Bundle.get returns whatever type was stored under the key, so callers need an instanceof
     * check before they cast.
     */
    public static Object getBundleObject(Intent intent, String key) {
        Bundle bundle = intent.getBundleExtra(Key_Bundle);

        if (bundle != null) {
            return bundle.get(key);
        }
        return null;
    }


    public static Object getBundleObject(Bundle bundle, String key) {

        if (bundle != null) {
            return bundle.get(key);
        }
        return null;
    }
}
