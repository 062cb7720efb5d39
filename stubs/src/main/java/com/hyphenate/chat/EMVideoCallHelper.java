// Stand-in for the Hyphenate IM SDK's EMVideoCallHelper: the video stream settings of a call (the defaults; nothing is set).
package com.hyphenate.chat;

public class EMVideoCallHelper {
    EMVideoCallHelper() {
    }
}
