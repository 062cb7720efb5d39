/*
 * A process-wide singleton that wires up app services at startup and keeps the Application for
 * later use. init must run first: it stores the Application, sets the base URL, then sets up crash
 * reporting, HTTP signing, the activity stack, the image loader, the OkHttp/Retrofit stack and the
 * circular animation. Later methods, such as initUserAgent, initEMChat and connectionChange, read
 * mApplication and fail if init has not run. Network loss is reported through connectionChange.
 * The listener posts a message to mHandler, which shows at most one connection-error dialog at a
 * time.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ag.common.anim.CircularAnim;
import com.ag.common.config.AGSharedPreferences;
import com.ag.common.dialog.AGDialogUtil;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.http.OkHttpUtils;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.common.res.AGPackage;
import com.ag.common.update.IAlertDialogResult;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.http.RetrofitHelper;
import com.ag.http.SystemUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.easeui.HMSPushHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.Bugly;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.ThirdPushParams;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.concurrent.TimeUnit;

public class InitHelper {

    /**
     * volatile makes a fully constructed instance visible to threads that skip the lock in
     * getInstance.
     */
    private static volatile InitHelper instance = null;
    private Application mApplication;

    private final String TAG = getClass().getSimpleName();
    private ConnectionHelper mConnectHelper;
    /**
     * The field starts as "" but clearData sets it to null, so readers must handle both.
     */
    public String currentUserNick = "";

    /**
     * 初始化InitHelper
     */
    private InitHelper() {
    }

    /**
     * 单例模式获取InitHelper
     */
    public static InitHelper getInstance() {
        // The first check avoids locking once the instance exists. The second, inside the lock,
        // stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (InitHelper.class) {
                if (instance == null) {
                    instance = new InitHelper();
                }
            }
        }
        return instance;
    }

    public void clearData() {
        currentUserNick = null;
    }

    /**
     * 必须在第一个类中使用
     *
     * @param application
     */
    public void init(Application application, String base_url, String publicKey, String appId) {
        // Order matters. mApplication is set first because the later steps read it, and Base_Url
        // is set before initHttpUtils reads it.
        mApplication = application;
        ServiceConfig.Base_Url = base_url;
        //初始化crash
        initCrash(appId);
        //初始化Key
        HttpHelper.init(publicKey, AGPackage.getPackageVersion(mApplication.getApplicationContext()));
        //初始化activity
        ActivityHelper.getInstance().clearStack();
        //初始化ImageLoader
        initImageLoader();
        //初始化网络
        initHttpUtils();
        //初始化圆形动画
        CircularAnim.init(700, 500, R.color.color_white);
    }

    /**
     * 【必须】初始化全局Key
     *
     * @param key
     */
    public void initKey(String key) {
        HttpHelper.initKey(key);
    }

    /**
     * 获取application
     *
     * @return
     */
    public Application getApplication() {
        return mApplication;
    }

    /**
     * 初始化CrashReport
     *
     * @param appId
     */
    private void initCrash(String appId) {
        Bugly.init(mApplication.getApplicationContext(), appId, true);
    }

    /**
     * 【必须】初始化userAgent
     *
     * @param value
     */
    public void initUserAgent(String value) {
        // The value is stored under the "userAgent" key in shared preferences through the
        // Application, so init must have run.
        AGSharedPreferences.setSharePReferencesValue("userAgent", value, mApplication);
    }

    /**
     * 初始化环信
     */
    public void initEMChat(boolean mDebug, ThirdPushParams mThirdPushParams) {
        //初始化环信
        EMHelper.getInstance().init(mApplication.getApplicationContext(), mDebug, mThirdPushParams);
        HMSPushHelper.getInstance().initHMSAgent(mApplication);//华为推送
    }


    /**
     * 当用户被踢下线或者被强制退出时的回调
     *
     * @param listener
     */
    public void initUserRemoveListener(EMHelper.OnUserRemoveListener listener) {
        EMHelper.getInstance().setOnUserRemoveListener(listener);
    }

    /**
     * 消息控制的监听
     */
    public void initMessageControlListener(EMHelper.OnMessageControlListener onMessageControlListener) {
        EMHelper.getInstance().setOnMessageControlListener(onMessageControlListener);
    }

    /**
     * 初始化网络
     */
    private void initHttpUtils() {
        // Connect timeout is 30000 ms for OkHttpUtils. 30 is passed as the Retrofit timeout.
        OkHttpUtils.getInstance().setConnectTimeout(30000, TimeUnit.MILLISECONDS);
        // The same ServiceConfig.Base_Url set in init becomes the Retrofit base URL, and the user
        // agent header comes from SystemUtil.
        RetrofitHelper.getInstance()
                .setTimeOut(30)
                .initBaseUrl(ServiceConfig.Base_Url)
                .setIgoreHttps(false)
                // Bodies carry tokens and signatures, so only a debuggable build logs them.
                .setHttpLogger((mApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0 ? null : message -> {
                    Log.d("RetrofitHelper", "OkHttp: " + message);
                })
                .initProgressDialog(context -> new AGProgressDialog(context, null))
                .setOnToastListener(message -> {
                    // Every message is toasted. Only messages containing that marker string are
                    // also uploaded.
                    toast(message);
                    //包含这种字符串，手动上传错误消息推送
                    if (message.contains("IM登录失败")) {
                        uploadErrorMsg(message);
                    }
                })
                .setNetworkInterceptor(true, SystemUtil.getUserAgent(mApplication))
                .build();
    }

    /**
     * 上传错误消息推送
     *
     * @param message
     */
    public void uploadErrorMsg(String message) {
        // The response is ignored, because the success callback is empty.
        ServiceFactory.getInstance().getRxCommonHttp().uploadErrorMsg(message, new ProgressSubscriber<CommonJson<Object>>(res -> {

        }));
    }

    /**
     * 初始化异步加载图片，使用习惯的类图片更新
     */
    private void initImageLoader() {
        // 设置ImageLoader的配置参数
        DisplayImageOptions options = new DisplayImageOptions.Builder()    //
                .showImageOnLoading(R.color.bg_no_photo)// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.null_pic)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.null_pic)// 设置图片加载或解码过程中发生错误显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .build();// 构建完成
        // Two worker threads run at priority NORM_PRIORITY - 2, tasks are processed in FIFO order,
        // and only one size per URI is kept in memory. Disk cache file names are MD5 hashes of the
        // URIs.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                mApplication.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())// 将保存的时候的URI名称用MD5加密
                .tasksProcessingOrder(QueueProcessingType.FIFO)// 设置图片下载和显示的工作队列排序
                .defaultDisplayImageOptions(options).build();
        // This must run before any ImageLoader display call, including those in ImageHelper. The
        // loader refuses to display without a configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * toast提示
     *
     * @param message
     */
    public void toast(String message) {
        BaseApplication.getInstance().toast(message);
    }

    /**
     * This flag keeps a second connection-error dialog from opening while one is shown. Both
     * dialog buttons reset it.
     */
    private boolean isShowDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance. The
     * dialog is built on that thread whatever thread reports the error.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Activity mActivity = ActivityHelper.getInstance().getLastActivity();
                    // If no activity is on the stack, the message is dropped. A later connection
                    // error tries again.
                    if (!isShowDialog && mActivity != null) {
                        isShowDialog = true;
                        AGDialogUtil.showDialog(mActivity, false, mApplication.getString(R.string.str_connection_error), mApplication.getString(R.string.str_setting), mApplication.getString(R.string.str_exit), new IAlertDialogResult() {

                            @Override
                            public void resultOK() {
                                isShowDialog = false;
                                // OK opens the system Wi-Fi settings, and Cancel finishes every
                                // tracked activity.
                                AGActivity.showSystemWifiSetting(mApplication.getApplicationContext());
                            }

                            @Override
                            public void resultCancel() {
                                isShowDialog = false;
                                ActivityHelper.getInstance().finishAllActivity();
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * 开启网络状态监听
     */
    public void connectionChange() {
        // The ConnectionHelper is created once and reused. Each call registers another listener
        // with it.
        if (mConnectHelper == null) {
            mConnectHelper = new ConnectionHelper(mApplication.getApplicationContext());
        }
        mConnectHelper.registerNetworkReceiver(new ConnectionHelper.IConnectionChangeListener() {

            @Override
            public void onConnectError() {
                // Message 1 is the only message handleMessage acts on.
                mHandler.sendEmptyMessage(1);
            }

        });
    }
}
