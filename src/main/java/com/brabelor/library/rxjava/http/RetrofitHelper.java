/*
 * Builds one Retrofit client lazily and keeps one proxy per service interface, handed out by the
 * getters. The first getInstance call runs the constructor, which reads ServiceConfig.Base_Url and
 * the application's debuggable flag, so both must be ready before that call. Every proxy shares
 * one OkHttpClient with 20-second timeouts and a logging interceptor, plus a Gson converter and
 * the RxJava call adapter, so interface methods can return Observables of parsed JSON. The fields
 * are set only in the constructor, so each getter returns the same object on every call.
 */
package com.brabelor.library.rxjava.http;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.rxjava.interfaces.RxAccountService;
import com.brabelor.library.rxjava.interfaces.RxAudioService;
import com.brabelor.library.rxjava.interfaces.RxCaseService;
import com.brabelor.library.rxjava.interfaces.RxClinicsFreeService;
import com.brabelor.library.rxjava.interfaces.RxClinicsService;
import com.brabelor.library.rxjava.interfaces.RxCommonService;
import com.brabelor.library.rxjava.interfaces.RxDoctorService;
import com.brabelor.library.rxjava.interfaces.RxFoundService;
import com.brabelor.library.rxjava.interfaces.RxIMFriendService;
import com.brabelor.library.rxjava.interfaces.RxLuckDrawService;
import com.brabelor.library.rxjava.interfaces.RxMavinService;
import com.brabelor.library.rxjava.interfaces.RxMedicineService;
import com.brabelor.library.rxjava.interfaces.RxPattientService;
import com.brabelor.library.rxjava.interfaces.RxShareService;
import com.brabelor.library.rxjava.interfaces.RxShopService;
import com.brabelor.library.rxjava.interfaces.RxUserService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofix 配置
 */
public class RetrofitHelper {

    /**
     * Seconds, applied separately to connect, read and write, so each is a per-stage limit and not
     * a cap on a whole call.
     */
    private static final int DEFAULT_TIMEOUT = 20;

    /**
     * Volatile so that the double-checked lock in getInstance never lets another thread see a
     * reference to a half-built instance.
     */
    private static volatile RetrofitHelper instance;
    /**
     * Each field holds the Retrofit proxy for one interface; all are set in the constructor and
     * only read afterwards.
     */
    private RxCommonService mRxCommonService;
    private RxDoctorService mRxDoctorService;
    private RxIMFriendService mRxIMFriendService;
    private RxPattientService mRxPattientService;
    private RxUserService mRxUserService;
    private RxMedicineService mRxMedicineService;
    private RxClinicsService mRxClinicsService;
    private RxAccountService mRxAccountService;
    private RxFoundService mRxFoundService;
    private RxShopService mRxShopService;
    private RxShareService mRxShareService;
    private RxCaseService mRxCaseService;
    private RxAudioService mRxAudioService;
    private RxMavinService mRxMavinService;
    private RxClinicsFreeService mRxClinicsFreeService;
    private RxLuckDrawService mRxLuckDrawService;


    /**
     * Private so getInstance is the only way in. BaseApplication.getInstance() must already return
     * the application here, and Base_Url must already hold the server address.
     */
    private RetrofitHelper() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Sends every line OkHttp logs to logcat under the tag RetrofitHelper.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("RetrofitHelper","OkHttp: " + message);
            }
        });
        // Bodies carry tokens and signatures, so only a debuggable build logs them.
        boolean debuggable = (BaseApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // BODY logs request and response lines, headers and bodies; NONE makes the interceptor
        // pass requests through without logging.
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // OkHttp进行添加拦截器loggingInterceptor
        builder.addInterceptor(logging);

        // Base_Url is read only here, so changing it after the first getInstance call has no
        // effect on this instance. Retrofit rejects a URL it cannot parse, so an unset empty value
        // makes construction throw.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ServiceConfig.Base_Url)
                .build();

        // By default Retrofit does not check the interface annotations here; a bad annotation
        // fails only when that method is first called.
        mRxCommonService = retrofit.create(RxCommonService.class);
        mRxDoctorService = retrofit.create(RxDoctorService.class);
        mRxIMFriendService = retrofit.create(RxIMFriendService.class);
        mRxPattientService = retrofit.create(RxPattientService.class);
        mRxUserService = retrofit.create(RxUserService.class);
        mRxMedicineService = retrofit.create(RxMedicineService.class);
        mRxClinicsService = retrofit.create(RxClinicsService.class);
        mRxAccountService = retrofit.create(RxAccountService.class);
        mRxFoundService = retrofit.create(RxFoundService.class);
        mRxShopService = retrofit.create(RxShopService.class);
        mRxShareService = retrofit.create(RxShareService.class);
        mRxCaseService = retrofit.create(RxCaseService.class);
        mRxAudioService = retrofit.create(RxAudioService.class);
        mRxMavinService = retrofit.create(RxMavinService.class);
        mRxClinicsFreeService = retrofit.create(RxClinicsFreeService.class);
        mRxLuckDrawService = retrofit.create(RxLuckDrawService.class);
    }

    /**
     * 单例模式
     * 获取RetrofitHelper对象实例，线程同步
     */
    public static RetrofitHelper getInstance() {
        // The first check, without the lock, means calls made after the instance exists never
        // synchronize.
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                // The second check, under the lock, stops a thread that waited while another built
                // the instance from building a second one.
                if (instance == null) {
                    // If the constructor throws, instance stays null and the next call tries
                    // again.
                    instance = new RetrofitHelper();
                }
            }
        }

        return instance;
    }

    /**
     * The getters make no null checks, because every field is set once the constructor returns.
     */
    public RxCommonService getRxCommonService() {
        return mRxCommonService;
    }

    public RxDoctorService getRxDoctorService() {
        return mRxDoctorService;
    }

    public RxIMFriendService getRxIMFriendService() {
        return mRxIMFriendService;
    }

    public RxPattientService getRxPattientService() {
        return mRxPattientService;
    }

    public RxUserService getRxUserService() {
        return mRxUserService;
    }

    public RxMedicineService getRxMedicineService() {
        return mRxMedicineService;
    }

    public RxClinicsService getRxClinicsService() {
        return mRxClinicsService;
    }

    public RxAccountService getRxAccountService() {
        return mRxAccountService;
    }

    public RxFoundService getRxFoundService() {
        return mRxFoundService;
    }

    public RxShopService getRxShopService() {
        return mRxShopService;
    }

    public RxShareService getRxShareService() {
        return mRxShareService;
    }

    public RxAudioService getrxAudioService() {
        return mRxAudioService;
    }

    public RxMavinService getRxMavinService() {
        return mRxMavinService;
    }

    public RxCaseService getRxCaseService() {
        return mRxCaseService;
    }

    public RxClinicsFreeService getRxClinicsFreeService() {
        return mRxClinicsFreeService;
    }

    public RxLuckDrawService getRxLuckDrawService() {
        return mRxLuckDrawService;
    }
}
