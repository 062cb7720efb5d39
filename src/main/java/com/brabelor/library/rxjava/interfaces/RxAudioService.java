package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.cases.AudioForDate;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.modules.player.model.AudioPlayer;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 音频接口
 */
public interface RxAudioService {

    /**
     * 音频列表
     */
    @FormUrlEncoded
    @POST("Cases/Audio.ashx?action=getlist")
    Observable<CommonJson<CommonPager<AudioPlayer>>> getAudios(@FieldMap Map<String, String> map);

    /**
     * 单个音频
     */
    @FormUrlEncoded
    @POST("Cases/Audio.ashx?action=getsingle")
    Observable<CommonJson<AudioPlayer>> getAudioSingle(@FieldMap Map<String, String> map);

    /**
     * 按日期分组的音频列表
     */
    @FormUrlEncoded
    @POST("Cases/Audio.ashx?action=getlistbyday")
    Observable<CommonJson<CommonPager<AudioForDate>>> getAudioListByDay(@FieldMap Map<String, String> map);

}
