// Stand-in for EaseUI's EaseUI controller: holds the notifier of new messages.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private final EaseNotifier notifier = new EaseNotifier();
    private Context appContext;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Readies the notifier; false if already initialised. */
    public synchronized boolean init(Context context) {
        if (appContext != null) return false;
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        notifier.init(appContext);
        return true;
    }

    public Context getContext() {
        return appContext;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
