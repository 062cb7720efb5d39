/*
 * Runs a one-to-one voice call screen for both outgoing and incoming calls, filling fields
 * inherited from CallActivity such as handler, soundPool, ringtone, callingState and username.
 * onCreate binds the views, registers a call state listener with the Hyphenate call manager, reads
 * the peer, direction and optional order request from the intent, then asks for the microphone
 * permission. Only a granted permission reaches callPhone, which starts the outgoing tone or the
 * ringtone. SDK state changes then drive the screen: acceptance starts the timer and posts a
 * clinics event, and disconnection picks a status text and callingState before saving the record
 * and closing. Button taps post numbered messages to the inherited handler.
 */
package com.brabelor.library.modules.emchat.ui;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.polygon_imageview.PolygonImageView;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics_free.ClinicsPackageType;
import com.brabelor.library.model.enums.ClinicsTimeType;
import com.brabelor.library.model.eventbus.ConfirmClinicsServerEvent;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ClinicsTimeHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends CallActivity and acts as the click listener for the five call controls.
 */
public class VoiceCallActivity extends CallActivity implements View.OnClickListener {
	/* 图像 */
	private PolygonImageView layout_img_head;
	/* 接通、拒绝 布局 */
	private LinearLayout comingBtnContainer;
	/**
	 * Refuse and answer are only shown for incoming calls; callPhone hides them for outgoing ones.
	 */
	private LinearLayout refuseBtn;
	private LinearLayout answerBtn;
	/* 静音、免提 */
	private RelativeLayout layout_mute_free;
	private LinearLayout hangupBtn;
	private ImageView muteImage;
	private ImageView handsFreeImage;

	/**
	 * Toggled by the mute image taps; true means outgoing voice transfer is paused.
	 */
	private boolean isMuteState;
	/**
	 * Toggled by the hands-free image taps; when accepted, the speaker is turned off unless this
	 * is true.
	 */
	private boolean isHandsfreeState;

	/* 音视频状态 */
	private TextView callStateTextView;
	/* 与对方称呼 */
	private TextView nickTextView;

	/**
	 * Shown and restarted from zero when the call is accepted; its text becomes callDruationText
	 * on disconnect.
	 */
	private Chronometer chronometer;
	/**
	 * Holds the status text last set by callPhone.
	 */
	String callStateText;

	/**
	 * Set only by the hang-up button, so a later normal disconnect does not show the other party
	 * hung up.
	 */
	private boolean endCallTriggerByMe = false;

	/**
	 * Set by the permission callbacks; onResume asks again while it is true.
	 */
	private boolean mPermissionDenied = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes at once, so the call setup and listener registration below
		// run only on a fresh launch.
		if (savedInstanceState != null){
			finish();
			return;
		}
		setContentView(R.layout.em_activity_voice_call);
		// Cleared again in onDestroy, so the flag is true for as long as this screen exists.
		EMHelper.getInstance().isVoiceCalling = true;
		// Marks the inherited call type as voice.
		callType = 0;
		layout_img_head = (PolygonImageView) findViewById(R.id.layout_img_head);
		comingBtnContainer = (LinearLayout) findViewById(R.id.layout_refuse_answer);
		refuseBtn = (LinearLayout) findViewById(R.id.btn_refuse_call);
		answerBtn = (LinearLayout) findViewById(R.id.btn_answer_call);
		layout_mute_free = (RelativeLayout) findViewById(R.id.layout_mute_free);
		hangupBtn = (LinearLayout) findViewById(R.id.btn_hangup_call);
		muteImage = (ImageView) findViewById(R.id.iv_mute);
		handsFreeImage = (ImageView) findViewById(R.id.iv_handsfree);
		callStateTextView = (TextView) findViewById(R.id.layout_tv_call_state);
		nickTextView = (TextView) findViewById(R.id.layout_tv_name);
		chronometer = (Chronometer) findViewById(R.id.chronometer);

