/*
 * Drives an audio player screen on top of a bound playback service, a presenter and an
 * application-wide play list. The static showActivity entry points start playback, store the play
 * list in BaseApplication and open this screen for a result. process() reads that list back and
 * builds the presenter. Player callbacks funnel song changes into onSongUpdated, which loads the
 * audio record over the network or falls back to the local Realm copy, then fills the views
 * through setAudioView. A one-second Handler loop keeps the seek bar and elapsed time in step with
 * the player. Like and collect flags collect in mResultIntent and are returned on back.
 */
package com.brabelor.library.modules.player.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.NetworkStateUtils;
import com.ag.common.other.StringUtils;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.http.subscribers.ProgressSubscriber;
import com.liulishuo.filedownloader.FileDownloader;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.AudioDBHelper;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.database.model.AudioDownloadModel;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.model.eventbus.AudioDownloadEvent;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.modules.player.PlayListDialog;
import com.brabelor.library.modules.player.event.AudioTimeEvent;
import com.brabelor.library.modules.player.event.PlayTimerEvent;
import com.brabelor.library.modules.player.event.PlayerBackEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.AudioTimerType;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.service.IPlayback;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.BookWebViewActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ShareHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放器页面
 */
public class MusicPlayerActivity extends BaseActivity implements MusicPlayerContract.View, IPlayback.OnPlayCallback {

    ImageView layoutImgLeft15Min;
    ImageView layoutImgRight15Min;
    ImageView layoutImgNextVoice;
    ImageView layoutImgPreVoice;
    ImageView layoutImgPlay;
    TextView layoutTvContent;
    AGNavigationView layoutNavigationMenu;
    TextView layoutTvName;
    TextView layoutTvAuthor;
    TextView layoutTvStartTime;
    TextView layoutTvEndTime;
    AppCompatSeekBar seekBarProgress;
    /**
     * Set only by setAudioView; share, download, like, collect and the book link all act on it,
     * and isNetworkGood treats null as unusable.
     */
    protected AudioPlayer mCurrentAudioPlayer;
    /**
     * Delay in milliseconds between progress refreshes while audio is playing.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    private MusicPlayerContract.Presenter mPresenter;
    private IPlayback mPlayer;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, which is the main thread; every view update in the loop depends on
     * that.
     */
    private Handler mHandler = new Handler();

    /**
     * Self-rescheduling refresh of the seek bar, elapsed time and play icon. Callers always remove
     * pending copies before posting, so at most one loop runs at a time.
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            if (seekBarProgress == null) {
                return;
            }

            // Maps player position in ms onto the seek bar range. Example: max 100, a 200 s song
            // (200000 ms), player at 50000 ms gives 100 * 0.25 = 25.
            int progress = (int) (seekBarProgress.getMax()
                    * ((float) mPlayer.getProgress() / (float) getCurrentSongDuration()));

            // The elapsed text updates even when the mapped progress falls outside the bar range
            // below.
            updateProgressTextWithDuration(mPlayer.getProgress());

            // With a zero song duration, a position of 0 gives NaN, which casts to 0 and passes. A
            // positive position gives Infinity, which casts to Integer.MAX_VALUE and fails, so the
            // loop stops without rescheduling.
            if (progress >= 0 && progress <= seekBarProgress.getMax()) {
                // The animated setProgress overload exists only from API 24 (N) onward.
                if (Build.VERSION.SDK_INT >= Build
                        .VERSION_CODES.N) {
                    seekBarProgress.setProgress(progress, true);
                } else {
                    seekBarProgress.setProgress(progress);
                }
                // Reposts only while playing, so a paused player ends the loop.
                // onPlayStatusChanged restarts it when playback resumes.
                if (mPlayer.isPlaying()) {
                    mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
                }

                updatePlayToggle(mPlayer.isPlaying());
            }
        }
    };

    public static void showActivity(Activity from, MusicPlayerHelper musicPlayerHelper) {
        playMusicPre(from, musicPlayerHelper);
    }

    public static void showActivity(Fragment from, MusicPlayerHelper musicPlayerHelper) {
        playMusicPre(from, musicPlayerHelper);
    }

    /**
     * Thin pass-through, so both public overloads share one launch path.
     */
    private static void playMusicPre(Object from, MusicPlayerHelper musicPlayerHelper) {
        showMusicActivity(from, musicPlayerHelper);
    }

