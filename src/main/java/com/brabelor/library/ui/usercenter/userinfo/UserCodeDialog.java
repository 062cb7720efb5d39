/*
 * A dialog with the signed-in user's avatar, display name and app number, plus a QR image fetched
 * from the server. onCreate fills the user fields only when user info is cached. It closes on the
 * close image or an outside touch, then requests a share image and loads it when the answer
 * arrives.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.Locale;

/**
 * 我的二维码
 */
public class UserCodeDialog extends Dialog {

    public UserCodeDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_code);
        setCanceledOnTouchOutside(true);
        UserBaseInfo info = DataHelper.getInstance().getUserBaseInfo();
        if (info != null) {
            ImageHelper.setHeadImage(info.getHeadPortrait(), (ImageView) findViewById(R.id.layout_img_head));
            ((TextView) findViewById(R.id.layout_tv_nickname)).setText(AppHelper.getShowName(info));
            ((TextView) findViewById(R.id.layout_tv_account)).setText(String.format(Locale.CHINA,
                    "%s:%d", getContext().getString(R.string.str_number_app), info.getUserNumber()));
        }
        findViewById(R.id.layout_img_close).setOnClickListener(v -> dismiss());

        ShareRequestParams params = new ShareRequestParams();
        // The share object string picks what the server returns as the image.
        params.setShareObject("医生二维码分享");
        ServiceFactory.getInstance().getRxCommonHttp().shareCreate(params, new ProgressSubscriber<>(entity -> {
            // Skips loading when the response is empty or the dialog was dismissed before the
            // request returned.
            if (entity != null && isShowing()) {
                ImageHelper.loadBigImage(entity.getImage(), (ImageView) findViewById(R.id.layout_img_code));
            }
        }, getContext()));
    }
}
