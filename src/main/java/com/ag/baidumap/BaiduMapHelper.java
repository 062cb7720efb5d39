/*
 * Obtains a single location fix from the Baidu location SDK and hands it to a caller-supplied
 * callback. initialize must run before start or destroy, since it creates the LocationService,
 * wires in the private listener and stores the callback. After each start, the first fix stops the
 * service, is saved in bdLocation and is passed through the handler, so the callback runs on the
 * thread whose Looper created this helper rather than on the SDK's thread.
 */
package com.ag.baidumap;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class BaiduMapHelper {
    BDLocation bdLocation = null;
    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

    public interface IMapLocationResult {
         void onMapLocationResult(BDLocation location);
    }
    private LocationService mLocationService;
    private MyLocationListener myLocationListener;
    private IMapLocationResult iMapLocationResult;
    public void initialize(Context context, CoorType coorType, IMapLocationResult iMapLocationResult){
        this.iMapLocationResult = iMapLocationResult;
        myLocationListener = new MyLocationListener();
        mLocationService = new LocationService(context.getApplicationContext(),coorType);
        mLocationService.registerListener(myLocationListener);
    }

    public void start(){
        mLocationService.start();
    }

    public void destroy(){
        mLocationService.stop();
        mLocationService.unregisterListener(myLocationListener);
    }

    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping on the first fix makes each start() produce one result; call start() again
            // for a fresh location.
            mLocationService.stop();
            bdLocation = location;
            // The message code is not checked by handleMessage; any message delivers the last
            // stored bdLocation.
            handler.sendEmptyMessage(1);
        }
    }


    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(iMapLocationResult != null){
                iMapLocationResult.onMapLocationResult(bdLocation);
            }
        }
    };

}