    /**
     * Playback starts and the play list is stored before the screen opens, because process() reads
     * the list from BaseApplication and closes the screen if it is missing. Any `from` that is
     * neither an Activity nor a support Fragment still starts playback but opens nothing. Request
     * code 1 pairs with the result code 233 set in onBackListener.
     */
    private static void showMusicActivity(Object from, MusicPlayerHelper musicPlayerHelper) {
        if (musicPlayerHelper != null) {
            musicPlayerHelper.play();
            BaseApplication.getInstance().setPlayList(musicPlayerHelper.getPlayList());
        }
        if (from instanceof Activity) {
            AGActivity.showActivityForResult((Activity) from, MusicPlayerActivity.class, 1);
        } else if (from instanceof Fragment) {
            AGActivity.showActivityForResult((Fragment) from, MusicPlayerActivity.class, 1);
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_voice_player;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        initNavigationMenu();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        //增加分享
        if (BaseApplication.getInstance().mMusicShare) {
            mNormalTitleView.setRightImage(R.mipmap.navigationbar_study, v -> appShare());

            mNormalTitleView.setRightImage2(R.mipmap.thesis_icon_bottom_1);
            mNormalTitleView.setRightImageClick2(v -> showPlayListDialog());
        } else {
            mNormalTitleView.setRightImage(R.mipmap.thesis_icon_bottom_1);
            mNormalTitleView.setRightImageClick(v -> showPlayListDialog());
        }

        // Each transport button hands off to the matching public action method, and those methods
        // return early while no player is bound.
        layoutImgLeft15Min.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onPlayBack15Action();
            }
        });
        layoutImgRight15Min.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onPlayGo15Action();
            }
        });
        layoutImgNextVoice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onPlayNextAction();
            }
        });
        layoutImgPreVoice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onPlayLastAction();
            }
        });
        layoutImgPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onPlayToggleAction();
            }
        });

        // Lets long description text scroll inside the TextView. A tap opens the linked book page.
        layoutTvContent.setMovementMethod(new ScrollingMovementMethod());

        layoutTvContent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openBookUrl();
            }
        });

        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the elapsed label. Programmatic updates from the progress
                // loop already set it from the real position.
                if (fromUser) {
                    updateProgressTextWithProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the loop while dragging, so the timer cannot overwrite the thumb position
                // the user is moving.
                mHandler.removeCallbacks(mProgressCallback);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                int max = seekBar.getMax();
                // Converts the bar position to ms before seeking. If the thumb reaches the end and
                // isLastPlayCurrent is true, the player is paused instead of resuming the loop.
                seekTo(getDuration(seekBar.getProgress()));
                if (progress >= max && mPlayer.isLastPlayCurrent()) {
                    mPlayer.pause();
                } else {
                    if (mPlayer.isPlaying()) {
                        // Remove-then-post restarts the loop right away at the new position
                        // without leaving a second copy queued.
                        mHandler.removeCallbacks(mProgressCallback);
                        mHandler.post(mProgressCallback);
                    }
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        PlayList mPlayList = BaseApplication.getInstance().getPlayList();

        // The list is put there by showMusicActivity. Opening the screen any other way without it
        // shows an error and closes.
        if (mPlayList == null) {
            toast("打开播放器出错");
            finishActivity();
            return;
        }

        // EventBus throws if the same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The presenter gets this screen as both context and view, and subscribe() starts its
        // work. mPresenter and mPlayer are filled in later through setPresenter and
        // onPlaybackServiceBound.
        new MusicPlayerPresenter(this, this, mPlayList).subscribe();
    }

    private void initNavigationMenu() {
        // Tab order fixes the indices used everywhere else: 0 download, 1 timer, 2 collect, 3
        // like. The like tab's label starts as "0" and setAudioView replaces it with the like
        // count.
        List<NavigationInfo> mData = new ArrayList<>();
        mData.add(new NavigationInfo("下载", R.mipmap.thesis_icon_bottom_download, R.mipmap.thesis_icon_bottom_download));
        mData.add(new NavigationInfo("定时器", R.mipmap.thesis_icon_times, R.mipmap.thesis_icon_times));
        mData.add(new NavigationInfo("收藏", R.mipmap.thesis_icon_bottom_3, R.mipmap.thesis_icon_bottom_3));
        mData.add(new NavigationInfo("0", R.mipmap.thesis_icon_bottom_2, R.mipmap.thesis_icon_bottom_2));
        layoutNavigationMenu.initData(mData);
        // Re-click events stay on and selection changes are off, so a tab acts like a button: it
        // fires on every tap and never stays highlighted.
        layoutNavigationMenu.setReClickEvent(true);
        layoutNavigationMenu.setSelectedChangeItem(false);
        layoutNavigationMenu.setOnSelectedTabListener((position, navigationInfo) -> {
            switch (position) {
                case 3:
                    // Like and collect need both a current audio and a connection. isNetworkGood
                    // checks both and shows a toast on failure.
                    if (!isNetworkGood()) return;
                    mPresenter.likeAudioPlayer(mCurrentAudioPlayer);
                    break;
                case 2:
                    if (!isNetworkGood()) return;
                    mPresenter.collectAudioPlayer(mCurrentAudioPlayer);
                    break;
                case 1://定时器
                    showTimerDialog();
                    break;
                case 0:
                    downloadCurrentAudio();
                    break;
            }
        });
    }

    private void showTimerDialog() {
        // Option positions matter: 0 stops after the current audio, 4 closes the timer, and 1 to 3
        // are timed.
        List<String> types = new ArrayList<>();
        types.add("播放完当前音频");
        types.add("30分钟");
        types.add("60分钟");
        types.add("90分钟");
        types.add("关闭定时器");
        ListDialog mPlayTimerDialog = new ListDialog(
                mContext,
                types,
                (position, text) -> {
                    // The timer lives on the application's PlaybackService, not on mPlayer, so it
                    // keeps running after this screen closes.
                    PlaybackService mService = ((BaseApplication) getApplicationContext()).getPlaybackService();
                    if (position == 0) {
                        mService.playThisTimer();
                    } else if (position == 4) {
                        mService.closeTimer();
                    } else {
                        // Seconds derive from the position: 1 gives 1800, 2 gives 3600, 3 gives
                        // 5400.
                        mService.startTimer(30 * 60 * position);
                    }

                    // Refreshes the timer tab right away instead of waiting for a PlayTimerEvent.
                    updateTimer();
                });
        mPlayTimerDialog.setShowCancel(true);
        mPlayTimerDialog.show();
    }

    private void showPlayListDialog() {
        // Calls the same presenter hook that onDestroy uses before the list dialog opens.
        mPresenter.updateAudioPlayerSecond();
        PlayListDialog mPlayListDialog = new PlayListDialog(MusicPlayerActivity.this, mPlayer.getPlayList().getSongs());
        mPlayListDialog.setOnPlayListItemClick((player, position) -> playIndexAction(position));
        mPlayListDialog.show();
    }

    /**
     * 播放/暂停
     */
    public void onPlayToggleAction() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.play();
        }
    }

    /**
     * 跳到某一集
     */
    public void playIndexAction(int index) {
        // Choosing the current item only resumes it if paused, never restarting it. Any other
        // index starts that item and refreshes the views directly.
        if (mPlayer.getPlayList().getPlayingIndex() == index) {
            if (!mPlayer.isPlaying()) {
                mPlayer.play();
            }
        } else {
            mPlayer.play(mPlayer.getPlayList(), index);
            onSongUpdated(mPlayer.getPlayingSong());
        }
    }

    /**
     * 切换上一集
     */
    public void onPlayLastAction() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.playLast();
    }

    /**
     * 切换下一集
     */
    public void onPlayNextAction() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.playNext();
    }

    /**
     * 后退15秒
     */
    public void onPlayBack15Action() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.playBack(15);
    }

    /**
     * 前进15秒
     */
    public void onPlayGo15Action() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.playGo(15);
    }

    /**
     * Restarts the progress loop whenever the screen becomes visible again, since onStop cancels
     * it.
     */
    @Override
    public void onStart() {
        super.onStart();
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mProgressCallback);
    }

    @Override
    protected void onDestroy() {
        // Posted before teardown so other subscribers learn the player screen is closing.
        EventBus.getDefault().post(new PlayerBackEvent());
        if (mPlayer != null) {
            // Drops the cache listener, which captures this activity's seek bar. Note that mPlayer
            // is not nulled here.
            mPlayer.setOnCacheListener(null);
        }
        if (mPresenter != null) {
            // The presenter hook runs before unSubscribe, while the presenter is still active.
            mPresenter.updateAudioPlayerSecond();
            mPresenter.unSubscribe();
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Label derived from a bar position, used while dragging and on reset.
     */
    private void updateProgressTextWithProgress(int progress) {
        int duration = getDuration(progress);
        if (layoutTvStartTime != null) {
            layoutTvStartTime.setText(DateUtil.formatDuration(duration));
        }
    }

    private void updateProgressTextWithDuration(int duration) {
        if (layoutTvStartTime != null) {
            layoutTvStartTime.setText(DateUtil.formatDuration(duration));
        }
    }

    private void seekTo(int duration) {
        mPlayer.seekTo(duration);
    }

    /**
     * Inverse of the loop's mapping. Example: max 100, progress 30, a 200000 ms song gives 60000
     * ms. Returns 0 before the bar is bound.
     */
    private int getDuration(int progress) {
        if (seekBarProgress == null) {
            return 0;
        }
        return (int) (getCurrentSongDuration() * ((float) progress / (float) seekBarProgress.getMax()));
    }

    /**
     * Audio time is stored in seconds and converted to ms. No playing song yields 0.
     */
    private int getCurrentSongDuration() {
        AudioPlayer mAudioPlayer = mPlayer.getPlayingSong();
        return mAudioPlayer != null ? mAudioPlayer.getAudioTime() * 1000 : 0;
    }

    @Override
    public void onComplete(AudioPlayer mAudioPlayer) {
        onSongUpdated(mAudioPlayer);
    }

    @Override
    public void onSwitchLast(AudioPlayer mAudioPlayer) {
        onSongUpdated(mAudioPlayer);
    }

    @Override
    public void onSwitchNext(AudioPlayer mAudioPlayer) {
        onSongUpdated(mAudioPlayer);
    }

    /**
     * Remove-then-post on play keeps a single loop. On pause the pending refresh is dropped, so
     * the bar freezes at its last value.
     */
    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        updatePlayToggle(isPlaying);
        if (isPlaying) {
            //start loop
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        } else {
            mHandler.removeCallbacks(mProgressCallback);
        }
    }

    @Override
    public void handleError(Throwable e) {
        toast(e.getMessage());
    }

    /**
     * A null service is ignored and leaves any earlier player in place.
     */
    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        if (service == null)
            return;

        mPlayer = service;
        mPlayer.registerCallback(this);
        mPlayer.setOnCacheListener(percent -> {
            if (seekBarProgress != null) {
                // Buffer percent is scaled to the bar range, e.g. 40% on a max of 100 gives 40.
                seekBarProgress.setSecondaryProgress(percent * seekBarProgress.getMax() / 100);
            }
        });
        // Shows any timer already running in the service as soon as the player is available.
        updateTimer();
    }

    /**
     * Mirrors the bind step, so later transport taps hit the null checks instead of a stale
     * service.
     */
    @Override
    public void onPlaybackServiceUnbound() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.unregisterCallback(this);
        mPlayer.setOnCacheListener(null);
        mPlayer = null;
    }

    @Override
    public void onSongUpdated(AudioPlayer mAudioPlayer) {
        if (mNormalTitleView != null) {
            // Shows a one-based position. Playing index 2 of 5 reads 3/5. This runs before the
            // null-song branch, so it requires a bound player.
            mNormalTitleView.setTitleName(String.format(Locale.CHINA, "正在播放%d/%d", mPlayer.getPlayList().getPlayingIndex()
                    + 1, mPlayer.getPlayList().getNumOfSongs()));
        }
        // A null song resets the icon, bar, label and player position to the start and stops the
        // loop.
        if (mAudioPlayer == null) {
            if (layoutImgPlay != null) {
                layoutImgPlay.setImageResource(R.mipmap.thesis_player_play);
            }
            if (seekBarProgress != null) {
                seekBarProgress.setProgress(0);
            }
            updateProgressTextWithProgress(0);
            seekTo(0);
            mHandler.removeCallbacks(mProgressCallback);
            return;
        }
        // A stored download status of -3, which the download tab also shows as finished, fills the
        // buffer bar. Otherwise a fully cached proxy URL fills it to the bar max.
        if (ViewAdapterHelper.getAudioDownloadStatus(mAudioPlayer) == -3) {
            if (seekBarProgress != null) {
                seekBarProgress.setSecondaryProgress(100);
            }
        } else {
            if (BaseApplication.getInstance().getProxy().isCached(mAudioPlayer.getAudioUrl())) {
                if (seekBarProgress != null) {
                    seekBarProgress.setSecondaryProgress(seekBarProgress.getMax());
                }
            }
        }

        // View text is not set here. It waits for the fetched or locally stored record.
        getAudioData(mAudioPlayer.getID());
    }

    @Override
    public void updatePlayToggle(boolean isPlaying) {
        if (layoutImgPlay != null) {
            layoutImgPlay.setImageResource(
                    isPlaying ? R.mipmap.thesis_player_pause : R.mipmap.thesis_player_play);
        }
    }

    /**
     * 设置presenter
     */
    @Override
    public void setPresenter(MusicPlayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateNavigationItemView(int index, int imgId, String nameStr, int color) {
        if (layoutNavigationMenu != null) {
            layoutNavigationMenu.updateNavigationItemView(index, imgId, nameStr, color);
        }
    }

    @Override
    public void updateTimer() {
        // The check on mPlayer only gates on binding. The timer state itself is read from the
        // application's service.
        if (layoutNavigationMenu != null && mPlayer != null) {
            PlaybackService mService = ((BaseApplication) getApplicationContext()).getPlaybackService();
            AudioTimerType timerType = mService.getAudioTimerType();
            if (timerType == AudioTimerType.Close) {
                layoutNavigationMenu.updateNavigationItemView(1, R.mipmap.thesis_icon_times, "定时器", getResources().getColor(R.color.color_font_dark_gray));
            } else if (timerType == AudioTimerType.Timer) {
                // While a countdown is running, the tab shows the remaining seconds formatted by
                // AppHelper in red.
                layoutNavigationMenu.updateNavigationItemView(1, R.mipmap.thesis_icon_times_on, AppHelper.getSecondString(mService.
                        getTotalSecond()), getResources().getColor(R.color.color_red));
            } else if (timerType == AudioTimerType.PlayThis) {
                layoutNavigationMenu.updateNavigationItemView(1, R.mipmap.thesis_icon_times_on, "播完这条", getResources().getColor(R.color.color_red));
            }
        }
    }

    @Override
    public void appShare() {
        if (!isNetworkGood()) return;
        ShareHelper.getInstance().share(this, new ShareRequestParams(ShareRequestParams.ShareObjectType.Audio,
                mCurrentAudioPlayer.getID()));
    }

    @Override
    public void updateCollectResult(boolean is) {
        // Only these presenter results set hasUpdate, so a result is returned only after the user
        // toggles like or collect, even though setAudioView also writes these extras.
        hasUpdate = true;
        mResultIntent.putExtra("collect", is);
    }

    @Override
    public void updateLikeResult(boolean is) {
        hasUpdate = true;
        mResultIntent.putExtra("like", is);
    }

    private void getAudioData(long id) {
        // Prefers the server record. A null body or any error falls back to the Realm copy for the
        // same ID, and if both are null setAudioView leaves the screen unchanged.
        ServiceFactory.getInstance().getRxAudioHttp().getAudioSingle(id, new ProgressSubscriber<>(mAudioPlayer -> {
            setAudioView(mAudioPlayer == null ? RealmHelper.getInstance().getAudioPlayer(id) : mAudioPlayer);
        }, error -> {
            setAudioView(RealmHelper.getInstance().getAudioPlayer(id));
        }, this));
    }

    /**
     * Book page URL and cookie for the current audio. Reset on each new audio so the next tap
     * checks again.
     */
    private CheckArticleUrl mCheckArticleUrl;

    private void setAudioView(AudioPlayer mAudioPlayer) {
        if (mAudioPlayer == null) return;
        mCurrentAudioPlayer = mAudioPlayer;
        // Cleared before anything else, so a book link from the previous audio is never reused.
        mCheckArticleUrl = null;
        setAudioDownloadView();
        if (mAudioPlayer.getStatisticData() != null) {
            // Like state and count update only when counts exist. A missing handles object counts
            // as not liked.
            if (mAudioPlayer.getStatisticData().getCounts() != null) {
                boolean like = mAudioPlayer.getStatisticData().getHandles() != null
                        && mAudioPlayer.getStatisticData().getHandles().isLike();
                mResultIntent.putExtra("like", like);
                updateNavigationItemView(3, like ? R.mipmap.thesis_icon_bottom_2_on : R.mipmap.thesis_icon_bottom_2,
                        String.valueOf(mAudioPlayer.getStatisticData().getCounts().getLikeCount()), getResources().getColor(like ? R.color.color_red :
                                R.color.color_font_dark_gray));
            }
            // Collect state updates only when handles exist, independently of counts.
            if (mAudioPlayer.getStatisticData().getHandles() != null) {
                boolean collect = mAudioPlayer.getStatisticData().getHandles().isCollection();
                mResultIntent.putExtra("collect", collect);
                updateNavigationItemView(2, collect ? R.mipmap.thesis_icon_bottom_3_on : R.mipmap.thesis_icon_bottom_3, collect ? "已收藏" : "收藏",
                        getResources().getColor(collect ? R.color.color_red : R.color.color_font_dark_gray));
            }
        }
        if (layoutTvName != null) {
            layoutTvName.setText(mAudioPlayer.getTitle());
        }
        if (layoutTvAuthor != null) {
            // Column names come first, with the column array as fallback. Each entry gets a "#"
            // prefix after the source name.
            layoutTvAuthor.setText(String.format("%s %s", mAudioPlayer.getSourceName(), StringUtils.listAddPrefixToString(mAudioPlayer.getColumnNames() != null ? mAudioPlayer.getColumnNames() : mAudioPlayer.getColumnArray(), "#")));
        }
        if (layoutTvContent != null) {
            layoutTvContent.setText(mAudioPlayer.getContent());
        }
        if (layoutTvEndTime != null) {
            layoutTvEndTime.setText(DateUtil.formatDuration(mAudioPlayer.getAudioTime() * 1000));
        }

        // Restarts the loop so the bar reflects the new song's duration at once.
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);

        if (mPlayer.isPlaying()) {
            if (layoutImgPlay != null) {
                layoutImgPlay.setImageResource(R.mipmap.thesis_player_pause);
            }
        }
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Code 233 with the like/collect extras is set only when the user changed one of them
        // here.
        if (hasUpdate) {
            setResult(233, mResultIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioDownload(AudioDownloadEvent mDownloadEvent) {
        // Events for other downloads are ignored. The task tag is cast to AudioPlayer, so every
        // posted task must carry one.
        if (mCurrentAudioPlayer != null
                && ((AudioPlayer) mDownloadEvent.mBaseDownloadTask.getTag()).getID() == mCurrentAudioPlayer.getID()) {
            setAudioDownloadView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayTimer(PlayTimerEvent mPlayTimerEvent) {
        updateTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayerAudioTime(AudioTimeEvent mAudioTimeEvent) {
        if (layoutTvEndTime != null) {
            layoutTvEndTime.setText(DateUtil.formatDuration(mAudioTimeEvent.mAudioTime * 1000));
        }
    }

    public void downloadCurrentAudio() {
        if (!isNetworkGood()) return;
        // Starts a download only from status 0, -1 or -2. The value is the one last computed by
        // setAudioDownloadView, and it starts at 0 before any audio loads.
        if (mDownloadStatus == 0 ||
                mDownloadStatus == -2 || mDownloadStatus == -1) {
            BaseApplication.getInstance().startDownload(mCurrentAudioPlayer);
        }
    }

    /**
     * Cached status from ViewAdapterHelper. It gates downloadCurrentAudio and is refreshed on each
     * audio load and matching download event.
     */
    private int mDownloadStatus = 0;

    private void setAudioDownloadView() {
        AudioDBHelper.AudioDBController mDownloadDBController = new AudioDBHelper.AudioDBController();
        // Only the paused, error and status-3 branches read this model, to look up the download
        // ID.
        AudioDownloadModel audioDonwloadModel = mDownloadDBController.getAudioDownloadModelByAudioID(mCurrentAudioPlayer.getID());
        mDownloadStatus = ViewAdapterHelper.getAudioDownloadStatus(mCurrentAudioPlayer);
        String strPercent = "下载";
        int img = R.mipmap.thesis_icon_bottom_download;
        // -3 gets the finished icon. -2, -1 and 3 get a pause, error or download icon plus a
        // percentage. 1, 2 and 6 get a pending label. Any other status keeps the default download
        // label.
        switch (mDownloadStatus) {
            case -3:
                img = R.mipmap.thesis_list_downloaded;
                strPercent = "已下载";
                break;
            case -2:
            case -1:
            case 3:
                switch (mDownloadStatus) {
                    case 3:
                        img = R.mipmap.thesis_icon_bottom_download;
                        break;
                    case -1:
                        img = R.mipmap.thesis_list_error;
                        break;
                    default:
                        img = R.mipmap.thesis_list_pause;
                        break;
                }
                // Bytes so far over total, truncated to an integer. 3 MB of 12 MB shows 25%.
                strPercent = (int) (FileDownloader.getImpl().getSoFar(audioDonwloadModel.getDownloadid()) / (float) FileDownloader.getImpl()
                        .getTotal(audioDonwloadModel.getDownloadid()) * 100) + "%";
                break;
            case 1:
            case 2:
            case 6:
                strPercent = "待下载";
                break;
        }
        // Color 0 is passed straight to the menu for this tab.
        updateNavigationItemView(0, img, strPercent, 0);
    }

    public void openBookUrl() {
        if (!isNetworkGood()) return;
        // Reuses the checked URL and cookie for repeat taps on the same audio. Otherwise the book
        // URL is checked once and the result is cached before opening the web view.
        if (mCheckArticleUrl != null) {
            BookWebViewActivity.showActivity(this, new BookWebViewActivity.BookWebViewReq(mCheckArticleUrl.getUrl(), mCheckArticleUrl.getCookie()));
        } else {
            ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(mCurrentAudioPlayer.getBookUrl(), new ProgressSubscriber<>(mCheckArticleUrl -> {
                if (mCheckArticleUrl == null) return;
                this.mCheckArticleUrl = mCheckArticleUrl;
                BookWebViewActivity.showActivity(this, new BookWebViewActivity.BookWebViewReq(this.mCheckArticleUrl.getUrl(),
                        this.mCheckArticleUrl.getCookie()));
            }, this));
        }
    }

    private boolean isNetworkGood() {
        // True only with both a loaded audio and a connection. Every other case shows the
        // connection toast and returns false.
        if (mCurrentAudioPlayer != null && NetworkStateUtils.isConnected(getApplicationContext())) {
            return true;
        }
        this.toast(getString(R.string.str_connection_bag));
        return false;
    }

}
