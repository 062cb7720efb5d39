/*
 * Group of AudioPlayer items under one date string, with a LastID; the class only exposes getters
 * and never assigns its fields.
 */
package com.brabelor.library.model.cases;

import com.brabelor.library.modules.player.model.AudioPlayer;

import java.util.List;

public class AudioForDate {
    private List<AudioPlayer> DataList;
    private String Date;
    private long LastID;

    public List<AudioPlayer> getDataList() {
        return DataList;
    }

    public String getDate() {
        return Date;
    }

    public long getLastID() {
        return LastID;
    }
}
