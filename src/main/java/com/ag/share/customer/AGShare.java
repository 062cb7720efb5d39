/*
 * Shares a ShareInfo through ShareSDK. If the info names a platform, it shares straight away;
 * otherwise an AlertDialog lists the three platforms in PLATFORMS and shares to the chosen row.
 * share() maps the info onto ShareParams, picks the share type from which fields are present, and
 * reports the outcome with toasts on the application context.
 */
package com.ag.share.customer;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 一键分享：指定了平台时直接分享，否则先选择平台（微信、朋友圈、QQ）
 */
public class AGShare {
    /**
     * Parallel to PLATFORM_TITLES. Dialog row `which` shares with PLATFORMS[which], so both arrays
     * must keep the same order and length.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
    private static final String[] PLATFORM_TITLES = {"微信", "朋友圈", "QQ"};

    public static void showOnekeyshare(final ShareInfo info) {
        if (!TextUtils.isEmpty(info.getPlatform())) {
            share(info, info.getPlatform());
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(info.getContext())
                .setItems(PLATFORM_TITLES, (dialog, which) -> share(info, PLATFORMS[which]));
        if (info.isHasTopTitle()) {
            // Falls back to a generic title when no app name is set.
            builder.setTitle(TextUtils.isEmpty(info.getAppName()) ? "分享" : info.getAppName());
        }
        if (info.isHasButton()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private static void share(ShareInfo info, String platformName) {
        final Context context = info.getContext().getApplicationContext();
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(platformName);
        // An unrecognised platform name ends here with a toast and no share.
        if (platform == null) {
            Toast.makeText(context, "不支持的分享平台", Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        String title = info.getShareTitle();
        // The substitution applies only to WechatMoments and only when the flag is set; other
        // platforms keep the share title.
        if (info.isWechatTitleToContent() && WechatMoments.NAME.equals(platformName)) {
            title = info.getContent();
        }
        params.setTitle(title);
        params.setText(info.getContent());
        params.setTitleUrl(info.getUrl());
        // The link falls back to url when webUrl is empty, while titleUrl always uses url.
        params.setUrl(TextUtils.isEmpty(info.getWebUrl()) ? info.getUrl() : info.getWebUrl());
        params.setImageUrl(info.getImgUrl());
        params.setMusicUrl(info.getMusicUrl());
        // Precedence is music URL, then any link, then image, then plain text. The link test reads
        // params.getUrl(), which already includes the url fallback. Example: an info with both url
        // and imgUrl is shared as a web page.
        if (!TextUtils.isEmpty(info.getMusicUrl())) {
            params.setShareType(Platform.SHARE_MUSIC);
        } else if (!TextUtils.isEmpty(params.getUrl())) {
            params.setShareType(Platform.SHARE_WEBPAGE);
        } else if (!TextUtils.isEmpty(info.getImgUrl())) {
            params.setShareType(Platform.SHARE_IMAGE);
        } else {
            params.setShareType(Platform.SHARE_TEXT);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // String.valueOf turns a null message into "null", so the contains check below
                // never sees null.
                String message = throwable == null ? "" : String.valueOf(throwable.getMessage());
                // A message containing "ClientNotExist" gives the not-installed toast. Anything
                // else, including a null throwable, gives the generic failure toast.
                Toast.makeText(context, message.contains("ClientNotExist") ? "尚未安装客户端" : "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        platform.share(params);
    }
}
