/*
 * Holds a state reply read through getters: a title, an int text count and the nested flags for
 * which chat services are usable, which stay null if never assigned.
 */
package com.brabelor.library.model.clinics;

public class ClinicsStateRes {
    private ChatPackageInfoForCanUseService CanUseService;
    private int TextCount;
    private String Title;

    public ChatPackageInfoForCanUseService getCanUseService() {
        return CanUseService;
    }

    public int getTextCount() {
        return TextCount;
    }

    public String getTitle() {
        return Title;
    }
}
