/*
 * Contract for one playback engine, implemented by Player. It owns a PlayList, starts, pauses and
 * switches songs, seeks within the current song, and reports changes to registered OnPlayCallback
 * listeners.
 */
package com.brabelor.library.modules.player.service;

import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.model.PlayMode;

public interface IPlayback {
    void setPlayList(PlayList data);

    PlayList getPlayList();

    boolean play();

    boolean play(PlayList data);

    boolean play(PlayList data, int position);

    boolean play(AudioPlayer audio);

    boolean pause();

    boolean playNext();

    boolean playLast();

    boolean isPlaying();

    int getProgress();

    int getDuration();

    AudioPlayer getPlayingSong();

    boolean isLastPlayCurrent();

    /**
     * Player treats this position as milliseconds.
     */
    boolean seekTo(int position);

    void setPlayMode(PlayMode playMode);

    /**
     * playBack and playGo take a jump size in seconds.
     */
    void playBack(int second);

    void playGo(int second);

    void releasePlayer();

    void removeCallbacks();

    void registerCallback(OnPlayCallback callBack);

    void unregisterCallback(OnPlayCallback callBack);

    void setOnCacheListener(Player.OnCacheListener onCacheListener);

    /**
     * onComplete can receive null when no next song was started.
     */
    interface OnPlayCallback {

        void onSwitchLast(AudioPlayer last);

        void onSwitchNext(AudioPlayer next);

        void onComplete(AudioPlayer next);

        void onPlayStatusChanged(boolean isPlaying);
    }
}
