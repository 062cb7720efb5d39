// Stand-in for the Hyphenate IM SDK's EMFileMessageBody: a message body with a local file and its remote URL.
package com.hyphenate.chat;

import java.io.File;

/**
 * Holds a body's local path and remote URL, taking the file name and size from the local file when
 * given, or only the name from the text after the remote URL's last slash.
 */
public abstract class EMFileMessageBody extends EMMessageBody {
    protected String localUrl;
    protected String remoteUrl;
    protected String fileName;
    protected long fileSize;

    protected EMFileMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        if (localUrl != null) {
            File f = new File(localUrl);
            fileName = f.getName();
            fileSize = f.length();
        } else if (remoteUrl != null) {
            fileName = remoteUrl.substring(remoteUrl.lastIndexOf('/') + 1);
        }
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }
}
