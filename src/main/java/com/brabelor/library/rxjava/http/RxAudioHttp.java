/*
 * Builds the request bodies for the audio endpoints and hands each call's Observable to
 * toSubscribe with the caller's subscriber. List queries start from the DataPager serialized by
 * Gson and add their filters to it, while the single-audio query formats its JSON by hand. Each
 * body goes through HttpHelper.getMapString before reaching the RxAudioService set in setService.
 */
package com.brabelor.library.rxjava.http;

import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brabelor.library.model.cases.AudioForDate;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxAudioService;

import java.util.Locale;

/**
 * 音频接口
 */
public class RxAudioHttp extends RxBaseHttp<RxAudioService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxAudioService.class);
    }

    /**
     * The pager fields come first, then the filters, e.g.
     * {"IsPaging":true,...,"KeyWord":"","IsCollection":false,"ColumnIDs":"","AudioType":"Normal"}.
     */
    private JsonObject getPagerJson(DataPager pager) {
        // A null pager makes toJsonTree return JsonNull, and getAsJsonObject then throws, so
        // callers must pass a pager.
        return new Gson().toJsonTree(pager).getAsJsonObject();
    }

    public void getAudios(DataPager pager, String keyWord, boolean isCollection, String columnIDs, AudioType audioType,
                          ProgressSubscriber<CommonPager<AudioPlayer>> subscriber) {
        JsonObject json = getPagerJson(pager);
        json.addProperty("KeyWord", keyWord);
        json.addProperty("IsCollection", isCollection);
        json.addProperty("ColumnIDs", columnIDs);
        // A null type is sent as an empty string rather than left out, so the AudioType key is
        // always present.
        json.addProperty("AudioType", audioType == null ? "" : audioType.getType());
        toSubscribe(mService.getAudios(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void getAudioSingle(long id, ProgressSubscriber<AudioPlayer> subscriber) {
        // Example: id 42 gives {"ID":42}; %d with Locale.CHINA prints plain digits with no
        // grouping.
        String data = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        toSubscribe(mService.getAudioSingle(HttpHelper.getMapString(data))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Audios grouped by day; dayCount is how many days one page holds.
     */
    public void getAudioListByDay(DataPager pager, int dayCount, String columnIDs, AudioType audioType,
                                  ProgressSubscriber<CommonPager<AudioForDate>> subscriber) {
        JsonObject json = getPagerJson(pager);
        json.addProperty("DayCount", dayCount);
        json.addProperty("ColumnIDs", columnIDs);
        // Same null-to-empty rule as in getAudios.
        json.addProperty("AudioType", audioType == null ? "" : audioType.getType());
        toSubscribe(mService.getAudioListByDay(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }
}
