/*
 * Keeps a slot's begin and end as unparsed strings plus an availability flag, all exposed through
 * getters only.
 */
package com.brabelor.library.model.clinics;

/**
 * 一天中的接诊时段
 */
public class DaySetHourInfo {
    private String BeginTime;
    private String EndTime;
    private boolean IsAvailable;

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public boolean isAvailable() {
        return IsAvailable;
    }
}
