/*
 * Acts as the shared Application base: it sets up the sharing, download and leak-detection
 * libraries at startup and holds process-wide state that screens reach through getInstance().
 * Audio downloads flow from startDownload, which checks connectivity and the Wi-Fi-only setting,
 * to startDownload2, which records the audio in the database, builds a FileDownloader task and
 * tracks it in mDownloadTasks by save path. One shared listener turns every download state change
 * into an AudioDownloadEvent on EventBus and drops finished tasks from that map. The playback
 * service is bound on request and announced with PlayServiceBoundEvent. Play list, video cache
 * proxy and image width are created lazily on first access.
 */
package com.brabelor.library.utils.config;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.ag.common.file.AGFile;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.network.NetStateChangeObserver;
import com.ag.common.network.NetStateChangeReceiver;
import com.ag.common.network.NetworkType;
import com.ag.common.other.NetworkStateUtils;
import com.ag.common.screen.ScreenUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.squareup.leakcanary.LeakCanary;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.AudioDBHelper;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.eventbus.AudioDownloadEvent;
import com.brabelor.library.model.eventbus.PlayServiceBoundEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.utils.helper.ConnectionHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于基类Application，实现公共方法
 *
 */
public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getInstance() returns null until the framework has created the
     * application.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    private HttpProxyCacheServer proxy;

    public String mWXAppId;


    @Override
    public void onCreate() {
        super.onCreate();

        // ShareSDK and FileDownloader are set up before the LeakCanary process check, so they also
        // run in the heap-analysis process; only the code after that check is skipped there.
        instance = this;
        // 初始化ShareSDK
        ShareSDK.initSDK(this);
        //初始化file Download
        FileDownloader.setupOnApplicationOnCreate(this)
            .connectionCreator(new FileDownloadUrlConnection
                .Creator(new FileDownloadUrlConnection.Configuration()
                .connectTimeout(15_000) // set connection timeout.
                .readTimeout(15_000) // set read timeout.
                .proxy(Proxy.NO_PROXY) // set proxy
            ))
            .commit();

        if (LeakCanary.isInAnalyzerProcess(this)) {
          // This process is dedicated to LeakCanary for heap analysis.
          // You should not init your app in this process.
          return;
        }

        // Runs only in the normal app process, as does initColors, so the color fields stay 0 in
        // the analyzer process.
        LeakCanary.install(this);

        initColors();
    }

    /**
     * 注册网络切换广播
     */
    public void registerNetChange(){
        // 注册广播
        NetStateChangeReceiver.registerReceiver(this);
        // 注册观察者
        NetStateChangeReceiver.registerObserver(new NetStateChangeObserver() {
            @Override
            public void onConnectState(NetworkType networkType) {
                // On every connectivity change the observer checks the connection against the
                // current top activity, so any prompt appears over the screen the user is on.
                Activity activity = ActivityHelper.getInstance().getLastActivity();
                ConnectionHelper.getInstance().isConnectNetwork(activity, null);
            }
        });
    }

    @Override
    public void onTerminate() {
        // Unregisters the receiver added by registerNetChange.
        super.onTerminate();
        // 解注册广播
        NetStateChangeReceiver.unregisterReceiver(this);
    }

    /** BindService Code Start **/

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to PlaybackService.LocalBinder, so this connection works only
            // with an in-process PlaybackService bound through bindPlayService.
            PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) iBinder;
            mPlaybackService = binder.getService();
            // Subscribers use this event to learn that getPlaybackService() has stopped returning
            // null.
            EventBus.getDefault().post(new PlayServiceBoundEvent());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mPlaybackService = null;
        }
    };

    public void bindPlayService(){
        // Binding happens only while mBindPlayService is true (the default); a subclass can call
        // setBindPlayService(false) first to skip it.
        if (mBindPlayService) {
            bindService(new Intent(this, PlaybackService.class), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private PlaybackService mPlaybackService;
    public PlaybackService getPlaybackService() {
        // Null before the service connects and again after it disconnects.
        return mPlaybackService;
    }

    public void stopPlaybackService() {
        if (mPlaybackService != null)
            mPlaybackService.pause();
    }

    /** BindService Code End **/

    /** 缓存 Start **/

    public HttpProxyCacheServer getProxy() {
        // The proxy is built on the first call and the same server is reused after that.
        return proxy == null ? (proxy = newProxy()) : proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    /** 缓存 End **/

    private PlayList mPlayList;

    public PlayList getPlayList() {
        // Loaded from Realm only when nothing is cached, so calling setPlayList(null) makes the
        // next call reload it.
        if (mPlayList == null)
            mPlayList = RealmHelper.getInstance().getPlayList();
        return mPlayList;
    }

    public void setPlayList(PlayList playList) {
        mPlayList = playList;
    }

    //音频 / 文件下载

    Map<String, BaseDownloadTask> mDownloadTasks = new HashMap<>();

    public void startDownload(final AudioPlayer playerModel) {
        // A missing model or empty audio URL ends the call quietly, with no toast.
        if (playerModel == null || TextUtils.isEmpty(playerModel.getAudioUrl()))
            return;
        if (!NetworkStateUtils.isConnected(this)) {
            toast(getString(R.string.str_connection_bag));
            return;
        }
        // Off Wi-Fi with the Wi-Fi-only setting on, the download starts only from the dialog's
        // cancel callback; the OK callback does nothing, and this call returns without
        // downloading.
        if (!NetworkStateUtils.isWifiConnected(this) && DialogHelper.getInstance().isOnlyWifiPlay()) {
            DialogHelper.getInstance().showNoWifiDialog(ActivityHelper.getInstance().getLastActivity(), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                }

                @Override
                public void onCancelClick() {
                    startDownload2(playerModel);
                }
            });
            return;
        }
        startDownload2(playerModel);
    }

    private void startDownload2(final AudioPlayer playerModel) {
        // The library's default path for the URL serves as both the file location and the key in
        // mDownloadTasks; pauseDownload and deleteDownloadFile rebuild the same path from the URL.
        String savePath = FileDownloadUtils.getDefaultSaveFilePath(playerModel.getAudioUrl());

        // insert to db
        AudioDBHelper.AudioSourceType sourceType = AudioDBHelper.AudioSourceType.Normal;
        // A source type matching Sleep or Case gets that database type; any other value stays
        // Normal.
        if (playerModel.getSourceType().equals(AudioType.Sleep.getType())) {
            sourceType = AudioDBHelper.AudioSourceType.Sleep;
        } else if (playerModel.getSourceType().equals(AudioType.Case.getType())) {
            sourceType = AudioDBHelper.AudioSourceType.Case;
        }
        AudioDBHelper.AudioDBController controller = new AudioDBHelper.AudioDBController();
        controller.insertOrUpdateAndroidDownloadModel(
                sourceType,
                playerModel.getID(),
                playerModel.getAudioUrl(),
                savePath);
        // Progress is reported about 100 times per download, and the model is kept as the tag so
        // AudioDownloadEvent subscribers can tell which audio a task belongs to.
        BaseDownloadTask task = FileDownloader.getImpl().create(playerModel.getAudioUrl())
                .setPath(savePath)
                .setCallbackProgressTimes(100)
                .setTag(playerModel)
                .setWifiRequired(DialogHelper.getInstance().isOnlyWifiPlay())
                .setListener(mFileDownloadSampleListener);
        // add download player to db
        RealmHelper.getInstance().updateAudioDownloadPlayer(playerModel);
        // start
        mDownloadTasks.put(savePath, task);
        // The task goes into the map before start so isDownloading can see it and the completed
        // callback can remove it by the same path.
        task.start();
    }

    public void startDownload(final List<AudioPlayer> audioPlayers) {
        if (audioPlayers == null || audioPlayers.size() == 0)
            return;
        if (!NetworkStateUtils.isConnected(this)) {
            toast(getString(R.string.str_connection_bag));
            return;
        }
        if (!NetworkStateUtils.isWifiConnected(this) && DialogHelper.getInstance().isOnlyWifiPlay()) {
            DialogHelper.getInstance().showNoWifiDialog(ActivityHelper.getInstance().getLastActivity(), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                }

                @Override
                public void onCancelClick() {
                    // After confirmation each player goes through startDownload2 in list order,
                    // with no per-item check for an empty URL.
                    for (AudioPlayer player : audioPlayers) {
                        startDownload2(player);
                    }
                }
            });
            return;
        }
        // Unlike the single-item method, items are not checked for an empty URL here, so every
        // entry needs a usable one.
        for (AudioPlayer player : audioPlayers) {
            startDownload2(player);
        }
    }

    public void pauseAllDownloading() {
        FileDownloader.getImpl().pauseAll();
    }

    public void pauseDownload(final AudioPlayer playerModel) {
        String savePath = FileDownloadUtils.getDefaultSaveFilePath(playerModel.getAudioUrl());
        // The task id is derived from the same URL and default save path that startDownload2 uses,
        // so the pause reaches the task created there.
        int taskId = FileDownloadUtils.generateId(playerModel.getAudioUrl(), savePath);
        FileDownloader.getImpl().pause(taskId);
    }

    /**
     * Shared by every task that startDownload2 creates; each state change posts an
     * AudioDownloadEvent wrapping the task.
     */
    private FileDownloadSampleListener mFileDownloadSampleListener = new FileDownloadSampleListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            super.blockComplete(task);
        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            super.retry(task, ex, retryingTimes, soFarBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            // Completion is the only callback that removes a task from mDownloadTasks, so paused
            // and failed tasks stay in the map.
            mDownloadTasks.remove(task.getPath());
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            EventBus.getDefault().post(new AudioDownloadEvent(task));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // Running out of disk space shows a toast and posts no event, so subscribers keep the
            // task's last reported state; any other error pauses the task and reports it.
            if (e instanceof FileDownloadOutOfSpaceException) {
                toast("磁盘空间不足");
            } else {
                task.pause();
                EventBus.getDefault().post(new AudioDownloadEvent(task));
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
        }
    };

    public void deleteDownloadFile(final AudioPlayer playerModel) {
        String savePath = FileDownloadUtils.getDefaultSaveFilePath(playerModel.getAudioUrl());
        // Deletes only the file at the default save path; the database record and any task in
        // mDownloadTasks are left as they are.
        AGFile.deleteFile(savePath);
    }

    public boolean isDownloading() {
        // True only if some tracked task is in the progress state; paused, pending or failed tasks
        // still in the map do not count.
        if (mDownloadTasks == null || mDownloadTasks.size() == 0)
            return false;
        Iterator iterator = mDownloadTasks.keySet().iterator();
        while (iterator.hasNext()){
            BaseDownloadTask task = mDownloadTasks.get(iterator.next());
            if (task.getStatus() == FileDownloadStatus.progress)
                return true;
        }
        return false;
    }

    /**
     * Subclasses supply the intent that opens their main screen.
     */
    public abstract Intent getIntentByMainActivity(Context context);

    public boolean isRoaming = false;
    public boolean isLuckdraw = true;

    public void setRoaming(boolean roaming) {
        isRoaming = roaming;
    }

    public void setLuckdraw(boolean luckdraw) {
        isLuckdraw = luckdraw;
    }

    public boolean mBindWeiXin = true;
    public boolean mMusicShare = true;
    private boolean mMedicineView = false;

    public void setMedicineView(boolean medicineView) {
        mMedicineView = medicineView;
    }

    public void setBindWeiXin(boolean bindWeiXin) {
        mBindWeiXin = bindWeiXin;
    }

    public void setMusicShare(boolean musicShare) {
        mMusicShare = musicShare;
    }

    public boolean showMedicineView() {
        // Needs both the flag set through setMedicineView and a Prescription_Role config whose
        // value equals the fixed role string; a missing or empty config gives false.
        if (!mMedicineView)
            return false;
        UserConfigInfo configInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.Prescription, ModularKeyType.Prescription_Role);
        if (configInfo == null || TextUtils.isEmpty(configInfo.getValue()) || !configInfo.getValue().equals("店员"))
            return false;
        return true;
    }

    private ConfirmDialog mConfirmDialog = null;

    public void toast(String content) {
        if (TextUtils.isEmpty(content))
            return;
        // Messages over 18 characters go to a confirm dialog instead of a Toast: 19 characters
        // opens a dialog, 18 shows a short Toast.
        if (content.length() > 18) {
            // While an earlier long message's dialog is still showing, a new long message is
            // dropped, not queued.
            if (mConfirmDialog != null && mConfirmDialog.isShowing())
                return;
            Activity top = ActivityHelper.getInstance().getLastActivity();
            // With no top activity, or one that is finishing, the long message is not shown at
            // all.
            if (!(top == null || top.isFinishing()))
                mConfirmDialog = DialogHelper.getInstance().showConfirmDialog(
                        ActivityHelper.getInstance().getLastActivity(),
                        content,
                        null,
                        getString(R.string.str_i_know),
                        null,
                        getResources().getColor(R.color.color_font_dark_gray),
                        null);
        } else {
            // The Toast is built with null text and the message is set afterwards with setText.
            Toast toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
            toast.setText(content);
            toast.show();
        }
    }

    public void setWXAppId(String appId) {
        mWXAppId = appId;
    }

    public boolean mBindPlayService = true;
    public void setBindPlayService(boolean bindPlayService) {
        mBindPlayService = bindPlayService;
    }

    public int color_inquiry_wz; //问诊
    public int color_inquiry_yy; //预约
    public int color_inquiry_tw; //图文
    public int color_inquiry_xf; //续方
    private void initColors() {
        //问诊图标 color
        color_inquiry_wz = getResources().getColor(R.color.color_main_theme);
        color_inquiry_xf = getResources().getColor(R.color.color_inquiry_xf);
        color_inquiry_yy = getResources().getColor(R.color.color_inquiry_yy);
        color_inquiry_tw = getResources().getColor(R.color.color_inquiry_tw);
    }

    private int mMaxScaleImageWidth = 0;
    public int getMaxScaleImageWidth() {
        // Computed on first use as a third of the screen width, so a 1080-pixel-wide screen gives
        // 360; a result of 0 leaves the field at 0, and it is computed again next time.
        if (mMaxScaleImageWidth <= 0) {
            mMaxScaleImageWidth = ScreenUtils.getScreenWidth(this) / 3;
        }
        return mMaxScaleImageWidth;
    }

    public String getFaceAppID() {
        // Returns a fixed string; a subclass can override this and getFaceSdkKey to supply its own
        // values.
        return "YOUR_FACE_APP_ID";
    }

    public String getFaceSdkKey() {
        return "YOUR_FACE_SDK_KEY";
    }
}
