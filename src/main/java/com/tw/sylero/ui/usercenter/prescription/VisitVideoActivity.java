/*
 * Runs the patient side of a video consultation with one doctor. It reads an order id and doctor
 * details from the launch bundle, shows a waiting card with a wait timer, and asks for camera and
 * microphone permission before the wait begins. The doctor's answer or rejection arrives as an
 * EventBus event on the main thread: an answer switches to the in-call layout and binds both
 * surfaces to the call manager, and a rejection closes the screen after two seconds. A call-state
 * listener reacts to acceptance, network trouble and disconnection, and on disconnect it maps the
 * error to a calling state and opens the order's prescription detail. Buttons either post messages
 * to the inherited handler or ask the server to cancel the order.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.Manifest;
import android.app.Activity;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.easeui.widget.emchat.MyChronometer;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.superrtc.sdk.VideoView;
import com.tw.sylero.R;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.modules.emchat.ui.CallActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description : 视频问诊界面
 */
public class VisitVideoActivity extends CallActivity {
    /**
     * Request code used both to launch this screen for a result and to open the permission
     * settings page from the denial dialog.
     */
    private static final int REQUEST_CODE_SETTING = 1;

    @BindView(R.id.surface_small)
    EMCallSurfaceView    mSurfaceSmall;
    @BindView(R.id.surface_full)
    EMCallSurfaceView    mSurfaceFull;//全屏视频
    @BindView(R.id.layout_info_view)
    RelativeLayout       mLayoutInfoView;//请求时的主容器
    @BindView(R.id.layout_img_head)
    ImageView            mLayoutImgHead;
    @BindView(R.id.layout_tv_name)
    TextView             mLayoutTvName;
    @BindView(R.id.layout_tv_msg)
    TextView             mLayoutTvMsg;
    @BindView(R.id.layout_tv_person_count)
    TextView             mLayoutTvPersonCount;
    @BindView(R.id.layout_img_change_camera)
    ImageView            mLayoutImgChangeCamera;//切换画面
    @BindView(R.id.layout_img_video_tooltip)
    ImageView            mLayoutImgVideoTooltip;//视频询问
    @BindView(R.id.layout_tv_tooltip)
    TextView             mLayoutTvWaitTooltip;//视频询问
    @BindView(R.id.chronometer)
    MyChronometer        mChronometer;//问诊时的通话计时
    @BindView(R.id.chronometer_wait)
    MyChronometer        mChronometerWait;//呼叫时的计时
    @BindView(R.id.ll_camera_revert)
    AutoLinearLayout     mLlCameraRevert;//翻转摄像头容器
    @BindView(R.id.iv_camera_revert)
    ImageView            mIvCameraRevert;//翻转摄像头
    @BindView(R.id.btn_hangup_call)
    AutoLinearLayout     mBtnHangupCall;//挂断
    @BindView(R.id.layout_tv_cancel)
    RoundTextView        mLayoutTvCancel;
    @BindView(R.id.root_layout)
    AutoRelativeLayout   mRootLayout;//根布局

    private boolean isCameraRevertState; //控制摄像头翻转的状态控制
    private boolean isMuteState; //控制麦克风开关
    /**
     * Set true only in the ACCEPTED branch; it gates pausing video in onUserLeaveHint and resuming
     * it in onResume.
     */
    private boolean isInCalling;
    /**
     * Set by answerCall; in the DISCONNECTED fallback branch it makes the final calling state
     * NORMAL.
     */
    private boolean isAnswered;
    /**
     * Stays -1 until ACCEPTED sets it to 0. changeCallView then toggles between 0 and 1, and from
     * -1 the first toggle lands on 0, the default layout.
     */
    private int     surfaceState = -1;
    private boolean endCallTriggerByMe = false;
    private boolean monitor = true;
    /**
     * Also used by answerEvent to check that the answering IM account belongs to this doctor.
     */
    private OrderDoctorListRes mDoctorInfo;
    /**
     * Must be positive: 0, the default when the extra is missing, makes initViewAndListener
     * finish. It is also matched against reject events and passed to the detail screen.
     */
    private long               mOrderID;//订单id
    //如果点击按钮需要退出界面，设置为true
    private boolean backFinishActivity;
    private EMVideoCallHelper callHelper;
    private Handler uiHandler;
    /**
     * Set by the permission callbacks. onResume re-requests while it is true, so a user returning
     * from settings without granting is asked again, and a second denial closes the screen.
     */
    private boolean mPermissionDenied = false;

