/*
 * Supplies the upload step for the avatar screen it extends: the chosen image file is sent to the
 * server, and on success the returned message is used as the new image URL. That URL is shown in
 * the head image view and written into the cached user info held by DataHelper. Result code 118 is
 * then set for the calling screen.
 */
package com.syrezo.mxyydz.ui.usercenter.userinfo;

import com.ag.common.http.model.CommonJson;
import com.ag.http.subscribers.ProgressSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.usercenter.userinfo.BaseUserHeadActivity;
import com.brabelor.library.utils.helper.DataHelper;

import java.io.File;

/**
* @分类: 个人头像
*/

public class UserHeadActivity  extends BaseUserHeadActivity {
    @Override
    protected void uploadImages(String imgPath) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadUserHeadImage(new ProgressSubscriber<CommonJson>(result -> {
            String tmpUrl = result.getMessage();
            ImageLoader.getInstance().displayImage(tmpUrl, mLayoutImgHead);

            UserBaseInfo localUser = DataHelper.getInstance().getUserBaseInfo();
            localUser.setHeadPortrait(tmpUrl);
            DataHelper.getInstance().setUserBaseInfo(localUser);
            setResult(118);
        }, UserHeadActivity.this), new File(imgPath));
    }
}