		refuseBtn.setOnClickListener(this);
		answerBtn.setOnClickListener(this);
		hangupBtn.setOnClickListener(this);
		muteImage.setOnClickListener(this);
		handsFreeImage.setOnClickListener(this);
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		// The listener is registered before the permission request, so it is in place before
		// callPhone can start a call.
		addCallStateListener();
		// Each launch gets a new random identifier in msgid.
		msgid = UUID.randomUUID().toString();
		username = getIntent().getStringExtra("username");
		isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
		mOrderAudioReq = getIntent().getParcelableExtra("object");
		// Name and avatar are filled in inside the callback, whenever the friend data is
		// delivered, rather than after this call returns.
		NewFriendHelper.getInstance().getFriendByLocalOrServer(username, friendMember -> {
			mFriendMember = friendMember;
			mFriendType = AppHelper.getFriendType(mFriendMember.getFriendType());
			nickTextView.setText(AppHelper.getShowName(friendMember));
			ImageHelper.setHeadImage(friendMember.getHeadPortrait(), layout_img_head);
		});
		// callPhone runs from the permission grant callback, once the microphone may be used.
		initPermissions(true);
	}

	/**
	 * Sets up the screen for the call direction read from the intent; it is reached only from the
	 * permission grant callback.
	 */
	private void callPhone(){
		// 分为拨打电话和呼入电话
		if (!isInComingCall) {// 拨打电话
			// A pool with at most one stream on the ring stream; outgoing keeps the id of the
			// loaded outgoing tone.
			soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
			outgoing = soundPool.load(VoiceCallActivity.this, R.raw.em_outgoing,
					1);

			layout_mute_free.setVisibility(View.VISIBLE);
			comingBtnContainer.setVisibility(View.GONE);
			hangupBtn.setVisibility(View.VISIBLE);
			callStateText = getResources().getString(R.string.str_calling_phone);
			callStateTextView.setText(callStateText);
			// Message 1 goes to the inherited handler, which continues the outgoing call flow.
			handler.sendEmptyMessage(1);
		} else { // 呼入电话
			comingBtnContainer.setVisibility(View.VISIBLE);
			layout_mute_free.setVisibility(View.GONE);
			Uri ringUri = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			// Ringtone mode with the speaker on lets the incoming ring be heard; answering turns
			// the speaker off again.
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(true);
			ringtone = RingtoneManager.getRingtone(this, ringUri);
			ringtone.play();
			callStateText = getResources().getString(R.string.str_request_voice_calling);
			callStateTextView.setText(callStateText);
		} 
	}

	/**
	 * 初始化权限
	 */
	private void initPermissions(boolean showSettingDialog) {
		// Requests RECORD_AUDIO at runtime; a grant clears the denied flag and calls callPhone, a
		// denial sets it.
		AndPermission.with(this)
				.runtime()
				.permission("android.permission.RECORD_AUDIO")
				.onGranted(permissions -> {
					mPermissionDenied = false;
					callPhone();
				})
				.onDenied(permissions -> {
					mPermissionDenied = true;
					// On the first attempt a denial shows a dialog that either closes the screen
					// or opens the app settings; the retry from onResume passes false, so a second
					// denial closes it directly.
					if(showSettingDialog){
						DialogHelper.getInstance().showConfirmDialog(this, "提示",
								"请检查是否已经打开录音权限。", "去设置", "取消", getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
									@Override
									public void onCancelClick() {
										finish();
									}

									@Override
									public void onOKClick() {
										AndPermission.with(VoiceCallActivity.this)
												.runtime()
												.setting()
												.start(1);
									}
								});
					}else {
						finish();
					}
				})
				.start();
	}
	
	/**
	 * set call state listener
	 */
	void addCallStateListener() {
		// Callbacks may arrive off the UI thread, so every view change below is wrapped in
		// runOnUiThread.
		callStateListener = new EMCallStateChangeListener() {

			@Override
			public void onCallStateChanged(CallState callState, final CallError error) {
				EMLog.d("EMCallManager", "onCallStateChanged:" + callState);
				switch (callState) {

				case CONNECTING: // is connecting
				    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                        }

                    });
					
					break;
				case CONNECTED: // connected
				    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            getResources().getString(R.string.have_connected_with);
                        }
                    });
					
					break;

				case ACCEPTED: // call is accepted
                    ClinicsTimeHelper.getInstance().changeClinicsTimeType(ClinicsTimeType.Video);

				    // Cancels the pending timeoutHangup runnable so an accepted call is not hung
				    // up by the timeout.
				    handler.removeCallbacks(timeoutHangup);
                    
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            try {
                                // Stops the outgoing tone stream if one was started; any failure
                                // here is ignored.
                                if(soundPool!=null)
                                    soundPool.stop(streamID);
                            } catch (Exception e) {
                            }
                            
                            // Unless the user chose hands-free, audio is routed back away from the
                            // speaker once talking starts.
                            if(!isHandsfreeState)
                                closeSpeakerOn();
                            
                            chronometer.setVisibility(View.VISIBLE);
                            // Setting the base to the current elapsed time makes the timer count
                            // from 00:00 at acceptance.
                            chronometer.setBase(SystemClock.elapsedRealtime());
                            // 开始记时
                            chronometer.start();
                            callStateTextView.setVisibility(View.GONE);
                            callingState = CallingState.NORMAL;

                            EventBus.getDefault().post(new ConfirmClinicsServerEvent(ClinicsPackageType.Phone));
                        }
                    });
                    
                    // Runs on the listener's thread, not inside the UI runnable.
                    getServerRecordId();
					break;

				case DISCONNECTED: // call is disconnected
				    handler.removeCallbacks(timeoutHangup);
				    
				    // A final copy of the error for the anonymous runnable below.
				    final CallError fError = error;
				    runOnUiThread(new Runnable() {
                        // Waits 200 ms, then saves the record and finishes on the UI thread, so
                        // the final status text is visible briefly.
                        private void postDelayedCloseMsg() {
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            saveCallRecordAndFinish();
                                        }
                                    });
                                }
                            }, 200);
                        }
                        
                        @Override
                        public void run() {
                            chronometer.stop();
                            // Read after stopping, so the saved duration is the time shown at
                            // disconnect.
                            callDruationText = chronometer.getText().toString();
                            final String st = getResources().getString(R.string.The_other_party_refused_to_accept);
                            final String st1 = getResources().getString(R.string.Connection_failure);
                            final  String st2 = getResources().getString(R.string.The_other_party_is_not_online);
                            final String st3 = getResources().getString(R.string.The_other_is_on_the_phone_please);
                            final String st4 = getResources().getString(R.string.The_other_party_did_not_answer_new);
                            final String st5 = getResources().getString(R.string.hang_up);
                            final String st6 = getResources().getString(R.string.The_other_is_hang_up);
                            final String st7 = getResources().getString(R.string.did_not_answer);
                            final String st9 = getResources().getString(R.string.Has_been_cancelled);
                            getResources().getString(R.string.hang_up);

                            // Each known error sets its own text, and all but the transport error
                            // also set callingState; any other error falls through to the flag
                            // checks below.
                            if (fError == CallError.REJECTED) {
                                callingState = CallingState.BEREFUESD;
                                callStateTextView.setText(st);
                            } else if (fError == CallError.ERROR_TRANSPORT) {
                                callStateTextView.setText(st1);
                            } else if (fError == CallError.ERROR_UNAVAILABLE) {
                                callingState = CallingState.OFFLINE;
                                callStateTextView.setText(st2);
                                BaseApplication.getInstance().toast("对方没有在线，暂时无法使用此功能");
                            } else if (fError == CallError.ERROR_BUSY) {
                                callingState = CallingState.BUSY;
                                callStateTextView.setText(st3);
                            } else if (fError == CallError.ERROR_NORESPONSE) {
                                callingState = CallingState.NORESPONSE;
                                callStateTextView.setText(st4);
                            } else if (fError == CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED) {
                                callingState = CallingState.VERSION_NOT_SAME;
                                callStateTextView.setText(R.string.call_version_inconsistent);
                            } else if (fError == CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
                                callingState = CallingState.VERSION_NOT_SAME;
                                callStateTextView.setText(R.string.call_version_inconsistent);
                            } else {
                                // With no matching error, the text depends on isAnswered,
                                // direction and callingState; for example an unanswered outgoing
                                // call still NORMAL shows hang_up, while one in any state other
                                // than TIMEOUT or NORMAL becomes CANCED and shows the cancelled
                                // text.
                                if (isAnswered) {
                                    callingState = CallingState.NORMAL;
                                    if (!endCallTriggerByMe) {
                                        callStateTextView.setText(st6);
                                    }
                                } else {
                                    if (isInComingCall) {
                                        // For an unanswered incoming call, a CANCED state is
                                        // recorded as UNANSWERED instead.
                                        if(callingState == CallingState.CANCED){
                                            callingState = CallingState.UNANSWERED;
                                        }
                                        callStateTextView.setText(st7);
                                    } else {
                                        if (callingState == CallingState.TIMEOUT) {
                                            callStateTextView.setText("对方无应答");
                                        } else {
                                            if (callingState == CallingState.NORMAL) {
                                                callStateTextView.setText(st5);
                                            } else {
                                                callingState = CallingState.CANCED;
                                                callStateTextView.setText(st9);
                                            }
                                        }

                                    }
                                }
                            }
                            // Runs on every disconnect path, so the screen always closes after the
                            // status is shown.
                            postDelayedCloseMsg();
                        }
                    });
					
					break;

				case NETWORK_UNSTABLE:
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Both network states show the same dialog, choosing the no-data text
							// only for ERROR_NO_DATA.
							String errorMsg = error == CallError.ERROR_NO_DATA ? getString(R.string.no_call_data) : getString(R.string.network_unstable);
							showConfirmDialog(errorMsg);
						}
					});
					break;
                case NETWORK_DISCONNECTED:
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            String errorMsg = error == CallError.ERROR_NO_DATA ? getString(R.string.no_call_data) : getString(R.string.network_unstable);
                            showConfirmDialog(errorMsg);
                        }
                    });
                    break;
				case NETWORK_NORMAL:
                     runOnUiThread(new Runnable() {
                         
                         @Override
                         public void run() {
                         }
                     });
					break;
				default:
					break;
				}

			}
		};

		// Registers the listener with the shared call manager.
		EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_refuse_call) {
			// Each button disables itself on tap so a second tap cannot post its handler message
			// twice.
			refuseBtn.setEnabled(false);
			handler.sendEmptyMessage(3);
		} else if (id == R.id.btn_answer_call) {
			answerBtn.setEnabled(false);
			// Turns the ringing speaker off before the call is answered by message 2.
			closeSpeakerOn();
			comingBtnContainer.setVisibility(View.GONE);
			layout_mute_free.setVisibility(View.VISIBLE);
			hangupBtn.setVisibility(View.VISIBLE);
			handler.sendEmptyMessage(2);
		} else if (id == R.id.btn_hangup_call) {
			hangupBtn.setEnabled(false);
			chronometer.stop();
			// Marks the hang-up as local before message 4 is posted, so the disconnect branch
			// skips the other-party text.
			endCallTriggerByMe = true;
			callStateTextView.setText(getResources().getString(R.string.hanging_up));
			// 挂断电话
			handler.sendEmptyMessage(4);
		} else if (id == R.id.iv_mute) {
			// 是否静音
			if (isMuteState) {
				muteImage.setImageResource(R.drawable.message_sound_g_on);
				try {
					EMClient.getInstance().callManager().resumeVoiceTransfer();
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
				isMuteState = false;
			} else {
				muteImage.setImageResource(R.drawable.message_sound_g_off);
				try {
					EMClient.getInstance().callManager().pauseVoiceTransfer();
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
				isMuteState = true;
			}
		} else if (id == R.id.iv_handsfree) {
			// 打开免提功能
			if (isHandsfreeState) {
				handsFreeImage.setImageResource(R.drawable.message_speaker_off);
				// 关闭免提
				closeSpeakerOn();
				isHandsfreeState = false;
			} else {
				handsFreeImage.setImageResource(R.drawable.message_speaker_on);
				openSpeakerOn();
				isHandsfreeState = true;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Retries the permission after returning from settings, without the dialog this time.
		if(mPermissionDenied){
			initPermissions(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EMHelper.getInstance().isVoiceCalling = false;
        // Resets the clinics time type to ImageText when the call screen goes away.
        ClinicsTimeHelper.getInstance().changeClinicsTimeType(ClinicsTimeType.ImageText);

    }

	/**
	 * The back key does nothing, so the screen is left only through the call controls or the call
	 * ending.
	 */
	@Override
	public void onBackPressed() {
	}


	/**
	 * Without an order request the base implementation places the call; with one, the call carries
	 * the order as an extension string.
	 */
	@Override
	protected void makeVoiceCall() {
		if(mOrderAudioReq == null){
			super.makeVoiceCall();
		}else {
			// Builds the extension JSON; for example order type "X" and id 7 give
			// {"ot":"X","id":7}.
			String param = String.format(Locale.CHINA, "{\"ot\":\"%s\",\"id\":%d}", mOrderAudioReq.getOrderType(),  mOrderAudioReq.getOrderID());
			try {
				EMClient.getInstance()
						.callManager()
						.makeVoiceCall(username, param, true, true);
			} catch (EMServiceNotReadyException e) {
				e.printStackTrace();

				// A not-ready service is reported with a toast on the UI thread; the screen stays
				// open.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String st = getResources().getString(
								R.string.Is_not_yet_connected_to_the_server);
						BaseApplication.getInstance().toast(st);
					}
				});
			}
		}
	}
}
