/*
 * Audio record stored by Realm with ID as its primary key. ColumnNames and StatisticData are
 * marked @Ignore, so they live only in memory. The column names that are stored are kept as the
 * JSON text ColumnString, written through setColumnString and parsed back by getColumnArray. Apart
 * from StatisticData and ColumnString, fields have getters only.
 */
package com.brabelor.library.modules.player.model;

import android.text.TextUtils;

import com.brabelor.library.model.cases.StatisticData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * 音频（接口数据，同时存入数据库作为下载/播放列表）
 */
public class AudioPlayer implements RealmModel {
    @PrimaryKey
    private long ID;
    private String Title;
    private String Content;
    private String AudioUrl;
    private int AudioTime;
    private String AudioSize;
    private String BookUrl;
    private String SourceName;
    private String SourceType;
    private String ColumnString;
    /**
     * Not stored by Realm; names read back from the database come from getColumnArray.
     */
    @Ignore
    private List<String> ColumnNames;
    /**
     * Also not stored; MusicPlayerPresenter creates it on demand to keep collect and like flags.
     */
    @Ignore
    private StatisticData StatisticData;

    public AudioPlayer() {
    }

    public long getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    /** 时长（秒）。 */
    public int getAudioTime() {
        return AudioTime;
    }

    public String getAudioSize() {
        return AudioSize;
    }

    public String getBookUrl() {
        return BookUrl;
    }

    public String getSourceName() {
        return SourceName;
    }

    public String getSourceType() {
        return SourceType;
    }

    public List<String> getColumnNames() {
        return ColumnNames;
    }

    public void setColumnString(String columnString) {
        ColumnString = columnString;
    }

    /** 数据库中保存的栏目名（ColumnString 的 JSON），没有时为 null。 */
    public List<String> getColumnArray() {
        // A null or empty string gives null, not an empty list. Each call parses anew, e.g.
        // ["a","b"] yields a new two-item list.
        if (TextUtils.isEmpty(ColumnString)) return null;
        return new Gson().fromJson(ColumnString, new TypeToken<List<String>>() {
        }.getType());
    }

    public StatisticData getStatisticData() {
        return StatisticData;
    }

    public void setStatisticData(StatisticData statisticData) {
        StatisticData = statisticData;
    }
}
