/*
 * Holds price settings read through getters: a default money amount with an int default time, and
 * per-minute amounts for image-text and video, all amounts as doubles.
 */
package com.brabelor.library.model.clinics;

public class MoneySetInfo {
    private double DefaultMoney;
    private int DefaultTime;
    private double ImageTextMinuteMoney;
    private double VideoMinuteMoney;

    public double getDefaultMoney() {
        return DefaultMoney;
    }

    public int getDefaultTime() {
        return DefaultTime;
    }

    public double getImageTextMinuteMoney() {
        return ImageTextMinuteMoney;
    }

    public double getVideoMinuteMoney() {
        return VideoMinuteMoney;
    }
}
