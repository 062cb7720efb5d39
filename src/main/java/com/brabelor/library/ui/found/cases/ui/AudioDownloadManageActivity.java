/*
 * Hosts two toggle buttons that switch one fragment container between finished downloads
 * (AudioDownloadFragment) and running downloads (AudioDownloadingFragment). Each tap restyles both
 * buttons so only the chosen one looks checked. process sets which fragments the helper keeps
 * cached, then fires the first button so the finished view opens first. The activity also keeps
 * the title bar's player image animating in step with playback: the helper receives that image in
 * initPageView, the animation is started or stopped on resume and on each PlayProgressChangeEvent,
 * and it is stopped on pause. The EventBus subscription starts in onResume and ends in onDestroy.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.customview.NoShadowButton;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.modules.player.event.PlayProgressChangeEvent;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.cases.fragment.CaseAudioFragment;
import com.brabelor.library.utils.helper.MusicPlayerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioDownloadManageActivity extends BaseActivity {

    NoShadowButton mLayoutBtnHasDownload;
    NoShadowButton mLayoutBtnDownloading;
    LinearLayout layout_top_buttons;

    private MusicPlayerHelper musicPlayerHelper;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_audio_download_manage;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        musicPlayerHelper = MusicPlayerHelper.getInstance();
        // The shared player helper draws its playing animation on the title bar's right image, so
        // later startOrStopAnim and stopAnim calls act on this view.
        musicPlayerHelper.setAnimImageView(mNormalTitleView.getRightImageView());
        // The shortcut to the player screen is attached only when a stored playlist exists. With
        // null, no right image or click action is set here.
        if (RealmHelper.getInstance().getPlayList() != null) {
            mNormalTitleView.setRightImage(R.mipmap.thesis_more, view -> MusicPlayerActivity.showActivity(AudioDownloadManageActivity.this, null));
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutBtnHasDownload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mLayoutBtnHasDownload.setTextColor(getResources().getColor(R.color.color_download_font_checked));
                mLayoutBtnHasDownload.setBackgroundResource(R.drawable.button_download_corner_left_checked);
                mLayoutBtnDownloading.setTextColor(getResources().getColor(R.color.color_download_font_unchecked));
                mLayoutBtnDownloading.setBackgroundResource(R.drawable.button_download_corner_right_uncheck);
                // The confirmation, styling and fragment switch all happen in one tap, so button
                // looks and the visible fragment stay in step.
                mFragmentHelper.showFragment(new AudioDownloadFragment());
            }
        });

        mLayoutBtnDownloading.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mLayoutBtnHasDownload.setTextColor(getResources().getColor(R.color.color_download_font_unchecked));
                mLayoutBtnHasDownload.setBackgroundResource(R.drawable.button_download_corner_left_uncheck);
                mLayoutBtnDownloading.setTextColor(getResources().getColor(R.color.color_download_font_checked));
                mLayoutBtnDownloading.setBackgroundResource(R.drawable.button_download_corner_right_checked);
                mFragmentHelper.showFragment(new AudioDownloadingFragment());
            }
        });
    }

    @Override
    protected int getFragmentLayoutID() {
        // The container id where mFragmentHelper places whichever download fragment is shown.
        return R.id.layout_fragment_root;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        List<String> keepFrags = new ArrayList<>();
        keepFrags.add(CaseAudioFragment.class.getSimpleName());
        keepFrags.add(AudioDownloadingFragment.class.getSimpleName());
        // The cache list is set before the callOnClick below, so it already applies to the first
        // fragment shown.
        mFragmentHelper.setCacheFragments(keepFrags);
        // callOnClick runs the listener directly, which selects and styles the finished-downloads
        // button on start without a real tap.
        mLayoutBtnHasDownload.callOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the activity, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(AudioDownloadManageActivity.this)) {
            EventBus.getDefault().register(AudioDownloadManageActivity.this);
        }
        // This is null only if initPageView has not run yet.
        if (musicPlayerHelper != null) {
            musicPlayerHelper.startOrStopAnim();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicPlayerHelper != null) {
            musicPlayerHelper.stopAnim();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check lets destroy run even if onResume never registered the activity.
        if (EventBus.getDefault().isRegistered(AudioDownloadManageActivity.this)) {
            EventBus.getDefault().unregister(AudioDownloadManageActivity.this);
        }
    }

    /**
     * Delivered on the main thread because the handler drives a view animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayProgress(PlayProgressChangeEvent event) {
        musicPlayerHelper.startOrStopAnim();
    }
}
