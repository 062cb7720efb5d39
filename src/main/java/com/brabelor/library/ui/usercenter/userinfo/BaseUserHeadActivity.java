/*
 * Base screen that shows the current user's avatar and lets the user pick a new one. initPageView
 * sizes the image, loads the stored head-portrait URL and makes the change button open the album
 * screen. onActivityResult then passes a non-empty returned URL to the subclass's uploadImages.
 * Without stored user info, the screen closes at once.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.common.util.ScreenUtils;
import com.ag.controls.customview.NoShadowButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;

/**
 * 用户个人/医生资源头像
 */
public abstract class BaseUserHeadActivity extends BaseActivity {
    protected ImageView mLayoutImgHead;
    NoShadowButton mLayoutBtnChange;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_user_head;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        int screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
        // Sets the image height to the screen width in pixels; for example, a 1080-pixel-wide
        // screen gives a height of 1080.
        mLayoutImgHead.getLayoutParams().height = screenWidth;

        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        if (null == mUserBaseInfo) {
            finishActivity();
            // Returning here skips the image load and button setup, which both need the user info.
            return;
        }
        ImageLoader.getInstance().displayImage(mUserBaseInfo.getHeadPortrait(), mLayoutImgHead);
        mLayoutBtnChange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                launchActivity(AlbumActivity.class);
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Tapping the enlarged image simply closes the screen.
        mLayoutImgHead.setOnClickListener((v) -> {
            //点击没反应，退出
            finishActivity();
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 115) {//头像修改
            // The chosen URL arrives under Key_4; an empty or missing URL triggers no upload.
            String headUrl = data.getStringExtra("Key_4");
            if (!TextUtils.isEmpty(headUrl)) {
                uploadImages(headUrl);
            }
        }
    }
    /**
     * 图片上传
     */
    protected abstract void uploadImages(String headUrl) ;
}
