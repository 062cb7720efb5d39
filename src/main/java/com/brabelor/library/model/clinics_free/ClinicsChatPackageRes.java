/*
 * Groups package results: a list under DayList and single ChatPackageRes values under Text, Video
 * and Voice. With no setters, each stays null unless filled by other code.
 */
package com.brabelor.library.model.clinics_free;

import java.util.List;

public class ClinicsChatPackageRes {
    private List<ChatPackageRes> DayList;
    private ChatPackageRes Text;
    private ChatPackageRes Video;
    private ChatPackageRes Voice;

    public List<ChatPackageRes> getDayList() {
        return DayList;
    }

    public ChatPackageRes getText() {
        return Text;
    }

    public ChatPackageRes getVideo() {
        return Video;
    }

    public ChatPackageRes getVoice() {
        return Voice;
    }
}
