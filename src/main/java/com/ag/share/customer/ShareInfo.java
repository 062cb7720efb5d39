/*
 * Mutable settings for one share, filled through setters and read by AGShare.showOnekeyshare.
 * AGShare reads the context, titles, content, the four URLs, the platform name and the three
 * flags. iconId, silent and shareTheme have setters but no getters.
 */
package com.ag.share.customer;

import android.content.Context;

import com.ag.share.OnekeyShareTheme;

/**
 * 一次分享的内容与设置
 */
public class ShareInfo {
    /**
     * Needed for every share, because share() calls getApplicationContext on it. Without a
     * platform, it also builds the chooser dialog.
     */
    private Context context;
    /**
     * Used as the dialog title when hasTopTitle is set; an empty name shows a generic title.
     */
    private String appName;
    private String code;
    private String shareTitle;
    /**
     * Sent as the share text, and also as the Moments title when wechatTitleToContent is true.
     */
    private String content;
    private int iconId;
    private String imgUrl;
    /**
     * Always the title link, and also the share link when webUrl is empty.
     */
    private String url;
    private String webUrl;
    /**
     * Any non-empty value makes the share a music share, ahead of links and images.
     */
    private String musicUrl;
    /** 分享平台名（ShareSDK 的 NAME），为空时弹出平台选择 */
    private String platform;
    private boolean silent;
    private OnekeyShareTheme shareTheme = OnekeyShareTheme.CLASSIC;
    /** 微信朋友圈只显示标题，为 true 时以内容作为标题 */
    private boolean wechatTitleToContent;
    /**
     * When true, the chooser dialog gets a cancel button.
     */
    private boolean hasButton;
    /**
     * When true, the chooser dialog shows a title.
     */
    private boolean hasTopTitle;

    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getShareTitle() { return shareTitle; }
    public void setShareTitle(String shareTitle) { this.shareTitle = shareTitle; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public void setIconId(int iconId) { this.iconId = iconId; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getWebUrl() { return webUrl; }
    public void setWebUrl(String webUrl) { this.webUrl = webUrl; }
    public String getMusicUrl() { return musicUrl; }
    public void setMusicUrl(String musicUrl) { this.musicUrl = musicUrl; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public void setShareTheme(OnekeyShareTheme shareTheme) { this.shareTheme = shareTheme; }
    public boolean isWechatTitleToContent() { return wechatTitleToContent; }
    public void setWechatTitleToContent(boolean wechatTitleToContent) { this.wechatTitleToContent = wechatTitleToContent; }
    public boolean isHasButton() { return hasButton; }
    public void setHasButton(boolean hasButton) { this.hasButton = hasButton; }
    public boolean isHasTopTitle() { return hasTopTitle; }
    public void setHasTopTitle(boolean hasTopTitle) { this.hasTopTitle = hasTopTitle; }
}
