/*
 * Bound service that runs audio playback by forwarding most IPlayback calls to the Player
 * singleton. On top of that it adds a sleep timer, saving of the play position, and events for
 * pages. getPlayer fetches the singleton on each call and registers the service as its callback
 * whenever the instance has changed. The countdown ticks once a second on the main looper: it
 * lowers mTotalSecond, posts PlayTimerEvent, and pauses at zero. Pausing saves the position
 * through Realm. When playback starts, the measured duration is posted as AudioTimeEvent.
 */
package com.brabelor.library.modules.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.modules.player.event.AudioTimeEvent;
import com.brabelor.library.modules.player.event.PlayTimerEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.AudioTimerType;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.model.PlayMode;
import com.brabelor.library.modules.player.model.PlayPositionRealm;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频播放服务
 */
public class PlaybackService extends Service implements IPlayback, IPlayback.OnPlayCallback {

    /**
     * Returned from onBind, so clients in the same process get this service object directly.
     */
    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    /**
     * Bound to the main looper, so timer ticks run on the UI thread.
     */
    private final Handler mTimerHandler = new Handler(Looper.getMainLooper());
    private Player mPlayer;
    /** 倒计时剩余秒数。 */
    private int mTotalSecond;
    /** 当前播放列表是否来自学习首页的音频列表。 */
    private boolean mPlayCaseIndexList;

