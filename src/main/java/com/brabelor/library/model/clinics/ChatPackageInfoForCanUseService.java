/*
 * Holds three read-only flags telling whether text, video and voice service can be used; a flag
 * never assigned stays false, Java's boolean default.
 */
package com.brabelor.library.model.clinics;

public class ChatPackageInfoForCanUseService {
    private boolean Text;
    private boolean Video;
    private boolean Voice;

    public boolean isText() {
        return Text;
    }

    public boolean isVideo() {
        return Video;
    }

    public boolean isVoice() {
        return Voice;
    }
}
