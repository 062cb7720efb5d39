/*
 * Builds the common parameter set sent with API requests: brand, payload, platform, time, token,
 * app version and an MD5 signature over them. init should run first, because brand and version are
 * static fields read by every builder and stay empty until then. getMapString returns the fields
 * as plain strings and getMapBody returns them as multipart parts; both sign with the same
 * timestamp they send.
 */
package com.brabelor.library.rxjava;

import android.text.TextUtils;
import android.util.Log;

import com.ag.common.date.DateUtil;
import com.ag.common.encode.MD5Util;
import com.ag.common.other.StringUtils;
import com.brabelor.library.utils.helper.DataHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 通用业务相关工具类
 */
public class YSSHttpHelper {

    /**
     * 终端品牌
     */
    private static String mBrand = "";

    /**
     * app版本号
     */
    private static String mAppVersion = "";


    /**
     * 初始化工具类
     */
    public static void init(String brand,String AppVersion)
    {
        mBrand = brand;
        mAppVersion = AppVersion;
    }

    /**
     * 判断是否是医生端app
     */
    public static boolean isDoctorApp()
    {
        // An empty brand, including before init, counts as the doctor app; otherwise the brand is
        // compared to "doctor" after lower-casing, so "Doctor" also matches.
        return TextUtils.isEmpty(mBrand) || mBrand.toLowerCase().equals("doctor");
    }

    /**
     * 签名密钥
     */
    private static final String mKey = "YOUR_SIGN_KEY";

    /**
     * 获取客户端请求的签名
     */
    private static String getSignString(String mTicks, String data, String token) {
        String mPlatform = "android";
        // Each field name is followed by its value, in alphabetical order of names; for example,
        // brand "b" and data "{}" give a string starting "brandbdata{}key" before the MD5 is
        // taken.
        StringBuffer sb = new StringBuffer();
        sb.append("brand").append(mBrand);
        sb.append("data").append(data);
        sb.append("key").append(mKey);
        sb.append("platform").append(mPlatform);
        sb.append("time").append(mTicks);
        sb.append("token").append(token);
        sb.append("version").append(mAppVersion);
        String md5Sign = MD5Util.getMD5String(sb.toString());
        Log.d("","md5Sign=="+md5Sign);
        return md5Sign;
    }


    /**
     * 获取请求的参数组装
     */
    public static Map<String, String> getMapString(String data) {

        String token = DataHelper.getInstance().getToken();
        return getMapString(data, StringUtils.SafeString(token));
    }

    /**
     * 获取请求的参数组装
     */
    public static Map<String, String> getMapString(String data, String token) {
        Map<String, String> map = new HashMap<>();
        // One timestamp feeds both the signature and the time field, so the two always agree.
        String mTicks = String.valueOf(DateUtil.getChinaTimeMillis());
        String mPlatform = "android";
        map.put("brand", mBrand);
        map.put("data", data);
        // The signature is sent under the username key.
        map.put("username", getSignString(mTicks, data, token));
        map.put("platform", mPlatform);
        map.put("time", mTicks);
        map.put("token", token);
        map.put("version", mAppVersion);
        return map;
    }


    /**
     * 获取请求的参数组装
     */
    public static Map<String, RequestBody> getMapBody(String data) {

        String token = StringUtils.SafeString(DataHelper.getInstance().getToken());
        // Same fields and signature as getMapString, but each value is wrapped as a
        // multipart/form-data part.
        Map<String, RequestBody> map = new HashMap<>();

        String mTicks = String.valueOf(DateUtil.getChinaTimeMillis());
        String mPlatform = "android";
        MediaType mediaType = MediaType.parse("multipart/form-data");
        map.put("brand", RequestBody.create(mediaType, mBrand));
        map.put("data", RequestBody.create(mediaType, data));
        map.put("username", RequestBody.create(mediaType, getSignString(mTicks, data, token)));
        map.put("platform", RequestBody.create(mediaType, mPlatform));
        map.put("time", RequestBody.create(mediaType, mTicks));
        map.put("token", RequestBody.create(mediaType, token));
        map.put("version", RequestBody.create(mediaType, mAppVersion));
        return map;
    }

    /**
     * url encode
     */
    public static String UrlEncode(String encodedURL) {
        // Encodes as form data, so "a b&c" becomes "a+b%26c"; if encoding throws, the input is
        // returned unchanged.
        try {
            encodedURL = URLEncoder.encode(encodedURL, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedURL;
    }
}
