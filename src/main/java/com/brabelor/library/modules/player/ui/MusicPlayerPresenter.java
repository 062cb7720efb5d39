/*
 * Presenter of the player page. subscribe binds to PlaybackService; once it is connected, the
 * presenter hands the service to the view, starts the given play list if nothing is playing yet,
 * and shows the current audio. unSubscribe unbinds, tells the view and cancels pending requests.
 * Collect and like send a request with the audio's type and ID. Only a reply with Code above 0
 * flips the matching flag in the audio's StatisticData and updates the view's result and bottom
 * navigation item.
 */
package com.brabelor.library.modules.player.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ag.http.RetrofitHelper;
import com.brabelor.library.R;
import com.brabelor.library.model.cases.StatisticData;
import com.brabelor.library.model.common.CommonLikeRes;
import com.ag.common.http.model.CommonJson;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxCommonService;
import com.google.gson.JsonObject;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 播放页的 presenter
 */
public class MusicPlayerPresenter implements MusicPlayerContract.Presenter {

    private final Context mContext;
    private final MusicPlayerContract.View mView;
    private final PlayList mPlayList;
    /**
     * Holds the collect and like requests; cleared in unSubscribe so that no reply reaches a page
     * that is gone.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private PlaybackService mPlaybackService;
    /**
     * The result of bindService; unbindService is called only when it was true.
     */
    private boolean mIsServiceBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Ignores any binder that is not this service's LocalBinder.
            if (!(service instanceof PlaybackService.LocalBinder)) return;
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            mView.onPlaybackServiceBound(mPlaybackService);
            // An audio that is already playing is left alone; a negative playing index falls back
            // to the first audio.
            if (mPlaybackService.getPlayingSong() == null && mPlayList != null && mPlayList.getNumOfSongs() > 0) {
                mPlaybackService.play(mPlayList, Math.max(0, mPlayList.getPlayingIndex()));
            }
            mView.onSongUpdated(mPlaybackService.getPlayingSong());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlaybackService = null;
            mView.onPlaybackServiceUnbound();
        }
    };

    public MusicPlayerPresenter(Context context, MusicPlayerContract.View view, PlayList playList) {
        mContext = context;
        mView = view;
        mPlayList = playList;
        // The view receives the presenter during construction, before subscribe.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        mIsServiceBound = mContext.bindService(new Intent(mContext, PlaybackService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unSubscribe() {
        if (mIsServiceBound) {
            mContext.unbindService(mConnection);
            mIsServiceBound = false;
        }
        // Called even when binding failed, so the view is always told the service is gone.
        mView.onPlaybackServiceUnbound();
        mSubscriptions.clear();
    }

    /** Saves where the current audio is, so it resumes there next time. */
    @Override
    public void updateAudioPlayerSecond() {
        if (mPlaybackService != null) mPlaybackService.savePlayPosition();
    }

    /** 收藏 / 取消收藏（再点一次即取消）。 */
    @Override
    public void collectAudioPlayer(AudioPlayer record) {
        if (record == null) return;
        StatisticData.HandlesBean handles = handlesOf(record);
        // Decided before the request. For an uncollected audio, success sets the flag, shows 已收藏
        // and colours navigation item 2 red.
        boolean collect = !handles.isCollection();
        interact(service -> service.collection(mapOf(record)), () -> {
            handles.setCollection(collect);
            mView.updateCollectResult(collect);
            mView.updateNavigationItemView(2, collect ? R.mipmap.thesis_icon_bottom_3_on : R.mipmap.thesis_icon_bottom_3,
                    collect ? "已收藏" : "收藏", colorOf(collect));
        });
    }

    /** 点赞 / 取消点赞；点赞数随之加减 1。 */
    @Override
    public void likeAudioPlayer(AudioPlayer record) {
        if (record == null) return;
        StatisticData.HandlesBean handles = handlesOf(record);
        boolean like = !handles.isLike();
        interact(service -> service.like(mapOf(record)), () -> {
            handles.setLike(like);
            StatisticData.CountsBean counts = record.getStatisticData() == null ? null : record.getStatisticData().getCounts();
            // Without counts, the label shows 0 and no count is stored.
            int likeCount = 0;
            if (counts != null) {
                // Floored at 0: a count of 0 with an unlike stays 0, and a count of 4 with a like
                // becomes 5.
                likeCount = Math.max(0, counts.getLikeCount() + (like ? 1 : -1));
                counts.setLikeCount(likeCount);
            }
            mView.updateLikeResult(like);
            mView.updateNavigationItemView(3, like ? R.mipmap.thesis_icon_bottom_2_on : R.mipmap.thesis_icon_bottom_2,
                    String.valueOf(likeCount), colorOf(like));
        });
    }

    private int colorOf(boolean on) {
        return mContext.getResources().getColor(on ? R.color.color_red : R.color.color_font_dark_gray);
    }

    /**
     * Creates any missing StatisticData and handles on the record, so the flags can be read and
     * set even for audio that came without statistics.
     */
    private static StatisticData.HandlesBean handlesOf(AudioPlayer record) {
        StatisticData statisticData = record.getStatisticData();
        if (statisticData == null) {
            statisticData = new StatisticData();
            record.setStatisticData(statisticData);
        }
        if (statisticData.getHandles() == null) {
            statisticData.setHandles(new StatisticData.HandlesBean());
        }
        return statisticData.getHandles();
    }

    private static Map<String, String> mapOf(AudioPlayer record) {
        JsonObject data = new JsonObject();
        data.addProperty("ObjectType", "Audio");
        data.addProperty("ObjectID", record.getID());
        // JSON such as {"ObjectType":"Audio","ObjectID":42} is turned into the request map by
        // HttpHelper.getMapString.
        return HttpHelper.getMapString(data.toString());
    }

    private interface Request {
        Observable<CommonJson<CommonLikeRes>> call(RxCommonService service);
    }

    /** Sends the request; a reply with Code above 0 counts as done. */
    private void interact(Request request, Runnable onSuccess) {
        RxCommonService service = RetrofitHelper.getInstance().createHttpService(RxCommonService.class);
        // The request runs on the io scheduler; the reply is handled on the main thread because it
        // touches the view.
        Subscription subscription = request.call(service)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getCode() > 0) {
                        onSuccess.run();
                    } else {
                        // A null reply, or a Code of 0 or below, is reported to the view as a
                        // RuntimeException carrying the server's message.
                        mView.handleError(new RuntimeException(result == null ? "请求失败" : result.getMessage()));
                    }
                }, mView::handleError);
        mSubscriptions.add(subscription);
    }
}
