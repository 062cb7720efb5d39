/*
 * Wraps a single Baidu LocationClient that is configured once, at construction, to report a
 * one-shot fix with address, location description and nearby POI list in the chosen coordinate
 * system. Callers register a listener, call start to request a fix and call stop when done;
 * results arrive only through the registered listeners. start and stop share a lock and check
 * isStarted first, so repeated calls do nothing extra.
 */
package com.ag.baidumap;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：一个 LocationClient，带地址、位置描述和周边 POI
 */
public class LocationService {
    private final LocationClient mClient;
    private final Object mLock = new Object();

    public LocationService(Context context, CoorType coorType) {
        synchronized (mLock) {
            mClient = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();
            option.setCoorType(coorType.getValue());
            // A scan span of 0 asks for a single fix per start rather than periodic updates.
            option.setScanSpan(0);
            option.setOpenGps(true);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            mClient.setLocOption(option);
        }
    }

    public void registerListener(BDAbstractLocationListener listener) {
        mClient.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        mClient.unRegisterLocationListener(listener);
    }

    public void start() {
        synchronized (mLock) {
            if (!mClient.isStarted()) {
                mClient.start();
            }
        }
    }

    public void stop() {
        synchronized (mLock) {
            if (mClient.isStarted()) {
                mClient.stop();
            }
        }
    }
}