    /**
     * 启动页面
     *
     * @param activity
     * @param doctorInfo 医生信息
     * @param orderID    订单ID
     */
    public static void showActivity(Activity activity, OrderDoctorListRes doctorInfo, long orderID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", orderID);
        bundle.putParcelable("Key_Object", doctorInfo);
        AGActivity.showActivityForResult(activity, VisitVideoActivity.class,REQUEST_CODE_SETTING,"Key_Bundle", bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any recreation with saved state closes the screen instead of rebuilding the call UI.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_visit_video);
        ButterKnife.bind(this);
        // Flag on the EMHelper singleton, set here and cleared again in onDestroy.
        EMHelper.getInstance().isVideoCalling = true;
        callType = 1;
        // Lets the call screen show over the lock screen, turn the display on and keep it on for
        // the whole consultation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
        uiHandler = new Handler();
        initViewAndListener();
        // Permissions come last because the granted callback calls startClinics, which uses the
        // views bound above.
        initPermissions(true);
    }

    private void initViewAndListener() {
        // Defaults to 0 when absent, which the check below treats as invalid.
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mDoctorInfo = (OrderDoctorListRes) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mOrderID <= 0) {
            BaseApplication.getInstance().toast(getString(R.string.str_param_error));
            finish();
            return;
        }
        // The small preview is marked as a media overlay and put on top so it draws above the
        // full-screen remote surface; the opposite surface below is kept beneath it.
        localSurface = (EMCallSurfaceView) findViewById(R.id.surface_small);
        //设置渲染层级
        localSurface.setZOrderMediaOverlay(true);
        localSurface.setZOrderOnTop(true);
        //初始阶段隐藏本地图像容器
        localSurface.setVisibility(View.GONE);
        // Aspect fill scales the video to cover the view and crops the overflow instead of
        // letterboxing it.
        localSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        oppositeSurface = (EMCallSurfaceView) findViewById(R.id.surface_full);
        oppositeSurface.setZOrderMediaOverlay(false);
        oppositeSurface.setZOrderOnTop(false);
        oppositeSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);

        //初始化布局信息
        ImageHelper.setHeadImage(mDoctorInfo.getDoctor().getHeadPortrait(), mLayoutImgHead);
        mLayoutTvName.setText(mDoctorInfo.getDoctor().getTrueName());
        mLayoutTvMsg.setText(String.format(
                "%s\n%s",
                mDoctorInfo.getDoctor().getProfessionalTitles(),
                mDoctorInfo.getDoctor().getLicensedScope()
        ));
        // Fixed Locale.CHINA keeps the %d queue count formatted the same way on every device
        // locale.
        mLayoutTvPersonCount.setText(String.format(Locale.CHINA, "当前排队人数：%d人", mDoctorInfo.getLineCount()));//等待人数
        mLayoutImgChangeCamera.setOnClickListener(mClickListener);
        mBtnHangupCall.setOnClickListener(mClickListener);
        mLlCameraRevert.setOnClickListener(mClickListener);
        mLayoutTvCancel.setOnClickListener(mClickListener);
        // Registered before permissions are requested, so no call state change is missed once
        // waiting starts.
        addCallStateListener();
    }

    /**
     * 权限请求
     *
     * @param showDialogIfDenied 拒绝时是否弹窗提示，否则直接finish
     */
    private void initPermissions(boolean showDialogIfDenied) {
        // Asks for camera and microphone together at runtime. Granting clears the denial flag and
        // starts waiting; denying either finishes or shows the settings dialog.
        AndPermission.with(this)
                .runtime()
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                )
                .onGranted(permissions -> {
                    mPermissionDenied = false;
                    //权限通过，开始等待
                    startClinics();
                })
                .onDenied(permissions -> {
                    mPermissionDenied = true;
                    // On the re-request from onResume this is false, so a second denial just
                    // closes the screen.
                    if (!showDialogIfDenied){
                        finish();
                        return;
                    }
                    //dialog提示
                    DialogHelper.getInstance().showConfirmDialog(
                            this,
                            "提示",
                            "无法获取摄像头数据，请检查是否已经打开摄像头权限和录音权限。",
                            "去设置",
                            "取消",
                            getResources().getColor(com.brabelor.library.R.color.color_font_dark_gray),
                            new ConfirmDialog.IConfirmDialog() {
                                @Override
                                public void onCancelClick() {
                                    finish();
                                }

                                @Override
                                public void onOKClick() {
                                    // Opens the system permission settings with
                                    // REQUEST_CODE_SETTING; on return, onResume sees
                                    // mPermissionDenied and requests again.
                                    AndPermission.with(VisitVideoActivity.this).runtime().setting().start(REQUEST_CODE_SETTING);
                                }
                            }
                    );

                })
                .start();
    }

    /**
     * 挂断
     */
    private void hangupCall() {
        // Stops the on-screen call timer right away, before the end-call message is handled.
        mChronometer.stop();
        endCallTriggerByMe = true;
        // 结束通话消息
        handler.sendEmptyMessage(4);
    }

    /**
     * 摄像头反转
     */
    private void revertCamera() {
        // 切换摄像头消息
        handler.sendEmptyMessage(6);
    }

    /**
     * 显示等待界面，开始呼叫计时
     */
    private void startClinics() {
        mLayoutInfoView.setVisibility(View.VISIBLE);
        // Resetting the base to now makes the wait timer start from zero.
        mChronometerWait.setBase(SystemClock.elapsedRealtime());
        mChronometerWait.start();
    }

    /**
     * 取消会诊
     */
    private void cancelClinics() {
        // Sends the order id to the cancel endpoint. Success finishes the screen; failure shows
        // the server message and enables Back so the user can still leave.
        IDReq req = new IDReq();
        req.setID(mOrderID);
        ServiceFactory.getInstance().getPrescriptionHttp().cancel(
                req,
                new ProgressSubscriber<CommonJson>(
                        json -> finish(),
                        errorMsg -> {
                            BaseApplication.getInstance().toast(errorMsg);
                            backFinishActivity = true;
                        }
                        , this)
        );
    }

    /**
     * 接听视频
     */
    private void answerCall() {
        // Marks the call as incoming for the inherited state logic; isAnswered, set below, takes
        // precedence in the DISCONNECTED mapping.
        isInComingCall = true;
        //默认接听视频，所以需要显示本地图像
        localSurface.setVisibility(View.VISIBLE);
        // Hides the waiting card and starts the call timer before the surfaces are bound.
        setVideoViewCalling();
        Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(true);
        ringtone = RingtoneManager.getRingtone(VisitVideoActivity.this, ringUri);
        ringtone.play();

        //设置surfaceview,本地图像在小的surface，对方图像在大的surface
        EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
        callHelper = EMClient.getInstance().callManager().getVideoCallHelper();

        openSpeakerOn();

        if (ringtone != null)
            ringtone.stop();
        handler.sendEmptyMessage(2);
        // With this set, a disconnect without a specific error maps to NORMAL rather than
        // UNANSWERED or CANCED.
        isAnswered = true;
        // After answering, the call counts as using the camera, matching what the ACCEPTED branch
        // also sets.
        isCameraRevertState = true;
    }


    /**
     * 切换通话画面
     */
    private void changeCallView() {
        // From state 0, the full-screen view becomes the local surface and the small view the
        // remote one (state 1). Any other state, including the initial -1, restores the default:
        // local small, remote full.
        if (surfaceState == 0) {
            surfaceState = 1;
            EMClient.getInstance().callManager().setSurfaceView(oppositeSurface, localSurface);
        } else {
            surfaceState = 0;
            EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
        }
    }

    private void setVideoViewCalling() {
        // Stops the wait timer and swaps the waiting card for the visible, running call timer;
        // ACCEPTED resets its base again.
        mChronometerWait.stop();
        mLayoutInfoView.setVisibility(View.GONE);
        mChronometer.setVisibility(View.VISIBLE);
        mChronometer.start();
    }

    /**
     * 通话状态监听
     */
    void addCallStateListener() {

        callStateListener = new EMCallStateChangeListener() {

            @Override
            public void onCallStateChanged(CallState callState, final CallError error) {
                switch (callState) {
                    case CONNECTING: // 正在连接对方
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                            }

                        });
                        break;
                    case CONNECTED: // 双方已经建立连接
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                            }

                        });

                        break;
                    case ACCEPTED: // 电话接通成功
                        // Marks the default surface layout so the next changeCallView call swaps
                        // the views.
                        surfaceState = 0;
                        // Removes the pending timeoutHangup callback from the inherited handler so
                        // it cannot end a call that was just accepted.
                        handler.removeCallbacks(timeoutHangup);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stopping the sound pool is wrapped so that an exception there
                                // cannot skip the UI switch that follows.
                                try {
                                    if (soundPool != null)
                                        soundPool.stop(streamID);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                openSpeakerOn();
                                isCameraRevertState = true;
                                isInCalling = true;
                                setVideoViewCalling();
                                // Re-basing here makes the call timer count from acceptance, not
                                // from when answerCall first started it.
                                mChronometer.setBase(SystemClock.elapsedRealtime());
                                // 开始计时
                                mChronometer.start();
                                callingState = CallingState.NORMAL;
                            }
                        });
                        break;
                    case NETWORK_UNSTABLE: //网络不稳定包括没有网络与网络间断
                    case NETWORK_DISCONNECTED:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String title;
                                // ERROR_NO_DATA gets the no-data title; every other error in these
                                // two states gets the network-unstable title.
                                if (error == CallError.ERROR_NO_DATA) {
                                    title = getString(com.brabelor.library.R.string.no_call_data);
                                } else {
                                    title = getString(com.brabelor.library.R.string.network_unstable);
                                }
                                // Shown with only an OK button and no callback, so it informs the
                                // user without ending the call.
                                DialogHelper.getInstance().showConfirmDialog(
                                        VisitVideoActivity.this,
                                        title,
                                        null,
                                        "确定",
                                        null,
                                        getResources().getColor(com.brabelor.library.R.color.color_font_dark_gray),
                                        null
                                );
                            }
                        });
                        break;
                    case NETWORK_NORMAL: //网络恢复正常
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        break;
                    case DISCONNECTED: // 电话断了
                        // A disconnect also removes the pending timeout callback so it does not
                        // fire after the call has ended.
                        handler.removeCallbacks(timeoutHangup);
                        runOnUiThread(new Runnable() {

                            private void postDelayedCloseMsg() {
                                // The 200 ms delay runs the detail launch and the finishing steps
                                // after the state mapping below.
                                uiHandler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Opens the prescription detail only for a valid order id;
                                        // the screen closes either way.
                                        if (mOrderID > 0) {
                                            PrescriptionDetailActivity.showActivity(VisitVideoActivity.this, mOrderID);
                                        }
                                        // Finishes the earlier screens of the booking flow, so
                                        // Back from the detail screen does not return to them.
                                        ActivityHelper.getInstance().finishActivity(VisitDoctorInfoActivity.class);
                                        ActivityHelper.getInstance().finishActivity(ChoiceVisitDoctorActivity.class);
                                        ActivityHelper.getInstance().finishActivity(ChoiceVisitPatientActivity.class);
                                        ActivityHelper.getInstance().finishActivity(PatientInfoInputActivity.class);
                                        finish();
                                    }

                                }, 200);
                            }

                            @Override
                            public void run() {
                                mChronometer.stop();
                                getResources().getString(com.brabelor.library.R.string.The_other_party_refused_to_accept);
                                getResources().getString(com.brabelor.library.R.string.Connection_failure);
                                getResources().getString(com.brabelor.library.R.string.The_other_party_is_not_online);
                                getResources().getString(com.brabelor.library.R.string.The_other_is_on_the_phone_please);
                                getResources().getString(com.brabelor.library.R.string.The_other_party_did_not_answer);
                                getResources().getString(com.brabelor.library.R.string.hang_up);
                                getResources().getString(com.brabelor.library.R.string.The_other_is_hang_up);
                                getResources().getString(com.brabelor.library.R.string.did_not_answer);
                                getResources().getString(com.brabelor.library.R.string.Has_been_cancelled);
                                // Maps the error to callingState. For example, REJECTED gives
                                // BEREFUESD. With no listed error and isAnswered true, it gives
                                // NORMAL. Not answered, not incoming and not already NORMAL gives
                                // CANCED. ERROR_TRANSPORT leaves callingState unchanged.
                                if (error == CallError.REJECTED) {
                                    callingState = CallingState.BEREFUESD;
                                } else if (error == CallError.ERROR_TRANSPORT) {
                                    // 连接失败，不做处理
                                } else if (error == CallError.ERROR_UNAVAILABLE) {
                                    callingState = CallingState.OFFLINE;
                                    // Of all the disconnect errors, only ERROR_UNAVAILABLE also
                                    // shows a toast.
                                    BaseApplication.getInstance().toast("对方没有在线，暂时无法使用此功能");
                                } else if (error == CallError.ERROR_BUSY) {
                                    callingState = CallingState.BUSY;
                                } else if (error == CallError.ERROR_NORESPONSE) {
                                    callingState = CallingState.NORESPONSE;
                                } else if (error == CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED
                                        || error == CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
                                    callingState = CallingState.VERSION_NOT_SAME;
                                } else {
                                    if (isAnswered) {
                                        callingState = CallingState.NORMAL;
                                    } else {
                                        if (isInComingCall) {
                                            callingState = CallingState.UNANSWERED;
                                        } else {
                                            if (callingState != CallingState.NORMAL) {
                                                callingState = CallingState.CANCED;
                                            }
                                        }
                                    }
                                }
                                // Every branch above ends by scheduling the delayed close.
                                postDelayedCloseMsg();
                            }

                        });

                        break;

                    default:
                        break;
                }

            }
        };
        // Registers the listener with the call manager; the field is inherited from CallActivity.
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default Back handling, so Back does
        // nothing until a cancel request has failed.
        if (!backFinishActivity && keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs many times, so registration is guarded to avoid a second subscription.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resumes the video that onUserLeaveHint paused, but only once a call has been accepted.
        if (isInCalling) {
            try {
                EMClient.getInstance().callManager().resumeVideoTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        // Runs after the user comes back from the settings page opened by the denial dialog.
        if (mPermissionDenied){
            initPermissions(false);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Pauses outgoing video when the user leaves the screen, such as by pressing Home, during
        // an accepted call.
        if (isInCalling) {
            try {
                EMClient.getInstance().callManager().pauseVideoTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EMHelper.getInstance().isVideoCalling = false;
        // Disposes each surface's renderer and clears the reference; a surface without a renderer
        // is left as it is.
        if (localSurface != null && localSurface.getRenderer() != null) {
            localSurface.getRenderer().dispose();
            localSurface = null;
        }

        if (oppositeSurface != null && oppositeSurface.getRenderer() != null) {
            oppositeSurface.getRenderer().dispose();
            oppositeSurface = null;
        }
    }


    /**
     * 点击事件
     */
    private NoDoubleClickListener mClickListener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.layout_img_change_camera) {//切换画面
                changeCallView();
            } else if (id == R.id.btn_hangup_call) {//挂断
                hangupCall();
            } else if (id == R.id.ll_camera_revert) {//转换摄像头
                revertCamera();
            } else if (id == R.id.layout_tv_cancel) {//取消
                cancelClinics();
            }
        }
    };

    /**
     * 医生接受邀请
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerEvent(PrescriptionEvent.PrescriptionAnswerEvent event) {
        // Ignores events with no IM account and doctors without one; only an answer from this
        // doctor's account goes on to answerCall.
        if (event == null || TextUtils.isEmpty(event.mIMAccess) || mDoctorInfo == null || TextUtils.isEmpty(mDoctorInfo.getDoctor().getIMAccess())) {
            return;
        }
        if (!mDoctorInfo.getDoctor().getIMAccess().equals(event.mIMAccess)) {
            return;
        }
        answerCall();
    }

    /**
     * 医生拒绝接单
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rejectVideo(PrescriptionEvent.PrescriptionRejectVideoEvent event) {
        // Only a rejection for this screen's order is handled; events for other or invalid orders
        // are dropped.
        if (event == null || event.mOrderID <= 0) {
            return;
        }
        if (event.mOrderID != mOrderID) {
            return;
        }
        if (mChronometerWait != null) {
            mChronometerWait.stop();
        }
        BaseApplication.getInstance().toast("医生正忙，请稍后重试或更换问诊医生");
        //隔2秒回到上一页
        Observable
                .timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(atLong -> {
                    finish();
                    ActivityHelper.getInstance().finishActivity(VisitDoctorInfoActivity.class);
                });
    }
}
