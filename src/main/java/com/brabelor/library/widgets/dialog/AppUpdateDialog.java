/*
 * Update prompt that shows release notes and, when the update button is tapped, starts a
 * background download and install. The caller constructs the dialog and shows it so that onCreate
 * binds the views. It then calls setAppUpdateInfo, which applies the force flag and fills in the
 * text.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.ui.AGViewUtil;
import com.ag.common.update.download.AppDownloadReq;
import com.ag.common.update.download.DownLoadService;
import com.brabelor.library.R;
import com.brabelor.library.model.common.AppUpdateInfo;

/**
 * 描述：app更新
 */
public class AppUpdateDialog extends Dialog {

    TextView mLayoutTvUpdateContent;
    TextView mLayoutTvUpdate;

    private Context mContext;

    private AppUpdateInfo mAppUpdateInfo;

    public AppUpdateDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        ButterKnife.bind(this);
        AGViewUtil.setDialogWindow(getWindow());
        initView();
    }

    private void initView() {
        // Makes the notes scroll inside the TextView when the content is long.
        mLayoutTvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Dismisses even when no update info is set. With info, it starts DownLoadService on the
        // application context, which outlives this dialog. For a forced update it also finishes
        // every activity that ActivityHelper tracks.
        mLayoutTvUpdate.setOnClickListener(v -> {
            dismiss();
            if (mAppUpdateInfo == null) {
                return;
            }
            AppDownloadReq appDownloadReq = new AppDownloadReq();
            appDownloadReq.mDownloadUrl = mAppUpdateInfo.getUrl();
            appDownloadReq.mOnceInstall = true;
            DownLoadService.startDownloadService(mContext.getApplicationContext(), appDownloadReq);
            if (mAppUpdateInfo.isForce()) {
                ActivityHelper.getInstance().finishAllActivity();
            }
        });
    }

    public void setUpdateContent(String content) {
        // Keeps the scrollbar permanently visible so users can see that the notes scroll; the
        // content is parsed as HTML before display.
        mLayoutTvUpdateContent.setScrollbarFadingEnabled(false);
        mLayoutTvUpdateContent.setText(Html.fromHtml(content));
    }

    /**
     * Must be called after the dialog is created, because setUpdateContent writes to a bound view.
     * A forced update cannot be dismissed with back or an outside touch.
     */
    public void setAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        mAppUpdateInfo = appUpdateInfo;
        setCancelable(!mAppUpdateInfo.isForce());
        setCanceledOnTouchOutside(!mAppUpdateInfo.isForce());
        setUpdateContent(appUpdateInfo.getNewVersionExplain());
    }
}