    private final Runnable mTimerTick = new Runnable() {
        @Override
        public void run() {
            // One second per run. startTimer(3) goes 2, 1, then 0 and pauses about three seconds
            // after the start.
            mTotalSecond--;
            if (mTotalSecond <= 0) {
                mTotalSecond = 0;
                getPlayer().setAudioTimerType(AudioTimerType.Close);
                // pause() first saves the position when audio is playing.
                pause();
            } else {
                mTimerHandler.postDelayed(this, 1000);
            }
            // Posted on every tick, including the last one, so the label can show each remaining
            // second and finally 0.
            EventBus.getDefault().post(new PlayTimerEvent());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        getPlayer();
    }

    /** Player clears its singleton on release, so it is fetched again when that happened. */
    private Player getPlayer() {
        Player player = Player.getInstance();
        // Identity check: a new instance after a release gets the service callback once; the same
        // instance is not registered again.
        if (player != mPlayer) {
            mPlayer = player;
            mPlayer.registerCallback(this);
        }
        return mPlayer;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        mTimerHandler.removeCallbacks(mTimerTick);
        releasePlayer();
        super.onDestroy();
    }

    // ---- timer

    /** 倒计时 second 秒后暂停播放。 */
    public void startTimer(int second) {
        // Clearing pending ticks first keeps a restart from running two countdowns at once.
        mTimerHandler.removeCallbacks(mTimerTick);
        mTotalSecond = second;
        getPlayer().setAudioTimerType(AudioTimerType.Timer);
        mTimerHandler.postDelayed(mTimerTick, 1000);
        EventBus.getDefault().post(new PlayTimerEvent());
    }

    /** 播完当前音频后停止。 */
    public void playThisTimer() {
        mTimerHandler.removeCallbacks(mTimerTick);
        // Zeroed so that getTotalSecond shows no countdown in this mode.
        mTotalSecond = 0;
        getPlayer().setAudioTimerType(AudioTimerType.PlayThis);
        EventBus.getDefault().post(new PlayTimerEvent());
    }

    public void closeTimer() {
        mTimerHandler.removeCallbacks(mTimerTick);
        mTotalSecond = 0;
        getPlayer().setAudioTimerType(AudioTimerType.Close);
        EventBus.getDefault().post(new PlayTimerEvent());
    }

    public AudioTimerType getAudioTimerType() {
        return getPlayer().getAudioTimerType();
    }

    /** 倒计时剩余秒数。 */
    public int getTotalSecond() {
        return mTotalSecond;
    }

    public void setPlayCaseIndexList(boolean playCaseIndexList) {
        mPlayCaseIndexList = playCaseIndexList;
    }

    /**
     * Saves the current audio's position in whole seconds for the signed-in user (RealmHelper,
     * PlayPositionRealm). Player seeks to it the next time the audio is prepared.
     */
    public void savePlayPosition() {
        AudioPlayer song = getPlayingSong();
        if (song == null) return;
        PlayPositionRealm position = new PlayPositionRealm();
        position.realmSet$id_im(position.toIdString(song.getID()));
        // Progress is in milliseconds and integer division floors it, e.g. 65900 ms is saved as
        // 65.
        position.realmSet$lastPlaySecond(getProgress() / 1000);
        RealmHelper.getInstance().updateAudioPlayer(position);
    }

    // ---- IPlayback, forwarded to Player

    @Override
    public void setPlayList(PlayList data) {
        getPlayer().setPlayList(data);
    }

    @Override
    public PlayList getPlayList() {
        return getPlayer().getPlayList();
    }

    @Override
    public boolean play() {
        return getPlayer().play();
    }

    @Override
    public boolean play(PlayList data) {
        return getPlayer().play(data);
    }

    @Override
    public boolean play(PlayList data, int position) {
        return getPlayer().play(data, position);
    }

    @Override
    public boolean play(AudioPlayer audio) {
        return getPlayer().play(audio);
    }

    /** Pausing also saves where the audio stopped, so it resumes there (lists show the percent). */
    @Override
    public boolean pause() {
        // The position is saved before the player is paused, and only while something is playing.
        if (isPlaying()) savePlayPosition();
        return getPlayer().pause();
    }

    @Override
    public boolean playNext() {
        return getPlayer().playNext();
    }

    @Override
    public boolean playLast() {
        return getPlayer().playLast();
    }

    @Override
    public boolean isPlaying() {
        return getPlayer().isPlaying();
    }

    @Override
    public int getProgress() {
        return getPlayer().getProgress();
    }

    @Override
    public int getDuration() {
        return getPlayer().getDuration();
    }

    @Override
    public AudioPlayer getPlayingSong() {
        return getPlayer().getPlayingSong();
    }

    @Override
    public boolean isLastPlayCurrent() {
        return getPlayer().isLastPlayCurrent();
    }

    @Override
    public boolean seekTo(int position) {
        return getPlayer().seekTo(position);
    }

    @Override
    public void setPlayMode(PlayMode playMode) {
        getPlayer().setPlayMode(playMode);
    }

    @Override
    public void playBack(int second) {
        getPlayer().playBack(second);
    }

    @Override
    public void playGo(int second) {
        getPlayer().playGo(second);
    }

    @Override
    public void releasePlayer() {
        // Uses the field rather than getPlayer, so releasing does not fetch the singleton just to
        // release it.
        if (mPlayer != null) {
            mPlayer.removeCallbacks();
            mPlayer.releasePlayer();
            // Nulling the field makes the next getPlayer call take the singleton again and
            // register the service callback.
            mPlayer = null;
        }
    }

    /** Removes the page callbacks; the service's own callback stays registered. */
    @Override
    public void removeCallbacks() {
        getPlayer().removeCallbacks();
        // Registered again after the clear; otherwise the service would stop receiving onComplete
        // and onPlayStatusChanged.
        getPlayer().registerCallback(this);
    }

    @Override
    public void registerCallback(OnPlayCallback callBack) {
        getPlayer().registerCallback(callBack);
    }

    @Override
    public void unregisterCallback(OnPlayCallback callBack) {
        getPlayer().unregisterCallback(callBack);
    }

    @Override
    public void setOnCacheListener(Player.OnCacheListener onCacheListener) {
        getPlayer().setOnCacheListener(onCacheListener);
    }

    // ---- OnPlayCallback of the service itself

    @Override
    public void onSwitchLast(AudioPlayer last) {
    }

    @Override
    public void onSwitchNext(AudioPlayer next) {
    }

    /**
     * A null next means playback ended without another audio starting.
     */
    @Override
    public void onComplete(AudioPlayer next) {
        // Player resets a "play this one" timer when the audio ends; the page label follows.
        if (next == null) EventBus.getDefault().post(new PlayTimerEvent());
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        // Once the media is prepared its real length is known (ms), which may differ from the
        // length the server gave.
        int duration = getDuration();
        if (isPlaying && duration > 0) {
            // Rounded to whole seconds, e.g. 125600 ms gives 126.
            EventBus.getDefault().post(new AudioTimeEvent(Math.round(duration / 1000f)));
        }
    }
}
