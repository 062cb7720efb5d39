/*
 * Singleton audio engine that wraps one MediaPlayer, plays the current song of its PlayList and
 * reports status to OnPlayCallback listeners and over EventBus. play() either resumes after a
 * pause, or picks a source: a downloaded file, or the remote URL routed through the HTTP cache
 * proxy, which also feeds cache percentages to an OnCacheListener. Once the MediaPlayer is
 * prepared, it seeks to the second saved in Realm, saves the playlist and starts progress events.
 * onCompletion handles auto-advance in LIST mode and the play-this-track timer, saving the
 * finished song. releasePlayer tears the instance down, so the next getInstance builds a fresh
 * one.
 */
package com.brabelor.library.modules.player.service;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.ag.common.other.NetworkStateUtils;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.eventbus.PlayStatusChangeEvent;
import com.brabelor.library.modules.player.event.PlayProgressChangeEvent;
import com.brabelor.library.modules.player.event.PlayTimerEvent;
import com.brabelor.library.modules.player.event.PlayerBackEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.AudioTimerType;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.model.PlayMode;
import com.brabelor.library.modules.player.model.PlayPositionRealm;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class Player implements IPlayback, MediaPlayer.OnCompletionListener, CacheListener {
    private static final String TAG = "Player";
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private volatile static Player sInstance;

    private PlayList mPlayList;
    private MediaPlayer mPlayer;
    /**
     * Set only after pause() has stopped a playing MediaPlayer; play() then resumes instead of
     * reloading, so every path that switches songs clears it first.
     */
    private boolean isPaused;
    /**
     * When false, the next LIST-mode completion does not advance; onCompletion resets it to true
     * at its end, except on the timer path, which returns early.
     */
    private boolean mCanPlay = true;
    /**
     * Holds the stream opened by getFileDescriptor until play closes it after setDataSource.
     */
    private FileInputStream mFileInputStream;

    private List<OnPlayCallback> mCallbacks = new ArrayList<>(2);
    private AudioTimerType mAudioTimerType = AudioTimerType.Close;
    private boolean mAudioTimerComplete = false;

    private void notifyPlayStatusChanged(boolean isPlaying) {
        for (OnPlayCallback callback : mCallbacks) {
            callback.onPlayStatusChanged(isPlaying);
        }
    }

    private void notifyPlayLast(AudioPlayer last) {
        for (OnPlayCallback callback : mCallbacks) {
            callback.onSwitchLast(last);
        }
    }

    private void notifyPlayNext(AudioPlayer next) {
        for (OnPlayCallback callback : mCallbacks) {
            callback.onSwitchNext(next);
        }
    }

    private void notifyComplete(AudioPlayer audioPlayer) {
        for (OnPlayCallback callback : mCallbacks) {
            callback.onComplete(audioPlayer);
        }
    }

    /**
     * Listens for completion once; the same MediaPlayer is reused through reset() for every song.
     */
    private Player() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        mPlayList = new PlayList();
    }

    public static Player getInstance() {
        if (sInstance == null) {
            synchronized (Player.class) {
                if (sInstance == null) {
                    sInstance = new Player();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void setPlayList(PlayList data) {
        // A null list is replaced by an empty one so later calls can always dereference mPlayList.
        mPlayList = data == null ? new PlayList() : data;
    }

    @Override
    public PlayList getPlayList() {
        return mPlayList;
    }

    @Override
    public boolean play() {
        // Resumes the paused source at its current position instead of reloading it.
        if (isPaused) {
            isPaused = false;
            mPlayer.start();
            notifyPlayStatusChanged(true);
            return true;
        }
        if (mPlayList.prepare()) {
            AudioPlayer audioPlayer = mPlayList.getCurrentSong();
            String remotePath = audioPlayer.getAudioUrl();
            // For a download status of -3, the song is played from the default save path derived
            // from its URL.
            if (ViewAdapterHelper.getAudioDownloadStatus(audioPlayer) == -3) {
                String localPath = FileDownloadUtils.getDefaultSaveFilePath(remotePath);
                return play(localPath, audioPlayer);
            } else if (!NetworkStateUtils.isConnected(BaseApplication.getInstance())) {
                // When offline, the player is stopped and reset and isPaused is cleared, so the
                // next play() loads the source again instead of resuming.
                pause();
                mPlayer.reset();
                isPaused = false;
                BaseApplication.getInstance().toast(BaseApplication.getInstance().getString(R.string.str_connection_bag));
                return false;
            }
            // Reports 100 right away if the URL is already fully cached.
            checkCachedState(remotePath);
            HttpProxyCacheServer proxy = BaseApplication.getInstance().getProxy();
            //监听缓存进度
            proxy.unregisterCacheListener(this);
            // The listener is first dropped from earlier URLs, so cache progress refers to the
            // song being loaded.
            proxy.registerCacheListener(this, remotePath);
            String proxyUrl = proxy.getProxyUrl(remotePath);
            if (proxy.isCached(remotePath)) {
                return play(proxyUrl, audioPlayer);
            } else {
                //网络播放
                //其实播放的网络路径，只是交给MediaPlayer之前改为代理。
                DialogHelper.getInstance().checkNoWifiDialog(v -> play(proxyUrl, audioPlayer));
            }
        }
        return false;
    }

    private boolean play(String url, AudioPlayer audioPlayer) {
        try {
            // reset() returns the MediaPlayer to its idle state, which setDataSource needs after a
            // previous song.
            mPlayer.reset();
            // Any URL starting with http, including https, goes straight to the player; anything
            // else is tried as a file path and falls back to a Uri.
            if (url.startsWith("http")) {
                mPlayer.setDataSource(url);
            } else {
                FileDescriptor fileDescriptor = getFileDescriptor(url);
                if (fileDescriptor != null) {
                    try {
                        mPlayer.setDataSource(fileDescriptor);
                    } finally {
                        // The descriptor is only needed during setDataSource, so the stream is
                        // closed right after it, even on failure.
                        mFileInputStream.close();
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    mPlayer.setDataSource(BaseApplication.getInstance(), uri);
                }
            }
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(mp -> {
                mPlayer.start();
                int second = RealmHelper.getInstance().getAudioPlaySecond(audioPlayer.getID());
                // Resumes at the saved second unless it has reached the song length, e.g. saved
                // 180 of 180 restarts at 0, while saved 45 seeks to 45000 ms.
                second = second >= audioPlayer.getAudioTime() ? 0 : second;
                mPlayer.seekTo(second * 1000);
                // The playlist is saved each time a song actually starts.
                RealmHelper.getInstance().updatePlayList(mPlayList);
                notifyPlayStatusChanged(true);
                // Rounds milliseconds to whole seconds, e.g. 125400 ms becomes 125.
                int duration = Math.round(mPlayer.getDuration() / (float) 1000);
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new ReduceDurationSubscriber(duration) {
                            @Override
                            protected void _onNext(long duration) {
                                // Posts a progress event in whole seconds only while a current
                                // song exists.
                                if (mPlayList.getCurrentSong() != null) {
                                    PlayProgressChangeEvent changeEvent = new PlayProgressChangeEvent();
                                    changeEvent.TotalLength = (int) duration;
                                    changeEvent.currentPosition = mPlayer.getCurrentPosition() / 1000;
                                    changeEvent.MediaId = mPlayList.getCurrentSong().getID();
                                    EventBus.getDefault().post(changeEvent);
                                }
                            }
                        });
            });
            return true;
        } catch (IOException e) {
            Log.e(TAG, "play: ", e);
            // pause() only acts if something is playing; listeners are told playback stopped
            // either way.
            pause();
            notifyPlayStatusChanged(false);
        }
        return false;
    }

    /**
     * Returns null on failure, e.g. a missing file, so play falls back to a Uri.
     */
    private FileDescriptor getFileDescriptor(String path) {
        try {
            File file = new File(path);
            mFileInputStream = new FileInputStream(file);
            return mFileInputStream.getFD();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean play(PlayList data) {
        if (data == null) {
            return false;
        }
        // Clearing isPaused makes play() load the new list instead of resuming the old source.
        isPaused = false;
        setPlayList(data);
        return play();
    }

    @Override
    public boolean play(PlayList data, int position) {
        // With 5 songs, only positions 0 to 4 are accepted.
        if (data == null
                || position < 0
                || position >= data.getNumOfSongs())
            return false;
        isPaused = false;
        data.setPlayingIndex(position);
        setPlayList(data);
        return play();
    }

    @Override
    public boolean play(AudioPlayer audio) {
        if (audio == null)
            return false;
        isPaused = false;
        // Replaces the current list's contents but keeps its playing index, so the new song is
        // only reached at index 0 or NO_POSITION.
        mPlayList.getSongs().clear();
        mPlayList.getSongs().add(audio);
        return play();
    }

    @Override
    public boolean playLast() {
        isPaused = false;
        if (mPlayList.hasLast()) {
            AudioPlayer last = mPlayList.last();
            play();
            // Listeners get the chosen song even when play() returned false, e.g. when offline or
            // waiting on the dialog.
            notifyPlayLast(last);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean playNext() {
        isPaused = false;
        // hasNext(false) lets LIST mode wrap to the first song here, unlike hasNext(true) in
        // onCompletion.
        if (mPlayList.hasNext(false)) {
            AudioPlayer next = mPlayList.next();
            play();
            notifyPlayNext(next);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isLastPlayCurrent() {
        // Example: index 4 of 5 songs gives true; an empty list also gives true.
        return (mPlayList.getPlayingIndex() + 1) >= mPlayList.getNumOfSongs();
    }

    @Override
    public boolean pause() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            isPaused = true;
            notifyPlayStatusChanged(false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void playBack(int second) {
        int duration = getDuration();
        // Does nothing while the player reports no positive duration.
        if (duration <= 0) {
            return;
        }
        int currentPosition = getProgress();
        int targetPosition = currentPosition - second * 1000;
        // Clamps at the start, e.g. at 8000 ms going back 10 s seeks to 0, while at 30000 ms it
        // seeks to 20000.
        if (currentPosition < second * 1000) {
            targetPosition = 0;
        }
        mPlayer.seekTo(targetPosition);
    }

    @Override
    public void playGo(int second) {
        int duration = getDuration();
        if (duration <= 0) {
            return;
        }
        int currentPosition = getProgress();
        int targetPosition = currentPosition + second * 1000;
        // Clamps at the end, e.g. duration 60000, at 55000 going forward 10 s seeks to 60000.
        if (targetPosition > duration) {
            targetPosition = duration;
        }
        mPlayer.seekTo(targetPosition);
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public int getProgress() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public AudioPlayer getPlayingSong() {
        return mPlayList.getCurrentSong();
    }

    @Override
    public boolean seekTo(int position) {
        if (mPlayList.getSongs().isEmpty())
            return false;
        AudioPlayer audio = mPlayList.getCurrentSong();
        if (audio != null) {
            // The song length is in seconds and position in milliseconds; a length of 120 and a
            // position of 120000 count as finished and run completion.
            if (audio.getAudioTime() * 1000 <= position) {
                onCompletion(mPlayer);
            } else {
                mPlayer.seekTo(position);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayMode(PlayMode playMode) {
        mPlayList.setPlayMode(playMode);
    }

    /**
     * Stores the song's full length as its last play second, under a key of song id and current
     * user.
     */
    private void saveCurrentPlay() {
        if (mPlayList.getCurrentSong() != null) {
            PlayPositionRealm realm = new PlayPositionRealm();
            realm.realmSet$id_im(realm.toIdString(mPlayList.getCurrentSong().getID()));
            realm.realmSet$lastPlaySecond(mPlayList.getCurrentSong().getAudioTime());
            RealmHelper.getInstance().updateAudioPlayer(realm);
            EventBus.getDefault().post(new PlayerBackEvent());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AudioPlayer next = null;
        //播放一个音频后清除定时器状态
        if (mAudioTimerType == AudioTimerType.PlayThis) {
            saveCurrentPlay();
            mAudioTimerComplete = false;
            mAudioTimerType = AudioTimerType.Close;
            pause();
            EventBus.getDefault().post(new PlayTimerEvent());
            EventBus.getDefault().post(new PlayProgressChangeEvent());
            notifyComplete(null);
            return;
        } else if (mCanPlay &&
                mPlayList.getPlayMode() == PlayMode.LIST) {
            saveCurrentPlay();
            if (mPlayList.hasNext(true)) {
                next = mPlayList.next();
                play();
            } else {
                pause();
                EventBus.getDefault().post(new PlayProgressChangeEvent());
                EventBus.getDefault().post(new PlayStatusChangeEvent(false));
                BaseApplication.getInstance().toast("已经是最后一首");
            }
        }
        notifyComplete(next);
        mCanPlay = true;
    }

    public void setCanPlay(boolean canPlay) {
        mCanPlay = canPlay;
    }

    /**
     * After this, mPlayList and mPlayer are null, so the released instance must not be used;
     * clearing sInstance makes getInstance build a new one.
     */
    @Override
    public void releasePlayer() {
        BaseApplication.getInstance().getProxy().unregisterCacheListener(this);
        mPlayList = null;
        mPlayer.reset();
        mPlayer.release();
        mPlayer = null;
        sInstance = null;
    }

    @Override
    public void registerCallback(OnPlayCallback callBack) {
        mCallbacks.add(callBack);
    }

    @Override
    public void unregisterCallback(OnPlayCallback callBack) {
        mCallbacks.remove(callBack);
    }

    @Override
    public void removeCallbacks() {
        mCallbacks.clear();
    }

    /**
     * Only one cache listener is kept; each set replaces the previous one.
     */
    private OnCacheListener onCacheListener;

    @Override
    public void setOnCacheListener(OnCacheListener onCacheListener) {
        this.onCacheListener = onCacheListener;
    }

    private void checkCachedState(String remotePath) {
        HttpProxyCacheServer proxy = BaseApplication.getInstance().getProxy();
        if (proxy.isCached(remotePath) && onCacheListener != null) {
            onCacheListener.getCacheProgress(100);
        }
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        if (onCacheListener != null) {
            onCacheListener.getCacheProgress(percentsAvailable);
        }
    }

    public interface OnCacheListener {
        void getCacheProgress(int progress);
    }

    public AudioTimerType getAudioTimerType() {
        return mAudioTimerType;
    }

    /**
     * Setting PlayThis makes the next completion stop playback instead of advancing.
     */
    public void setAudioTimerType(AudioTimerType audioTimerType) {
        mAudioTimerType = audioTimerType;
    }
}
