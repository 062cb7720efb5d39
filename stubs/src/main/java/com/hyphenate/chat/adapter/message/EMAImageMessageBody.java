// Stand-in for the Hyphenate IM SDK's native-adapter image body: remote and thumbnail URLs of a picture.
package com.hyphenate.chat.adapter.message;

public class EMAImageMessageBody {
    private final String remoteUrl;
    private final String thumbnailUrl;

    public EMAImageMessageBody(String remoteUrl, String thumbnailUrl) {
        this.remoteUrl = remoteUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
