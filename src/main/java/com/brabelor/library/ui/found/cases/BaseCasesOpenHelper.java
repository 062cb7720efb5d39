/*
 * Opens the music player for one audio item fetched by id, from either a fragment or an activity,
 * and leaves the mavin and demo case screens to subclasses. Both audio methods request the item
 * asynchronously and wrap it in a one-item list. They then set the shared player helper to index 0
 * and only after that launch the player screen, so the screen starts with the list already in
 * place.
 */
package com.brabelor.library.ui.found.cases;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.utils.helper.MusicPlayerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：打开病例辅助类
 */
public abstract class BaseCasesOpenHelper {

    /**
     * 获取音频后打开播放页
     */
    public void showAudioActivity(Fragment fragment, long audio_id, MusicPlayerHelper musicPlayerHelper) {
        ServiceFactory.getInstance().getRxAudioHttp().getAudioSingle(audio_id, new ProgressSubscriber<>(audioPlayer -> {
            // A null response ends the callback without touching the helper or opening any screen.
            if (audioPlayer == null) return;
            List<AudioPlayer> songs = new ArrayList<>();
            songs.add(audioPlayer);
            musicPlayerHelper.setPlayList(songs);
            // Index 0 is the only entry, so playback starts with the fetched item.
            musicPlayerHelper.setPlayIndex(0);
            MusicPlayerActivity.showActivity(fragment, musicPlayerHelper);
        }, fragment.getActivity()));
    }

    /**
     * 获取音频后打开播放页
     */
    public void showAudioActivity(Activity activity, long audio_id, MusicPlayerHelper musicPlayerHelper) {
        ServiceFactory.getInstance().getRxAudioHttp().getAudioSingle(audio_id, new ProgressSubscriber<>(audioPlayer -> {
            if (audioPlayer == null) return;
            // Unlike the fragment overload, the list is wrapped in a PlayList before it is handed
            // to the helper.
            PlayList playList = new PlayList();
            List<AudioPlayer> songs = new ArrayList<>();
            songs.add(audioPlayer);
            playList.setSongs(songs);
            musicPlayerHelper.setPlayList(playList);
            musicPlayerHelper.setPlayIndex(0);
            MusicPlayerActivity.showActivity(activity, musicPlayerHelper);
        }, activity));
    }

    /**
     * 马文病例
     */
    public abstract void showMavinActivity(Fragment fragment, long expertNumber);

    public abstract void showDemoActivity(Fragment fragment, long columnID);
}
