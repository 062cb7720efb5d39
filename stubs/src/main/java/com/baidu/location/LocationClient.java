// Stand-in for the Baidu location SDK's LocationClient. There is no positioning service here: the
// device's position is read from settings (Java system properties, with the defaults below) and
// reported to the registered listeners on the main thread once per start(), or every scanSpan ms.
//   baidu.location.latitude / longitude, baidu.location.province / city / district / street,
//   baidu.location.describe, baidu.location.poi (comma separated POI names)
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = readLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    private BDLocation readLocation() {
        BDLocation location = new BDLocation();
        // The fix is labelled with the requested coordinate type, but the coordinates below are
        // the raw settings, unconverted; the Baidu SDK converts its positions into the requested
        // system.
        location.setCoorType(mOption.coorType);
        location.setLatitude(Double.parseDouble(System.getProperty("baidu.location.latitude", "39.915119")));
        location.setLongitude(Double.parseDouble(System.getProperty("baidu.location.longitude", "116.403963")));
        if (mOption.isNeedAddress) {
            location.setAddr(new Address("中国",
                    System.getProperty("baidu.location.province", "北京市"),
                    System.getProperty("baidu.location.city", "北京市"),
                    System.getProperty("baidu.location.district", "东城区"),
                    System.getProperty("baidu.location.street", "东长安街")));
        }
        if (mOption.isNeedLocationDescribe) {
            location.setLocationDescribe(System.getProperty("baidu.location.describe", "在天安门附近"));
        }
        List<Poi> pois = new ArrayList<>();
        if (mOption.isNeedLocationPoiList) {
            String names = System.getProperty("baidu.location.poi", "天安门,故宫博物院,中山公园");
            int i = 0;
            for (String name : names.split(",")) {
                if (!name.trim().isEmpty()) {
                    pois.add(new Poi(String.valueOf(i++), name.trim()));
                }
            }
        }
        location.setPoiList(pois);
        return location;
    }
}
