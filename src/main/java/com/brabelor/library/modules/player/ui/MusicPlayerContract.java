/*
 * Defines the view and presenter pair for the music player screen. The view receives playback
 * service binding changes, song updates, the play toggle state, navigation item changes, errors
 * and the results of collect and like requests. The presenter collects or likes an AudioPlayer and
 * updates its played second.
 */
package com.brabelor.library.modules.player.ui;

import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.service.PlaybackService;

public interface MusicPlayerContract {
    interface View extends BaseView<Presenter> {

        void onPlaybackServiceBound(PlaybackService service);

        void onPlaybackServiceUnbound();

        void onSongUpdated(AudioPlayer song);

        void updatePlayToggle(boolean play);

        void updateNavigationItemView(int itemId, int drawableResId, String hint, int tip);

        void handleError(Throwable error);

        void updateTimer();

        void updateCollectResult(boolean result);

        void updateLikeResult(boolean result);

        void appShare();
    }

    interface Presenter extends BasePresenter {
        void collectAudioPlayer(AudioPlayer record);
        void likeAudioPlayer(AudioPlayer record);
        void updateAudioPlayerSecond();
    }
}
