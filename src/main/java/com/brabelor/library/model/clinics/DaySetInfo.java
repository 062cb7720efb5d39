/*
 * Describes one weekday setting: an int DayOfWeek, a double Hours, an int Personals, an
 * availability flag and the list of DaySetHourInfo slots, which is null when never assigned. All
 * values are exposed through getters only.
 */
package com.brabelor.library.model.clinics;

import java.util.List;

public class DaySetInfo {
    private int DayOfWeek;
    private double Hours;
    private int Personals;
    private boolean IsAvailable;
    private List<DaySetHourInfo> DaySetHours;

    public int getDayOfWeek() {
        return DayOfWeek;
    }

    public double getHours() {
        return Hours;
    }

    public int getPersonals() {
        return Personals;
    }

    public boolean isAvailable() {
        return IsAvailable;
    }

    public List<DaySetHourInfo> getDaySetHours() {
        return DaySetHours;
    }
}
