/*
 * Event holding a single BaseDownloadTask, passed in at construction and exposed as a public
 * field.
 */
package com.brabelor.library.model.eventbus;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class AudioDownloadEvent {
    public BaseDownloadTask mBaseDownloadTask;

    public AudioDownloadEvent(BaseDownloadTask mBaseDownloadTask) {
        this.mBaseDownloadTask = mBaseDownloadTask;
    }
}
