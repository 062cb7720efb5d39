/*
 * Puts plain text on the system clipboard with the label "text", replacing the current primary
 * clip.
 */
package com.ag.common.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipboardUtil {

    public static void copyText(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
