package com.ag.common.update;

import android.support.v4.content.FileProvider;

/**
 * FileProvider subclass used by the app updater.
 */
public class AppUpdaterFileProvider extends FileProvider {
}
