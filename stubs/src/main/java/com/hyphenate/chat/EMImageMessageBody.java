// Stand-in for the Hyphenate IM SDK's EMImageMessageBody: the picture of an IMAGE message, local or remote.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAImageMessageBody;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private String thumbnailUrl;

    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath(), null);
    }

    /** A received picture, known by its remote and thumbnail URLs. */
    public EMImageMessageBody(EMAImageMessageBody body) {
        super(null, body.getRemoteUrl());
        thumbnailUrl = body.getThumbnailUrl();
    }

    public String getThumbnailUrl() {
        return thumbnailUrl != null ? thumbnailUrl : remoteUrl;
    }
}
