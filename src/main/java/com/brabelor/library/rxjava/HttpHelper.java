/*
 * Builds the signed parameter set that goes with each API request. init and initKey must run
 * first: they keep brand and app version in static fields, which stay empty until init runs, and
 * store the signing key in shared preferences. The getMapString overloads take the payload, fetch
 * the current login token, stamp the time and sign them all into a string map. getMapBody produces
 * the same fields as multipart parts.
 */
package com.brabelor.library.rxjava;

import android.util.Log;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.date.DateUtil;
import com.ag.common.encode.MD5Util;
import com.ag.common.other.StringUtils;
import com.google.gson.Gson;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpHelper {
    private static String mAppVersion = "";
    private static String mBrand = "";

    public static void init(final String brand, final String versionName) {
        mBrand = brand;
        mAppVersion = versionName;
    }

    public static void initKey(final String key) {
        AGSharedPreferences.setSharePReferencesValue("http_key", key, BaseApplication.getInstance());
    }

    /**
     * Joins each name with its value in alphabetical order of the names, then hashes the result
     * with MD5. With brand b1, data {}, time 1000, token t and version 2 the input is
     * brandb1data{}key<key>platformandroidtime1000tokentversion2. The key is part of the signature
     * but is never sent itself.
     */
    private static String getSignString(final String _time, final String _data, final String _token) {
        String mMD5_STR = AGSharedPreferences.getValueBySharePreference("http_key", BaseApplication.getInstance());
        StringBuffer sb = new StringBuffer();
        sb.append("brand");
        sb.append(mBrand);
        sb.append("data");
        sb.append(_data);
        sb.append("key");
        sb.append(mMD5_STR);
        sb.append("platform");
        sb.append("android");
        sb.append("time");
        sb.append(_time);
        sb.append("token");
        sb.append(_token);
        sb.append("version");
        sb.append(mAppVersion);

        String md5Sign = MD5Util.getMD5String(sb.toString());
        Log.d("", "md5Sign==" + md5Sign);
        return md5Sign;
    }

    public static Map<String, String> getMapString(final String dataJson) {
        String token = StringUtils.SafeString(DataHelper.getInstance().getToken());
        return getMapString(dataJson, token);
    }

    /**
     * A null model is sent as empty data rather than being serialized.
     */
    public static <T> Map<String, String> getMapString(final T dataModel) {
        String token = DataHelper.getInstance().getToken();
        String dataJson = "";
        if (dataModel != null)
            dataJson = new Gson().toJson(dataModel);
        return getMapString(dataJson, StringUtils.SafeString(token));
    }

    public static Map<String, String> getMapString(final String dataJson, final String _token) {
        Map<String, String> map = new HashMap<>();
        // The time is read once, so the signed time and the sent time entry match; reading it
        // twice could let them differ.
        String _time = String.valueOf(DateUtil.getChinaTimeMillis());
        map.put("brand", mBrand);
        map.put("data", dataJson);
        // The signature is sent under the username key.
        map.put("username", getSignString(_time, dataJson, _token));
        map.put("platform", "android");
        map.put("time", _time);
        map.put("token", _token);
        map.put("version", mAppVersion);

        return map;
    }

    public static Map<String, RequestBody> getMapBody(String dataJson) {
        String token = StringUtils.SafeString(DataHelper.getInstance().getToken());
        Map<String, RequestBody> map = new HashMap<>();
        String _time = String.valueOf(DateUtil.getChinaTimeMillis());
        MediaType mediaType = MediaType.parse("multipart/form-data");
        map.put("brand", RequestBody.create(mediaType, mBrand));
        map.put("data", RequestBody.create(mediaType, dataJson));
        map.put("username", RequestBody.create(mediaType, getSignString(_time, dataJson, token)));
        map.put("platform", RequestBody.create(mediaType, "android"));
        map.put("time", RequestBody.create(mediaType, _time));
        map.put("token", RequestBody.create(mediaType, token));
        map.put("version", RequestBody.create(mediaType, mAppVersion));
        return map;
    }

    /**
     * If encoding throws, including for a null keyword, the exception is caught and the input is
     * returned as given.
     */
    public static String UrlEncode(String keyword) {
        String s = keyword;
        try {
            s = URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
