// Stand-in for the Hyphenate IM SDK's native-adapter voice body: remote URL and length of a recording.
package com.hyphenate.chat.adapter.message;

public class EMAVoiceMessageBody {
    private final String remoteUrl;
    private final int length;

    public EMAVoiceMessageBody(String remoteUrl, int length) {
        this.remoteUrl = remoteUrl;
        this.length = length;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public int getLength() {
        return length;
    }
}
