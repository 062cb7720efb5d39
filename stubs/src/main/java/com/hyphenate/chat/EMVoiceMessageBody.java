// Stand-in for the Hyphenate IM SDK's EMVoiceMessageBody: the recording of a VOICE message and its length in seconds.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int duration) {
        super(voiceFile.getAbsolutePath(), null);
        length = duration;
    }

    /** A received recording, known by its remote URL. */
    public EMVoiceMessageBody(EMAVoiceMessageBody body) {
        super(null, body.getRemoteUrl());
        length = body.getLength();
    }

    public int getLength() {
        return length;
    }
}
