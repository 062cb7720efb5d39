/*
 * Callback invoked when the user cancels a progress dialog, used to stop the pending request.
 */
package com.brabelor.library.rxjava.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
