/*
 * Shows the user's share QR image and offers it through a bottom share dialog. process requests
 * share data for the 医生二维码分享 object. The response is stored in mAppShare and its image is loaded
 * into the code view. The title's right action depends on that stored response and does nothing
 * until it arrives.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.BottomShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户二维码
 */

public class UserCodeActivity extends BaseActivity {
    ImageView mLayoutImgCode;

    /**
     * Null until shareCreate returns a non-null response; the share click checks it first.
     */
    private AppShare mAppShare;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_user_code2;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mNormalTitleView.setRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享数据尚未加载
                if (mAppShare == null)
                    return;
                // Three share entries are offered in the order added: save image, then the two
                // send options.
                List<BottomShareDialog.BottomShareInfo> shareInfos = new ArrayList<>();
                shareInfos.add(BottomShareDialog.getSaveImage());
                shareInfos.add(BottomShareDialog.getSendWeiXin());
                shareInfos.add(BottomShareDialog.getSendFriend());
                BottomShareDialog dialog = new BottomShareDialog(mContext, shareInfos);
                dialog.show();

                // The dialog gets its share data, its share-create settings built from the stored
                // image, and a hidden title only after show() has been called.
                dialog.setAppShare(mAppShare);
                dialog.setBottomShareCreate(new BottomShareDialog.BottomShareCreate("医生二维码分享", 0, mAppShare.getImage()));
                dialog.setTitleVisible(View.GONE);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    /**
     * 请求分享数据
     */
    private void initData() {
        ShareRequestParams shareRequestParams =new ShareRequestParams();
        shareRequestParams.setShareObject("医生二维码分享");
        ServiceFactory.getInstance().getRxCommonHttp().shareCreate(shareRequestParams,new ProgressSubscriber<>(entity -> {
            // A null response leaves mAppShare unset, so the share action stays inactive.
            if (entity == null)
                return;
            mAppShare=entity;
            ImageHelper.loadBigImage(mAppShare.getImage(), mLayoutImgCode);
        }, mContext));
    }

}
