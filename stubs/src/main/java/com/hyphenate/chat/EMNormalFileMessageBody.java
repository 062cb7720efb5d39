// Stand-in for the Hyphenate IM SDK's EMNormalFileMessageBody: the file of a FILE message.
package com.hyphenate.chat;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(File file) {
        super(file.getAbsolutePath(), null);
    }
}
