/*
 * Style option for the share UI; CLASSIC is its only value and the default in ShareInfo.
 */
package com.ag.share;

/**
 * 一键分享的界面风格
 */
public enum OnekeyShareTheme {
    CLASSIC
}
