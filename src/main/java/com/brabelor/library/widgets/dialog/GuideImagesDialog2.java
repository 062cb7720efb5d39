/*
 * Shows a non-cancelable carousel of guide images at most once per preference key. showDialog
 * returns early when the key already has a value; otherwise it remembers the key and shows the
 * dialog. Paging to the last image swaps the skip button for a start button, and either button
 * writes "1" under the remembered key and dismisses. Views are bound by ButterKnife in onCreate,
 * so addData has effect only after the dialog has been shown.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.res.AGPackage;
import com.ag.common.ui.AGViewUtil;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.List;

/**
 * 引导页面图片 Dialog
 */
public class GuideImagesDialog2 extends Dialog {

    RoundTextView mLayoutTvSkip;
    RoundTextView mLayoutTvStart;
    BGABanner mBanner;

    List<Integer> mBannerList;
    private Context mContext;
    private String showKey;

    public GuideImagesDialog2(Context context) {
        super(context, R.style.DialogTransparentStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_images2);
        ButterKnife.bind(this);
        AGViewUtil.setDialogWindow(getWindow());
        // Back presses and outside touches cannot close it, so only the skip and start buttons do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The last page index is count minus one, so with 3 images, page 2 shows the start
                // button and hides skip.
                if (i == mBanner.getItemCount() - 1) {
                    mLayoutTvStart.setVisibility(View.VISIBLE);
                    mLayoutTvSkip.setVisibility(View.GONE);
                } else {
                    mLayoutTvSkip.setVisibility(View.VISIBLE);
                    mLayoutTvStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mLayoutTvSkip.setOnClickListener(v -> {
            // Uses the key stored by showDialog; showing the dialog through show() directly leaves
            // showKey unset.
            AGSharedPreferences.setSharePReferencesValue(showKey, "1", mContext);
            dismiss();
        });

        mLayoutTvStart.setOnClickListener(v -> {
            AGSharedPreferences.setSharePReferencesValue(showKey, "1", mContext);
            dismiss();
        });
    }

    public void addData(int... images) {
        // Before onCreate binds the banner, the images are dropped silently.
        if (mBanner == null) {
            return;
        }
        mBanner.setData(images);
    }

    public void showDialog(String key) {
        String s = AGSharedPreferences.getValueBySharePreference(key, mContext);
        if (!TextUtils.isEmpty(s)) { // 有值了，不再展示
            return;
        }
        showKey = key;
        // The cast requires an Activity context, and the dialog is not shown while that Activity
        // is finishing.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            show();
        }
    }

    public static String getLaunchGuideKey() {
        // The key embeds the app's package version, so each version has its own key and the guide
        // can show again after an update.
        return String.format("launch_guide_%s", AGPackage.getPackageVersion(BaseApplication.getInstance()));
    }

    public static void setLaunchGuideKey(Context context) {
        // Marks the launch guide as seen without showing any dialog.
        AGSharedPreferences.setSharePReferencesValue(getLaunchGuideKey(), "1", context);
    }

}
